/*
 * Online-time report adding ver, roleid, server_id, seconds and type. seconds is a String, so a
 * count must be converted before calling setSeconds.
 */
package com.valrovan.sdk.dto;

/**
 * 在线时长上报请求
 */
public class UploadOnlineRequest extends BaseRequest {
    private String ver;
    private String roleid;
    private String server_id;
    private String seconds;
    private String type;

    public void setVer(String ver) {
        this.ver = ver;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public void setSeconds(String seconds) {
        this.seconds = seconds;
    }

    public void setType(String type) {
        this.type = type;
    }
}
