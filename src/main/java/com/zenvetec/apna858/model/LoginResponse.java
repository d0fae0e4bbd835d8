/*
 * Gson fills this from the JSON reply; keys that are absent leave false and null.
 */
package com.zenvetec.apna858.model;

public class LoginResponse {
    private boolean status;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
