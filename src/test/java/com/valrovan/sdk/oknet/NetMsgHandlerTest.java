/*
 * Checks the requests NetMsgHandler builds by turning each into a Gson tree and reading the fields
 * it would send. Before building, it fills the FusionSdkContext statics the builders read: app id,
 * key, versions and an init result carrying access_token. A second test checks that a
 * LoginResponse turns its percent-encoded ext into a JSON object, and gives an empty object when
 * ext is not JSON.
 */
package com.valrovan.sdk.oknet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valrovan.sdk.common.FusionSdkContext;
import com.valrovan.sdk.dto.BaseRequest;
import com.valrovan.sdk.dto.InitResult;
import com.valrovan.sdk.dto.LoginResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetMsgHandlerTest {
    /**
     * One Gson both parses sample responses and serialises requests.
     */
    private final Gson gson = new Gson();

    /**
     * Serialising with Gson shows exactly the fields that would be sent. A field excluded from
     * serialisation is absent, which is how the test checks that apiUrl is not one of them.
     */
    private JsonObject fields(BaseRequest request) {
        return gson.toJsonTree(request).getAsJsonObject();
    }

    @Test
    public void requestsCarryTheirFields() {
        Context ctx = RuntimeEnvironment.getApplication();
        // These statics are global and read when a request is built, so they are set before any
        // builder runs.
        FusionSdkContext.fusionAppId = "10001";
        FusionSdkContext.fusionAppKey = "key";
        FusionSdkContext.fusionVer = "1.0.0";
        FusionSdkContext.lnVerChannel = "null_2";
        FusionSdkContext.lnVerOfficial = "4.0.0";
        // Parsed from JSON so that the order request can take access_token tok from it.
        FusionSdkContext.initResult = gson.fromJson("{\"code\":0,\"data\":{\"access_token\":\"tok\"}}", InitResult.class);

        BaseRequest init = NetMsgHandler.createInitRequest(ctx);
        JsonObject f = fields(init);
        assertEquals("/sdk/app/initialize", init.getApiUrl());
        assertFalse("apiUrl is the path, not a field", f.has("apiUrl"));
        assertEquals("10001", f.get("appid").getAsString());
        assertEquals("key", f.get("appsecret").getAsString());
        assertEquals("4.0.0", f.get("channel_version").getAsString());
        assertEquals(ctx.getPackageName(), f.get("package_name").getAsString());
        // Expected as width*height in digits, for example 1080*1920.
        assertTrue(f.get("screen").getAsString().matches("\\d+\\*\\d+"));
        assertTrue(f.get("other").getAsString().contains("batteryPercent"));
        assertEquals("/sdk/app/logo", NetMsgHandler.createActivateRequest(ctx).getApiUrl());

        // Arguments are positional. Only the first, 6, is checked, as total_fee. The plain order
        // request is expected to carry is_lnpay 0, while the ValroVan order request carries 1.
        f = fields(NetMsgHandler.createOrderRequest("6", "e", "3", "c1", "金币", "r1", "role", "s1", "1", "http://cb"));
        assertEquals("tok", f.get("access_token").getAsString());
        assertEquals("0", f.get("is_lnpay").getAsString());
        assertEquals("6", f.get("total_fee").getAsString());
        assertEquals("1", fields(NetMsgHandler.createValroVanOrderRequest("6", "e", "3", "c1", "金币", "r1", "role", "s1", "http://cb")).get("is_lnpay").getAsString());

        f = fields(NetMsgHandler.createCollectRoleRequest("0", "jingqi", "3", "", "p", "r1", "role", "1", "1", "", "3", "0"));
        assertEquals("r1", f.get("roleid").getAsString());
        assertEquals("/sdk/user/online", NetMsgHandler.createUploadOnlineRequest("r1", "1", 60, 1).getApiUrl());
        // 60 is passed as an int, and getAsString on a JSON number also reads "60".
        assertEquals("60", fields(NetMsgHandler.createUploadOnlineRequest("r1", "1", 60, 1)).get("seconds").getAsString());
        assertEquals("0", fields(NetMsgHandler.createAppCompatUpdateCheckRequest(ctx, "wifi")).get("patch_version").getAsString());
        assertEquals("u", fields(NetMsgHandler.createRedirectUrlRequest("u")).get("url").getAsString());
    }

    @Test
    public void loginExtIsDecodedOrEmpty() {
        // The test expects the percent-encoded ext to yield an object with is_new true.
        LoginResponse ok = gson.fromJson("{\"code\":0,\"data\":{\"union_uid\":\"9\",\"ext\":\"%7B%22is_new%22%3Atrue%7D\"}}", LoginResponse.class);
        assertTrue(ok.data.getExtAsJson().optBoolean("is_new"));
        LoginResponse bad = gson.fromJson("{\"code\":0,\"data\":{\"union_uid\":\"9\",\"ext\":\"not json\"}}", LoginResponse.class);
        // Length 0 means an unparsable ext gives an empty object instead of throwing.
        assertEquals(0, bad.data.getExtAsJson().length());
    }
}
