/*
 * Splits the board batch result into posts and notices for CommunityPlateDetailActivity.
 */
package com.garnorio.ccpay.app.community;

import com.garnorio.ccpay.bean.CommunitySubject;
import com.garnorio.ccpay.bean.PlateNotice;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.ResultPair;
import com.garnorio.ccpay.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 版块第一页帖子和公告的结果, 失败时显示空列表
 */
class PlateDetailCallback extends HttpCallback {
    final CommunityPlateDetailActivity owner;

    PlateDetailCallback(CommunityPlateDetailActivity owner) {
        this.owner = owner;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object bean) {
        // The array order follows the batch: posts at index 0, notices at index 1.
        Object[] result = (Object[]) ((ResultPair) bean).second;
        owner.onPlateLoaded((List<CommunitySubject>) result[0], (List<PlateNotice>) result[1]);
    }

    @Override
    public void onFailure(int code, String message) {
        ToastUtils.showToast(owner, message);
        // Failure still calls onPlateLoaded, with empty lists, so the board stays open and its
        // fragment is still attached.
        owner.onPlateLoaded(new ArrayList<CommunitySubject>(), new ArrayList<PlateNotice>());
    }
}
