/*
 * Read-only holder of one reported role, with every value kept as a string, level and server_id
 * included. There are no setters, so values arrive only through name-based field filling, and
 * field names such as server_id have to keep matching the keys.
 */
package com.valrovan.sdk.vo;

/**
 * 游戏上报的角色，由游戏的角色 JSON 按字段名填入。
 * type："1" 创建角色，"2" 角色升级，"3" 进入服务器；server_id 与 level 为整数字符串。
 */
public class GameRoleBean {
    private String type;
    private String roleid;
    private String rolename;
    private String level;
    private String server_id;
    private String server_name;
    private String partyname;

    public String getType() {
        return type;
    }

    public String getRoleid() {
        return roleid;
    }

    public String getRolename() {
        return rolename;
    }

    public String getLevel() {
        return level;
    }

    public String getServer_id() {
        return server_id;
    }

    public String getServer_name() {
        return server_name;
    }

    public String getPartyname() {
        return partyname;
    }
}
