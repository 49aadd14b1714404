/*
 * Sends the channel server's two POST calls through Retrofit and RxJava: each request runs on the
 * io scheduler and its result reaches the observer on the main looper. Two lazily built clients
 * exist, one plain and one that adds a token header. Both read the base URL from SdkConfig only
 * once, at construction, so SdkConfig and ResourceUtils must be ready before the first
 * getInstance.
 */
package com.belvenor.jqgamesdk.utils;

import android.os.Handler;
import android.os.Looper;

import com.belvenor.jqgamesdk.bean.result.ResultContent;
import com.belvenor.jqgamesdk.config.GameConfig;
import com.belvenor.jqgamesdk.fusion.body.ResultAddOrderBody;
import com.belvenor.jqgamesdk.fusion.body.ResultFusionLoginBody;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 渠道服务器请求，结果在主线程回调
 */
public class RetrofitUtils {

    /**
     * Each result is posted to the main looper through a new Handler, so observers run on the UI
     * thread.
     */
    private static final Scheduler MAIN_THREAD = Schedulers.from(command -> new Handler(Looper.getMainLooper()).post(command));

    private static RetrofitUtils instance;
    private static RetrofitUtils tokenInstance;

    private final ChannelService service;

    interface ChannelService {
        @POST("fusion/login")
        Observable<ResultContent<ResultFusionLoginBody>> fusionLogin(@Body Map<String, String> body);

        @POST("fusion/order/add")
        Observable<ResultContent<ResultAddOrderBody>> addOrder(@Body Map<String, String> body);
    }

    /**
     * @param withToken 请求头带上登录后的 token
     */
    private RetrofitUtils(boolean withToken) {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        if (withToken) {
            // The token is read for each request, not at construction, so a token set after login
            // is picked up; a null token sends an empty header.
            client.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .header("token", GameConfig.token == null ? "" : GameConfig.token).build()));
        }
        service = new Retrofit.Builder()
                .baseUrl(SdkConfig.getInstance().getServerUrl())
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
                .create(ChannelService.class);
    }

    /**
     * @param withToken 登录前为 false，登录后的请求为 true
     */
    public static synchronized RetrofitUtils getInstance(boolean withToken) {
        // Synchronized, so concurrent first calls still build at most one client of each kind.
        if (withToken) {
            if (tokenInstance == null) {
                tokenInstance = new RetrofitUtils(true);
            }
            return tokenInstance;
        }
        if (instance == null) {
            instance = new RetrofitUtils(false);
        }
        return instance;
    }

    public void fusionLogin(Map<String, String> body, Observer<ResultContent<ResultFusionLoginBody>> observer) {
        service.fusionLogin(body).observeOn(MAIN_THREAD).subscribe(observer);
    }

    public void addOrder(Map<String, String> body, Observer<ResultContent<ResultAddOrderBody>> observer) {
        service.addOrder(body).observeOn(MAIN_THREAD).subscribe(observer);
    }
}
