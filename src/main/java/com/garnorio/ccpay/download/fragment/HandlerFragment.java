/*
 * Gives fragments a DialogHandler created in initActivity and sends post and postDelayed through
 * HandlerUtils. On release the handler is dropped first and releaseSubclass runs afterwards.
 */
package com.garnorio.ccpay.download.fragment;

import android.os.Handler;
import android.os.Message;

import com.garnorio.ccpay.utils.DialogHandler;
import com.garnorio.ccpay.utils.HandlerUtils;

public abstract class HandlerFragment extends BaseFragment {

    private Handler mHandler;


    public final void post(Runnable r) {
        // A delay of 0 posts the runnable without waiting.
        postDelayed(r, 0);
    }


    public final void postDelayed(Runnable r, long delayMillis) {
        HandlerUtils.postDelayed(mHandler, r, delayMillis);
    }

    private final void releaseHandler() {
        HandlerUtils.release(mHandler);

        mHandler = null;
    }

    /** 子类的后续释放逻辑 */
    protected abstract void releaseSubclass();

    @Override
    protected final void release() {
        // The handler is released before subclass teardown, so nothing posted through it should
        // still be needed once release starts.
        releaseHandler();

        releaseSubclass();
    }

    public void handleMessage(Message msg) {

    }


    @Override
    protected void initActivity() {
        super.initActivity();

        // The handler is created only after the activity is captured, during onCreate; a post made
        // before then hands HandlerUtils a null handler.
        mHandler = new DialogHandler(this);
    }
}
