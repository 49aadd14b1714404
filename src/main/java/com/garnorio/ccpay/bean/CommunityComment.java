/*
 * Plain holder for one reply inside a floor, with the replier, the optional reply target and the
 * post time.
 */
package com.garnorio.ccpay.bean;

/**
 * 楼层中的一条回复
 */
public class CommunityComment {
    public String commentId;
    public String userId;
    public String userName;
    /** 被回复的用户, 为空时表示直接回复楼层 */
    public String replyToUserId;
    public String replyToUserName;
    public String content;
    public long createTime;
}
