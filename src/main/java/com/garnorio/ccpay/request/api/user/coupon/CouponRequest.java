/*
 * Requests one page of the user's usable coupons and turns the reply's data array into a list of
 * CouponBean, one per element, in the server's order. Subclasses reuse this parsing with another
 * api name.
 */
package com.garnorio.ccpay.request.api.user.coupon;

import android.content.Context;

import com.garnorio.ccpay.bean.CouponBean;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.api.DataApiRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 可用优惠券列表（分页）
 */
public class CouponRequest extends DataApiRequest {

    public CouponRequest(Context context, int page, int pageSize, HttpCallback callback) {
        this(context, "v3.coupon.getCouponList", page, pageSize, callback);
    }

    /**
     * Package-private, so only classes in this package choose the api name; every variant still
     * sends page and pageSize.
     */
    CouponRequest(Context context, String apiName, int page, int pageSize, HttpCallback callback) {
        super(context, apiName, callback);
        addParam("page", page);
        addParam("pageSize", pageSize);
    }

    @Override
    protected Object parseResult(JSONObject reply) {
        List<CouponBean> list = new ArrayList<CouponBean>();
        JSONArray array = dataArray(reply);
        for (int i = 0; i < array.length(); i++) {
            // optJSONObject yields null for an element that is not an object, and that null
            // reaches CouponBean as is.
            list.add(new CouponBean(array.optJSONObject(i)));
        }
        return list;
    }
}
