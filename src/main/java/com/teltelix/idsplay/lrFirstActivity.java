/*
 * Shows the lr_first layout with the action bar hidden, and does nothing else.
 */
package com.teltelix.idsplay;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class lrFirstActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lr_first);
        getSupportActionBar().hide();
    }
}
