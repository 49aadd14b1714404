/*
 * Base view contract: each view can show an error message.
 */
package com.valrovan.official.contract;

public interface IBaseView {

    void showError(String message);
}
