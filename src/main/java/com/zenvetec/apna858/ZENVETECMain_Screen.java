/*
 * Screen named by the package's launch intent (StartTest checks this), whose wallet button opens
 * ZENVETECWallet.
 */
package com.zenvetec.apna858;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class ZENVETECMain_Screen extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen);
        findViewById(R.id.wallet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ZENVETECMain_Screen.this, ZENVETECWallet.class));
            }
        });
    }
}
