package com.garnorio.ccpay.request;

/**
 * The HTTP response handed to ResponseHandler.onResponse. The client passes null; receivers read
 * only the body text.
 */
public class HttpResponse {
}
