/*
 * Robolectric tests that drive the community screens end to end: the plate list, subject detail,
 * floor detail, search, posting and the photo picker. Each test builds an activity from an intent
 * through open(), acts on views found by id, and makes each assertion wait on a Net.until
 * condition, because loading and posting finish asynchronously. adapter() unwraps the list's
 * header/footer wrapper, so counts and positions refer to data rows only. Before each test,
 * start() calls Net.server() and initialises AppConfig against the Robolectric application.
 */
package com.garnorio.ccpay.app.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garnorio.ccpay.adapter.BaseListAdapter;
import com.garnorio.ccpay.bean.CommentBean;
import com.garnorio.ccpay.bean.CommunityComment;
import com.garnorio.ccpay.bean.CommunitySubject;
import com.garnorio.ccpay.utils.AppConfig;
import com.garnorio.pay.sdk.community.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

import stub.Net;

@RunWith(RobolectricTestRunner.class)
public class CommunityActivitiesTest {

    /**
     * Runs before every test, so AppConfig is initialised before any activity is built.
     */
    @Before
    public void start() {
        Net.server();
        AppConfig.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void plateOpensWithNoticeAndFirstPageLoadsMoreAndNoticeOpensSubject() {
        Activity plate = open(CommunityPlateDetailActivity.class, "title", "综合讨论", "section_id", "1");
        ListView list = plate.findViewById(com.garnorio.ccpay.R.id.lion_layout_listview_custom);
        // a first page that fits on the screen may already have asked for the next one
        Net.until(() -> adapter(list).getCount() >= 10);
        // The notice title is found through the ListView rather than the adapter, so it sits in a
        // list header and is not counted in adapter(list).getCount().
        TextView notice = list.findViewById(R.id.lion_activity_community_plate_detail_notice_item_title);
        assertEquals("【公告】社区规则", notice.getText().toString());

        // list.getCount() includes header and footer rows, so this selects the very last row,
        // which is the scroll position that asks for the next page.
        list.setSelection(list.getCount() - 1);
        Net.until(() -> adapter(list).getCount() == 12);

        ((View) notice.getParent()).performClick();
        // The notice row is the title's parent; clicking it must start the subject detail screen,
        // carrying the notice title as the subject_title extra.
        Intent next = shadowOf(plate).getNextStartedActivity();
        assertEquals(CommunitySubjectDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("【公告】社区规则", next.getStringExtra("subject_title"));
    }

    @Test
    public void subjectOpensWithHeaderAndFloorsSortToggleReordersAndPraiseCounts() {
        Activity detail = open(CommunitySubjectDetailActivity.class, "subject_id", "100", "subject_title", "社区规则");
        ListView list = detail.findViewById(com.garnorio.ccpay.R.id.lion_layout_listview);
        Net.until(() -> adapter(list).getCount() == 3);
        TextView title = list.findViewById(R.id.lion_layout_subject_item_title);
        // The header title is filled by its own request, which may finish after the floors, so it
        // is waited on separately.
        Net.until(() -> title.getText().toString().contains("【公告】社区规则"));
        assertEquals(1, ((CommentBean) adapter(list).getItem(0)).floorNum);

        // A null convertView makes the adapter inflate a fresh row bound to item 0, and clicking
        // it must start the floor screen with that floor's author as user_name.
        View firstRow = adapter(list).getView(0, null, list);
        firstRow.performClick();
        Intent floor = shadowOf(detail).getNextStartedActivity();
        assertEquals(((CommentBean) adapter(list).getItem(0)).user.displayName, floor.getStringExtra("user_name"));
        firstRow.findViewById(R.id.lion_activity_community_subject_floor_item_sort).performClick();
        // The count stays 3 while the order flips: 1,2,3 becomes 3,2,1, so item 0 now has floorNum
        // 3.
        Net.until(() -> adapter(list).getCount() == 3 && ((CommentBean) adapter(list).getItem(0)).floorNum == 3);

        TextView praise = list.findViewById(R.id.lion_activity_community_subject_detail_header_praise);
        int before = Integer.parseInt(praise.getText().toString());
        // The starting state is read rather than assumed, so the test holds whether this account
        // has already praised the subject or not.
        boolean praised = praise.isActivated();
        praise.performClick();
        Net.until(() -> praise.isActivated() != praised);
        // The count moves one step opposite to the old state: for example, 5 and not activated
        // becomes 6, while 5 and activated becomes 4.
        assertEquals(before + (praised ? -1 : 1), Integer.parseInt(praise.getText().toString()));
    }

    @Test
    public void replyWithTextAndEmojiAddsFloor() {
        Activity detail = open(CommunitySubjectDetailActivity.class, "subject_id", "117", "subject_title", "新手攻略");
        ListView list = detail.findViewById(com.garnorio.ccpay.R.id.lion_layout_listview);
        TextView title = list.findViewById(R.id.lion_layout_subject_item_title);
        Net.until(() -> title.getText().toString().contains("新手攻略"));
        // The floor count is taken once the header has loaded, so the reply can be checked as
        // exactly one more floor.
        int floors = adapter(list).getCount();

        EditText edit = detail.findViewById(R.id.lion_fragment_reply_content);
        edit.setText("加油");
        // The cursor is moved to the end so that the emoji text is inserted after the typed words
        // and not before them.
        edit.setSelection(edit.length());
        detail.findViewById(R.id.lion_fragment_reply_emoji).performClick();
        // The emoji grid only exists once the panel opened by the emoji button has been shown.
        Net.until(() -> detail.findViewById(R.id.lion_fragment_reply_emoji_gridview) != null);
        GridView grid = detail.findViewById(R.id.lion_fragment_reply_emoji_gridview);
        // Picking grid position 0 inserts the first emoji's text token at the cursor.
        grid.performItemClick(null, 0, 0);
        assertEquals("加油[*$smile*$]", edit.getText().toString());

        detail.findViewById(R.id.lion_fragment_reply_send).performClick();
        Net.until(() -> adapter(list).getCount() == floors + 1);
        // The new floor is appended last, so its zero-based position equals the old count and its
        // floorNum is that count plus one.
        CommentBean floor = (CommentBean) adapter(list).getItem(floors);
        assertEquals("加油[*$smile*$]", floor.content);
        assertEquals(floors + 1, floor.floorNum);
        // A successful send empties the input box.
        assertEquals("", edit.getText().toString());
    }

    @Test
    public void floorOpensWithRepliesAndReplyToAUserNamesThatUser() {
        // is_self goes in as a Boolean extra; open() stores Integer and Boolean values with their
        // own types and everything else as a String.
        Activity floor = open(CommunitySubjectFloorDetailActivity.class, "comment_id", "101", "user_id", "20002",
                "user_name", "阿强", "title", "第1楼", "is_self", true);
        ListView list = floor.findViewById(com.garnorio.ccpay.R.id.lion_layout_listview);
        Net.until(() -> adapter(list).getCount() >= 2);
        int replies = adapter(list).getCount();
        assertEquals("谢谢支持", ((CommunityComment) adapter(list).getItem(0)).content);

        // tap the reply written by 小明, then answer him
        adapter(list).getView(0, null, list)
                .findViewById(R.id.lion_activity_community_subject_floor_item_2_content).performClick();
        EditText edit = floor.findViewById(R.id.lion_fragment_reply_content);
        assertEquals("回复 小明:", edit.getHint().toString());
        edit.setText("我也来了");
        floor.findViewById(R.id.lion_fragment_reply_send).performClick();
        Net.until(() -> adapter(list).getCount() == replies + 1);

        // The sent reply is appended at the old count and records the tapped reply's author as
        // replyToUserName.
        CommunityComment reply = (CommunityComment) adapter(list).getItem(replies);
        assertEquals("小明", reply.replyToUserName);
        View row = adapter(list).getView(replies, null, list);
        String text = ((TextView) row.findViewById(R.id.lion_activity_community_subject_floor_item_2_content))
                .getText().toString();
        // The rendered row carries both the reply prefix and the text, and passing the text as the
        // message shows the actual string if the check fails.
        assertTrue(text, text.contains("回复 小明:") && text.contains("我也来了"));
    }

    @Test
    public void searchRetriedAfterAFailureListsMatchesAndShowsEmptyStateForNone() {
        Activity search = open(CommunitySubjectSearchActivity.class, "section_id", "1");
        ListView list = search.findViewById(com.garnorio.ccpay.R.id.lion_layout_listview);
        EditText input = search.findViewById(R.id.lion_layout_custom_search_input);
        TextView message = search.findViewById(com.garnorio.ccpay.R.id.lion_layout_loading_message);
        input.setText("闲聊");
        // With the server down, the first search must end in the load-failure retry message.
        Net.server().down(true);
        try {
            search.findViewById(R.id.lion_layout_custom_search_button).performClick();
            Net.until(() -> "加载失败，点击重试".equals(message.getText().toString()));
        } finally {
            // The server is brought back even if the wait fails, so the retry below reaches a
            // working server.
            Net.server().down(false);
        }
        View progress = search.findViewById(com.garnorio.ccpay.R.id.lion_layout_loading_progress);
        // The retry target is the progress view's grandparent: the progress view sits in a cover,
        // and the cover's parent takes the click.
        View cover = (View) progress.getParent();
        ((View) cover.getParent()).performClick();
        Net.until(() -> adapter(list).getCount() == 9);
        // Nine subjects match the keyword; only the first is checked to start with it.
        assertTrue(((CommunitySubject) adapter(list).getItem(0)).title.startsWith("闲聊"));

        input.setText("没有这样的帖子");
        search.findViewById(R.id.lion_layout_custom_search_button).performClick();
        // The progress view hiding marks the end of the request; with zero rows, the cover stays
        // visible as the empty state.
        Net.until(() -> progress.getVisibility() == View.GONE);
        assertEquals(0, adapter(list).getCount());
        assertTrue(cover.isShown());
    }

    @Test
    public void newPostWithTitleTextAndPickedPhotoAppearsInItsPlate() {
        Activity post = open(CommunityPostNormalActivity.class, "section_id", "2");
        ((EditText) post.findViewById(R.id.lion_activity_community_post_input_title)).setText("组队打副本");
        ((EditText) post.findViewById(R.id.lion_activity_community_post_input_content)).setText("今晚八点");

        // num is passed as an Integer extra; the picker is built on its own and fed the album
        // result directly.
        Activity picker = open(CommunityChoicePhotoActivity.class, "num", 0);
        picker.findViewById(R.id.lion_activity_community_choice_photo_album).performClick();
        Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
        Uri photo = Uri.parse("content://media/external/images/1");
        // Robolectric's content resolver serves these three bytes for the photo Uri, so reading
        // the picked image succeeds.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(photo, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        // A RESULT_OK with the photo Uri as data makes the picker finish.
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        assertTrue(picker.isFinishing());

        post.findViewById(R.id.lion_activity_community_post).performClick();
        // The post screen finishes only once posting has succeeded, and then shows the success
        // toast.
        Net.until(post::isFinishing);
        assertEquals("发表成功", ShadowToast.getTextOfLatestToast());

        Activity plate = open(CommunityPlateDetailActivity.class, "title", "攻略心得", "section_id", "2");
        ListView list = plate.findViewById(com.garnorio.ccpay.R.id.lion_layout_listview_custom);
        Net.until(() -> adapter(list).getCount() > 0);
        // The new subject is first in section 2 and carries exactly one image, the picked photo.
        CommunitySubject first = (CommunitySubject) adapter(list).getItem(0);
        assertEquals("组队打副本", first.title);
        assertEquals(1, first.images.size());
        // Stripping the upload host prefix leaves the key under which the stub must hold the
        // uploaded file.
        assertTrue(stub.CcpayBase.file(first.images.get(0).imageUrl.replace("http://upload.qiniu.com/", "")) != null);
    }

    @Test
    public void postWithEmptyTitleIsRefused() {
        Activity post = open(CommunityPostNormalActivity.class, "section_id", "2");
        ((EditText) post.findViewById(R.id.lion_activity_community_post_input_content)).setText("没有标题");
        post.findViewById(R.id.lion_activity_community_post).performClick();
        // An empty title is refused before any request is made: the toast appears at once and the
        // screen stays open.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        assertFalse(post.isFinishing());
    }

    /**
     * The extras are key/value pairs in turn, so an odd count overruns the array and a key that is
     * not a String fails its cast. setup() takes the activity through create, start and resume
     * before returning it.
     */
    private static Activity open(Class<? extends Activity> type, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Integer) {
                intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
            } else if (extras[i + 1] instanceof Boolean) {
                intent.putExtra((String) extras[i], (Boolean) extras[i + 1]);
            } else {
                intent.putExtra((String) extras[i], (String) extras[i + 1]);
            }
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static BaseListAdapter<?> adapter(ListView list) {
        // The list carries headers or a footer, so its adapter is a HeaderViewListAdapter;
        // unwrapping it gives positions and counts that match the data items directly.
        return (BaseListAdapter<?>) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }
}
