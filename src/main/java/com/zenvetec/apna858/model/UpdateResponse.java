package com.zenvetec.apna858.model;

/** UPDATE answers as ADDFUND does: a status and a message. */
public class UpdateResponse extends LoginResponse {
}
