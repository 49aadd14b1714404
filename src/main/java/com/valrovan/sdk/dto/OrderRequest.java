/*
 * Order body posted by ThridPartyPlatform.pay. It is built by
 * NetMsgHandler.createValroVanOrderRequest or createOrderRequest, depending on the platform's
 * lnPay flag. Thirteen string fields are sent as form keys with the same names, alongside the
 * common ones; any field a builder leaves unset is omitted by Gson.
 */
package com.valrovan.sdk.dto;

/**
 * 下单请求
 */
public class OrderRequest extends BaseRequest {
    private String amount;
    private String ext;
    private String is_lnpay;
    private String level;
    private String order_id;
    private String order_name;
    private String role;
    private String roleid;
    private String server;
    private String total_fee;
    private String ver;
    private String channel_adver;
    private String pay_callback;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setIs_lnpay(String is_lnpay) {
        this.is_lnpay = is_lnpay;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_name(String order_name) {
        this.order_name = order_name;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public void setChannel_adver(String channel_adver) {
        this.channel_adver = channel_adver;
    }

    public void setPay_callback(String pay_callback) {
        this.pay_callback = pay_callback;
    }
}
