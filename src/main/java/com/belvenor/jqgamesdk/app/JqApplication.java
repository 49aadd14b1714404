/*
 * Forwards the process-level lifecycle steps (base context attach, create, configuration change,
 * terminate) to the CCPaySdk singleton and keeps a list of live activities. After calling super,
 * onCreate initializes ResourceUtils before handing the application to CCPaySdk. It then registers
 * lifecycle callbacks that add each activity when it is created and drop it when it is destroyed.
 * finishAllActivity walks that list so the SDK exit path can close every open screen.
 */
package com.belvenor.jqgamesdk.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import com.belvenor.jqgamesdk.utils.ResourceUtils;
import com.garnorio.ccpay.sdk.CCPaySdk;

import java.util.ArrayList;
import java.util.List;

public class JqApplication extends Application {

    /**
     * Holds activities in creation order between their onCreate and onDestroy; finishAllActivity
     * reads it to finish them all.
     */
    private List<Activity> mActivityList = new ArrayList<>();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        CCPaySdk.getInstance().attachBaseContext(this,base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ResourceUtils.init(this);
        CCPaySdk.getInstance().onCreate(this);

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivityList.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivityList.remove(activity);
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        CCPaySdk.getInstance().onConfigurationChanged(this,newConfig);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        CCPaySdk.getInstance().onTerminate();
    }

    /**
     * Only calls finish on each entry; an activity leaves the list when its destroy callback runs.
     */
    public void finishAllActivity(){
        for (Activity activity : mActivityList) {
            activity.finish();
        }
    }
}
