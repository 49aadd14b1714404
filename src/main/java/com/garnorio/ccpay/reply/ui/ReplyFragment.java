/*
 * Runs the reply composer: a text field, a send view, and two bottom buttons that toggle panels in
 * a shared auxiliary area, with the photo picker at index 0 and the emoji pager at index 1.
 * initTabs adds both panel fragments hidden. toggleTab, the back key, touches on the fit layout
 * and new photos request an index through setCurrentItem, with -1 meaning no panel. setSelection
 * shows or hides the matching fragment, marks its button and sets the area's visibility. Chosen
 * emojis are written into contentEdit, and photo paths go to the send view through getPhotoPaths.
 * Sent comments, the reply permission and the user span are forwarded to replyCallback.
 * setHidePhoto and setSubjectId must be called before initView and afterViews, which read them.
 */
package com.garnorio.ccpay.reply.ui;

import android.net.Uri;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garnorio.ccpay.bean.CommentBean;
import com.garnorio.ccpay.bean.CommunityComment;
import com.garnorio.ccpay.bean.EmojiBean;
import com.garnorio.ccpay.bean.PhotoBean;
import com.garnorio.ccpay.download.fragment.HandlerFragment;
import com.garnorio.ccpay.download.fragment.TabFragment;
import com.garnorio.ccpay.observer.PhotoObserver;
import com.garnorio.ccpay.utils.KeyboardUtils;
import com.garnorio.ccpay.utils.reply.ReplyImgAction;
import com.garnorio.ccpay.utils.reply.ReplyUserSpan;
import com.garnorio.ccpay.widget.reply.FitInputLayout;
import com.garnorio.ccpay.widget.reply.ReplyContentEditText;
import com.garnorio.ccpay.widget.reply.ReplySendView;
import com.garnorio.ccpay.widget.reply.emoji.EmojiSelectListener;
import com.garnorio.pay.sdk.community.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 回复选择Fragment
 */
public class ReplyFragment extends TabFragment implements PhotoObserver.OnPhotosAddedListener,
        ReplyImgAction, FitInputLayout.OnFitInputLayoutTouchAction, ReplySendView.OnReplySendListener, EmojiSelectListener {

    /**
     * Read once in initView, so a later change neither hides nor shows the photo button.
     */
    private boolean hidePhoto;
    private String subjectId;

    /**图片选择Fragment*/
    private PhotoPickerFragment photoFragment;
    /**表情选择Fragment*/
    private EmojiPagerFragment emojiFragment;
    /**
     * Outer listener for sent comments, reply permission and the reply user span. When it is null,
     * canReply is false and getReplyUserSpan returns null.
     */
    private ReplySendView.OnReplySendListener replyCallback;
    /**评论输入的LinearLayout*/
    private FitInputLayout inputLayout;
    /**底部按钮的容器*/
    private ViewGroup bottomLayout;
    /**照片按钮*/
    private ImageView photoButton;
    /**表情按钮*/
    private ImageView emojiButton;
    /**Fragment容器*/
    private ViewGroup auxLayout;
    /** 评论输入框 */
    private ReplyContentEditText contentEdit;
    /** 发送评论按钮 */
    private ReplySendView sendView;

    /**
     * 设置当前显示那个Fragment
     * 相当与当前Fragment变化
     *
     * @param position 子Fragment位置,从0开始
     * @param selected 是否选中
     */
    @Override
    protected void setSelection(int position, boolean selected) {
        HandlerFragment fragment = null;
        View view = null;
        // Any position other than 0 or 1, such as -1, selects no fragment and no button.
        if (position == 0) {
            view = photoButton;
            fragment = photoFragment;
        } else if (1 == position) {
            view = emojiButton;
            fragment = emojiFragment;
        }
        if (fragment != null) {
            // 显示或隐藏Fragment
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (selected) {
                transaction.show(fragment);
                // Whatever is set here, the final setAuxVisible call below decides the area's
                // visibility.
                setAuxVisible(true);
            } else {
                transaction.hide(fragment);
            }
            transaction.commit();
        }
        if (view != null) {
            view.setSelected(selected);
        }
        // 仅当选中且位置为-1时隐藏辅助区域
        selected = !(selected && position == -1);
        // Traced: (1, true) and (0, false) keep the area visible, while (-1, true) hides it. A
        // deselect call for tab 0 or 1 therefore leaves the panel area open.
        setAuxVisible(selected);
    }

    /**
     * 指定一个参数进行选择
     */
    private void toggleTab(View view, int index) {
        // The keyboard is hidden first so it does not stay open over the panel.
        KeyboardUtils.hideSoftInput(activity, contentEdit);
        // Flips the button's own state. A first tap on the emoji button selects it and requests
        // index 1; a second tap clears it and requests -1.
        view.setSelected(!view.isSelected());
        if (view.isSelected()) {
            setCurrentItem(index);
        } else {
            setCurrentItem(-1);
        }
    }

    /**
     * 设置底部按钮隐藏或显示
     */
    private void setAuxVisible(boolean visible) {
        // Tolerates calls made before initView or after releaseTabs has cleared the view.
        if (auxLayout != null)
            auxLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 初始化视图
     */
    @Override
    protected void initView(View v) {
        super.initView(v);
        inputLayout = v.findViewById(R.id.lion_layout_fit_input_layout);
        inputLayout.setOnFitInputLayoutTouchAction(this);
        bottomLayout = v.findViewById(R.id.lion_fragment_reply_bottom_layout);
        photoButton = v.findViewById(R.id.lion_fragment_reply_photo);
        emojiButton = v.findViewById(R.id.lion_fragment_reply_emoji);
        photoButton.setOnClickListener(this);
        emojiButton.setOnClickListener(this);
        auxLayout = v.findViewById(R.id.lion_fragment_reply_aux_action);
        setAuxVisible(false);
        contentEdit = v.findViewById(R.id.lion_fragment_reply_content);
        // touchListener is set by its field initializer, so it already exists when it is attached
        // here.
        contentEdit.setOnTouchListener(touchListener);
        sendView = v.findViewById(R.id.lion_fragment_reply_send);
        sendView.setOnReplyCommentAction(this);
        // The same object serves as both the comment listener and the image action source for the
        // send view.
        sendView.setOnReplyImgAction(this);
        if (hidePhoto) {
            photoButton.setVisibility(View.GONE);
        }
    }

    /**
     * 选择表情回复
     */
    @Override
    public void onEmojiSelected(EmojiBean bean) {
        // 在输入框输入一个表情
        String emoji = bean.key;
        // An empty or missing key inserts nothing.
        if (TextUtils.isEmpty(emoji)) {
            return;
        }
        // Focus is taken first so that the delete event and the insertion act on this field.
        if (!contentEdit.isFocused()) {
            contentEdit.requestFocus();
        }
        // Any key that contains del counts as the delete emoji, not only an exact match.
        if (emoji.contains("del")) {// 删除表情
            // 删除光标的前面一个文字
            if (contentEdit.getText().length() == 0) {
                return;
            }
            // A down event and an up event are sent together as one backspace press.
            KeyEvent deleteEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
            contentEdit.dispatchKeyEvent(deleteEvent);
            KeyEvent deleteEventup = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
            contentEdit.dispatchKeyEvent(deleteEventup);
        } else {
            // 表情替换
            if (activity != null) {
                // A key of smile becomes [*$smile*$]; with no activity, the bare key is inserted
                // instead.
                emoji = String.format("[*$%s*$]", emoji);
            }
            // 在当前位置插入用户选择的表情
            if (contentEdit != null) {
                contentEdit.setEmoJiText(emoji);
            }
        }

    }

    /**
     * 评论回复回调
     */
    @Override
    public void onCommentAdd(CommentBean floor, CommunityComment reply) {
        if (replyCallback != null) {
            replyCallback.onCommentAdd(floor, reply);
        }
    }

    public void switchInput(ReplyContentEditText replyEdit) {
        // Hides this fragment's own input and send view but keeps them. From here on, emoji input
        // and keyboard hiding target replyEdit.
        if (contentEdit != null) {
            contentEdit.setVisibility(View.INVISIBLE);
        }
        if (this.sendView != null) {
            this.sendView.setVisibility(View.INVISIBLE);
        }
        inputLayout.setGravity(Gravity.TOP);
        inputLayout.setOnFitInputLayoutTouchAction(null);
        inputLayout.disableFit();
        // The send view keeps the field that afterViews gave it; only this fragment's reference
        // moves.
        contentEdit = replyEdit;
    }

    public void switchInputAndButton(ReplyContentEditText replyEdit, ImageView button) {

        // The whole bottom bar is hidden, not just the input field.
        bottomLayout.setVisibility(View.GONE);
        inputLayout.setGravity(Gravity.TOP);
        inputLayout.setOnFitInputLayoutTouchAction(null);
        inputLayout.disableFit();
        contentEdit = replyEdit;
        // The new button takes the emoji button's id and place, so onClick matches it for index 1.
        // The old button no longer matches, and its taps are ignored.
        button.setId(emojiButton.getId());
        emojiButton = button;
        emojiButton.setOnClickListener(this);
    }

    /**
     * 回复评论完成回调
     */
    @Override
    public void onCommentSent(String commentId, String commentCount, String goldCount) {
        if (contentEdit != null) {
            // Goes to whichever field is current, including one passed to switchInput.
            contentEdit.onCommentSent(commentId, commentCount, goldCount);
        }
    }

    /**
     * 照片选择回调
     */
    @Override
    public void onPhotosAdded(PhotoBean... photoList) {
        // Opens the photo panel when the picker already holds photos or new ones came in. An empty
        // array with an empty picker changes nothing.
        if (photoFragment != null && (!photoFragment.isEmpty() || photoList.length > 0)) {
            // 如果用户选择了照片, 则滚动到照片选择页面
            setCurrentItem(0);
        }
    }

    /**
     * 返回键处理, 有选中的面板时先收起面板
     */
    @Override
    public boolean onBackPressed() {
        // 先判断是否有选中的按钮
        if (getCurrentItem() >= 0) {
            // Any open panel is closed and the key is consumed; the default back handling runs
            // only when no panel is open.
            setCurrentItem(-1);
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * 释放Tab
     */
    @Override
    protected void releaseTabs() {
        // Unregistered first, before the fields that onPhotosAdded reads are cleared.
        PhotoObserver.getInstance().removeListener(this);
        // 清理数据
        replyCallback = null;
        if (inputLayout != null) {
            inputLayout.setOnFitInputLayoutTouchAction(null);
            inputLayout.removeAllViews();
            this.inputLayout = null;
        }
        if (bottomLayout != null) {
            bottomLayout.removeAllViews();
            this.bottomLayout = null;
        }
        if (photoButton != null) {
            photoButton.setOnClickListener(null);
            this.photoButton = null;
        }
        if (emojiButton != null) {
            emojiButton.setOnClickListener(null);
            this.emojiButton = null;
        }
        if (contentEdit != null) {
            contentEdit.setOnTouchListener(null);
            contentEdit = null;
        }
        if (sendView != null) {
            sendView.setOnReplyCommentAction(null);
            this.sendView = null;
        }
        if (auxLayout != null) {
            auxLayout.removeAllViews();
            this.auxLayout = null;
        }
        // The emoji pager holds this fragment as its listener, so that link is cut; the photo
        // picker holds no such reference.
        photoFragment = null;
        if (emojiFragment != null) {
            emojiFragment.setReplyCallback(null);
            emojiFragment = null;
        }
        subjectId = null;
    }

    private View.OnTouchListener touchListener = new ReplyTouchListener(this);

    @Override
    public void onFitInputLayoutTouch() {
        // A touch on the input layout closes any panel and the keyboard together.
        setCurrentItem(-1);
        KeyboardUtils.hideSoftInput(activity, contentEdit);
    }

    /** 隐藏表情等工具栏 */
    public void hidePanels() {
        setCurrentItem(-1);
    }

    /** 隐藏键盘 */
    public void hideKeyboard() {
        KeyboardUtils.hideSoftInput(activity, contentEdit);
    }

    @Override
    public List< String > getPhotoPaths() {
        List< String > photos = new ArrayList< >();
        if (photoFragment != null) {
            List< PhotoBean > photoList = photoFragment.getPhotos();
            if (photoList != null) {
                for (PhotoBean photo : photoList) {
                    // Type 1 photos are URIs, so file:/sdcard/a.jpg yields /sdcard/a.jpg; other
                    // photos give their path field. An empty list, never null, is returned when no
                    // picker or list exists.
                    photos.add(1 == photo.type ? Uri.parse(photo.uri).getSchemeSpecificPart() : photo.path);
                }
            }
        }
        return photos;
    }

    /**
     * 当视图初始化之后的事情
     */
    @Override
    protected void afterViews() {
        super.afterViews();
        // Wired here, after initView has found the views, using the subjectId set beforehand. A
        // later setSubjectId does not reach the send view.
        sendView.setReplyContentEditText(contentEdit);
        sendView.setSubjectId(subjectId);
        PhotoObserver.getInstance().addListener(this);
    }

    /**
     * 清除已经选择的照片
     */
    public void clearPhotos() {
        if (photoFragment != null) {
            photoFragment.clear();
        }
    }

    @Override
    public boolean canReply() {
        // With no outer listener, replying is not allowed.
        return replyCallback != null ? replyCallback.canReply() : false;
    }

    /**
     * 返回布局ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.lion_fragment_reply;
    }

    @Override
    public ReplyUserSpan getReplyUserSpan() {
        return replyCallback != null ? replyCallback.getReplyUserSpan() : null;
    }

    /**
     * 初始化Tab
     */
    @Override
    public void initTabs() {
        photoFragment = new PhotoPickerFragment();
        emojiFragment = new EmojiPagerFragment();
        emojiFragment.setReplyCallback(this);
        // 初始化设置Fragment
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Both panels share one container and stay hidden until setSelection shows one of them.
        transaction.add(R.id.lion_layout_framelayout, photoFragment);
        transaction.add(R.id.lion_layout_framelayout, emojiFragment);
        transaction.hide(photoFragment);
        transaction.hide(emojiFragment);
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by identity, so after switchInputAndButton only the new emoji button
        // counts.
        if (v.equals(photoButton)) {
            toggleTab(v, 0);
        } else if (v.equals(emojiButton)) {
            toggleTab(v, 1);
        }
    }

    /**
     * 设置是否隐藏照片选择按钮
     *
     * @param hidePhoto true表示隐藏照片选择按钮, 否则显示
     */
    public void setHidePhoto(boolean hidePhoto) {
        this.hidePhoto = hidePhoto;
    }

    public void setOnReplyCommentAction(ReplySendView.OnReplySendListener replyCommentAction) {
        this.replyCallback = replyCommentAction;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }
}
