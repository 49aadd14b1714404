/*
 * Checked exception that carries the text to show when an official request fails.
 */
package com.valrovan.official.exception;

/**
 * 官方接口请求失败，message 为提示信息
 */
public class ValroVanException extends Exception {

    public ValroVanException(String message) {
        super(message);
    }
}
