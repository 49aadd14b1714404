/*
 * Callback given the floor and the reply within it when a comment is added.
 */
package com.garnorio.ccpay.utils.reply;

import com.garnorio.ccpay.bean.CommentBean;
import com.garnorio.ccpay.bean.CommunityComment;

/**
 * 新增楼层或楼层中的回复
 */
public interface CommentAddListener {
    void onCommentAdded(CommentBean floor, CommunityComment reply);
}
