/*
 * Hosts the emoji pages in a pager and passes a chosen emoji outward. initPages asks EmojiHelper
 * for the page lists and creates one EmojiGridFragment per page, giving each this fragment as its
 * listener. A choice on any page therefore reaches onEmojiSelected, and from there the callback
 * set through setReplyCallback. createFragmentManager supplies the child fragment manager for the
 * pages. The circle indicator is sized to the child count in initView and moved whenever a page
 * becomes selected.
 */
package com.garnorio.ccpay.reply.ui;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.garnorio.ccpay.bean.EmojiBean;
import com.garnorio.ccpay.download.fragment.ViewPagerFragment;
import com.garnorio.ccpay.view.CircleFlowIndicator.CircleFlowIndicator;
import com.garnorio.ccpay.widget.reply.emoji.EmojiHelper;
import com.garnorio.ccpay.widget.reply.emoji.EmojiSelectListener;
import com.garnorio.pay.sdk.community.R;

import java.util.List;

/**
 * 回复评论表情ViewPager
 */
public class EmojiPagerFragment extends ViewPagerFragment implements EmojiSelectListener {

    /**表情回复回调*/
    private EmojiSelectListener replyCallback;
    /**页面下方位置提示器*/
    private CircleFlowIndicator indicator;

    @Override
    public FragmentManager createFragmentManager() {
        return getChildFragmentManager();
    }

    /**
     * 初始化视图
     */
    @Override
    protected void initView(View v) {
        super.initView(v);
        indicator = v.findViewById(R.id.lion_fragment_reply_emoji_indicator);
        // The count is read only after super.initView has run.
        indicator.setCount(getChildCount());
    }

    /**
     * 选择表情回复
     */
    @Override
    public void onEmojiSelected(EmojiBean bean) {
        // Once releasePages clears the callback, selections are dropped.
        if (replyCallback != null) {
            replyCallback.onEmojiSelected(bean);
        }
    }

    /**
     * 设置表情回复回调
     */
    public void setReplyCallback(EmojiSelectListener callback) {
        this.replyCallback = callback;
    }

    /**
     * 释放页面
     */
    @Override
    protected void releasePages() {
        replyCallback = null;
        indicator = null;
    }

    /**
     * 返回布局ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.lion_fragment_reply_emoji;
    }

    /**
     * 初始化子Fragment
     */
    @Override
    public void initPages() {
        List< List<EmojiBean> > emojiList = EmojiHelper.getInstance().getEmojiPages();
        for (int i = 0; i < emojiList.size(); i++) {
            EmojiGridFragment emojiGridFragment = new EmojiGridFragment();
            emojiGridFragment.setEmojis(emojiList.get(i));
            emojiGridFragment.setReplyCallback(this);
            addFragment(emojiGridFragment);
        }
    }

    /**
     * 设置当前显示那个Fragment
     * 相当与当前Fragment变化
     *
     * @param position 子Fragment位置,从0开始
     * @param selected 是否选中
     */
    @Override
    protected void setSelection(int position, boolean selected) {
        // Deselection of the old page is ignored; only the newly selected position moves the
        // indicator.
        if (selected) {
            // 改变位置指示器
            indicator.setSelection(position);
        }
    }

}
