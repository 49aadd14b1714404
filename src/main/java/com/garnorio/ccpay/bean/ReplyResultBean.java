/*
 * Plain holder for the result of a sent reply: a new floor or a new reply, plus counts kept as
 * strings.
 */
package com.garnorio.ccpay.bean;

/**
 * 发送回复的结果: 新的楼层或楼层中的新回复
 */
public class ReplyResultBean {
    public CommentBean floor;
    public CommunityComment reply;
    public String commentId;
    public String commentCount;
    public String goldCount;
}
