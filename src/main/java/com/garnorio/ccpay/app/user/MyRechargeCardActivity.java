/*
 * Takes a card type, number and password for one order, posts them with CardPayRequest, and then
 * polls the order's status. startChecking resets the counter and calls run, which posts one
 * OrderStatusRequest. onOrderStatus then either reposts run through the Handler after 2 seconds or
 * ends the screen with a toast. checkedTimes counts the queries against requestTimes, and
 * onDestroy removes a pending re-check.
 */
package com.garnorio.ccpay.app.user;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garnorio.ccpay.adapter.BaseListAdapter;
import com.garnorio.ccpay.adapter.GameCardTypeAdapter;
import com.garnorio.ccpay.bean.GameCardTypeBean;
import com.garnorio.ccpay.dialog.LoadingDialog;
import com.garnorio.ccpay.request.api.CardPayRequest;
import com.garnorio.ccpay.request.api.OrderStatusRequest;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.pay.sdk.user.R;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值卡支付：选择卡类型，输入卡号和密码提交后，每2秒查询一次订单，最多request_times次。
 * The cashier that opened this screen asks for the order's status again when it comes back.
 */
public class MyRechargeCardActivity extends Activity
        implements View.OnClickListener, AdapterView.OnItemClickListener, Runnable {

    private String tn;
    /**
     * Maximum number of status queries. The intent default of 1 means a single query with no
     * retry.
     */
    private int requestTimes;
    /**
     * Queries made so far; run increments it before each request.
     */
    private int checkedTimes;
    /** 列表中每一项的卡类型 */
    protected final List<String> cardTypes = new ArrayList<String>();
    /**
     * Null until a list row is tapped; submit refuses to send without it.
     */
    private String selectedType;
    private EditText cardNoEdit;
    private EditText cardPasswordEdit;
    private LoadingDialog loadingDialog;
    /**
     * Created during construction on the main thread, so delayed runs, and the requests they post,
     * start on the main looper.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tn = getIntent().getStringExtra("tn");
        requestTimes = getIntent().getIntExtra("request_times", 1);
        setContentView(R.layout.lion_activity_card_pay);
        ((TextView) findViewById(R.id.lion_activity_card_pay_title)).setText(getTitleRes());
        findViewById(R.id.lion_activity_card_pay_back).setOnClickListener(this);
        findViewById(R.id.lion_activity_card_pay_submit).setOnClickListener(this);
        cardNoEdit = findViewById(R.id.lion_activity_card_pay_card_no);
        cardPasswordEdit = findViewById(R.id.lion_activity_card_pay_card_password);
        ListView listView = findViewById(R.id.lion_activity_card_pay_card_list);
        JSONArray cards;
        try {
            // Missing or invalid card_data falls back to an empty list instead of stopping the
            // screen.
            cards = new JSONArray(getIntent().getStringExtra("card_data"));
        } catch (Exception e) {
            cards = new JSONArray();
        }
        // createCardAdapter also fills cardTypes, so it has to run before any item can be clicked.
        listView.setAdapter(createCardAdapter(cards));
        listView.setOnItemClickListener(this);
    }

    protected int getTitleRes() {
        return R.string.lion_text_recharge_card_pay;
    }

    /** 卡类型列表 */
    protected BaseListAdapter<?> createCardAdapter(JSONArray cards) {
        List<GameCardTypeBean> list = new ArrayList<GameCardTypeBean>();
        for (int i = 0; i < cards.length(); i++) {
            GameCardTypeBean bean = new GameCardTypeBean(cards.optJSONObject(i));
            list.add(bean);
            // cardTypes is appended in list order, which keeps index i equal to adapter position i
            // for onItemClick.
            cardTypes.add(bean.type);
        }
        return new GameCardTypeAdapter(this, list);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedType = cardTypes.get(position);
        ((ListView) parent).setItemChecked(position, true);
    }

    private void submit() {
        // Both inputs are trimmed, so entries made only of whitespace count as empty.
        String cardNo = cardNoEdit.getText().toString().trim();
        String cardPassword = cardPasswordEdit.getText().toString().trim();
        // The type is checked before the inputs, so with nothing filled in the user is first asked
        // to choose a type.
        if (selectedType == null) {
            ToastUtils.showToast(this, getString(R.string.lion_toast_card_type_choose));
            return;
        }
        if (cardNo.length() == 0 || cardPassword.length() == 0) {
            ToastUtils.showToast(this, getString(R.string.lion_toast_card_input));
            return;
        }
        // The dialog stays up through the polling; onOrderStatus dismisses it when the polling
        // ends.
        loadingDialog = new LoadingDialog(this, getString(R.string.lion_dlg_card_pay_ing));
        loadingDialog.show();
        new CardPayRequest(this, tn, selectedType, cardNo, cardPassword, new CardPayCallback(this)).post();
    }

    /** 卡已提交：开始查询订单 */
    final void startChecking() {
        // Reset so that a second submission gets the full number of queries again.
        checkedTimes = 0;
        // The first query runs immediately on the caller's thread; only retries wait 2 seconds.
        run();
    }

    @Override
    public void run() {
        // Counted before posting, so onOrderStatus compares the number of queries already sent.
        checkedTimes++;
        new OrderStatusRequest(this, tn, new CardPayCallback(this)).post();
    }

    /** 一次查询的结果：未支付且还有次数时2秒后再查 */
    final void onOrderStatus(boolean paid) {
        // With requestTimes 3: unpaid replies to queries 1 and 2 each schedule another query.
        // After the third, checkedTimes 3 is not below 3, so the screen closes with the unfinished
        // toast. A paid reply stops the polling at once.
        if (!paid && checkedTimes < requestTimes) {
            handler.postDelayed(this, 2000);
            return;
        }
        dismissLoadingDialog();
        ToastUtils.showToast(this, getString(paid ? R.string.lion_toast_pay_success : R.string.lion_toast_card_pay_unfinished));
        finish();
    }

    final void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Submit is the only view checked by id; back, or any other registered view, closes the
        // screen.
        if (v.getId() == R.id.lion_activity_card_pay_submit) {
            submit();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes a pending 2-second re-check, so run is not called after the activity is gone.
        handler.removeCallbacks(this);
        dismissLoadingDialog();
        super.onDestroy();
    }
}
