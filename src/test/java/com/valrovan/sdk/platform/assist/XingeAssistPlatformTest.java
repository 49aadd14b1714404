package com.valrovan.sdk.platform.assist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.tencent.android.tpush.XGPushConfig;
import com.valrovan.push.ValroVanPush;
import com.valrovan.sdk.dto.LoginResponse;
import com.valrovan.sdk.open.CallbackHandler;
import com.valrovan.sdk.vo.PayResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XingeAssistPlatformTest {

    private final List<JSONObject> tokens = new ArrayList<>();

    @Test
    public void registersWithPushIdAndAnswersToken() {
        CallbackHandler.setSdkListener(new CallbackHandler.SdkListener() {
            public void onInitSuccess() {}
            public void onInitFailure(int code, String msg) {}
            public void onLoginSuccess(LoginResponse.Data data) {}
            public void onLoginFailure(int code, String msg) {}
            public void onLogoutSuccess() {}
            public void onPaySuccess(PayResult result) {}
            public void onPayFailure(int code, String msg) {}
            public void onExit() {}
            public void onCompatCallback(String platformTag, String className, String methodName, JSONObject data) {
                assertEquals("xinge", platformTag);
                assertEquals("getToken", methodName);
                tokens.add(data);
            }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XingeAssistPlatform xinge = new XingeAssistPlatform();
        xinge.init(activity, new Properties());
        String token = XGPushConfig.getToken(activity);
        assertEquals("xg-" + Integer.toHexString(ValroVanPush.getPushId(activity).hashCode()), token);

        xinge.invokeMethod(activity, "xinge.getToken", "");
        assertEquals(token, tokens.get(0).optString("token"));

        xinge.invokeMethod(activity, "xinge.stop", "");
        assertEquals("0", XGPushConfig.getToken(activity));
        xinge.invokeMethod(activity, "xinge.getToken", "");
        assertFalse("token \"0\" means none", tokens.get(1).has("token"));
        xinge.invokeMethod(activity, "other.getToken", "");
        assertEquals(2, tokens.size());
    }
}
