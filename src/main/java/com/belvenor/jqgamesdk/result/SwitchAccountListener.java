/*
 * Registered through JqGame.setSwitchAccountListener; onLogout carries no data.
 */
package com.belvenor.jqgamesdk.result;

public interface SwitchAccountListener {

    void onLogout();
}
