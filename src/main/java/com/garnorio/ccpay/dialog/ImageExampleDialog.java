/*
 * Shows a fixed example image layout with one button, whose label is set in code to 了解了 and whose
 * click goes to ImageExampleCloseListener.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.sdk.R;

/**
 * 图片示例展示
 */
public class ImageExampleDialog extends BaseDialog {

    public ImageExampleDialog(Context context) {
        super(context);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_apply_detete_img_example;
    }
    @Override
    protected void initView(View view) {
        TextView closeView = view.findViewById(R.id.lion_dlg_close);
        closeView.setText("了解了");
        closeView.setOnClickListener(new ImageExampleCloseListener(this));
    }
}
