/*
 * Mutable holder of game role data, filled through the public fields or the setters. Each setter
 * only stores its argument, with no range or null checks. Role create and level-up times are in
 * seconds, and vip is kept as a string while the other values are ints.
 */
package com.garnorio.ccpay.bean;

/**
 * 游戏角色信息, reported to the server through CCPaySdk.submitExtraData.
 */
public class PlayUserInfo {

    /** 上报类型 */
    public int dataType;
    public int serverID;
    public String serverName;
    public int moneyNum;
    /** 秒 */
    public long roleCreateTime;
    /** 秒 */
    public long roleLevelUpTime;
    public int roleGender;
    public String roleID;
    public String roleName;
    public int roleLevel;
    public String vip;

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setMoneyNum(int moneyNum) {
        this.moneyNum = moneyNum;
    }

    /**
     * Expects seconds, not milliseconds: a time of 1,700,000,000,000 ms is passed in as
     * 1,700,000,000.
     */
    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public void setRoleLevelUpTime(long roleLevelUpTime) {
        this.roleLevelUpTime = roleLevelUpTime;
    }

    public void setRoleGender(int roleGender) {
        this.roleGender = roleGender;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }
}
