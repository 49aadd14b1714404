/*
 * System message list screen. It adds an empty SystemMsgFragment, then asks for page 1 of the
 * messages. When SystemMsgFirstPageCallback answers, showFirstPage fills the fragment and only
 * then calls lazyAttach. This happens on success or failure alike, so the list is attached only
 * once the first page is known.
 */
package com.garnorio.ccpay.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.garnorio.ccpay.bean.SystemMsgBean;
import com.garnorio.ccpay.download.SystemMsgFragment;
import com.garnorio.ccpay.request.api.SystemMsgRequest;
import com.garnorio.pay.sdk.msg.R;

import java.util.List;

/**
 * 系统消息列表界面：取得第一页后交给消息列表，后面的页由列表自己加载
 */
public class SystemMsgListActivity extends FragmentActivity implements View.OnClickListener {

    private SystemMsgFragment systemMsgFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lion_activity_system_msg_list);
        findViewById(R.id.lion_activity_system_msg_back).setOnClickListener(this);
        systemMsgFragment = new SystemMsgFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.lion_activity_system_msg_content, systemMsgFragment).commit();
        // The request starts after the fragment is added, so showFirstPage always has a fragment
        // to fill.
        new SystemMsgRequest(this, 1, 10, new SystemMsgFirstPageCallback(this)).send();
    }

    /**
     * 第一页返回后（失败时为空）开始显示列表
     */
    final void showFirstPage(List<SystemMsgBean> list) {
        if (list != null) {
            // Messages are added before lazyAttach so the first display already holds page one.
            systemMsgFragment.addMessages(list);
        }
        systemMsgFragment.lazyAttach(this);
    }

    @Override
    public void onClick(View v) {
        // The back view is the only view registered with this listener.
        finish();
    }
}
