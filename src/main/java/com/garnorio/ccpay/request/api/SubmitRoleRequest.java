package com.garnorio.ccpay.request.api;

import android.content.Context;

import com.garnorio.ccpay.bean.PlayUserInfo;
import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.ResultPair;

import org.json.JSONObject;

import java.util.TreeMap;

/**
 * @see 上报游戏角色信息
 */
public class SubmitRoleRequest extends ApiRequest {

    private PlayUserInfo info;

    public SubmitRoleRequest(Context context, PlayUserInfo info, HttpCallback callback) {
        super(context, callback);
        apiName = "v3.user.submitRoleInfo";
        this.info = info;
    }

    @Override
    public Object parseData(JSONObject data) {
        JSONObject result = data.optJSONObject(apiName);
        return new ResultPair<Integer, String>(result.optInt("code"), result.optString("msg"));
    }

    @Override
    public void putParams(TreeMap<String, Object> params) {
        params.put("dataType", info.dataType);
        params.put("serverId", info.serverID);
        params.put("serverName", info.serverName);
        params.put("moneyNum", info.moneyNum);
        params.put("roleCreateTime", info.roleCreateTime);
        params.put("roleLevelUpTime", info.roleLevelUpTime);
        params.put("roleGender", info.roleGender);
        params.put("roleId", info.roleID);
        params.put("roleName", info.roleName);
        params.put("roleLevel", info.roleLevel);
        params.put("vip", info.vip);
    }
}
