/*
 * Edits the user's nickname. setNickname prefills the field, NicknameSureListener checks the typed
 * value against the stored one and calls the NicknameListener, and a NicknameInputTask is posted
 * to act on the field 500 ms after the view is built. Dismissing clears the listener so nothing is
 * reported after the dialog closes.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.EditTextUtils;

/**
 * 修改昵称的dialog
 */
public class UpdateNicknameDialog extends BaseDialog {

    NicknameListener listener;
    /**
     * Read by NicknameSureListener for the unchanged check; setNickname stores an empty string
     * instead of null.
     */
    String nickname;

    /**
     * 重新设置用户昵称
     */
    public interface NicknameListener {
        void onNicknameChanged(String nickname);
    }

    public UpdateNicknameDialog(Context context) {
        super(context);
    }

    public UpdateNicknameDialog setListener(NicknameListener listener) {
        this.listener = listener;
        return this;
    }

    public UpdateNicknameDialog setNickname(String nickname) {
        // Normalizing here means the trim comparison in NicknameSureListener never sees null once
        // this has run.
        this.nickname = TextUtils.isEmpty(nickname) ? "" : nickname;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_update_nickname;
    }

    @Override
    public void initView(View view) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        final EditText editText = view.findViewById(R.id.lion_dlg_input_nickname);
        ImageView imageView = view.findViewById(R.id.lion_dlg_input_clear);

        EditTextUtils.bindClearButton(imageView, editText);
        EditTextUtils.bindClearButtonVisibility(imageView, editText);
        EditTextUtils.initInput(editText);

        if (!TextUtils.isEmpty(nickname)) {
            editText.setText(nickname);
            // Puts the cursor after the last character, e.g. position 4 for a four-character
            // nickname.
            editText.setSelection(nickname.length(), nickname.length());
        }

        // 延迟500毫秒处理输入框
        postDelayed(new NicknameInputTask(this, editText) , 500);

        // 确定按钮
        TextView tvSure = view.findViewById(R.id.lion_dlg_sure);
        tvSure.setOnClickListener(new NicknameSureListener(this, editText));

        TextView tClose = view.findViewById(R.id.lion_dlg_close);
        tClose.setOnClickListener(new NicknameCloseListener(this));
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // A click that still arrives after dismiss finds null and reports nothing.
        if (listener != null) {
            listener= null;
        }
    }
}
