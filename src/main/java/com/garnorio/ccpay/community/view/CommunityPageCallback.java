/*
 * Handles the first page of a CommunityListFragment load. On failure it shows the owner's failed
 * state. On success it appends the items, enables scroll loading when the page is full, and
 * chooses between content and an empty message.
 */
package com.garnorio.ccpay.community.view;

import com.garnorio.ccpay.bean.CommunitySubject;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.ResultPair;
import com.garnorio.pay.sdk.community.R;

import java.util.List;

/**
 * 加载社区帖子回调接口
 */

class CommunityPageCallback extends HttpCallback{
    final CommunityListFragment owner;

    CommunityPageCallback(CommunityListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int code, String message) {
        owner.showLoadFailed();
    }

    @Override
    public void onSuccess(Object bean) {
        List<CommunitySubject> returnData = (List<CommunitySubject>) ((ResultPair) bean).second;
        owner.addItems(returnData);
        owner.notifyDataSetChanged();
        // A full page of 10, the size requested, means more may follow; a page of 7 items leaves
        // scroll loading off.
        if (10 == returnData.size()) {
            owner.registerScroll();
        }
        if (owner.isEmpty()) {
            // An empty list gets a message only for these two channel types; for others this
            // callback shows neither a message nor content.
            if ("v3-video-new".equals(owner.channelType)) {
                owner.showMessage(owner.getString(R.string.lion_text_community_no_video));
            } else if ("v3-recommend-new".equals(owner.channelType)) {
                owner.showMessage(owner.getString(R.string.lion_text_community_no_essence));
            }
        } else {
            owner.showContent();
        }
    }
}
