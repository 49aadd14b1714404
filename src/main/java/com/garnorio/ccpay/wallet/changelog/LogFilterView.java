/*
 * Holds the wallet log filter choices: one radio group for record type with three buttons and one
 * for time range with four. bindViews looks up the groups and buttons and attaches this class as
 * their change listener, and onInit checks the buttons at the stored indexes. onCheckedChanged
 * keeps typeIndex and timeIndex in step with the user's choice, and callers read them through the
 * getters. releaseSubclass detaches the listeners and drops the view references.
 */
package com.garnorio.ccpay.wallet.changelog;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garnorio.ccpay.download.fragment.HandlerFragment;
import com.garnorio.pay.sdk.user.R;

public class LogFilterView extends HandlerFragment implements RadioGroup.OnCheckedChangeListener {

    private RadioGroup typeGroup;
    private RadioGroup timeGroup;

    /**
     * The array slots match the index values: for type, 0 is all, 1 recharge and 2 expense; for
     * time, 0 is last day, 1 last week, 2 last month and 3 last three months.
     */
    private RadioButton[] typeButtons = new RadioButton[3];
    private RadioButton[] timeButtons = new RadioButton[4];

    // 类型的索引
    private int typeIndex = 0;
    // 时间的索引
    private int timeIndex = 0;

    private View rootView;

    LoadingListener listener;

    @Override
    protected void onInit(Context context) {
        // Indexes into the arrays that bindViews fills, so bindViews must run first. A type index
        // outside 0 to 2, or a time index outside 0 to 3, throws here.
        typeButtons[typeIndex].setChecked(true);
        timeButtons[timeIndex].setChecked(true);
    }

    @Override
    protected void bindViews(View rootView) {
        typeGroup = rootView.findViewById(R.id.lion_activity_choice_type_log);
        timeGroup = rootView.findViewById(R.id.lion_activity_choice_type_time);
        // 绑定事件
        typeGroup.setOnCheckedChangeListener(this);
        timeGroup.setOnCheckedChangeListener(this);
        // 类型按钮
        typeButtons[0] = rootView.findViewById(R.id.lion_activity_type_all);
        typeButtons[1] = rootView.findViewById(R.id.lion_activity_type_recharge_log);
        typeButtons[2] = rootView.findViewById(R.id.lion_activity_type_expense_log);
        // 时间按钮
        timeButtons[0] = rootView.findViewById(R.id.lion_activity_last_day);
        timeButtons[1] = rootView.findViewById(R.id.lion_activity_last_week);
        timeButtons[2] = rootView.findViewById(R.id.lion_activity_last_month);
        timeButtons[3] = rootView.findViewById(R.id.lion_activity_last_three_month);

        // 容器
        this.rootView = rootView;
        this.rootView.setOnClickListener(new RootClickListener(this));
    }

    public void setListener(LoadingListener listener) {
        this.listener = listener;
    }

    @Override
    protected void releaseSubclass() {
        if(typeGroup != null) {
            typeGroup.setOnCheckedChangeListener(null);
            typeGroup = null;
        }
        if(timeGroup != null) {
            timeGroup.setOnCheckedChangeListener(null);
            timeGroup = null;
        }
        if(rootView != null) {
            rootView.setOnClickListener(null);
            rootView = null;
        }
        listener = null;
    }

    // 获取类型
    public int getTypeIndex() {
        return typeIndex;
    }

    // 获取时间
    public int getTimeIndex() {
        return timeIndex;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_activity_wallet_change_log_type;
    }
    /**
     * Call before onInit to preselect a button; the value is also what the getter returns until
     * the user picks another.
     */
    public void setTypeIndex(int typeIndex) {
        this.typeIndex = typeIndex;
    }
    public void setTimeIndex(int timeIndex) {
        this.timeIndex = timeIndex;
    }

    public interface LoadingListener {
        void onLoadingChanged(boolean startLoading);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Both groups share this listener, and their button ids are distinct, so one chain can set
        // the right index. An id not listed here leaves both indexes unchanged.
        if(checkedId == R.id.lion_activity_type_all) {
            typeIndex = 0;
        } else if(checkedId == R.id.lion_activity_type_recharge_log) {
            typeIndex = 1;
        } else if(checkedId == R.id.lion_activity_type_expense_log) {
            typeIndex = 2;
        } else if(checkedId == R.id.lion_activity_last_day) {
            timeIndex = 0;
        } else if(checkedId == R.id.lion_activity_last_week) {
            timeIndex = 1;
        } else if(checkedId == R.id.lion_activity_last_month) {
            timeIndex = 2;
        } else if(checkedId == R.id.lion_activity_last_three_month) {
            timeIndex = 3;
        }
    }
}
