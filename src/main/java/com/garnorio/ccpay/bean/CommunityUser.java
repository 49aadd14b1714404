/*
 * Plain holder for the profile that CommentBean and CommunitySubject attach to each floor or post.
 */
package com.garnorio.ccpay.bean;

/**
 * 社区用户信息
 */
public class CommunityUser {
    public String userId;
    public String avatarUrl;
    public String displayName;
    /** 等级 */
    public String userLevel;
    /** 头衔 */
    public String userGrade;
    public boolean isVip;
}
