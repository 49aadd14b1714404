/*
 * Single shared hub that passes picked photos to every registered listener; listeners must remove
 * themselves to stop getting calls.
 */
package com.garnorio.ccpay.observer;

import com.garnorio.ccpay.bean.PhotoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 照片选择结果的分发, 选择界面选好照片后通知所有监听者
 */
public class PhotoObserver {

    public interface OnPhotosAddedListener {
        void onPhotosAdded(PhotoBean... photos);
    }

    private static PhotoObserver instance;

    /**
     * Each listener appears at most once, since addListener checks contains first.
     */
    private List<OnPhotosAddedListener> listeners = new ArrayList<>();

    public static synchronized PhotoObserver getInstance() {
        if (instance == null) {
            instance = new PhotoObserver();
        }
        return instance;
    }

    public void addListener(OnPhotosAddedListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(OnPhotosAddedListener listener) {
        listeners.remove(listener);
    }

    /** 通知选中了新的照片 */
    public void addPhotos(PhotoBean... photos) {
        // A copy is looped over so a listener can add or remove listeners from its callback; with
        // no photos every listener is still called with an empty array.
        for (OnPhotosAddedListener listener : new ArrayList<>(listeners)) {
            listener.onPhotosAdded(photos);
        }
    }
}
