/*
 * Holds the SDK's shared settings: a debug flag, the SDK version string, user-facing messages in
 * the device language, names for local storage, server API paths, and the choice of host list.
 * Message.init fills SDK_VERSION and every Message string from string resources, looked up by name
 * through ResourcesUtil. Until init has run, all of those fields are null, so it must be called
 * before any of them is read. Api.getHosts chooses a HostList entry by the key in
 * ValroVanContext.host and falls back to the default list when that key is absent.
 */
package com.valrovan.official.common;

import android.content.res.Resources;

import com.valrovan.official.util.ResourcesUtil;

import java.util.List;

public class Constant {

    /**
     * Public, mutable and true from the start, so any code can switch it at runtime and every
     * reader sees the change.
     */
    public static boolean DEBUG = true;

    /**
     * Set only inside Message.init, from the "ln4_version" resource, and null before that.
     */
    public static String SDK_VERSION;

    /**
     * 返回提示信息
     */
    public static final class Message {
        /**
         * Cached by init and used by getLocalString, so a lookup before init fails with a
         * NullPointerException on this null field.
         */
        private static ResourcesUtil resourcesUtil;

        /**
         * Captured once per init call, after setupLocale has run, and every string lookup below
         * reads through it.
         */
        private static Resources resources;

        public static String PAY_AMOUNT_NEGATIVE;
        public static String PAY_AMOUNT_INVALID;

        public static String USER_ACCOUNT_FORMAT;
        public static String USER_ACCOUNT_OVERLONG;
        public static String USER_PSW_FORMAT;
        public static String USER_PSW_INVALID;
        public static String USER_MOBILE_NULL;
        public static String USER_MOBILE_INVALID;
        public static String USER_AUTHCODE_INVALID;
        public static String USER_EMAIL_NULL;
        public static String USER_EMAIL_INVALID;
        public static String USER_CHECK_OK;
        public static String USER_CERT_FAIL;
        public static  String USER_BAN_LONGIN;
        public static String INIT_NOT_INIT;
        public static String INIT_NULL;
        public static String LOGIN_DISABLE_TITLE;
        public static String LOGIN_DISABLE_MESSAGE;
        public static String LOGIN_INIT_FAIL;
        public static String PAY_DISABLE_TITLE;
        public static String PAY_DISABLE_MESSAGE;
        public static  String BULLETIN;

        public static String HTTP_ERROR;
        public static String HTTP_PARSE_ERROR;
        public static String HTTP_CANCEL;
        public static String HTTP_JSON_ERROR;
        public static String HTTP_UNKNOW_ERROR;
        public static String HTTP_DOWNLOAD_ERROR;
        public static String HTTP_STATUS_ERROR;
        public static String HTTP_CONNECT_ERROR;
        public static String HTTP_SERVER_ERROR;
        public static String HTTP_TIPS_TITLE;
        public static String HTTP_TIPS_MESSAGE;
        public static String HTTP_TIPS_RETRY;
        public static String HTTP_TIPS_CANCEL;

        public static String MCRYPT_NULL_ERROR;
        public static String MCRYPT_ENCRYPT_ERROR;
        public static String MCRYPT_DECRYPT_ERROR;

        /**
         * Each call repeats the locale setup and re-reads every field, so the strings follow the
         * resources as they stand at that moment. Assignments run top to bottom, so a failing
         * lookup stops init and leaves every later field as it was.
         */
        public static void init() {
            resourcesUtil = ResourcesUtil.get();

            // 设置成用户语言环境的资源
            resourcesUtil.setupLocale();

            // Must follow setupLocale so the cached Resources is taken only after the locale step
            // has finished.
            resources = resourcesUtil.getResources();

            // Assigns the outer class's field, which is why SDK_VERSION stays null until
            // Message.init runs.
            SDK_VERSION = getLocalString("ln4_version");

            PAY_AMOUNT_NEGATIVE = getLocalString("ln4_py_amount_negative");
            PAY_AMOUNT_INVALID = getLocalString("ln4_py_amount_invalid");

            USER_ACCOUNT_FORMAT= getLocalString("ln4_user_account_format");
            USER_ACCOUNT_OVERLONG= getLocalString("ln4_user_account_overlong");
            USER_PSW_FORMAT= getLocalString("ln4_user_psw_format");
            USER_PSW_INVALID= getLocalString("ln4_user_psw_invalid");
            USER_MOBILE_NULL= getLocalString("ln4_user_mobile_null");
            USER_MOBILE_INVALID= getLocalString("ln4_user_mobile_invalid");
            USER_AUTHCODE_INVALID= getLocalString("ln4_user_authcode_invalid");
            USER_EMAIL_NULL= getLocalString("ln4_user_email_null");
            USER_EMAIL_INVALID= getLocalString("ln4_user_email_invalid");
            USER_CHECK_OK= getLocalString("ln4_user_check_ok");
            USER_CERT_FAIL= getLocalString("ln4_user_cert_fail");
            USER_BAN_LONGIN= getLocalString("ln4_user_ban_login");
            INIT_NOT_INIT= getLocalString("ln4_init_not_init");
            INIT_NULL= getLocalString("ln4_init_null");
            LOGIN_DISABLE_TITLE= getLocalString("ln4_login_disable_title");
            LOGIN_DISABLE_MESSAGE= getLocalString("ln4_login_disable_message");
            LOGIN_INIT_FAIL= getLocalString("ln4_login_init_fail");
            PAY_DISABLE_TITLE= getLocalString("ln4_py_disable_title");
            PAY_DISABLE_MESSAGE= getLocalString("ln4_py_disable_message");
            BULLETIN= getLocalString("ln4_bulletin");

            // These keys use the "lnsdk_" prefix, not "ln4_". Each name must match a string
            // resource name exactly, or the lookup will not find it.
            HTTP_ERROR = getLocalString("lnsdk_http_error");
            HTTP_PARSE_ERROR = getLocalString("lnsdk_http_parse_error");
            HTTP_CANCEL = getLocalString("lnsdk_http_cancel");
            HTTP_JSON_ERROR = getLocalString("lnsdk_http_json_error");
            HTTP_UNKNOW_ERROR = getLocalString("lnsdk_http_unknow_error");
            HTTP_DOWNLOAD_ERROR = getLocalString("lnsdk_http_download_error");
            HTTP_STATUS_ERROR = getLocalString("lnsdk_http_status_error");
            HTTP_CONNECT_ERROR = getLocalString("lnsdk_http_connect_error");
            HTTP_SERVER_ERROR = getLocalString("lnsdk_http_server_error");
            HTTP_TIPS_TITLE = getLocalString("lnsdk_http_tips_title");
            HTTP_TIPS_MESSAGE = getLocalString("lnsdk_http_tips_message");
            HTTP_TIPS_RETRY = getLocalString("lnsdk_http_tips_retry");
            HTTP_TIPS_CANCEL = getLocalString("lnsdk_http_tips_cancel");

            MCRYPT_NULL_ERROR = getLocalString("lnsdk_mcrypt_null_error");
            MCRYPT_ENCRYPT_ERROR = getLocalString("lnsdk_mcrypt_encrypt_error");
            MCRYPT_DECRYPT_ERROR = getLocalString("lnsdk_mcrypt_decrypt_error");
        }

        /**
         * Turns a resource name into its numeric id through ResourcesUtil, then reads the text
         * from the cached Resources. If the name matches no string and the id is not a valid
         * resource, Resources.getString throws Resources.NotFoundException.
         */
        private static String getLocalString(String resourceNameKey) {
            int id = resourcesUtil.getStringId(resourceNameKey);
            return resources.getString(id);
        }

    }

    /**
     * Names of the local database file, preference file and keys, error-log preference file and
     * cache folder. Renaming any value makes the code look under the new name, so data stored
     * under the old name is no longer found.
     */
    public static final class Persistence {
        public static final String DATA_BASE = "valrovan.db";
        public static final String DATA_PREFERENCE = "valrovan";
        public static final String DATA_PREFERENCE_AUTO_LOGIN = "autologin";
        public static final String IS_LOGOUT = "is_logout";
        public static final String DATA_PREFERENCE_DEVICE_ID = "deviceId";
        public static final String DATA_PREFERENCE_DEVICE_ID_KEY = "ln4_uuid_key";

        public static final String DATA_PREFERENCE_OAID = "oaid";
        public static final String DATA_PREFERENCE_OAID_KEY = "ln_oaid";

        public static final String PREFERENCE_ERROR_FILE = "error_log";

        public static final String DATA_PREFERENCE_LATS_LOGIN_CHANNEL = "login_channel";
        public static final String DATA_PREFERENCE_LATS_LOGIN_CHANNEL_KEY = "lc";

        public static final String CACHE_FOLDER = "valrovan";
    }

    /**
     * Paths start with "/v4" or "/V4" and are kept exactly as written, because URL paths can be
     * case-sensitive on the server.
     */
    public static final class Api{
        public static final String INIT = "/v4/app/initialize";

        /**
         * A full address rather than a relative path, so it stays the same whichever host list is
         * chosen.
         */
        public static final String AGREEMENT_URL = "http://www.vendor-site.example/page/16";

        public static final String LOGIN = "/v4/user/login";
        public static final String ACCOUNT_REG = "/V4/user/register_account";
        public static final String MOBILE_REG = "/V4/user/register_mobile";
        public static final String EMAIL_REG = "/V4/user/register_email";
        public static final String FOTGOT_PSW = "/V4/user/forget";
        public static final String SDK_PAY = "/V4/order/sdkpay";
        public static final String SEND_SMS = "/V4/sms/send";

        public static final String CERTIFICATION ="/V4/user/certification";

        public static final String WEB_PAY = "/V4/order/webpay";
        public static final String ORDER_LIST = "/V4/order/lists";

        public static final String REPORT_BUG ="/V4/report/bug";


        public static final String PAY_CHANNEL_LIST = "/V4/order/payment";

        public static final String AUTO_LOGIN ="/v4/user/autologin";

        public static final String COLLECT_ROLE="/V4/role/collect";

        public static final String GUEST_LOGIN ="/v4/user/guest";

        public static final String  IS_BIND_MOBILE ="/V4/user/isbind";
        public static final String  BIND_PHONE ="/v4/user/bind/mobile";

        /**
         * get api host list for ValroVanContext.host, or the default list
         */
        public static List<HostList.Host> getHosts() {
            // For example, host "zh-tw" returns the three zh-tw entries, while an unknown key or
            // null (HashMap accepts a null lookup) returns the "cn" list. The returned list is the
            // same object stored in the map, so changing it changes it for every later caller.
            if(HostList.HOSTS.containsKey(ValroVanContext.host)){
                return HostList.HOSTS.get(ValroVanContext.host);
            }else{
                return HostList.getDefault();
            }
        }
    }
}
