package com.garnorio.ccpay.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.garnorio.ccpay.manager.ActivityStackManager;
import com.garnorio.ccpay.utils.AppConfig;
import com.garnorio.ccpay.utils.ConfigUtils;
import com.garnorio.ccsdk.OnPermissionsListener;

/**
 * The SDK's settings and state that every request sends (developer key, app id, user, host app),
 * and runtime permission requests on the game's activity. init(Activity) starts it.
 */
public class SDK {

    private static SDK instance;

    private Activity activity;

    private String developerKey = "";

    private String appId = "";

    private String userId;

    private String sdkPackageName = "";

    private String sdkVersionCode = "";

    public static synchronized SDK getInstance() {
        if (instance == null) {
            instance = new SDK();
        }
        return instance;
    }

    /**
     * Reads the shipped settings (AppConfig too) and starts keeping the SDK's activities. Call it
     * before the first request.
     */
    public void init(Activity activity) {
        this.activity = activity;
        AppConfig.init(activity);
        developerKey = ConfigUtils.get(activity, "developerKey");
        appId = ConfigUtils.get(activity, "appId");
        sdkPackageName = activity.getPackageName();
        try {
            sdkVersionCode = String.valueOf(activity.getPackageManager().getPackageInfo(sdkPackageName, 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            sdkVersionCode = "";
        }
        ActivityStackManager.getInstance().register(activity.getApplication());
    }

    public String getDeveloperKey() {
        return developerKey;
    }

    public String getAppId() {
        return appId;
    }

    /** The logged-in user's id; null before login. */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSdkPackageName() {
        return sdkPackageName;
    }

    public String getSdkVersionCode() {
        return sdkVersionCode;
    }

    /**
     * Asks the game's activity for the permissions (after a tip, when the listener wants one).
     * The answer goes to onSuccess or onFail with the request code; refusing the tip is onCancel.
     */
    public void requestPermission(final String[] permissions, final int requestCode, final OnPermissionsListener listener) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            listener.onSuccess(requestCode);
        } else if (listener.onShowTipDialog()) {
            String tip = listener.getPermissionTip();
            new AlertDialog.Builder(activity)
                    .setMessage(TextUtils.isEmpty(tip) ? "该功能需要您授予相应权限，是否继续？" : tip)
                    .setCancelable(false)
                    .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            askPermission(permissions, requestCode, listener);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            listener.onCancel();
                        }
                    })
                    .show();
        } else {
            askPermission(permissions, requestCode, listener);
        }
    }

    private void askPermission(String[] permissions, int requestCode, OnPermissionsListener listener) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.listener = listener;
        activity.getFragmentManager().beginTransaction().add(fragment, "ccpay_permission").commitNow();
        fragment.requestPermissions(permissions, requestCode);
    }

    /**
     * Receives the answer of the runtime permission request, which the game's activity does not
     * forward, then removes itself.
     */
    public static class PermissionFragment extends Fragment {

        OnPermissionsListener listener;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (listener == null) {
                return;
            }
            if (granted) {
                listener.onSuccess(requestCode);
            } else {
                listener.onFail(requestCode);
            }
        }
    }
}
