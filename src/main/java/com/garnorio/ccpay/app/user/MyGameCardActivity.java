/*
 * Reuses the recharge-card payment screen for game cards. Only the title and the way the card list
 * is built from the server's card data change.
 */
package com.garnorio.ccpay.app.user;

import com.garnorio.ccpay.adapter.BaseListAdapter;
import com.garnorio.ccpay.adapter.GameCardAdapter;
import com.garnorio.ccpay.bean.GameCardBean;
import com.garnorio.pay.sdk.user.R;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏点卡支付：与充值卡支付相同，只是列出的是点卡
 */
public class MyGameCardActivity extends MyRechargeCardActivity {

    @Override
    protected int getTitleRes() {
        return R.string.lion_text_game_card_pay;
    }

    @Override
    protected BaseListAdapter<?> createCardAdapter(JSONArray cards) {
        List<GameCardBean> list = new ArrayList<GameCardBean>();
        for (int i = 0; i < cards.length(); i++) {
            GameCardBean bean = new GameCardBean(cards.optJSONObject(i));
            list.add(bean);
            // Each card's code is added to cardTypes at the same index as its list row, so
            // onItemClick can map a tapped position back to the type sent with the card.
            cardTypes.add(bean.code);
        }
        return new GameCardAdapter(this, list);
    }
}
