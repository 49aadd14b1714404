/*
 * Plain holder pairing an emoji key with an int index.
 */
package com.garnorio.ccpay.bean;

/**
 * 表情, key包含del时为删除键
 */
public class EmojiBean {
    public String key;
    public int emojiIndex;
}
