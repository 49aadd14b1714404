/*
 * Tracks every open activity whose class is in the SDK package so onActivityDestroy can finish
 * them all at once. Activities are added when created and removed when destroyed through the
 * lifecycle callbacks, which work only after register is called with the application. The single
 * shared instance is made lazily by getInstance. The list is an unsynchronized ArrayList, so its
 * callbacks and calls are expected on the main thread.
 */
package com.garnorio.ccpay.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the SDK's own open activities (package com.garnorio.ccpay), so a forced logout can close
 * them. SDK.init registers it with the application.
 */
public class ActivityStackManager implements Application.ActivityLifecycleCallbacks {

    /**
     * Made on first getInstance call; synchronized there so two threads can't make two instances.
     */
    private static ActivityStackManager instance;

    private final List<Activity> activities = new ArrayList<Activity>();

    private Application application;

    public static synchronized ActivityStackManager getInstance() {
        if (instance == null) {
            instance = new ActivityStackManager();
        }
        return instance;
    }

    public void register(Application application) {
        // Passing the same Application again does nothing, so callbacks are not registered twice.
        if (this.application != application) {
            this.application = application;
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    /** Finishes every SDK activity that is open. */
    public void onActivityDestroy() {
        // Loops over a copy, so changes to the list during the loop cannot break the iteration.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            activity.finish();
        }
        // finish() destroys later; clearing now means those later onActivityDestroyed calls find
        // nothing to remove.
        activities.clear();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The trailing dot limits the match to the package: com.garnorio.ccpay.dialog.Foo is kept,
        // com.garnorio.ccpayx.Foo is not.
        if (activity.getClass().getName().startsWith("com.garnorio.ccpay.")) {
            activities.add(activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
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
}
