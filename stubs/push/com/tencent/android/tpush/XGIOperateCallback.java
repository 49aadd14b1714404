/*
 * Stand-in for the Tencent XG push SDK (com.tencent.android.tpush), which is not served by any
 * public registry. It is not the real push service: it keeps one device token in memory and holds
 * only the members XingeAssistPlatform calls.
 */
package com.tencent.android.tpush;

public interface XGIOperateCallback {

    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
