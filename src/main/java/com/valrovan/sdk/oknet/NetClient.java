/*
 * Sends every fusion request. post flattens a request object into form fields with Gson and posts
 * them with OkHttp, and deliver moves the outcome onto the main thread. Only the JSON body decides
 * the result; the HTTP status is not checked. A caller receives either the full response object or
 * a code and a message, never both.
 */
package com.valrovan.sdk.oknet;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valrovan.sdk.common.FusionSdkContext;
import com.valrovan.sdk.dto.BaseRequest;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 向融合服务器（FusionSdkContext.fusionHost + apiUrl）POST 请求的各字段，表单发送；
 * 服务器返回 {code, msg, data}，code 为 0 时成功。回调都在主线程。
 */
public class NetClient {
    private static final String TAG = NetClient.class.getSimpleName();

    public static final int CODE_SUCCESS = 0;
    /**
     * 网络不通或返回无法解析
     */
    public static final int CODE_NET_ERROR = -1;

    /**
     * One client is shared by all requests, with 15-second connect and read timeouts. A timeout
     * arrives through onFailure and so is reported as CODE_NET_ERROR.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    /**
     * OkHttp runs its callbacks on its own threads. Posting through this handler is what lets
     * callers touch the UI inside onSuccess and onFailure.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Gson gson = new Gson();

    public interface NetCallback {
        /**
         * @param result 服务器返回的全文
         */
        void onSuccess(JsonObject result);

        void onFailure(int code, String msg);
    }

    public static void post(BaseRequest request, final NetCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        // Gson skips transient and null fields, so apiUrl and any unset value never become form
        // keys. Each value must be a JSON primitive for getAsString to succeed.
        for (Map.Entry<String, JsonElement> field : gson.toJsonTree(request).getAsJsonObject().entrySet()) {
            form.add(field.getKey(), field.getValue().getAsString());
        }
        // The URL is plain concatenation: with apiUrl "/sdk/user/login", the request goes to
        // fusionHost followed directly by that path.
        final String url = FusionSdkContext.fusionHost + request.getApiUrl();
        client.newCall(new Request.Builder().url(url).post(form.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, url + " " + e);
                deliver(callback, null, CODE_NET_ERROR, "网络连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A body that fails to parse, is not an object or lacks code lands in the
                    // catch below and is reported as CODE_NET_ERROR.
                    JsonObject result = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    int code = result.get("code").getAsInt();
                    String msg = result.has("msg") ? result.get("msg").getAsString() : "";
                    // For example, {"code":0,...} reaches onSuccess whole, while
                    // {"code":1001,"msg":"x"} reaches onFailure(1001, "x"). msg defaults to ""
                    // when it is absent.
                    deliver(callback, code == CODE_SUCCESS ? result : null, code, msg);
                } catch (Exception e) {
                    Log.e(TAG, url + " " + e);
                    deliver(callback, null, CODE_NET_ERROR, "服务器返回错误");
                } finally {
                    // Closing in finally releases the connection whether parsing succeeded or
                    // threw.
                    response.close();
                }
            }
        });
    }

    private static void deliver(final NetCallback callback, final JsonObject result, final int code, final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (result != null) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailure(code, msg);
                }
            }
        });
    }
}
