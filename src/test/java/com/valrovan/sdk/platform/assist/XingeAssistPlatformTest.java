/*
 * Checks XingeAssistPlatform against the XG push stub. Init registers with the device's push id,
 * so the token is xg- plus the hex hash the stub derives from that id. xinge.getToken answers
 * through onCompatCallback with the token as JSON. After xinge.stop the token reads 0 and getToken
 * answers with an empty object, and a method without the xinge prefix gets no callback.
 */
package com.valrovan.sdk.platform.assist;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.tencent.android.tpush.XGPushConfig;
import com.valrovan.example.PrintingListener;
import com.valrovan.push.ValroVanPush;
import com.valrovan.sdk.open.CallbackHandler;

import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XingeAssistPlatformTest {

    @Test
    public void registersWithPushIdAndAnswersToken() {
        PrintingListener game = new PrintingListener();
        // Callbacks go to the listener held statically by CallbackHandler, so it is set before the
        // platform answers anything.
        CallbackHandler.setSdkListener(game);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XingeAssistPlatform xinge = new XingeAssistPlatform();
        xinge.init(activity, new Properties());
        String token = XGPushConfig.getToken(activity);
        assertEquals("xg-" + Integer.toHexString(ValroVanPush.getPushId(activity).hashCode()), token);

        xinge.invokeMethod(activity, "xinge.getToken", "");
        assertEquals("onCompatCallback xinge XGPushConfig.getToken {\"token\":\"" + token + "\"}", game.heard.get(0));

        xinge.invokeMethod(activity, "xinge.stop", "");
        assertEquals("0", XGPushConfig.getToken(activity));
        xinge.invokeMethod(activity, "xinge.getToken", "");
        assertEquals("onCompatCallback xinge XGPushConfig.getToken {}", game.heard.get(1));
        xinge.invokeMethod(activity, "other.getToken", "");
        assertEquals(2, game.heard.size());
    }
}
