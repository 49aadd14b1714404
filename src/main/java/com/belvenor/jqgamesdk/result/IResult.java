package com.belvenor.jqgamesdk.result;

/**
 * 游戏接收 JqGame 结果的回调
 */
public interface IResult<T> extends ICallBack<T> {
}
