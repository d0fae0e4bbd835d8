// Stand-in for the EasyUpiPayment library, which no registry here serves; the README names it.
// It builds the upi://pay link and starts the UPI app with it, but it cannot be paid: the UPI
// app's answer is "cancelled" unless a test sets one with setUpiAppAnswer.
package dev.shreyaspatil.easyupipayment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import dev.shreyaspatil.easyupipayment.listener.PaymentStatusListener;
import dev.shreyaspatil.easyupipayment.model.PaymentApp;
import dev.shreyaspatil.easyupipayment.model.TransactionDetails;

public class EasyUpiPayment {
    private static String upiAppAnswer;

    private final Activity activity;
    private final Uri link;
    private PaymentStatusListener listener;

    private EasyUpiPayment(Activity activity, Uri link) {
        this.activity = activity;
        this.link = link;
    }

    /** For tests only: the text the UPI app answers the next payment with, e.g. "txnId=1&responseCode=00&Status=SUCCESS&txnRef=1". */
    public static void setUpiAppAnswer(String answer) {
        upiAppAnswer = answer;
    }

    public void setPaymentStatusListener(PaymentStatusListener listener) {
        this.listener = listener;
    }

    public void startPayment() {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, link));
        // The listener hears back here, at once, in the same call and from the answer a test set;
        // the real library reports the result later, once the UPI app has finished and returned
        // it. Taking the answer and then clearing it means it serves one payment only, so the next
        // payment is "cancelled" unless a test sets another.
        String answer = upiAppAnswer;
        upiAppAnswer = null;
        if (answer == null) {
            listener.onTransactionCancelled();
        } else {
            listener.onTransactionCompleted(TransactionDetails.parse(answer));
        }
    }

    public static class Builder {
        private final Activity activity;
        private String payeeVpa, payeeMerchantCode, payeeName, transactionId, transactionRefId, description, amount;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /** PaymentApp.ALL: any UPI app may answer the link, so the link names none. */
        public Builder with(PaymentApp app) {
            return this;
        }

        public Builder setPayeeVpa(String payeeVpa) {
            this.payeeVpa = payeeVpa;
            return this;
        }

        public Builder setPayeeMerchantCode(String payeeMerchantCode) {
            this.payeeMerchantCode = payeeMerchantCode;
            return this;
        }

        public Builder setPayeeName(String payeeName) {
            this.payeeName = payeeName;
            return this;
        }

        public Builder setTransactionId(String transactionId) {
            this.transactionId = transactionId;
            return this;
        }

        public Builder setTransactionRefId(String transactionRefId) {
            this.transactionRefId = transactionRefId;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setAmount(String amount) {
            this.amount = amount;
            return this;
        }

        public EasyUpiPayment build() {
            if (payeeVpa == null || !payeeVpa.contains("@")) {
                throw new IllegalStateException("Payee UPI id must hold '@'");
            }
            if (transactionId == null || transactionId.trim().isEmpty()) {
                throw new IllegalStateException("Transaction id is blank");
            }
            if (amount == null || !amount.matches("\\d+\\.\\d\\d")) {
                throw new IllegalStateException("Amount must look like 123.00");
            }
            return new EasyUpiPayment(activity, new Uri.Builder().scheme("upi").authority("pay")
                    .appendQueryParameter("pa", payeeVpa)
                    .appendQueryParameter("pn", payeeName)
                    .appendQueryParameter("mc", payeeMerchantCode)
                    .appendQueryParameter("tid", transactionId)
                    .appendQueryParameter("tr", transactionRefId)
                    .appendQueryParameter("tn", description)
                    .appendQueryParameter("am", amount)
                    .appendQueryParameter("cu", "INR")
                    .build());
        }
    }
}
