package com.zenvetec.apna858;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ZENVETECMain_Screen extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen);
        findViewById(R.id.wallet).setOnClickListener(view -> startActivity(new Intent(this, ZENVETECWallet.class)));
    }
}
