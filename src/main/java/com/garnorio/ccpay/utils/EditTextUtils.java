package com.garnorio.ccpay.utils;

import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Input helpers of the dialogs and forms. A check that fails shows its own toast and turns the
 * text red; typing gives it its colour back (addTextWatcher).
 */
public final class EditTextUtils {

    public static final int ERROR_COLOR = 0xFFD33D3E;

    private EditTextUtils() {
    }

    public static void initInput(TextView input) {
        addTextWatcher(input);
    }

    /** Typing gives the input back the colour it has now (a failed check turns it red). */
    public static void addTextWatcher(final TextView input) {
        final ColorStateList color = input.getTextColors();
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                input.setTextColor(color);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public static String getText(TextView input) {
        return input.getText().toString().trim();
    }

    public static String getInputText(TextView input) {
        return getText(input);
    }

    /** A mobile number: 11 digits starting with 1. */
    public static boolean checkPhone(TextView input) {
        return check(input, getText(input).matches("1\\d{10}"), "请输入正确的手机号码");
    }

    public static boolean checkSecurityCode(TextView input) {
        return check(input, !TextUtils.isEmpty(getText(input)), "请输入验证码");
    }

    /** A password of 6 to 16 characters. */
    public static boolean checkPassword(TextView input) {
        int length = getText(input).length();
        return check(input, length >= 6 && length <= 16, "请输入6-16位密码");
    }

    private static boolean check(TextView input, boolean valid, String error) {
        if (!valid) {
            ToastUtils.showToast(input.getContext(), error);
            input.setTextColor(ERROR_COLOR);
        }
        return valid;
    }

    /** A click on the button empties the input. */
    public static void bindClearButton(ImageView button, final EditText input) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                input.setText("");
            }
        });
    }

    /** The button shows only while the input holds text. */
    public static void bindClearVisibility(final ImageView button, EditText input) {
        button.setVisibility(input.length() > 0 ? View.VISIBLE : View.GONE);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                button.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public static void bindClearButtonVisibility(ImageView button, EditText input) {
        bindClearVisibility(button, input);
    }

    /** A click on the toggle shows or hides the password; the toggle is selected while shown. */
    public static void bindPasswordToggle(View toggle, final EditText input) {
        toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setSelected(!v.isSelected());
                input.setInputType(InputType.TYPE_CLASS_TEXT | (v.isSelected()
                        ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
                input.setSelection(input.length());
            }
        });
    }

    public static void setTextColor(TextView input, int color) {
        input.setTextColor(color);
    }

    public static void setColor(TextView input, int color) {
        setTextColor(input, color);
    }

    public static void applyColor(TextView input, int color) {
        setTextColor(input, color);
    }
}
