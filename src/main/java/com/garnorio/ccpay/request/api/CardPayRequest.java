/*
 * Submits a prepaid or game card's number and password for order tn to v3.pay.cardPay; on code 200
 * the listener gets the reply's data object, or an empty one.
 */
package com.garnorio.ccpay.request.api;

import android.content.Context;

import com.garnorio.ccpay.request.RequestListener;

/**
 * 提交充值卡/游戏点卡的卡号和密码
 */
public class CardPayRequest extends DataApiRequest {

    public CardPayRequest(Context context, String tn, String cardType, String cardNo, String cardPassword,
            RequestListener listener) {
        super(context, "v3.pay.cardPay", listener);
        addParam("tn", tn);
        addParam("card_type", cardType);
        addParam("card_no", cardNo);
        addParam("card_pwd", cardPassword);
    }
}
