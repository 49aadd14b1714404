/*
 * Real-name certification reply as Gson fills it: code, msg, and data holding the real name and
 * the is_adult value, read through getters.
 */
package com.valrovan.official.dto;

/**
 * 实名认证返回
 */
public class CertificationResponse {

    public int code;
    public String msg;
    public Data data;

    public static class Data {
        private String real_name;
        private int is_adult;

        public String getReal_name() {
            return real_name;
        }

        public int getIs_adult() {
            return is_adult;
        }
    }
}
