/*
 * Covers the WebViewFragment inside WebViewActivity. Its JavaScript bridge, registered as
 * "ccpayJs", starts dial, chat and recharge intents and enqueues a download. The download-complete
 * receiver reacts only to the fragment's own request id and then unregisters. The chrome client
 * turns JS alert and confirm into NoticeDialogs that confirm or cancel the JsResult. open builds
 * the activity with a title and URL before each test, and the helpers started and text read the
 * next started intent and a dialog's text.
 */
package com.garnorio.ccpay.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.app.WebViewActivity;
import com.garnorio.ccpay.dialog.NoticeDialog;
import com.garnorio.ccpay.js.CcPayJs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebViewFragmentTest {

    private WebViewActivity activity;
    private WebView webView;

    @Before
    public void open() {
        // WebViewActivity reads the title and url extras to set up its page.
        Intent intent = new Intent().putExtra("title", "活动").putExtra("url", "http://www.ccpay.example/agreement.html");
        activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        webView = activity.findViewById(R.id.lion_layout_webview);
    }

    @Test
    public void jsBridgeStartsItsIntentsAndAFinishedDownloadShowsItsToast() {
        // The WebView shadow keeps the object added under this name, so the test can call the
        // bridge methods directly.
        CcPayJs js = (CcPayJs) shadowOf(webView).getJavascriptInterface("ccpayJs");

        js.callPhone("10086");
        // Each call is checked right away, because started takes the next intent in order; for
        // example, callPhone("10086") must give ACTION_DIAL with data tel:10086.
        assertEquals("tel:10086", started(Intent.ACTION_DIAL).getData().toString());
        js.contactQQ("12345");
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=12345", started(Intent.ACTION_VIEW).getData().toString());
        js.toRecharge();
        // started(null) skips the action check because the recharge intent is identified by its
        // component.
        assertEquals("com.garnorio.ccpay.app.user.MyWalletRechargeCCActivity", started(null).getComponent().getClassName());

        js.openUrl("http://www.ccpay.example/files/game.apk?v=2");
        // The main looper is idled so the download work posted by openUrl runs before the fragment
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        WebViewFragment fragment = (WebViewFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.lion_activity_webview_content);
        // A requestId other than -1 shows that the fragment stored an id for the enqueued
        // download.
        assertTrue(fragment.requestId != -1);
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());

        // a broadcast for another download shows nothing
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, fragment.requestId + 100));
        shadowOf(Looper.getMainLooper()).idle();
        // The unrelated id must leave no toast at all.
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, fragment.requestId));
        shadowOf(Looper.getMainLooper()).idle();
        // Only the matching id brings the completion toast.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("已下载完成~"));
        // After that the receiver is no longer registered on the application, so a later
        // completion broadcast reaches nothing.
        assertFalse(shadowOf(activity.getApplication())
                .hasReceiverForIntent(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)));
    }

    @Test
    public void jsAlertAndConfirmShowTheNoticeDialogAndReachTheJsResult() {
        int[] confirmed = new int[1];
        // The receiver counts completions; the one-element array lets the lambda change the count.
        JsResult.ResultReceiver receiver = result -> confirmed[0]++;

        assertTrue(shadowOf(webView).getWebChromeClient().onJsAlert(webView, "", "充值成功", new JsResult(receiver)));
        NoticeDialog alert = (NoticeDialog) ShadowDialog.getLatestDialog();
        assertEquals("充值成功", text(alert, R.id.lion_dlg_notice_content));
        // The count is already 1 before the OK click, so the alert confirms its JsResult when it
        // shows the dialog, and the click only closes it.
        assertEquals(1, confirmed[0]);
        alert.findViewById(R.id.lion_dlg_sure).performClick();
        assertFalse(alert.isShowing());

        shadowOf(webView).getWebChromeClient().onJsConfirm(webView, "", "确定购买？", new JsResult(receiver));
        NoticeDialog confirm = (NoticeDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定购买？", text(confirm, R.id.lion_dlg_notice_content));
        confirm.findViewById(R.id.lion_dlg_sure).performClick();
        // For a confirm, the count rises only on the OK click, from 1 to 2.
        assertEquals(2, confirmed[0]);
        assertFalse(confirm.isShowing());

        JsResult cancelled = new JsResult(receiver);
        shadowOf(webView).getWebChromeClient().onJsConfirm(webView, "", "确定购买？", cancelled);
        NoticeDialog cancel = (NoticeDialog) ShadowDialog.getLatestDialog();
        cancel.findViewById(R.id.lion_dlg_close).performClick();
        // The close button cancels instead: the shadow records the cancel and the count stays at
        // 2.
        assertTrue(shadowOf(cancelled).wasCancelled());
        assertEquals(2, confirmed[0]);
        assertFalse(cancel.isShowing());
    }

    /**
     * Idles the main looper so any posted start calls run, takes the next started intent and, when
     * an action is given, asserts it matches.
     */
    private Intent started(String action) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (action != null) {
            assertEquals(action, intent.getAction());
        }
        return intent;
    }

    /**
     * Reads the text of one view in a NoticeDialog as a String.
     */
    private static String text(NoticeDialog dialog, int id) {
        return ((android.widget.TextView) dialog.findViewById(id)).getText().toString();
    }
}
