package com.garnorio.ccsdk;

import java.io.Serializable;

/**
 * The game's order as sent to the order submit request.
 */
public class SdkOrderInfo implements Serializable {

    public String productId;

    public String orderAmount;

    public String transactionNo;

    public String productTitle;

    public String ext;
}
