/*
 * Base for one signed API call: a subclass supplies its parameters and turns the reply into a
 * ResultPair, while this class signs, posts and dispatches the result. post calls buildParams,
 * which sorts the parameters, adds the common SDK fields and signs them into mToken. The token
 * then goes into the URL, and the parameters go as a single JSON form field. The reply comes back
 * through ApiRequestCallback into parseResponse, which handles the forced-logout code, calls
 * parseData and reports to the listener. As a Task the request can be queued by priority, and
 * execute simply posts it.
 */
package com.garnorio.ccpay.request;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.RequestParams;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.manager.ActivityStackManager;
import com.garnorio.ccpay.utils.AppConfig;
import com.garnorio.ccpay.utils.ChannelUtil;
import com.garnorio.ccpay.utils.LogUtil2;
import com.garnorio.ccpay.utils.SignUtil;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ApiRequest extends Task {
    protected static final String TAG = ApiRequest.class.getSimpleName();
    public boolean mCancel;
    protected Context mContext;
    public String apiName = "";
    protected String mToken = "";
    protected RequestListener listener;
    protected boolean tokenReady = false;
    public static final ResultPair<Integer, String> errorResult = new ResultPair<Integer, String>(-1, "Error");

    public ApiRequest(Context context, RequestListener listener) {
        this.mContext = context;
        this.listener = listener;
        AppConfig.init(context);
    }

    /**
     * The reply must be a JSON object with an object under apiName, or this throws JSONException,
     * which ApiRequestCallback reports as a network error. Code 1010 in that object ends the
     * session: all activities are destroyed, the logout listener is told, and the listener gets a
     * password-changed failure without parseData being called.
     */
    protected void parseResponse(String response) throws JSONException {
        JSONObject jobj = new JSONObject(response);
        JSONObject data = jobj.getJSONObject(apiName);
        if (data != null) {
            int code = data.optInt("code");
            if (code == 1010) {
                ActivityStackManager.getInstance().onActivityDestroy();
                ApiClient.getInstance().onLoginOut();
                if (listener != null) {
                    listener.onFailure(code, "您的账号已被修改密码，请重新登录！");
                }
                return;
            }
        }

        // parseData is expected to return a ResultPair; null means it could not read the reply.
        Object result = parseData(jobj);
        if (result == null) {
            if (listener == null) {
                return;
            }
            listener.onFailure(-1, "数据解析出错");
            return;
        }

        ResultPair<Integer, Object> resultPair = (ResultPair<Integer, Object>) result;

        // Status 200 passes the whole ResultPair to onSuccess. Exceptions thrown by the listener
        // are only logged, so they never reach the JSON error path.
        if (resultPair != null && resultPair.first == 200) {
            if (listener != null) {
                try {
                    listener.onSuccess(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i(TAG, "Exception:" + e.getMessage());
                }
            }
        } else {
            if (listener == null) {
                return;
            }
            // For other statuses, the pair's second value is used as the message only when it is a
            // String.
            if (resultPair.second != null && resultPair.second instanceof String) {
                listener.onFailure(resultPair.first, (String) resultPair.second);
            } else {
                listener.onFailure(resultPair.first, "数据解析出错");
            }
        }
    }

    public abstract Object parseData(JSONObject data);

    /**
     * Returns the signature computed by buildParams, so it is meaningful only after buildParams
     * has run; before that it logs an error and returns the initial value.
     */
    public String getToken(JSONObject data) {
        if (!tokenReady) {
            Log.e(TAG, "Error : " + apiName + "'s token is not inited");
        }
        return mToken;
    }

    public JSONObject buildParams() {
        JSONObject jobj = new JSONObject();
        JSONObject data = new JSONObject();
        String sign;
        try {
            // A TreeMap keeps keys in ascending order, so the signed text is the same whatever
            // order the fields were added in. The common fields are put after putParams, so they
            // override a subclass key of the same name.
            TreeMap<String, Object> params = new TreeMap<String, Object>();
            putParams(params);
            params.put("apiKey", ApiClient.apiKey);
            params.put("developerKey", SDK.getInstance().getDeveloperKey());
            params.put("packageId", SDK.getInstance().getAppId());
            params.put("user_id", SDK.getInstance().getUserId());
            params.put("sdk_packageName", SDK.getInstance().getSdkPackageName());
            params.put("sdk_versionCode", SDK.getInstance().getSdkVersionCode());
            params.put("channelId", ChannelUtil.getInstance(mContext).getChannel());

            Iterator<Map.Entry<String, Object>> iterator = params.entrySet().iterator();
            StringBuilder signData = new StringBuilder();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> entry = iterator.next();
                String key = entry.getKey();
                Object value = entry.getValue();

                data.put(key, value);

                // Null, empty and "null" values are still sent in data but left out of the signed
                // text. For example, amount=5, note="" and page=2 sign as amount=5&page=2&,
                // followed by apiName, &, and secretKey.
                if (value != null && !"".equals(value.toString()) && !"null".equals(value.toString())) {
                    signData.append(entry.getKey());
                    signData.append("=");
                    signData.append(entry.getValue());
                    signData.append("&");
                }
            }

            sign = signData.append(apiName).append("&").append(ApiClient.secretKey).toString();
            // The signature also serves as the request token: it is placed in data and, through
            // getToken, in the URL.
            mToken = SignUtil.sign(sign);
            tokenReady = true;
            data.put("token", mToken);
            jobj.put(apiName, data);
        } catch (Exception e) {
        }
        return jobj;
    }

    public abstract void putParams(TreeMap<String, Object> params);

    public void post() {
        LogUtil2.d("postRequest");
        JSONObject data = buildParams();
        String token = getToken(data);
        // The URL template takes apiName and then the token, so buildParams must run before this
        // line to set the token.
        String url = String.format(AppConfig.getApiUrl(), apiName, token);
        RequestParams params = new RequestParams();
        params.put("data", data.toString());
        ApiClient.getInstance().post(mContext, url, params, isSyncRequest(), needsHeaders(), new ApiRequestCallback(this));
    }

    @Override
    public int getPriority() {
        // All requests of this type share priority 8; Task sorts higher numbers first.
        return 8;
    }

    public boolean isSyncRequest() {
        return false;
    }

    public boolean needsHeaders() {
        return true;
    }

    @Override
    public boolean execute() {
        post();
        return true;
    }

    public void send() {
        post();
    }


}
