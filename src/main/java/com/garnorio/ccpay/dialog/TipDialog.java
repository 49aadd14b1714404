package com.garnorio.ccpay.dialog;

import android.content.Context;

import com.garnorio.ccpay.sdk.R;

/**
 * 手机号注册 reached from the account dialog: the phone registration form under a tip that a phone
 * account can get its password back.
 */
public class TipDialog extends PhoneInputDialog {

    public TipDialog(Context context) {
        super(context);
        setTitle(context.getString(R.string.lion_dlg_phone_register_tip));
        setShowChangePhone(true);
    }

    public interface Callback extends PhoneInputDialog.Callback {
    }
}
