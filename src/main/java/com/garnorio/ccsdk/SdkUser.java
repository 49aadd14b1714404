package com.garnorio.ccsdk;

import java.io.Serializable;

/**
 * The logged-in account as the SDK hands it to the game: its uid and session token.
 */
public class SdkUser implements Serializable {

    public String uid;

    public String token;

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
