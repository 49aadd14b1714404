/*
 * Builds the request objects for the SDK's server API. Each static factory creates a concrete
 * BaseRequest subtype, sets its API path, the app secret and a millisecond timestamp, and then
 * fills in fields from its arguments, from device readings via AndroidUtil and from the shared
 * static state in FusionSdkContext. None of these methods sends anything; each returns the request
 * it built. The two device-profile factories, createActivateRequest and createInitRequest, do not
 * read an access token. Every other factory except getDeviceOtherInfo reads it from
 * FusionSdkContext.initResult, so initResult must be set before those calls or they throw a
 * NullPointerException.
 */
package com.valrovan.sdk.oknet;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.valrovan.fix.LnPatchContext;
import com.valrovan.sdk.common.Constant;
import com.valrovan.sdk.common.FusionSdkContext;
import com.valrovan.sdk.dto.BaseRequest;
import com.valrovan.sdk.dto.CheckCompatUpdateRequest;
import com.valrovan.sdk.dto.CheckDiffUpdateRequest;
import com.valrovan.sdk.dto.CheckOpenRequest;
import com.valrovan.sdk.dto.CheckUpdateRequest;
import com.valrovan.sdk.dto.CollectRoleRequest;
import com.valrovan.sdk.dto.InitRequest;
import com.valrovan.sdk.dto.OrderRequest;
import com.valrovan.sdk.dto.RediretUrlRequest;
import com.valrovan.sdk.dto.ReportBugRequest;
import com.valrovan.sdk.dto.UploadOnlineRequest;
import com.valrovan.sdk.util.AndroidUtil;
import com.valrovan.sdk.util.PreferencesHelper;
import com.valrovan.sdk.util.StringUtils;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class NetMsgHandler {
    /**
     * Sent as the device field by the activate, init and bug-report requests.
     */
    private static final String ANDROID_DEVICE = "1";
    private static final String TAG = NetMsgHandler.class.getSimpleName();

    /**
     * Builds the full device profile for /sdk/app/logo. It sets the same fields as
     * createInitRequest and differs only in the API path, so a change to the profile fields
     * usually needs making in both methods.
     */
    public static BaseRequest createActivateRequest (Context ctx) {
        InitRequest request = new InitRequest();
        request.setApiUrl("/sdk/app/logo");
        request.setAppid(FusionSdkContext.fusionAppId);
        request.setAppsecret(FusionSdkContext.fusionAppKey);
        request.setDevice(ANDROID_DEVICE);
        request.setIdfa("");
        request.setIdfv("");
        request.setImei(AndroidUtil.getIMEI(ctx));
        request.setImsi(AndroidUtil.getIMSI(ctx));
        request.setMac(AndroidUtil.getMacAddress(ctx));
        request.setModel(AndroidUtil.getDeviceName(ctx));
        request.setNetwork(AndroidUtil.getNetWorkType(ctx));
        request.setOther(getDeviceOtherInfo(ctx));
        // The screen size is sent as width and height joined by an asterisk, for example
        // "1080*2340".
        request.setScreen(AndroidUtil.getScreenPixWidth(ctx) + "*" + AndroidUtil.getScreenPixHeight(ctx));
        request.setSdkver(Constant.SDK_VERSION);
        request.setSerial(AndroidUtil.getSerial(ctx));
        request.setSysname(AndroidUtil.getAndroidApiLevel(ctx));
        // The systeminfo JSON is {"device_type":"emulator"} when notHasLightSensorManager reports
        // true, otherwise {"device_type":"mobile"}. If put fails, the object stays empty and "{}"
        // is sent.
        JSONObject jsonObj = new JSONObject();
        try {
            if (AndroidUtil.notHasLightSensorManager(ctx)) {
                jsonObj.put("device_type", "emulator");
            } else {
                jsonObj.put("device_type", "mobile");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.setSysteminfo(jsonObj.toString());
        request.setTime(String.valueOf(System.currentTimeMillis()));
        request.setUdid("");
        request.setUuid(AndroidUtil.getUniqueID(ctx));
        request.setForeign_uuid(AndroidUtil.getOverSeaUniqueID(ctx));
        // This repeats the light-sensor check above, so is_emulator "1" pairs with device_type
        // "emulator" and "0" pairs with "mobile". The check returns a Boolean, which booleanValue
        // unboxes.
        request.setIs_emulator(AndroidUtil.notHasLightSensorManager(ctx).booleanValue() ? "1" : "0");
        request.setVersion(AndroidUtil.getAndroidVersion(ctx));
        request.setUnique_device(AndroidUtil.getAndroid_ID(ctx));
        request.setVer(FusionSdkContext.fusionVer);
        request.setAdver(FusionSdkContext.fusionAdVer);
        // lnVerChannel is used unless it is empty or starts with "null". For example, a value of
        // "null" or "null_1" falls back to lnVerOfficial.
        request.setChannel_version((!StringUtils.isEmpty(FusionSdkContext.lnVerChannel) && !FusionSdkContext.lnVerChannel.startsWith("null")) ? FusionSdkContext.lnVerChannel : FusionSdkContext.lnVerOfficial);
        request.setPackage_name(ctx.getPackageName());
        // The OAID is read from the "oaid" preferences under the key "ln_oaid", and an empty
        // string is sent when nothing is stored there.
        request.setOaid(new PreferencesHelper(ctx, "oaid").getString("ln_oaid", ""));
        return request;
    }

    /**
     * Builds the same device profile as createActivateRequest, but for /sdk/app/initialize.
     */
    public static BaseRequest createInitRequest (Context ctx) {
        InitRequest request = new InitRequest();
        request.setApiUrl("/sdk/app/initialize");
        request.setAppid(FusionSdkContext.fusionAppId);
        request.setAppsecret(FusionSdkContext.fusionAppKey);
        request.setDevice(ANDROID_DEVICE);
        request.setIdfa("");
        request.setIdfv("");
        request.setImei(AndroidUtil.getIMEI(ctx));
        request.setImsi(AndroidUtil.getIMSI(ctx));
        request.setMac(AndroidUtil.getMacAddress(ctx));
        request.setModel(AndroidUtil.getDeviceName(ctx));
        request.setNetwork(AndroidUtil.getNetWorkType(ctx));
        request.setOther(getDeviceOtherInfo(ctx));
        request.setScreen(AndroidUtil.getScreenPixWidth(ctx) + "*" + AndroidUtil.getScreenPixHeight(ctx));
        request.setSdkver(Constant.SDK_VERSION);
        request.setSerial(AndroidUtil.getSerial(ctx));
        request.setSysname(AndroidUtil.getAndroidApiLevel(ctx));
        JSONObject jsonObj = new JSONObject();
        try {
            if (AndroidUtil.notHasLightSensorManager(ctx)) {
                jsonObj.put("device_type", "emulator");
            } else {
                jsonObj.put("device_type", "mobile");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.setSysteminfo(jsonObj.toString());
        request.setTime(String.valueOf(System.currentTimeMillis()));
        request.setUdid("");
        request.setUuid(AndroidUtil.getUniqueID(ctx));
        request.setForeign_uuid(AndroidUtil.getOverSeaUniqueID(ctx));
        request.setIs_emulator(AndroidUtil.notHasLightSensorManager(ctx).booleanValue() ? "1" : "0");
        request.setUnique_device(AndroidUtil.getAndroid_ID(ctx));
        request.setVersion(AndroidUtil.getAndroidVersion(ctx));
        request.setVer(FusionSdkContext.fusionVer);
        request.setAdver(FusionSdkContext.fusionAdVer);
        // This uses the same channel-version fallback as the activate request.
        request.setChannel_version((!StringUtils.isEmpty(FusionSdkContext.lnVerChannel) && !FusionSdkContext.lnVerChannel.startsWith("null")) ? FusionSdkContext.lnVerChannel : FusionSdkContext.lnVerOfficial  );
        request.setPackage_name(ctx.getPackageName());
        request.setOaid(new PreferencesHelper(ctx, "oaid").getString("ln_oaid", ""));
        return request;
    }

    /**
     * Login and pay checks share the CheckOpenRequest type and differ only in the API path.
     */
    public static BaseRequest createLoginCheckRequest () {
        CheckOpenRequest request = new CheckOpenRequest();
        request.setApiUrl("/sdk/user/check");
        request.setAppsecret(FusionSdkContext.fusionAppKey);
        request.setAccess_token(FusionSdkContext.initResult.getAccessToken());
        request.setTime(String.valueOf(System.currentTimeMillis()));
        return request;
    }

    public static BaseRequest createPayCheckRequest () {
        CheckOpenRequest request = new CheckOpenRequest();
        request.setApiUrl("/sdk/pay/check");
        request.setAppsecret(FusionSdkContext.fusionAppKey);
        request.setAccess_token(FusionSdkContext.initResult.getAccessToken());
        request.setTime(String.valueOf(System.currentTimeMillis()));
        return request;
    }

    /**
     * seconds and type are sent as decimal strings, so seconds 300 and type 1 become "300" and
     * "1".
     */
    public static BaseRequest createUploadOnlineRequest (String roleid, String serverId, long seconds, int type) {
        UploadOnlineRequest request = new UploadOnlineRequest();
        request.setApiUrl("/sdk/user/online");
        request.setAppsecret(FusionSdkContext.fusionAppKey);
        request.setAccess_token(FusionSdkContext.initResult.getAccessToken());
        request.setTime(String.valueOf(System.currentTimeMillis()));
        request.setVer(FusionSdkContext.fusionVer);
        request.setRoleid(roleid);
        request.setServer_id(serverId);
        request.setSeconds(String.valueOf(seconds));
        request.setType(String.valueOf(type));
        return request;
    }

    /**
     * Every argument is copied unchanged. The caller's partyName goes to partyname and vipLevel
     * goes to vip.
     */
    public static BaseRequest createCollectRoleRequest (String balance, String channel, String level, String mount, String partyName,
                                                        String roleId, String roleName, String serverId, String sex, String sword, String type, String vipLevel) {
        CollectRoleRequest request = new CollectRoleRequest();
        request.setAccess_token(FusionSdkContext.initResult.getAccessToken());
        request.setApiUrl("/sdk/role/collect");
        request.setAppsecret(FusionSdkContext.fusionAppKey);
        request.setBalance(balance);
        request.setChannel(channel);
        request.setLevel(level);
        request.setMount(mount);
        request.setPartyname(partyName);
        request.setRoleid(roleId);
        request.setRolename(roleName);
        request.setServer_id(serverId);
        request.setSex(sex);
        request.setSword(sword);
        request.setTime(String.valueOf(System.currentTimeMillis()));
        request.setType(type);
        request.setVip(vipLevel);
        return request;
    }

    public static BaseRequest createRedirectUrlRequest (String url) {
        RediretUrlRequest request = new RediretUrlRequest();
        request.setApiUrl("/sdk/user/redirect");
        request.setAppsecret(FusionSdkContext.fusionAppKey);
        request.setTime(String.valueOf(System.currentTimeMillis()));
        request.setAccess_token(FusionSdkContext.initResult.getAccessToken());
        request.setUrl(url);
        return request;
    }

    /**
     * time is the caller's accident time, kept apart from the request timestamp, which is taken
     * from the clock.
     */
    public static BaseRequest createReportBugRequest (Context ctx, String time, String network, String errorInfo) {
        ReportBugRequest request = new ReportBugRequest();
        request.setAccess_token(FusionSdkContext.initResult.getAccessToken());
        request.setApiUrl("/sdk/report/bug");
        request.setAppsecret(FusionSdkContext.fusionAppKey);
        request.setAccident_time(time);
        request.setDevice(ANDROID_DEVICE);
        request.setContent(errorInfo);
        request.setNetwork(network);
        request.setSdkver(Constant.SDK_VERSION);
        request.setTime(String.valueOf(System.currentTimeMillis()));
        return request;
    }

    /**
     * Sends fusionAdVer as the version being checked.
     */
    @Deprecated
    public static BaseRequest createAppUpdateCheckRequest (Context ctx, String network) {
        CheckUpdateRequest request = new CheckUpdateRequest();
        request.setAccess_token(FusionSdkContext.initResult.getAccessToken());
        request.setApiUrl("/sdk/check/update");
        request.setAppsecret(FusionSdkContext.fusionAppKey);
        request.setNetwork(network);
        request.setTime(String.valueOf(System.currentTimeMillis()));
        request.setVersion(FusionSdkContext.fusionAdVer);
        return request;
    }

    /**
     * Sends the installed package's versionCode as a decimal string.
     */
    @Deprecated
    public static BaseRequest createAppDiffUpdateCheckRequest (Context ctx) {
        CheckDiffUpdateRequest request = new CheckDiffUpdateRequest();
        request.setAccess_token(FusionSdkContext.initResult.getAccessToken());
        request.setApiUrl("/sdk/check/diff");
        request.setAppsecret(FusionSdkContext.fusionAppKey);
        request.setTime(String.valueOf(System.currentTimeMillis()));
        try {
            PackageInfo pinfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            String versionCode = String.valueOf(pinfo.versionCode);
            request.setVersion_code(versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Reports every version string held in FusionSdkContext, the patch version, the package and
     * patch times, a lowercased source MD5 and the installed versionCode. This lets the server
     * decide whether an update applies.
     */
    public static BaseRequest createAppCompatUpdateCheckRequest (Context ctx, String network) {
        CheckCompatUpdateRequest request = new CheckCompatUpdateRequest();
        request.setAccess_token(FusionSdkContext.initResult.getAccessToken());
        request.setApiUrl("/sdk/check/compatupdate");
        request.setAppsecret(FusionSdkContext.fusionAppKey);
        request.setTime(String.valueOf(System.currentTimeMillis()));
        request.setGame_version(FusionSdkContext.lnVerGame);
        request.setFusion_version(FusionSdkContext.lnVerFusion);
        request.setOfficial_version(FusionSdkContext.lnVerOfficial);
        request.setPush_version(FusionSdkContext.lnVerPush);
        // Unlike the init and activate requests, lnVerChannel is sent here as it is, with no
        // fallback to lnVerOfficial.
        request.setChannel_version(FusionSdkContext.lnVerChannel);
        request.setPatch_version(LnPatchContext.getVersion());
        request.setPackage_time(FusionSdkContext.lnVerPackageTime);
        request.setPatch_time(FusionSdkContext.lnVerPatchTime);
        // The digest from getSourceMd5 is lowercased with the default locale, so "AB12" becomes
        // "ab12". A null return would throw here.
        request.setMd5(AndroidUtil.getSourceMd5(ctx, true).toLowerCase(Locale.getDefault()));
        request.setNetwork(network);
        try {
            PackageInfo pinfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            String versionCode = String.valueOf(pinfo.versionCode);
            request.setVersion(versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * amount and total_fee both carry the same caller value. is_lnpay "0" marks a channel order,
     * unlike the "1" in createValroVanOrderRequest.
     */
    public static OrderRequest createOrderRequest (String amound, String extData, String level, String orderId, String orderName, String roleId, String roleName, String serverName, String channel_adver, String payCallbackUrl) {
        OrderRequest request = new OrderRequest();
        request.setAccess_token(FusionSdkContext.initResult.getAccessToken());
        request.setApiUrl("/sdk/pay/request");
        request.setAppsecret(FusionSdkContext.fusionAppKey);
        request.setAmount(amound);
        request.setExt(extData);
        request.setIs_lnpay("0");
        request.setLevel(level);
        request.setOrder_id(orderId);
        request.setOrder_name(orderName);
        // The role name is sent as role and the role id as roleid.
        request.setRole(roleName);
        request.setServer(serverName);
        request.setTime(String.valueOf(System.currentTimeMillis()));
        request.setTotal_fee(amound);
        request.setVer(FusionSdkContext.fusionVer);
        request.setRoleid(roleId);
        // channel_adver is set only in this channel variant.
        request.setChannel_adver(channel_adver);
        request.setPay_callback(payCallbackUrl);
        return request;
    }

    /**
     * Same fields as createOrderRequest except is_lnpay, and it takes no channel_adver, so that
     * field is never set.
     */
    public static OrderRequest createValroVanOrderRequest (String amound, String extData, String level, String orderId, String orderName, String roleId, String roleName, String serverName, String payCallbackUrl) {
        OrderRequest request = new OrderRequest();
        request.setAccess_token(FusionSdkContext.initResult.getAccessToken());
        request.setApiUrl("/sdk/pay/request");
        request.setAppsecret(FusionSdkContext.fusionAppKey);
        request.setAmount(amound);
        request.setExt(extData);
        request.setIs_lnpay("1");
        request.setLevel(level);
        request.setOrder_id(orderId);
        request.setOrder_name(orderName);
        request.setRole(roleName);
        request.setServer(serverName);
        request.setTime(String.valueOf(System.currentTimeMillis()));
        request.setTotal_fee(amound);
        request.setVer(FusionSdkContext.fusionVer);
        request.setRoleid(roleId);
        request.setPay_callback(payCallbackUrl);
        return request;
    }

    /**
     * Returns a JSON string with isCharge and batteryPercent from FusionSdkContext and haveSim
     * from AndroidUtil. Both device-profile requests send it as other. On a JSONException it
     * returns an empty string rather than "{}".
     */
    public static String getDeviceOtherInfo (Context context) {
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("isCharge", FusionSdkContext.isCharge);
            jsonObj.put("haveSim", AndroidUtil.isHaveSim(context));
            jsonObj.put("batteryPercent", FusionSdkContext.batteryPercent);
            return jsonObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }
}
