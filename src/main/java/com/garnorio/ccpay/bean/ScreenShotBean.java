package com.garnorio.ccpay.bean;

import android.widget.ImageView;

import java.io.File;

/**
 * 一张保存的截图 (the account pictures the save-account step stores).
 */
public class ScreenShotBean {
    public File file;
    /** 文件名 */
    public String rawName;
    public long fileSize;
    /** file:// uri for the image loader */
    public String imagePath;
    /** The row the bean was last bound to; ScreenShotAdapter rewrites both on every bind. */
    public ImageView imageView;
    public int position;

    public ScreenShotBean(File file) {
        this.file = file;
        rawName = file.getName();
        fileSize = file.length();
        imagePath = "file://" + file.getAbsolutePath();
    }
}
