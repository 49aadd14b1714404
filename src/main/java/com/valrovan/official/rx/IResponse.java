/*
 * Callbacks for one request: onStart first, then either onComplete or onError.
 */
package com.valrovan.official.rx;

import com.valrovan.official.exception.ValroVanException;

/**
 * 网络请求回调，均在主线程回调
 */
public interface IResponse<T> {

    void onStart();

    void onComplete(T res);

    void onError(ValroVanException e);
}
