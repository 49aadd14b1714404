/*
 * Reports the game role in a PlayUserInfo to v3.user.submitRoleInfo and, on code 200, hands the
 * server's msg to the callback.
 */
package com.garnorio.ccpay.request.api;

import android.content.Context;

import com.garnorio.ccpay.bean.PlayUserInfo;
import com.garnorio.ccpay.request.HttpCallback;

import org.json.JSONObject;

/**
 * 上报游戏角色信息
 */
public class SubmitRoleRequest extends DataApiRequest {

    public SubmitRoleRequest(Context context, PlayUserInfo info, HttpCallback callback) {
        super(context, "v3.user.submitRoleInfo", callback);
        // Keys differ from some field names: serverID goes out as serverId and roleID as roleId,
        // and the TreeMap keeps keys sorted whatever the order of these calls.
        addParam("dataType", info.dataType);
        addParam("serverId", info.serverID);
        addParam("serverName", info.serverName);
        addParam("moneyNum", info.moneyNum);
        addParam("roleCreateTime", info.roleCreateTime);
        addParam("roleLevelUpTime", info.roleLevelUpTime);
        addParam("roleGender", info.roleGender);
        addParam("roleId", info.roleID);
        addParam("roleName", info.roleName);
        addParam("roleLevel", info.roleLevel);
        addParam("vip", info.vip);
    }

    @Override
    protected Object parseResult(JSONObject reply) {
        return reply.optString("msg");
    }
}
