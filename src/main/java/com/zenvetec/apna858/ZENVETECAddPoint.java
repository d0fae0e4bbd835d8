/*
 * Lets the user pick a deposit amount and sends it down one of three paths: the PointView screen
 * when the "extra1" preference is set, the imb_payment screen when no "upi" payee is stored, or an
 * in-app UPI payment through EasyUpiPayment when a payment radio button is checked. The activity
 * is the library's PaymentStatusListener, and a SUCCESS status triggers an ADDFUND request
 * carrying the amount text and the generated transactionId. pay() sets transactionId and
 * onTransactionSuccess() reads it later, so that field and the amount field must hold across the
 * payment round trip. A second path, onActivityResult() for request code 0, parses a raw UPI
 * response string and only shows toasts.
 */
package com.zenvetec.apna858;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.zenvetec.apna858.api.RetrofitClient;
import com.zenvetec.apna858.api.api;
import com.zenvetec.apna858.model.LoginResponse;
import com.zenvetec.apna858.storage.ShareprefManager;

import dev.shreyaspatil.easyupipayment.EasyUpiPayment;
import dev.shreyaspatil.easyupipayment.listener.PaymentStatusListener;
import dev.shreyaspatil.easyupipayment.model.PaymentApp;
import dev.shreyaspatil.easyupipayment.model.TransactionDetails;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZENVETECAddPoint extends AppCompatActivity implements PaymentStatusListener {
    private static final String UPI = "merchant@ybl";
    EditText amount;
    String mobile,name;
    String adminupi = "admin@paytm";
    String status;
    String ORDERID;
    String output = "NULL";
    /**
     * Overwritten by upiPaymentDataOperation with the lowercased txnRef value from a UPI response,
     * and empty until such a response is parsed.
     */
    String txnref = "";
    /**
     * Built in pay() and sent to the server in onTransactionSuccess(), so it must not change
     * between starting a payment and its success callback.
     */
    String transactionId;
    String transcId;
    String token,TAG="ADD_POINT";
    /**
     * Stays null until pay() finds a UPI handler and builds a payment, and is replaced on each
     * later pay().
     */
    EasyUpiPayment easyUpiPayment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_point);

        TextView payment1 = findViewById(R.id.payment1);
        TextView payment2 = findViewById(R.id.payment2);
        TextView payment3 = findViewById(R.id.payment3);
        TextView payment4 = findViewById(R.id.payment4);
        TextView payment5 = findViewById(R.id.payment5);
        TextView payment6 = findViewById(R.id.payment6);

        TextView balance = findViewById(R.id.tv_balance);
        TextView username = findViewById(R.id.mobileNumber);
        // Shows the stored wallet balance as is, and falls back to "0.00" when the value is
        // missing.
        String bal = ShareprefManager.getString("wallet", this);
        name = ShareprefManager.getString("name", this);

        balance.setText("₹ "+ (bal == null ? "0.00" : bal));
        ((TextView)findViewById(R.id.tvName)).setText(ShareprefManager.getString("name", ZENVETECAddPoint.this));
        username.setText(ShareprefManager.getString("USERNAME", ZENVETECAddPoint.this));


        // Each of the six preset views only fills in the amount field, and validation happens on
        // submit. amount is assigned further below, which works because these listeners can only
        // run after onCreate has finished.
        payment1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amount.setText("300");
            }
        });
        payment2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amount.setText("500");
            }
        });
        payment3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amount.setText("800");
            }
        });
        payment4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amount.setText("1000");
            }
        });
        payment5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amount.setText("1500");
            }
        });
        payment6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amount.setText("2000");
            }
        });

        amount = findViewById(R.id.amount);
        LinearLayout layout = findViewById(R.id.extra);
        // A non-empty "extra1" hides the extra section here. The submit handler checks the same
        // key and sends the user to PointView instead of paying in-app.
        String test = ShareprefManager.getString("extra1",this);
        if (!TextUtils.isEmpty(test)) {
            layout.setVisibility(View.GONE);
        }

        token = ShareprefManager.getString("TOKEN", ZENVETECAddPoint.this);
        mobile = ShareprefManager.getString("USERNAME", ZENVETECAddPoint.this);
        ImageView back = findViewById(R.id.back);
        // Optional notice text, rendered as HTML and made visible only when the preference holds
        // something.
        String msg = ShareprefManager.getString("notification1", ZENVETECAddPoint.this);
        if (!TextUtils.isEmpty(msg)) {
            TextView mtext = findViewById(R.id.mtext);
            mtext.setVisibility(View.VISIBLE);
            mtext.setText(Html.fromHtml(msg));
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(ZENVETECAddPoint.this, ZENVETECWallet.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        // Read once here. The submit handler uses this captured value to decide whether the in-app
        // UPI path exists, while pay() reads the key again to get the payee address.
        String paymethod = ShareprefManager.getString("upi",this);
        Log.d(TAG,paymethod+"");
        AppCompatButton submit = findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: empty amount, minimum, maximum, the PointView route, the
                // imb_payment route, then a checked radio button, and the first match wins. For
                // example, with MD "500", MDA "10000" and amount "300", the minimum toast appears
                // and nothing else runs.
                if (amount.getText().toString().isEmpty()) {
                    Toast.makeText(ZENVETECAddPoint.this, "Fill points", Toast.LENGTH_SHORT).show();
                } else {
                    RadioButton pay1 = findViewById(R.id.pay1);
                    RadioButton pay2 = findViewById(R.id.pay2);
                    RadioButton pay3 = findViewById(R.id.pay3);


                    // MD and MDA hold the deposit limits as integer strings. Integer.parseInt
                    // throws NumberFormatException for a missing or non-numeric value, both for
                    // these preferences and for the typed amount.
                    Integer min = Integer.parseInt(ShareprefManager.getString("MD",ZENVETECAddPoint.this));
                    Integer max = Integer.parseInt(ShareprefManager.getString("MDA",ZENVETECAddPoint.this));
                    if (Integer.parseInt(amount.getText().toString()) < min) {
                        Toast.makeText(ZENVETECAddPoint.this, "Minimum Deposit points  is " + min + " Rs", Toast.LENGTH_SHORT).show();
                    } else if (Integer.parseInt(amount.getText().toString()) > max) {
                        Toast.makeText(ZENVETECAddPoint.this, "Maximum Deposit points  is " + max + " Rs", Toast.LENGTH_SHORT).show();
                    } else if (!TextUtils.isEmpty(ShareprefManager.getString("extra1",ZENVETECAddPoint.this))) {
                            Intent i = new Intent(ZENVETECAddPoint.this, PointView.class);
                            i.putExtra("amount", amount.getText().toString());
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                    } else if (TextUtils.isEmpty(paymethod)) {
                        Intent i = new Intent(ZENVETECAddPoint.this, imb_payment.class);
                        i.putExtra("amount", amount.getText().toString());
                        i.putExtra("username", mobile);
                        i.putExtra("name", name);
                        startActivity(i);
                    } else if (pay1.isChecked() || pay2.isChecked() || pay3.isChecked() ) {
                        pay();
                    } else {

                        Toast.makeText(ZENVETECAddPoint.this, "Please Select Method", Toast.LENGTH_SHORT).show();

                    }
                }

            }
        });

    }

    private void pay() {
        // Example: at millisecond 5 the middle part is 216000 × 5 = 1080000, which gives
        // "TID1080000" followed by the 11 digits from generateID(). The product stays below 216000
        // × 1000, so it cannot overflow an int.
        transactionId = "TID" + (216000 * Calendar.getInstance().get(Calendar.MILLISECOND)) + generateID();
        String upi = ShareprefManager.getString("upi",this);

            // The same id serves as transaction id, reference id and description. The amount gets
            // ".00" appended, so "500" becomes "500.00".
            EasyUpiPayment.Builder builder = new EasyUpiPayment.Builder(ZENVETECAddPoint.this).with(PaymentApp.ALL).setPayeeVpa(upi)
                    .setPayeeMerchantCode("701").setPayeeName(getResources().getString(R.string.app_name)).setTransactionId(transactionId)
                    .setTransactionRefId(transactionId).setDescription(transactionId).setAmount(amount.getText().toString() + ".00");
            try {
                // Build instance
                Uri mUri = new Uri.Builder().scheme("upi").authority("pay")
                        .build();

                // Create an Intent with action as ACTION_VIEW
                Intent mUpiIntent = new Intent(Intent.ACTION_VIEW);
                // Set the data for Intent
                mUpiIntent.setData(mUri);

                // If an app is found, set listener and start payment
                if (null != mUpiIntent.resolveActivity(getPackageManager())) {
                    easyUpiPayment = builder.build();
                    // Registering this activity before startPayment() lets the result reach
                    // onTransactionCompleted or onTransactionCancelled.
                    easyUpiPayment.setPaymentStatusListener(ZENVETECAddPoint.this);
                    easyUpiPayment.startPayment();

                } else {

                    Toast.makeText(ZENVETECAddPoint.this, "No UPI app found, please install one to continue", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(ZENVETECAddPoint.this, e.getMessage()+"", Toast.LENGTH_SHORT).show();

            }
    }

    /**
     * SUCCESS, FAILURE and SUBMITTED each map to one handler, and any other status falls through
     * the switch with no action.
     */
    @Override
    public void onTransactionCompleted(TransactionDetails transactionDetails) {
        // Transaction Completed
        switch (transactionDetails.getTransactionStatus()) {
            case SUCCESS:
                onTransactionSuccess();
                break;
            case FAILURE:
                onTransactionFailed();
                break;
            case SUBMITTED:
                onTransactionSubmitted();
                break;
        }
    }

    @Override
    public void onTransactionCancelled() {
        // Payment Cancelled by User
        toast("Cancelled by user");
    }

    /**
     * Reports the amount and the transactionId from pay() to the server through ADDFUND, along
     * with the stored token and mobile number. The amount is read from the field when the callback
     * runs. On a successful HTTP response with a body, the server message is shown whether its
     * status is true or false, and the field is cleared. A non-2xx or empty response shows
     * nothing, and a network failure shows the exception message.
     */
    private void onTransactionSuccess() {
         RetrofitClient.getRetrofit().create(api.class).ADDFUND(token,mobile,"",amount.getText().toString(),"",transactionId).enqueue(new Callback<LoginResponse>() {
             @Override
             public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                 if (response.isSuccessful()) {
                     if (response.body() != null) {
                         if (response.body().isStatus()) {
                             Toast.makeText(ZENVETECAddPoint.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                         } else {
                             Toast.makeText(ZENVETECAddPoint.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                         }
                         output = "NULL";
                         amount.setText("");
                     }
                 }
             }

             @Override
             public void onFailure(Call<LoginResponse> call, Throwable t) {
                 Toast.makeText(ZENVETECAddPoint.this, t.getMessage(), Toast.LENGTH_SHORT).show();
             }
         });
    }

    private void onTransactionSubmitted() {
        // Payment Pending
        toast("Pending | Submitted");
    }

    private void onTransactionFailed() {
        // Payment Failed
        toast("Failed");
    }

    /**
     * Returns a random 11-digit number whose first digit is drawn from 1 to 9 and the rest from 0
     * to 9. The value lies between 10000000000 and 99999999999, which fits in a long. For example,
     * draws of 3, 0 and 7 first give a number starting "307".
     */
    public long generateID()
    {
        Random r = new Random();
        char[] id = new char[11];
        id[0] = (char)(r.nextInt(9) + '1'); // No leading zeros
        for (int i=1; i < id.length; i++) {
            id[i] = (char)(r.nextInt(10) + '0');
        }
        return Long.parseLong(new String(id));
    }

    private void toast(String str) {
        Toast.makeText(ZENVETECAddPoint.this, str, Toast.LENGTH_SHORT).show();
    }


    /**
     * Handles results for request code 0 only. RESULT_OK or result code 11 with data passes the
     * "response" extra on for parsing. Missing data or any other result code passes the literal
     * "nothing", which the parser reports as a cancellation because it contains no "=".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> dataList = new ArrayList<>();
        if (requestCode == 0){
            if (RESULT_OK == resultCode  || resultCode == 11) {
                if (data != null) {
                    String trxt = data.getStringExtra("response");
                    Log.e("UPI", "onActivityResult: " + trxt);
                    dataList.add(trxt);
                    upiPaymentDataOperation(dataList);
                } else {
                    Toast.makeText(this, "bye", Toast.LENGTH_SHORT).show();
                    Log.e("UPI", "onActivityResult: " + "Return data is null");
                    dataList.add("nothing");
                    upiPaymentDataOperation(dataList);
                }
            } else {
                Toast.makeText(this, "hi", Toast.LENGTH_SHORT).show();
                Log.e("UPI", "onActivityResult: " + "Return data is null");
                //when user simply back without payment
                dataList.add("nothing");
                upiPaymentDataOperation(dataList);
            }
        }
    }

    /**
     * Parses a UPI response string made of key=value pairs joined by "&". It only shows toasts and
     * logs, and nothing is sent to the server. Example:
     * "txnId=1&responseCode=00&Status=SUCCESS&txnRef=TID9" sets status to "success" and txnref to
     * "tid9", which gives the success toast. A null entry becomes "discard", which, like
     * "nothing", is reported as cancelled.
     */
    private void upiPaymentDataOperation(ArrayList<String> data) {
        if (isConnectionAvailable(ZENVETECAddPoint.this)) {
            String str = data.get(0);
            Log.e("UPIPAY", "upiPaymentDataOperation: " + str);
            String paymentCancel = "";
            if (str == null) str = "discard";
            String status = "";
            String approvalRefNo = "";
            String response[] = str.split("&");
            // This exact string, with empty txnId and txnRef and code ZD, counts as a user
            // cancellation and skips the key-by-key parsing.
            boolean isCanceled = str.equals("txnId=&responseCode=ZD&Status=FAILURE&txnRef=");

            if (isCanceled){
                paymentCancel = "Payment cancelled by user.";
                approvalRefNo = "";
            } else {
                for (int i = 0; i < response.length; i++) {
                    String equalStr[] = response[i].split("=");
                    String equalStr2[] = response[0].split("=");
                    // Keys are matched case-insensitively. A piece without a value, such as
                    // "txnRef=", which splits to one element, sets the cancel marker.
                    if (equalStr.length >= 2) {
                        String PxStatus = equalStr2[1];
                        if (equalStr[0].toLowerCase().equals("Status".toLowerCase())) {
                            status = equalStr[1].toLowerCase();
                        }
                        if (equalStr[0].toLowerCase().equals("txnRef".toLowerCase())) {
                            txnref = equalStr[1].toLowerCase();
                        } else if (equalStr[0].toLowerCase().equals("ApprovalRefNo".toLowerCase()) || equalStr[0].toLowerCase().equals("txnRef".toLowerCase())) {
                            approvalRefNo = equalStr[1];
                        }
                    } else {
                        paymentCancel = "Payment cancelled by user.";
                    }
                }
            }
            // Success is checked before the cancel marker, so a "success" status wins even when
            // some other field was empty.
            if (status.equals("success")) {
                Toast.makeText(this, "Transaction successful.", Toast.LENGTH_SHORT).show();
                Log.e("UPI", "payment successfull: " + approvalRefNo);
            } else if ("Payment cancelled by user.".equals(paymentCancel)) {
                Toast.makeText(this, "Payment cancelled by user.", Toast.LENGTH_SHORT).show();
                Log.e("UPI", "Cancelled by user: " + approvalRefNo);
            } else {
                Toast.makeText(this, "Transaction failed.Please try again", Toast.LENGTH_SHORT).show();
                Log.e("UPI", "failed payment: " + approvalRefNo);
            }

        } else {
            Log.e("UPI", "Internet issue: ");
            Toast.makeText(this, "Internet connection is not available. Please check and try again", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true only when the system has an active network that reports itself connected and
     * available. A missing ConnectivityManager or no active network gives false.
     */
    public static boolean isConnectionAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected()
                    && netInfo.isConnectedOrConnecting()
                    && netInfo.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }


    /**
     * Uses the exception from getPackageInfo as the signal: a package the PackageManager cannot
     * find returns false, and any package it finds returns true.
     */
    private boolean isAppInstalled(String packageName, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
