// Part of the stand-in for the EasyUpiPayment library (see EasyUpiPayment).
package dev.shreyaspatil.easyupipayment.model;

public class TransactionDetails {
    private final TransactionStatus transactionStatus;

    private TransactionDetails(TransactionStatus transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    /** Reads the UPI app's answer, "key=value" pairs joined by '&'; a Status other than SUCCESS or SUBMITTED is a failure. */
    public static TransactionDetails parse(String answer) {
        TransactionStatus status = TransactionStatus.FAILURE;
        for (String pair : answer.split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2 && keyValue[0].equalsIgnoreCase("Status")) {
                for (TransactionStatus known : TransactionStatus.values()) {
                    if (known.name().equalsIgnoreCase(keyValue[1])) {
                        status = known;
                    }
                }
            }
        }
        return new TransactionDetails(status);
    }

    public TransactionStatus getTransactionStatus() {
        return transactionStatus;
    }
}
