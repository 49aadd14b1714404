package com.garnorio.ccpay.request;

/**
 * A parse result: first is the status (200 = success), second the data or the server's message.
 */
public class ResultPair<F, S> {

    public final F first;

    public final S second;

    public ResultPair(F first, S second) {
        this.first = first;
        this.second = second;
    }
}
