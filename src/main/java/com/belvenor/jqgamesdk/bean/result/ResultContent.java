/*
 * Generic reply envelope that Gson fills through its private fields, since no setters exist; T is
 * the body type of each call.
 */
package com.belvenor.jqgamesdk.bean.result;

/**
 * 服务器返回：head 中的 responseCode 为 "00000" 时成功，body 为数据
 */
public class ResultContent<T> {

    private Head head;
    private T body;

    public Head getHead() {
        return head;
    }

    public T getBody() {
        return body;
    }

    public static class Head {
        private String responseCode;

        public String getResponseCode() {
            return responseCode;
        }
    }
}
