/*
 * Batches several ApiRequests into one HTTP call with one combined result. Subclasses register the
 * parts with addRequests and supply createResult and mergeResult. buildParams nests each part's
 * signed parameters under that part's apiName and signs the parts' tokens together. post sends the
 * batch through ListApiRequestCallback, whose call to parseData lets each part read its own
 * section of the shared reply and merges the successful parts in order.
 */
package com.garnorio.ccpay.request;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.RequestParams;
import com.garnorio.ccpay.utils.AppConfig;
import com.garnorio.ccpay.utils.SignUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONObject;

public abstract class ListApiRequest<T> extends ApiRequest {

    private static final String TAG = ListApiRequest.class.getName();

    protected List<ApiRequest> subRequests = new ArrayList<ApiRequest>();

    public ListApiRequest(Context context, RequestListener listener) {
        super(context, listener);
        apiName = "";
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object parseData(JSONObject data) {

        T result = createResult();

        // Each part gets the whole reply object and picks out its own key. The first part whose
        // status is not 200 makes its pair the result for the whole batch. A part that throws is
        // logged and left out of the merge, and the loop continues.
        for (int i = 0; i < subRequests.size(); i++) {
            try {
                ApiRequest request = subRequests.get(i);

                ResultPair<Integer, Object> resultPair = (ResultPair<Integer, Object>) request
                        .parseData(data);

                if (resultPair.first == 200) {
                    mergeResult(i, result, resultPair.second);
                } else {
                    return resultPair;
                }

            } catch (Exception e) {
                Log.i(TAG, "Exception:" + e.getMessage());
            }
        }
        // With no parts, this returns 200 with the untouched result from createResult.
        return new ResultPair<Integer, T>(200, result);

    }

    protected abstract T createResult();

    protected abstract void mergeResult(int index, T result, Object data);

    @Override
    public String getToken(JSONObject data) {
        if (!tokenReady) {
            Log.e(TAG, "Error : " + apiName + "'s token is not inited");
        }
        return mToken;
    }

    @Override
    public JSONObject buildParams() {

        JSONObject json = new JSONObject();
        String sign;
        StringBuilder signData = new StringBuilder();
        StringBuilder apiNameStr = new StringBuilder();
        try {

            for (int i = 0; i < subRequests.size(); i++) {
                ApiRequest request = subRequests.get(i);
                // Each part's buildParams sets that part's mToken, which is read a few lines
                // below.
                JSONObject jobj = request.buildParams();
                JSONObject data = jobj.getJSONObject(request.apiName);
                json.put(request.apiName, data);
                signData.append(request.mToken);
                apiNameStr.append(request.apiName);
                // Separators go only between parts. For parts a and b with tokens ta and tb,
                // apiName becomes a,b and the signed text is ta&tb.
                if ((i + 1) < subRequests.size()) {
                    signData.append("&");
                    apiNameStr.append(",");
                }
            }

            // apiName is replaced on every build, so the URL in post names all parts.
            apiName = apiNameStr.toString();
            sign = signData.toString();
            mToken = SignUtil.sign(sign);
            tokenReady = true;
        } catch (Exception e) {
        }

        return json;
    }

    /**
     * Left empty because the overridden buildParams never asks this request for parameters of its
     * own.
     */
    @Override
    public void putParams(TreeMap<String, Object> params) {
    }

    protected void addRequests(ApiRequest... requests) {
        for (int i = 0; i < requests.length; i++) {
            subRequests.add(requests[i]);
        }
    }

    @Override
    public void post() {
        JSONObject data = buildParams();
        String token = getToken(data);
        String url = String.format(AppConfig.getApiUrl(), apiName, token);
        RequestParams params = new RequestParams();
        params.put("data", data.toString());
        // The reply goes to ListApiRequestCallback, which calls parseData directly rather than
        // parseResponse.
        ApiClient.getInstance().post(mContext, url, params, isSyncRequest(), needsHeaders(), new ListApiRequestCallback(this));
    }
}
