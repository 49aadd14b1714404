package com.garnorio.ccpay.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.garnorio.ccpay.dialog.BaseDialog;
import com.garnorio.ccpay.download.fragment.HandlerFragment;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that hands its messages to the dialog or fragment that owns it. It holds
 * the owner weakly, so a pending message does not keep a closed screen alive.
 */
public class DialogHandler extends Handler {

    private final WeakReference<BaseDialog> dialog;

    private final WeakReference<HandlerFragment> fragment;

    public DialogHandler(BaseDialog dialog) {
        super(Looper.getMainLooper());
        this.dialog = new WeakReference<BaseDialog>(dialog);
        this.fragment = new WeakReference<HandlerFragment>(null);
    }

    public DialogHandler(HandlerFragment fragment) {
        super(Looper.getMainLooper());
        this.dialog = new WeakReference<BaseDialog>(null);
        this.fragment = new WeakReference<HandlerFragment>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        BaseDialog owner = dialog.get();
        if (owner != null) {
            owner.handleMessage(msg);
        }
        HandlerFragment fragmentOwner = fragment.get();
        if (fragmentOwner != null) {
            fragmentOwner.handleMessage(msg);
        }
    }
}
