/*
 * Client for the official server's guest login, real-name certification, role report and payment
 * calls. Each public method builds form fields, usually starting from the uid and token that
 * guestLogin saved, and hands them to post. post runs send and a per-call parser on the RxJava io
 * scheduler, then delivers the result or a ValroVanException through IResponse on the main thread.
 * guestLogin should succeed before the other calls, or they send an empty uid and token.
 */
package com.valrovan.official.logic;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.valrovan.official.common.Constant;
import com.valrovan.official.common.HostList;
import com.valrovan.official.common.ValroVanContext;
import com.valrovan.official.dto.CertificationResponse;
import com.valrovan.official.exception.ValroVanException;
import com.valrovan.official.rx.IResponse;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 官方服务器的用户接口：游客登录、实名认证、角色上报、下单支付。
 * 请求发往 Constant.Api.getHosts() 的第一个地址，超时用该地址的 timeout（秒）；
 * 服务器返回 {code, msg, data}，code 为 200 时成功，否则以 msg 回调 onError。
 */
public class UserManager {

    private static final int CODE_SUCCESS = 200;

    private static UserManager instance;

    private final Gson mGson = new Gson();
    /**
     * Posts each task to the main looper, so observeOn delivers onComplete and onError on the UI
     * thread.
     */
    private final Scheduler mMainThread = Schedulers.from(command -> new Handler(Looper.getMainLooper()).post(command));

    // 游客登录成功后的用户，随角色上报、支付、实名认证一起发送
    private volatile String mUid = "";
    private volatile String mToken = "";

    /**
     * The first call sets up ValroVanContext from this context if needed; later calls ignore the
     * argument.
     */
    public static synchronized UserManager getInstance(Context context) {
        if (instance == null) {
            if (ValroVanContext.context == null) {
                ValroVanContext.init(context);
            }
            instance = new UserManager();
        }
        return instance;
    }

    /**
     * 游客登录，以本机保存的设备 id 登录
     * @param response onComplete 收到服务器的 data：uid、token、account
     */
    public void guestLogin(Context context, IResponse<JSONObject> response) {
        Map<String, String> params = new HashMap<>();
        params.put("device_id", getDeviceId(context));
        post(Constant.Api.GUEST_LOGIN, params, text -> {
            JSONObject data = new JSONObject(text).getJSONObject("data");
            // Saved in the parser on the io thread before onComplete runs. A reply without data,
            // uid or token throws JSONException and turns into the parse error.
            mUid = data.getString("uid");
            mToken = data.getString("token");
            return data;
        }, response);
    }

    /**
     * 实名认证
     * @param type 证件类型
     */
    public void certificate(Context context, String realname, String mobileNum, String idNum, String type, IResponse<CertificationResponse> response) {
        Map<String, String> params = userParams();
        params.put("real_name", realname);
        params.put("mobile", mobileNum);
        params.put("id_no", idNum);
        params.put("type", type);
        // Gson maps the whole body, so onComplete also gets code and msg; send has already checked
        // that code is 200.
        post(Constant.Api.CERTIFICATION, params, text -> mGson.fromJson(text, CertificationResponse.class), response);
    }

    /**
     * 上报角色
     * @param role 角色字段（roleid、rolename、level、server_id、type ...），原样发送
     * @param response onComplete 收到服务器的 data
     */
    public void collectRole(Context context, Map<String, String> role, IResponse<JSONObject> response) {
        Map<String, String> params = userParams();
        // Role fields go in after uid and token, so a role key named uid or token replaces the
        // session value.
        params.putAll(role);
        post(Constant.Api.COLLECT_ROLE, params, text -> new JSONObject(text).getJSONObject("data"), response);
    }

    /**
     * 官方下单支付
     * @param order 订单字段（order_id、amount、subject、ext ...），原样发送
     * @param response onComplete 收到服务器的 data：order_id、status（"paid" 或 "unpaid"）
     */
    public void sdkPay(Context context, Map<String, String> order, IResponse<JSONObject> response) {
        Map<String, String> params = userParams();
        params.putAll(order);
        post(Constant.Api.SDK_PAY, params, text -> new JSONObject(text).getJSONObject("data"), response);
    }

    private Map<String, String> userParams() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", mUid);
        params.put("token", mToken);
        return params;
    }

    private String getDeviceId(Context context) {
        // A random UUID is made on first use and stored, so later logins on this install reuse the
        // same id.
        SharedPreferences preferences = context.getSharedPreferences(Constant.Persistence.DATA_PREFERENCE_DEVICE_ID, Context.MODE_PRIVATE);
        String deviceId = preferences.getString(Constant.Persistence.DATA_PREFERENCE_DEVICE_ID_KEY, null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            preferences.edit().putString(Constant.Persistence.DATA_PREFERENCE_DEVICE_ID_KEY, deviceId).apply();
        }
        return deviceId;
    }

    /**
     * 后台线程发送请求，主线程回调 response
     */
    private <T> void post(final String path, final Map<String, String> params, final Function<String, T> parser, final IResponse<T> response) {
        // onStart runs at once on the calling thread, before the request is scheduled.
        response.onStart();
        Observable.fromCallable(() -> parser.apply(send(path, params)))
                .subscribeOn(Schedulers.io())
                .observeOn(mMainThread)
                .subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(T res) {
                        response.onComplete(res);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A ValroVanException from send passes through with its message. An
                        // IOException becomes the connect-error text, and any other failure, such
                        // as bad JSON, becomes the parse-error text.
                        if (e instanceof ValroVanException) {
                            response.onError((ValroVanException) e);
                        } else {
                            response.onError(new ValroVanException(e instanceof IOException ? Constant.Message.HTTP_CONNECT_ERROR : Constant.Message.HTTP_PARSE_ERROR));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * @return 成功时服务器返回的全文
     */
    private String send(String path, Map<String, String> params) throws Exception {
        // Only the first host is used; the others are not tried.
        HostList.Host host = Constant.Api.getHosts().get(0);
        StringBuilder form = new StringBuilder();
        // Builds a UTF-8 URL-encoded form body, e.g. uid=7 and name "a b" give "uid=7&name=a+b" in
        // HashMap order; a null value is sent as empty.
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(host.url + path).openConnection();
        try {
            // timeout is in seconds, e.g. 10 gives 10000 ms for both connect and read.
            connection.setConnectTimeout(host.timeout * 1000);
            connection.setReadTimeout(host.timeout * 1000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            // Any status other than 200 ends the request with the HTTP status error text.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new ValroVanException(Constant.Message.HTTP_STATUS_ERROR);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    body.write(buffer, 0, n);
                }
            }
            String text = body.toString("UTF-8");
            JSONObject result = new JSONObject(text);
            // optInt gives 0 when code is missing, so such a reply also fails, with msg or, if msg
            // is missing, an empty string.
            if (result.optInt("code") != CODE_SUCCESS) {
                throw new ValroVanException(result.optString("msg"));
            }
            return text;
        } finally {
            // The connection is disconnected on every path, including thrown errors.
            connection.disconnect();
        }
    }
}
