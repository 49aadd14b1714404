package com.garnorio.ccpay.bean;

/**
 * 回复中选择的照片
 */
public class PhotoBean {
    /** 1：临时文件(拍照或复制的图片), 移除时删除 */
    public int type;
    /** 显示用的uri */
    public String uri;
    /** 本地文件路径 */
    public String path;
}
