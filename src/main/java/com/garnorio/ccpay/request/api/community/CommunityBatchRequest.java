/*
 * Gathers the results of several community requests sent as one call into an Object array, one
 * slot per sub-request.
 */
package com.garnorio.ccpay.request.api.community;

import android.content.Context;

import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.ListApiRequest;

/**
 * 一次请求多个社区接口, 结果按加入的顺序放在数组中
 */
public class CommunityBatchRequest extends ListApiRequest<Object[]> {

    public CommunityBatchRequest(Context context, HttpCallback callback, ApiRequest... requests) {
        super(context, callback);
        addRequests(requests);
    }

    @Override
    protected Object[] createResult() {
        // Sized from subRequests, so there is one slot for each request added in the constructor.
        return new Object[subRequests.size()];
    }

    @Override
    protected void mergeResult(int index, Object[] result, Object data) {
        // Each sub-result lands at its own index; a slot that gets no data stays null.
        result[index] = data;
    }
}
