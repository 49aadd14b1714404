/*
 * Plain holder for a pinned section notice, with its id and title.
 */
package com.garnorio.ccpay.bean;

/**
 * 版块置顶公告, id为公告帖子的ID
 */
public class PlateNotice {
    public String id;
    public String title;
}
