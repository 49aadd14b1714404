package com.garnorio.ccsdk;

/**
 * Hears the answer to SDK.requestPermission. onSuccess and onFail get the request code.
 */
public interface OnPermissionsListener {

    void onSuccess(int requestCode);

    void onFail(int requestCode);

    /** True to explain the permission before asking for it. */
    boolean onShowTipDialog();

    /** The explanation; null for the default text. */
    String getPermissionTip();

    void onCancel();
}
