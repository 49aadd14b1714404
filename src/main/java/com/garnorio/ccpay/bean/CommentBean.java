/*
 * Plain holder for one floor of a post; images starts as an empty list, so callers can add to it
 * without a null check.
 */
package com.garnorio.ccpay.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子的一层楼
 */
public class CommentBean {
    public String postId;
    public int floorNum;
    /** 是否置顶 */
    public boolean isTop;
    public CommunityUser user;
    public String content;
    public long createTime;
    public List<ImageBean> images = new ArrayList<>();
}
