/*
 * Request for the diff update check; it adds only version_code to the common fields.
 */
package com.valrovan.sdk.dto;

/**
 * 差分更新检查请求
 */
public class CheckDiffUpdateRequest extends BaseRequest {
    private String version_code;

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }
}
