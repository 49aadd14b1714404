/*
 * Builds a dialog from one system message: its title and content fill the shared message layout,
 * the sure button goes to DialogActionClickListener and the close button only dismisses.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.bean.SystemMsgBean;
import com.garnorio.pay.sdk.msg.R;

/**
 * 登录后弹出的公告消息：消息允许跳转时确定后打开跳转内容
 */
public class MessageDialog extends BaseDialog {

    /**
     * The message this dialog shows; initView reads msgTitle and content from it, so it must not
     * be null.
     */
    final SystemMsgBean msgBean;

    public MessageDialog(Context context, SystemMsgBean msgBean) {
        super(context);
        this.msgBean = msgBean;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_system_msg;
    }

    @Override
    protected void initView(View view) {
        ((TextView) view.findViewById(R.id.lion_dlg_title)).setText(msgBean.msgTitle);
        ((TextView) view.findViewById(R.id.lion_dlg_notice_content)).setText(msgBean.content);
        // SystemMsgDialog uses the same layout and close button, and differs only in the listener
        // set on this sure button.
        view.findViewById(R.id.lion_dlg_sure).setOnClickListener(new DialogActionClickListener(this));
        view.findViewById(R.id.lion_dlg_close).setOnClickListener(new MsgDialogCloseListener(this));
    }
}
