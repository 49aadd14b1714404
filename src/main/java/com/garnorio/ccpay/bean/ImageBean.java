/*
 * Plain holder for one post image URL and its optional video path.
 */
package com.garnorio.ccpay.bean;

/**
 * 帖子图片, 视频帖的第一张图片带有视频地址
 */
public class ImageBean {
    public String imageUrl;
    public String videoPath;
}
