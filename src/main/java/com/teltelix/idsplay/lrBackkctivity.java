/*
 * Exit screen: with the action bar hidden, it shows the shared AppItem list in a horizontal row.
 * Exit finishes it and every activity beneath it in the task with the same affinity. Back opens a
 * new main screen and finishes this one so it doesn't stay behind main.
 */
package com.teltelix.idsplay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltelix.idsplay.irUtil.AppItem;

public class lrBackkctivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lr_back);
        getSupportActionBar().hide();

        RecyclerView exitGrid = findViewById(R.id.exitGrid);
        exitGrid.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The list is read once here and the adapter keeps that object, so a later
        // setArrAdDataExit doesn't reach this screen.
        exitGrid.setAdapter(new AppListAdapter(this, AppItem.getArrAdDataExit()));

        findViewById(R.id.exitBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAffinity();
            }
        });

        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), lrMainActivity.class));
                finish();
            }
        });
    }
}
