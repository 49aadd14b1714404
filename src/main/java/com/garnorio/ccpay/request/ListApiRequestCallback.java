/*
 * Delivers the reply for a batched ListApiRequest. It parses the body into JSON, has the request's
 * parseData build the merged ResultPair, and passes a success to the listener's onSuccess or a
 * message to onFailure. Unlike the single-request callback it has no network check; only a
 * cancelled request drops the reply.
 */
package com.garnorio.ccpay.request;

import org.json.JSONObject;

class ListApiRequestCallback extends ResponseHandler<String> {
    final ListApiRequest request;
    ListApiRequestCallback(ListApiRequest request) { this.request = request; }

    @Override
    public void onStart() {
        if (request.listener != null) {
            request.listener.onStart();
        }
    }

    @Override
    public void onFinish() {
        if (request.listener != null) {
            request.listener.onFinish();
        }
    }

    @Override
    public void onResponse(HttpResponse response, String result) {
        super.onResponse(response, result);
        if (request.mCancel) {
            return;
        }
        try {
            JSONObject jobj = new JSONObject(result);

            Object data = request.parseData(jobj);

            if (data == null) {
                // Every failure raised here uses status -1; when the pair's second value is a
                // String, it becomes the message.
                onFailure(-1, "数据解析出错");
                return;
            }

            ResultPair<Integer, Object> resultPair = (ResultPair<Integer, Object>) data;

            if (resultPair != null && resultPair.first == 200) {
                if (request.listener != null) {
                    // An exception from the listener's onSuccess is swallowed, so it does not
                    // reach the outer catch and trigger a second, failure callback.
                    try {
                        request.listener.onSuccess(data);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
            } else {
                if (request.listener == null) {
                    return;
                }
                if (resultPair.second != null && resultPair.second instanceof String) {
                    onFailure(-1, (String) resultPair.second);
                } else {
                    onFailure(-1, "数据解析出错");
                }
            }

        } catch (Exception e) {
            // Bad JSON or a result of an unexpected type ends up here and is reported as a parse
            // error.
            e.printStackTrace();
            onFailure(-1, "数据解析出错");
        }
    }

    @Override
    public void onFailure(int statusCode, String err) {
        super.onFailure(statusCode, err);
        if (request.mCancel) {
            return;
        }
        if (request.listener != null) {
            request.listener.onFailure(statusCode, err);
        }
    }

}
