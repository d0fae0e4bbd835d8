/*
 * Shows the amount extra from the starting intent as "Points: <amount>" on activity_handed; with
 * no such extra it reads "Points: null".
 */
package com.zenvetec.apna858;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class PointView extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handed);
        ((TextView) findViewById(R.id.handed)).setText("Points: " + getIntent().getStringExtra("amount"));
    }
}
