package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Runs once the dialog window is up: focuses the nickname input and opens the soft keyboard.
 */
class NicknameInputTask implements Runnable {
    final UpdateNicknameDialog owner;
    final EditText nicknameInput;

    NicknameInputTask(UpdateNicknameDialog owner, EditText nicknameInput) {
        this.owner = owner;
        this.nicknameInput = nicknameInput;
    }

    @Override
    public void run() {
        nicknameInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) owner.mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(nicknameInput, InputMethodManager.SHOW_IMPLICIT);
    }
}
