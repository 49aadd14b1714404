/*
 * Shows one system message in the shared message layout; its sure button goes to OkClickListener
 * and its close button only dismisses. showPopupMessage starts the fetch whose PopupMsgCallback
 * decides which dialog, if any, appears.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.bean.SystemMsgBean;
import com.garnorio.ccpay.request.api.SystemMsgRequest;
import com.garnorio.pay.sdk.msg.R;

/**
 * 登录后弹出的系统消息：确定后打开充值页面或消息详情
 */
public class SystemMsgDialog extends BaseDialog {

    final SystemMsgBean msgBean;

    public SystemMsgDialog(Context context, SystemMsgBean msgBean) {
        super(context);
        this.msgBean = msgBean;
    }

    /**
     * 登录成功后调用：取系统消息，弹出其中标记为弹出的一条
     */
    public static void showPopupMessage(Context context) {
        // The fetch runs on its own; PopupMsgCallback picks the first popup message and skips the
        // rest.
        new SystemMsgRequest(context, 1, 10, new PopupMsgCallback(context)).send();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_system_msg;
    }

    @Override
    protected void initView(View view) {
        ((TextView) view.findViewById(R.id.lion_dlg_title)).setText(msgBean.msgTitle);
        ((TextView) view.findViewById(R.id.lion_dlg_notice_content)).setText(msgBean.content);
        // This sure listener is what sets it apart from MessageDialog, which shares its layout and
        // close listener.
        view.findViewById(R.id.lion_dlg_sure).setOnClickListener(new OkClickListener(this));
        view.findViewById(R.id.lion_dlg_close).setOnClickListener(new MsgDialogCloseListener(this));
    }
}
