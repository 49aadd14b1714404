/*
 * Lists the coupons usable for one order, fetched by GameCouponRequest using the tn and
 * order_price extras, and returns the choice to the opener. GameCouponCallback fills the list
 * through showCoupons. Tapping a coupon or the none button ends in selectCoupon, while the back
 * button finishes without setting a result.
 */
package com.garnorio.ccpay.app.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garnorio.ccpay.adapter.CouponAdapter;
import com.garnorio.ccpay.bean.CouponBean;
import com.garnorio.ccpay.request.api.user.coupon.GameCouponRequest;
import com.garnorio.pay.sdk.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择本订单可用的优惠券。It returns coupon_code (String, "" = no coupon) and order_price
 * (double, the amount the coupon takes off the order).
 */
public class GameCouponActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private String orderPrice;
    private final List<CouponBean> coupons = new ArrayList<CouponBean>();
    private CouponAdapter adapter;
    private View emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lion_activity_game_coupon);
        findViewById(R.id.lion_activity_game_coupon_back).setOnClickListener(this);
        findViewById(R.id.lion_activity_game_coupon_none).setOnClickListener(this);
        emptyText = findViewById(R.id.lion_activity_game_coupon_empty);
        orderPrice = getIntent().getStringExtra("order_price");
        String couponCode = getIntent().getStringExtra("coupon_code");
        adapter = new CouponAdapter(this, coupons);
        // A missing coupon_code becomes "", the same code that is returned for choosing no coupon.
        adapter.setSelectedCode(couponCode == null ? "" : couponCode);
        ListView listView = findViewById(R.id.lion_activity_game_coupon_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        new GameCouponRequest(this, getIntent().getStringExtra("tn"), orderPrice, new GameCouponCallback(this)).post();
    }

    /**
     * Appends rather than replaces, so a second call adds to the list. The empty text shows only
     * while nothing has been added.
     */
    final void showCoupons(List<CouponBean> list) {
        coupons.addAll(list);
        adapter.notifyDataSetChanged();
        emptyText.setVisibility(coupons.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CouponBean coupon = coupons.get(position);
        // 优惠券最多抵扣订单金额
        double deduction = Double.parseDouble(coupon.amount);
        try {
            deduction = Math.min(deduction, Double.parseDouble(orderPrice));
        } catch (Exception ignored) {
        }
        selectCoupon(coupon.code, deduction);
    }

    private void selectCoupon(String code, double deduction) {
        Intent intent = new Intent();
        intent.putExtra("coupon_code", code);
        intent.putExtra("order_price", deduction);
        // The deduction goes back under the order_price key as a double, even though that key came
        // in as a String.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lion_activity_game_coupon_none) {
            // 不使用优惠券
            selectCoupon("", 0d);
        } else {
            // Back leaves without calling setResult, so the opener receives RESULT_CANCELED.
            finish();
        }
    }
}
