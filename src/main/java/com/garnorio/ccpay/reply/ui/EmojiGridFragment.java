/*
 * Displays one page of emojis as a grid inside the emoji pager. setEmojis copies a page into the
 * emojis field. initView later builds an EmojiAdapter over that copy and installs an
 * EmojiItemClickListener built with this fragment, so the page must be set before the view is
 * created. releaseSubclass detaches the adapter from the grid, releases it and empties the copied
 * list.
 */
package com.garnorio.ccpay.reply.ui;

import android.view.View;
import android.widget.GridView;

import com.garnorio.ccpay.adapter.EmojiAdapter;
import com.garnorio.ccpay.bean.EmojiBean;
import com.garnorio.ccpay.download.fragment.HandlerFragment;
import com.garnorio.ccpay.widget.reply.emoji.EmojiSelectListener;
import com.garnorio.pay.sdk.community.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 回复评论使用的表情GridView
 */
public class EmojiGridFragment extends HandlerFragment {

    /**
     * Package-private, and assigned in this class only by setReplyCallback.
     */
    EmojiSelectListener replyCallback;
    /**一页的表情*/
    List<EmojiBean> emojis;
    /**每页显示的表情*/
    private GridView gridView;
    /**表情适配器*/
    private EmojiAdapter adapter;

    /**
     * 初始化视图
     */
    @Override
    protected void initView(View v) {
        gridView = v.findViewById(R.id.lion_fragment_reply_emoji_gridview);
        // Reads emojis at the moment the view is created; if setEmojis has not run yet, the
        // adapter is given null.
        adapter = new EmojiAdapter(activity, emojis);
        gridView.setAdapter(adapter);
        // 给列表项添加点击事件
        gridView.setOnItemClickListener(new EmojiItemClickListener(this));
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
    protected void releaseSubclass() {
        // 清理适配器
        if (gridView != null) {
            gridView.setAdapter(null);
            gridView = null;
        }
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
        // 清理数据集
        if (emojis != null) {
            emojis.clear();
            emojis = null;
        }
    }

    /**
     * 设置当前的表情列表
     */
    public void setEmojis(List<EmojiBean> emojis) {
        // The list is copied, so the clear in releaseSubclass empties only this copy and not the
        // caller's page list.
        this.emojis = new ArrayList< >();
        this.emojis.addAll(emojis);
    }

    /**
     * 返回布局ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.lion_fragment_reply_emoji_gridview;
    }

}
