/*
 * Holds the four role fields a game reports; JqGame.commitRoleInfo passes the object unchanged to
 * SdkManager.submitRoleInfo. Every field is a nullable string, the level included, and none is
 * checked here.
 */
package com.belvenor.jqgamesdk.bean.cp;

/**
 * 游戏上报的角色信息
 */
public class RoleInfo {

    private String uid;
    private String gameServerId;
    private String roleLev;
    private String roleName;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getGameServerId() {
        return gameServerId;
    }

    public void setGameServerId(String gameServerId) {
        this.gameServerId = gameServerId;
    }

    public String getRoleLev() {
        return roleLev;
    }

    public void setRoleLev(String roleLev) {
        this.roleLev = roleLev;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
