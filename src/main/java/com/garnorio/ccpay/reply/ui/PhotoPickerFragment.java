/*
 * Keeps the reply's selected photos and draws them as a row of at most three tiles. The list is
 * created in afterViews, just before this fragment registers with PhotoObserver. Added photos then
 * arrive through onPhotosAdded, are appended, and trigger refreshPhotos. Each redraw rebuilds the
 * container: one tile per photo, each with a listener that removes it, plus an add tile while
 * fewer than three are shown. The list is null before afterViews and after releaseSubclass, which
 * unregisters first.
 */
package com.garnorio.ccpay.reply.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.ccpay.bean.PhotoBean;
import com.garnorio.ccpay.download.fragment.HandlerFragment;
import com.garnorio.ccpay.observer.PhotoObserver;
import com.garnorio.ccpay.utils.ImageLoaderUtils;
import com.garnorio.ccpay.utils.ViewUtils;
import com.garnorio.ccpay.utils.navigation.CommunityNavigator;
import com.garnorio.pay.sdk.community.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 回复照片多选列表
 */
public class PhotoPickerFragment extends HandlerFragment implements PhotoObserver.OnPhotosAddedListener {

    /**
     * Package-private because both tile click listeners read and edit it directly.
     */
    List<PhotoBean> photos;

    private TextView countText;

    private ViewGroup photoContainer;

    /** 打开照片选择, 传入已选照片数目 */
    public void openPhotoChooser() {
        CommunityNavigator.openChoicePhoto(activity, photos.size());
    }

    /**
     * 初始化视图
     */
    @Override
    protected void initView(View v) {
        photoContainer = v.findViewById(R.id.lion_fragment_reply_photo_content);
        countText = v.findViewById(R.id.lion_fragment_reply_photo_num);
    }

    /**
     * 照片选择回调
     */
    @Override
    public void onPhotosAdded(PhotoBean... photoList) {
        // No cap is applied here. Two chosen plus two added gives a list of four; refreshPhotos
        // shows three tiles and (3/3) with no add tile, and getPhotos still returns all four.
        photos.addAll(Arrays.asList(photoList));
        refreshPhotos();
    }

    /**
     * 释放页面
     */
    @Override
    protected void releaseSubclass() {
        // Unregistered before the list is nulled, so no later callback reaches a null list.
        PhotoObserver.getInstance().removeListener(this);
        if (photoContainer != null) {
            photoContainer.removeAllViews();
            photoContainer = null;
        }
        countText = null;
        if (photos != null) {
            photos.clear();
            photos = null;
        }
    }

    public List<PhotoBean> getPhotos() {
        return photos;
    }

    public void clear() {
        if (photos != null) {
            photos.clear();
        }
        refreshPhotos();
    }

    /**
     * 返回布局ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.lion_fragment_reply_photo;
    }

    /**
     * 当视图初始化之后的事情
     */
    @Override
    protected void afterViews() {
        super.afterViews();
        // Created before registering, so the first callback already has a list to append to.
        photos = new ArrayList< >();
        PhotoObserver.getInstance().addListener(this);

        refreshPhotos();
    }

    public boolean isEmpty() {
        return photos.isEmpty();
    }

    /**
     * 刷新已经选中的照片
     */
    final void refreshPhotos() {
        // Old tiles and their listeners are discarded on every call, so the views always mirror
        // the first three entries of the list.
        photoContainer.removeAllViews();
        int size = photos.size();
        if (size > 3) {
            size = 3;
        }
        for (int i = 0; i < size; i++) {
            addPhotoView(photos.get(i));
        }
        // With one photo there is one tile followed by the add tile, and the counter reads (1/3).
        if (size < 3) {
            addAddButton();
        }
        countText.setText(String.format("(%s/3)", size));
    }

    /**
     * 添加照片展示
     */
    private void addPhotoView(PhotoBean photo) {
        ViewGroup itemLayout = (ViewGroup) ViewUtils.inflate(activity, R.layout.lion_fragment_reply_photo_item);
        ImageView icon = itemLayout.findViewById(R.id.lion_fragment_reply_photo_item_icon);
        ImageLoaderUtils.displayImage(photo.uri, icon, ImageLoaderUtils.getDefaultOptions());
        // Each tile's listener is bound to its own photo, so a tap removes exactly that entry.
        itemLayout.setOnClickListener(new PhotoItemClickListener(this, photo));
        photoContainer.addView(itemLayout);
    }

    /** 添加可用于添加照片的按钮 */
    private void addAddButton() {
        ViewGroup addLayout = (ViewGroup) ViewUtils.inflate(activity, R.layout.lion_fragment_reply_photo_item_add);
        addLayout.setOnClickListener(new PhotoAddClickListener(this));
        photoContainer.addView(addLayout);
    }

}
