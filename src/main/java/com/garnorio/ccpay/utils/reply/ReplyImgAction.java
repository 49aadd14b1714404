/*
 * Supplies the paths of photos to send with a reply.
 */
package com.garnorio.ccpay.utils.reply;

import java.util.List;

/**
 * 回复时附带的照片
 */
public interface ReplyImgAction {
    List<String> getPhotoPaths();
}
