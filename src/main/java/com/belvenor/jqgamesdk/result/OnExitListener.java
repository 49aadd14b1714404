/*
 * Exit notice; JqGame.exit keeps the listener in a static field.
 */
package com.belvenor.jqgamesdk.result;

public interface OnExitListener {

    void onExit();
}
