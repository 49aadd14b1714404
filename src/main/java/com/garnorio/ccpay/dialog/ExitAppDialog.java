/*
 * Asks the user to confirm leaving the app while showing an optional ad image. The image loads
 * through ImageLoaderUtils, and ExitAppImageLoadListener makes it clickable only once loading
 * completes. Cancel and confirm each get their own listener.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.bean.ExitAdBean;
import com.garnorio.ccpay.utils.ImageLoaderUtils;

/**
 * 退出应用dialog
 */
public class ExitAppDialog extends BaseDialog {

    /**
     * Set through the chained setter for the click listeners to reach; may stay null.
     */
    View.OnClickListener listener;

    /**
     * 退出广告
     */
     ExitAdBean mOutBean;

    public ExitAppDialog(Context context) {
        super(context);
    }

    public ExitAppDialog setListener(View.OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * May be null; initView then loads an empty URL.
     */
    public ExitAppDialog setOutBean(ExitAdBean outBean) {
        this.mOutBean = outBean;
        return this;
    }

    @Override
    protected int getLayoutId() {
        // Resources come from com.garnorio.ccpay.R, unlike the other dialogs here.
        return R.layout.lion_dlg_exit_app;
    }

    @Override
    protected void initView(View view) {
        // 展示广告图
        ImageView imageView = view.findViewById(R.id.lion_dlg_exit_app_img);
        // A null bean and an empty imageUrl both fall back to an empty string, so displayImage
        // always gets a non-null URL.
        String imgUrl = (mOutBean == null || TextUtils.isEmpty(mOutBean.imageUrl )) ? "": mOutBean.imageUrl;
        // 加载图片
        ImageLoaderUtils.displayImage(imgUrl, imageView, ImageLoaderUtils.getDefaultOptions(), new ExitAppImageLoadListener(this, imageView));
        // 取消
        TextView tvCancel = view.findViewById(R.id.lion_dlg_close);
        tvCancel.setText(R.string.lion_dlg_logout_game_2);
        tvCancel.setOnClickListener(new ExitAppCloseListener(this));
        // 确认退出
        TextView tvSure = view.findViewById(R.id.lion_dlg_sure);
        tvSure.setText(R.string.lion_dlg_logout_game);
        tvSure.setOnClickListener(new ExitAppSureListener(this));
    }
}
