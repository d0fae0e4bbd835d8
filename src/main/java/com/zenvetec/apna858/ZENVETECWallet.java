/*
 * Shows the wallet balance stored in ShareprefManager and routes to the add-points and
 * bank-details screens. The balance is read only in onCreate, so a value stored later shows only
 * when this activity is created again.
 */
package com.zenvetec.apna858;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvetec.apna858.storage.ShareprefManager;

public class ZENVETECWallet extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        // No stored value (null) shows as "₹ 0.00"; a stored string is shown as it is, so "250.00"
        // gives "₹ 250.00".
        String bal = ShareprefManager.getString("wallet", this);
        ((TextView) findViewById(R.id.tv_balance)).setText("₹ " + (bal == null ? "0.00" : bal));
        findViewById(R.id.add_point).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ZENVETECWallet.this, ZENVETECAddPoint.class));
            }
        });
        findViewById(R.id.bank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ZENVETECWallet.this, ZENVETECBank.class));
            }
        });
    }
}
