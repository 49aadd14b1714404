/*
 * Runs under Robolectric to check that Constant fills its texts and SDK version from the app's
 * string resources, and that Constant.Api.getHosts picks the HostList entry for
 * ValroVanContext.host, falling back to HostList.getDefault for an unknown key.
 */
package com.valrovan.official.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConstantTest {

    @Test
    public void messageInitFillsTheMessagesFromTheStrings() {
        Application app = RuntimeEnvironment.getApplication();
        ValroVanContext.init(app);
        Constant.Message.init();
        assertEquals(app.getString(com.garnorio.ccpay.R.string.ln4_version), Constant.SDK_VERSION);
        assertEquals("实名认证失败", Constant.Message.USER_CERT_FAIL);
        assertEquals("解密失败", Constant.Message.MCRYPT_DECRYPT_ERROR);
        // the strings keep the ids of the given table
        assertEquals(com.valrovan.jxlmwdbuy.resources.R.string.lnsdk_http_connect_error, com.garnorio.ccpay.R.string.lnsdk_http_connect_error);
        assertEquals(com.valrovan.jxlmwdbuy.resources.R.string.ln4_bulletin, com.garnorio.ccpay.R.string.ln4_bulletin);
    }

    @Test
    public void hostsFollowTheHostKeyAndFallBackToCn() {
        ValroVanContext.init(RuntimeEnvironment.getApplication());
        assertEquals("cn", ValroVanContext.host);
        // After init the host key is cn, and the first entry of that list is expected to have this
        // url.
        assertEquals("https://api.sdk.gamestudio.example", Constant.Api.getHosts().get(0).url);
        // host is a public static field, written directly; the test leaves it set to nowhere when
        // it ends.
        ValroVanContext.host = "zh-tw";
        // assertSame requires the very list object held in HostList, not an equal copy.
        assertSame(HostList.HOSTS.get("zh-tw"), Constant.Api.getHosts());
        ValroVanContext.host = "nowhere";
        assertSame(HostList.getDefault(), Constant.Api.getHosts());
    }
}
