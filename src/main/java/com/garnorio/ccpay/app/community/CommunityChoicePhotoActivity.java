/*
 * Lets the user add photos from the gallery or the camera. Each image is copied into the cache dir
 * as a temp file, and the resulting PhotoBean array goes to the PhotoObserver singleton before the
 * activity finishes. The num extra is how many photos are already chosen, and what remains of the
 * limit of three becomes maxCount. Gallery results arrive either as ClipData from a multi-select
 * or as a single data Uri. Camera shots go through CommunityNavigator.openCameraPhoto, which is
 * given a cache file path made in advance.
 */
package com.garnorio.ccpay.app.community;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.garnorio.ccpay.bean.PhotoBean;
import com.garnorio.ccpay.observer.PhotoObserver;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccpay.utils.navigation.CommunityNavigator;
import com.garnorio.pay.sdk.community.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择照片: 从相册选择(最多 3 - num 张)或拍照. 选中的照片复制为临时文件, 通过 PhotoObserver 通知
 */
public class CommunityChoicePhotoActivity extends Activity implements View.OnClickListener {
    private static final int REQUEST_ALBUM = 1;
    private static final int REQUEST_CAMERA = 2;

    /** 还可以选择的数目 */
    private int maxCount;
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lion_activity_community_choice_photo);
        // Example: num 1 gives maxCount 2, so multi-select is requested and at most two picked
        // images are kept.
        maxCount = 3 - getIntent().getIntExtra("num", 0);
        findViewById(R.id.lion_activity_community_choice_photo_album).setOnClickListener(this);
        findViewById(R.id.lion_activity_community_choice_photo_camera).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lion_activity_community_choice_photo_album) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            // Multi-select is asked for only when more than one slot is left; with one slot,
            // single selection is requested.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
            startActivityForResult(intent, REQUEST_ALBUM);
        } else {
            // Kept in a field because onActivityResult needs the same file to build the PhotoBean.
            // The timestamp gives each shot its own file.
            cameraFile = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
            CommunityNavigator.openCameraPhoto(this, cameraFile.getAbsolutePath(), REQUEST_CAMERA);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On cancel or failure, nothing is sent to the observer and the activity stays open for
        // another choice.
        if (resultCode != RESULT_OK) {
            return;
        }
        List<PhotoBean> photos = new ArrayList<>();
        if (requestCode == REQUEST_CAMERA) {
            // Relies on the camera screen returning RESULT_OK only after it has written
            // cameraFile.
            photos.add(createPhoto(cameraFile));
        } else {
            List<Uri> uris = new ArrayList<>();
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    uris.add(clipData.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            // Picks beyond maxCount are reported with a toast, and the loop below drops them by
            // keeping only the first maxCount.
            if (uris.size() > maxCount) {
                ToastUtils.showToast(this, getString(R.string.lion_toast_photo_choose_too_much));
            }
            for (int i = 0; i < uris.size() && i < maxCount; i++) {
                File file = copyToCache(uris.get(i));
                // Images that fail to copy are skipped without notice, so photos can be shorter
                // than the picks or even empty.
                if (file != null) {
                    photos.add(createPhoto(file));
                }
            }
        }
        PhotoObserver.getInstance().addPhotos(photos.toArray(new PhotoBean[photos.size()]));
        finish();
    }

    /** 临时文件的照片, 移除时删除文件 */
    private PhotoBean createPhoto(File file) {
        // The file uri string and the absolute path both point at the same cache file.
        PhotoBean photo = new PhotoBean();
        photo.type = 1;
        photo.uri = Uri.fromFile(file).toString();
        photo.path = file.getAbsolutePath();
        return photo;
    }

    /**
     * Copies the content behind uri into a new cache file named with System.nanoTime and returns
     * that file. It returns null if opening, reading or writing throws, and the caller skips null.
     */
    private File copyToCache(Uri uri) {
        File file = new File(getCacheDir(), "photo_" + System.nanoTime() + ".jpg");
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int count;
            // read returns -1 at the end of the stream; the loop also stops on a zero-length read.
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            in.close();
            out.close();
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
