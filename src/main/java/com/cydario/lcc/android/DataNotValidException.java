/*
 * Checked IOException whose message constants each name a live-client object or state that was
 * null or absent. These cover the helper, user, service, connection and game. The constructor
 * accepts any message.
 */
package com.cydario.lcc.android;

import java.io.IOException;

public class DataNotValidException extends IOException {
    public static final String LCC_HELPER_NULL = "LccHelper has become NULL, we leaved or signed out";
    public static final String USER_NULL = "User has become NULL";
    public static final String SERVICE_NULL = "Service has become NULL";
    public static final String NOT_CONNECTED = "lcc is not connected";
    public static final String GAME_NOT_EXIST = "live game doesn't exist";

    public DataNotValidException(String message){
        super(message);
    }
}
