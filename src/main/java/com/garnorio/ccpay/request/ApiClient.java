/*
 * Sends the SDK's HTTP posts and file uploads through the loopj client library, from one shared
 * instance. post builds a new client for each call, synchronous or asynchronous, and on request
 * adds two headers that carry the stored token and client event info. The reply goes to a
 * PostResponseHandler, which relays it to the caller's ResponseHandler. upload posts a file
 * synchronously to a fixed endpoint through an UploadResponseHandler. The token and the logout
 * listener are shared by all callers, and onLoginOut lets request code in this package fire that
 * listener.
 */
package com.garnorio.ccpay.request;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.garnorio.ccpay.utils.AppConfig;
import com.garnorio.ccpay.utils.ClientInfo;
import com.garnorio.ccpay.utils.LogUtil2;
import com.garnorio.ccsdk.SdkLogoutListener;

import java.io.File;
import java.io.FileNotFoundException;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {

    private static ApiClient instance = null;
    /**
     * Sent only inside the X-Client-User header; clearToken resets it.
     */
    private String mToken;
    private SdkLogoutListener mSdkLogoutListener;

    public final static String secretKey = AppConfig.secretKey;
    public final static String apiKey = AppConfig.apiKey;
    public final static String serverUrl = AppConfig.serverUrl;

    /**
     * The instance is created inside a lock on the class, so concurrent first calls still produce
     * a single instance.
     */
    public static ApiClient getInstance() {
        synchronized (ApiClient.class) {
            if (instance == null)
                instance = new ApiClient();
        }
        return instance;
    }

    public void setToken(String token) {
        mToken = token;
    }

    public void post(Context context, String url, RequestParams params, boolean isUseSynchronousMode, boolean isSdkCommon, ResponseHandler<String> responseHandler) {
        JSONObject user = new JSONObject();
        try {
            user.put("authorization_token", mToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A SyncHttpClient runs the request on the calling thread and returns after the handler
        // has run; the plain client returns at once and calls back later.
        AsyncHttpClient client;
        if (isUseSynchronousMode) {
            client = new SyncHttpClient();
        } else {
            client = new AsyncHttpClient();
        }
        // The timeout is in milliseconds, so each call waits at most 10 seconds.
        client.setTimeout(10000);
        LogUtil2.d("isUseSynchronousMode:" + isUseSynchronousMode);
        LogUtil2.d("client:" + client);
        // Both headers are added only for SDK-common requests; the user header is the JSON object
        // built above, holding only authorization_token.
        if (isSdkCommon) {
            client.addHeader("X-Client-User", user.toString());

            ClientInfo clientInfo = ClientInfo.getInstance(context);
            String clientInfoStr = clientInfo.getEventInfo();
            client.addHeader("X-Client-Event", clientInfoStr);
        }
        client.post(context, url, params, new PostResponseHandler(this, responseHandler, context));
    }

    public void upload(Context context, String key, String token, File file, ResponseHandler<String> responseHandler) {
        // Uploads always block the calling thread until the library has called the handler.
        AsyncHttpClient client = new SyncHttpClient();
        client.setTimeout(10000);

        RequestParams params = new RequestParams();
        params.put("key", key);
        params.put("token", token);
        // A missing file is reported once, as status -1 with a file-missing message, and nothing
        // is sent.
        try {
            params.put("file", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            if (responseHandler != null) {
                responseHandler.onFailure(-1, "文件不存在~");
            }
            return;
        }
        client.post(context, "http://upload.qiniu.com/", params, new UploadResponseHandler(this, responseHandler, context));
    }

    public void setLogoutListener(SdkLogoutListener sdkLogoutListener){
        mSdkLogoutListener = sdkLogoutListener;
    }

    public void clearToken() {
        mToken = "";
    }

    /**
     * ApiRequest calls this when a reply carries code 1010; it does nothing if no listener has
     * been set.
     */
    protected void onLoginOut(){
        if(mSdkLogoutListener != null) {
            mSdkLogoutListener.onLoginOut();
        }
    }

}
