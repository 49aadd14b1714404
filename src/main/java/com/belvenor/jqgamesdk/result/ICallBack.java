/*
 * Two-outcome callback: onSuccess carries the data, onFail only a message.
 */
package com.belvenor.jqgamesdk.result;

public interface ICallBack<T> {

    void onSuccess(T data);

    void onFail(String message);
}
