/*
 * Removes a chosen photo when its tile is tapped. For a photo of type 1 it first deletes the local
 * file its URI points to, then drops the photo from the picker's list and redraws.
 */
package com.garnorio.ccpay.reply.ui;

import android.view.View;

import com.garnorio.ccpay.bean.PhotoBean;

import java.io.File;
import java.net.URI;

class PhotoItemClickListener implements View.OnClickListener {

    final PhotoPickerFragment owner;
    final PhotoBean photo;

    PhotoItemClickListener(PhotoPickerFragment owner, PhotoBean photo) {
        this.owner = owner;
        this.photo = photo;
    }

    @Override
    public void onClick(View v) {
        if (1 == photo.type) {// type为1时删除对应的本地文件
            new File(URI.create(photo.uri)).delete();
        }
        owner.photos.remove(photo);
        owner.refreshPhotos();
    }

}
