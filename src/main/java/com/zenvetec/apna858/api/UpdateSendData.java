/*
 * Holds the sixteen string fields of the UPDATE request body; the Gson converter turns them into a
 * JSON object keyed by field name.
 */
package com.zenvetec.apna858.api;

/** The UPDATE request body; the fields that ZENVETECBank leaves blank are named by their place. */
public class UpdateSendData {
    /**
     * These fields are package-private and have no getters because Gson reads them by reflection;
     * by default Gson leaves a null field out of the JSON.
     */
    String username, token, subdomain, unused4, unused5, unused6, account_holder_name, account_number,
            ifsc, unused10, unused11, unused12, unused13, unused14, bank_name, unused16;

    /**
     * Arguments go in field order, and all of them are String, so a swapped pair still compiles
     * and sends each value under the other's key.
     */
    public UpdateSendData(String username, String token, String subdomain, String unused4, String unused5,
                          String unused6, String account_holder_name, String account_number, String ifsc,
                          String unused10, String unused11, String unused12, String unused13, String unused14,
                          String bank_name, String unused16) {
        this.username = username;
        this.token = token;
        this.subdomain = subdomain;
        this.unused4 = unused4;
        this.unused5 = unused5;
        this.unused6 = unused6;
        this.account_holder_name = account_holder_name;
        this.account_number = account_number;
        this.ifsc = ifsc;
        this.unused10 = unused10;
        this.unused11 = unused11;
        this.unused12 = unused12;
        this.unused13 = unused13;
        this.unused14 = unused14;
        this.bank_name = bank_name;
        this.unused16 = unused16;
    }
}
