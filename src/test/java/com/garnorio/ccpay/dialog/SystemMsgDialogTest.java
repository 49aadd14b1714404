/*
 * Checks two dialog paths that lead into other activities. The system-message popup, filled from
 * the stub server, shows its first message's title; its OK button closes it and starts
 * SystemMsgItemActivity with that title and URL. The register dialog's agreement link starts
 * WebViewActivity, which shows the agreement title and loads the agreement page. Both tests share
 * a plain host activity built in open.
 */
package com.garnorio.ccpay.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.app.SystemMsgItemActivity;
import com.garnorio.ccpay.app.WebViewActivity;
import com.garnorio.ccpay.utils.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.Net;

@RunWith(RobolectricTestRunner.class)
public class SystemMsgDialogTest {

    /**
     * Plain Activity that hosts the dialogs and records the activities they start.
     */
    private Activity game;

    @Before
    public void open() {
        // The stub server is started before anything else, so the popup's message request has
        // something to answer it.
        Net.server();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // AppConfig is initialised with the host before any dialog is created.
        AppConfig.init(game);
    }

    @Test
    public void popupMessageOkOpensItsItem() {
        SystemMsgDialog.showPopupMessage(game);
        // The popup appears only after its message request returns, so the test waits until the
        // latest dialog is a SystemMsgDialog.
        Net.until(() -> ShadowDialog.getLatestDialog() instanceof SystemMsgDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("系统消息1", ((TextView) dialog.findViewById(R.id.lion_dlg_title)).getText().toString());

        dialog.findViewById(R.id.lion_dlg_sure).performClick();
        assertFalse(dialog.isShowing());
        // getNextStartedActivity takes the intent that the OK click started from the host.
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(SystemMsgItemActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("系统消息1", intent.getStringExtra("title"));
        assertEquals("m1", intent.getStringExtra("url"));
    }

    @Test
    public void registerAgreementLinkOpensTheWebPage() {
        // Empty strings and nulls fill the other constructor arguments, because only the agreement
        // link is exercised here.
        RegisterDialog dialog = new RegisterDialog(game, "", "", null, null);
        dialog.show();
        dialog.findViewById(R.id.lion_dlg_agreement).performClick();
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());

        // The started intent is replayed into a new WebViewActivity to check what that screen
        // shows.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals(game.getString(R.string.lion_text_user_service_agreement),
                ((TextView) page.findViewById(R.id.lion_activity_webview_title)).getText().toString());
        WebView webView = page.findViewById(R.id.lion_layout_webview);
        // Robolectric's WebView shadow records the loaded URL instead of fetching it.
        assertEquals("http://www.ccpay.example/agreement.html", shadowOf(webView).getLastLoadedUrl());
    }
}
