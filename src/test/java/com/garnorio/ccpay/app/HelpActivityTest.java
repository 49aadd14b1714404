/*
 * Robolectric tests of the help screen. They cover the question list loaded from the stub help
 * server and the feedback tab's checks on content length and contact before sending. Each test
 * starts the stub server and AppConfig, then builds a new HelpActivity. The feedback tests compare
 * the stub's stored feedback count before and after, to show whether anything was sent.
 */
package com.garnorio.ccpay.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garnorio.ccpay.utils.AppConfig;
import com.garnorio.pay.sdk.help.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.HelpApi;
import stub.Net;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    private HelpActivity activity;

    @Before
    public void open() {
        Net.server();
        AppConfig.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
    }

    @Test
    public void helpListsItsItems() {
        ListView list = activity.findViewById(R.id.lion_layout_listview);
        // the footer row is always there
        Net.until(() -> list.getAdapter().getCount() == 4);
        // Position 0 is the first help item; getView with no recycled view builds its row.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("充值后没有到账怎么办？", text(row, R.id.lion_fragment_help_item_title));
    }

    @Test
    public void feedbackWithTooShortContentIsRefused() {
        int sent = HelpApi.feedbacks().size();
        // A one-character content is below the two-character minimum.
        openFeedback("好", "");
        click(R.id.lion_fragment_feedback_commit);
        assertEquals("反馈内容至少2个字", ShadowToast.getTextOfLatestToast());
        // Nothing reached the server, because the stored count is unchanged.
        assertEquals(sent, HelpApi.feedbacks().size());
    }

    @Test
    public void feedbackWithPhoneContactIsSentAndFieldsClear() throws Exception {
        EditText content = openFeedback("充值一直没有到账", "13800138000");
        // Phone is chosen as the contact type and arrives as method "phone".
        click(R.id.lion_fragment_feedback_type_phone);
        click(R.id.lion_fragment_feedback_commit);
        // A cleared content field marks a successful submit, so the wait ends there.
        Net.until(() -> content.length() == 0);
        assertEquals("反馈已提交，感谢您的宝贵意见", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((EditText) activity.findViewById(R.id.lion_fragment_feedback_contact)).length());
        List<JSONObject> sent = HelpApi.feedbacks();
        // The newest feedback is the last entry the stub server stored.
        JSONObject last = sent.get(sent.size() - 1);
        assertEquals("充值一直没有到账", last.getString("content"));
        assertEquals("phone", last.getString("method"));
        assertEquals("13800138000", last.getString("contact"));
    }

    @Test
    public void feedbackWithQqChosenAndNoContactIsRefused() {
        int sent = HelpApi.feedbacks().size();
        EditText content = openFeedback("充值一直没有到账", "");
        click(R.id.lion_fragment_feedback_type_qq);
        click(R.id.lion_fragment_feedback_commit);
        assertEquals("请填写联系方式", ShadowToast.getTextOfLatestToast());
        // The refused content stays in its field, so the user can add the contact and resend.
        assertEquals("充值一直没有到账", content.getText().toString());
        assertEquals(sent, HelpApi.feedbacks().size());
    }

    /**
     * Switches to the feedback tab, checks that its panel is shown, fills content and contact, and
     * returns the content field for later checks.
     */
    private EditText openFeedback(String content, String contact) {
        click(R.id.lion_activity_help_tab_feedback);
        assertTrue(activity.findViewById(R.id.lion_activity_help_feedback_content).isShown());
        EditText contentEdit = activity.findViewById(R.id.lion_fragment_feedback_content);
        contentEdit.setText(content);
        ((EditText) activity.findViewById(R.id.lion_fragment_feedback_contact)).setText(contact);
        return contentEdit;
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
