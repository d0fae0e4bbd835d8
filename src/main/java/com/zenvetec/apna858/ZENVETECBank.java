/*
 * Shows a bank details form prefilled from stored preferences, validates it on submit, and sends
 * the values to the server through the UPDATE call. Only when the server answers with a true
 * status are the entered values written back to preferences and the main screen opened, so a
 * rejected or failed request leaves the stored details unchanged.
 */
package com.zenvetec.apna858;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvetec.apna858.api.RetrofitClient;
import com.zenvetec.apna858.api.UpdateSendData;
import com.zenvetec.apna858.api.api;
import com.zenvetec.apna858.model.UpdateResponse;
import com.zenvetec.apna858.storage.ShareprefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZENVETECBank extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank);

        // Back returns to the wallet screen. FLAG_ACTIVITY_CLEAR_TOP reuses a wallet instance
        // already in the task and finishes the activities above it.
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(ZENVETECBank.this, ZENVETECWallet.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        EditText accountname = findViewById(R.id.accountname);
        EditText account1 = findViewById(R.id.account1);
        EditText account2 = findViewById(R.id.account2);
        EditText bank = findViewById(R.id.bank);
        EditText branchaddress = findViewById(R.id.branchaddress);
        EditText ifsc = findViewById(R.id.ifsc);

        bank.setText(ShareprefManager.getString("BANK",ZENVETECBank.this));
        accountname.setText(ShareprefManager.getString("BANKNAME",ZENVETECBank.this));
        // Both account fields start with the stored number, so a saved account passes the match
        // check below without being retyped.
        account1.setText(ShareprefManager.getString("ACCOUNT",ZENVETECBank.this));
        account2.setText(ShareprefManager.getString("ACCOUNT",ZENVETECBank.this));
        branchaddress.setText(ShareprefManager.getString("BRANCH",ZENVETECBank.this));
        ifsc.setText(ShareprefManager.getString("IFSC",ZENVETECBank.this));

        Button submit = findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks stop at the first failure, in this order: bank, holder name, account,
                // confirmation, match, IFSC. Branch address is not checked and may be empty.
                // Example: account "1234" with confirmation "1243" shows the mismatch toast and
                // sends nothing.
                if (bank.getText().toString().isEmpty()) {
                    Toast.makeText(ZENVETECBank.this, "Fill Bank Name", Toast.LENGTH_SHORT).show();
                }
                else if (accountname.getText().toString().isEmpty()) {
                    Toast.makeText(ZENVETECBank.this, "Fill Account Holder Name", Toast.LENGTH_SHORT).show();
                }else if (account1.getText().toString().isEmpty()) {
                    Toast.makeText(ZENVETECBank.this, "Fill Account Number", Toast.LENGTH_SHORT).show();
                }else if (account2.getText().toString().isEmpty()) {
                    Toast.makeText(ZENVETECBank.this, "Fill Confirm Account Number", Toast.LENGTH_SHORT).show();
                }else if (!account2.getText().toString().equals(account1.getText().toString())) {
                    Toast.makeText(ZENVETECBank.this, "Account Number & Confirm Account Number Not Match", Toast.LENGTH_SHORT).show();
                }else if (ifsc.getText().toString().isEmpty()) {
                    Toast.makeText(ZENVETECBank.this, "Fill IFSC Code", Toast.LENGTH_SHORT).show();
                }else {
                    api api = RetrofitClient.getRetrofit().create(api.class);
                    String token = ShareprefManager.getString("TOKEN",ZENVETECBank.this);
                    String username = ShareprefManager.getString("USERNAME",ZENVETECBank.this);
                    // The request carries username, token, the subdomain string resource, holder
                    // name, account number, IFSC and bank name. Every other slot is an empty
                    // string, and the branch address is not included even though it is saved
                    // locally on success.
                    api.UPDATE(new UpdateSendData(username,token,getString(R.string.subdomain),"","",
                            "",accountname.getText().toString(),account1.getText().toString(),
                            ifsc.getText().toString(),"","",
                            "","","",bank.getText().toString(),"")).enqueue( new Callback<UpdateResponse>() {
                        @Override
                        public void onResponse(Call<UpdateResponse> call, Response<UpdateResponse> response) {
                            // A null body, as Retrofit gives for a non-2xx response, shows the
                            // HTTP status message instead of a server message.
                            if (response.body() == null) {
                                Toast.makeText(ZENVETECBank.this, response.message(), Toast.LENGTH_SHORT).show();
                            } else if (response.body().isStatus()) {
                                // Preferences are updated from the current field contents only
                                // here, so the next visit prefills what the server accepted.
                                ShareprefManager.setString("BANK",bank.getText().toString(),ZENVETECBank.this);
                                ShareprefManager.setString("BANKNAME",accountname.getText().toString(),ZENVETECBank.this);
                                ShareprefManager.setString("ACCOUNT",account1.getText().toString(),ZENVETECBank.this);
                                ShareprefManager.setString("IFSC",ifsc.getText().toString(),ZENVETECBank.this);
                                ShareprefManager.setString("BRANCH",branchaddress.getText().toString(),ZENVETECBank.this);
                                Toast.makeText(ZENVETECBank.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(ZENVETECBank.this, ZENVETECMain_Screen.class);
                                startActivity(intent);
                            } else {
                                Toast.makeText(ZENVETECBank.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        // Network or conversion errors end up here and show the exception message,
                        // and the preferences are left untouched.
                        @Override
                        public void onFailure(Call<UpdateResponse> call, Throwable t) {
                            Toast.makeText(ZENVETECBank.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }
}
