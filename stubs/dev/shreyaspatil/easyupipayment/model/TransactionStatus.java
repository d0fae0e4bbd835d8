// Part of the stand-in for the EasyUpiPayment library (see EasyUpiPayment).
package dev.shreyaspatil.easyupipayment.model;

public enum TransactionStatus {
    SUCCESS, FAILURE, SUBMITTED
}
