/*
 * Robolectric test of the system message list. It checks paging in pages of ten with a footer row,
 * the end of paging, and opening one message in its web page screen with the title and address
 * taken from that message.
 */
package com.garnorio.ccpay.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.garnorio.ccpay.utils.AppConfig;
import com.garnorio.pay.sdk.msg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.Net;

@RunWith(RobolectricTestRunner.class)
public class SystemMsgListActivityTest {

    @Test
    public void messageListPagesAndAnItemOpensItsPage() {
        Net.server();
        AppConfig.init(RuntimeEnvironment.getApplication());
        SystemMsgListActivity activity = Robolectric.buildActivity(SystemMsgListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lion_layout_listview);
        // the first page (10) and the footer row
        Net.until(() -> list.getAdapter().getCount() == 11);

        // scrolling to the end loads the second page (the last 2 messages) and stops paging
        shadowOf(list).getOnScrollListener().onScroll(list, 0, 11, 11);
        // The stub holds 12 messages: 10 rows, plus 2 more, plus the footer, gives 13 rows.
        Net.until(() -> list.getAdapter().getCount() == 13);
        // Once the short last page is in, the test expects the scroll listener to be removed.
        assertEquals(null, shadowOf(list).getOnScrollListener());

        // Row 11 is the twelfth message, whose url extra is its id, m12.
        list.getAdapter().getView(11, null, list).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SystemMsgItemActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("m12", intent.getStringExtra("url"));

        SystemMsgItemActivity item = Robolectric.buildActivity(SystemMsgItemActivity.class, intent).setup().get();
        assertEquals("系统消息12", ((TextView) item.findViewById(R.id.lion_activity_webview_title)).getText().toString());
        WebView page = item.findViewById(R.id.lion_layout_webview);
        // The page address is built from the message id passed in the url extra.
        assertEquals("http://api.ccpay.example/msg/detail?id=m12", shadowOf(page).getLastLoadedUrl());
    }
}
