/*
 * Drives UserAuthActivity's real-name form as it opens from payment. A signed-in user enters a
 * name and an ID number. A 16-character ID is refused with a toast and the screen stays open. An
 * 18-character ID ending in X is accepted, and the activity then finishes with RESULT_OK and shows
 * a success toast.
 */
package com.garnorio.ccpay.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.garnorio.ccpay.app.UserCenterActivityTest;
import com.garnorio.pay.sdk.user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.Net;

@RunWith(RobolectricTestRunner.class)
public class UserAuthActivityTest {

    @Test
    public void realNameAuthenticationFromPayReturnsOk() {
        // Signs in first through UserCenterActivityTest's helper, so the form runs with a
        // logged-in account.
        UserCenterActivityTest.signIn("r");
        // The screen opens with the from-pay extra set to true, and the next assertion expects the
        // pay notice to be visible.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserAuthActivity.class).putExtra("EXTRAN_NAME_FORM_PAY", true);
        UserAuthActivity activity = Robolectric.buildActivity(UserAuthActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lion_activity_user_auth_pay_notice).getVisibility());

        ((EditText) activity.findViewById(R.id.lion_activity_user_auth_name)).setText("张三");
        ((EditText) activity.findViewById(R.id.lion_activity_user_auth_id_card)).setText("1101011990030712");
        activity.findViewById(R.id.lion_activity_user_auth_commit).performClick();
        // The 16-character ID is rejected at once with a toast, so no waiting is needed before
        // asserting.
        assertEquals("请输入正确的18位身份证号", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.lion_activity_user_auth_id_card)).setText("11010119900307123X");
        activity.findViewById(R.id.lion_activity_user_auth_commit).performClick();
        // The accepted submit completes asynchronously, so the test waits on Net.until for the
        // activity to finish before reading its result code.
        Net.until(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(ShadowToast.showedToast("实名认证成功"));
    }
}
