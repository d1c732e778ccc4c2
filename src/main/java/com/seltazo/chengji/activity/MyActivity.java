package com.seltazo.chengji.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.seltazo.chengji.R;

/**
 * The "my" page, opened from the list; its back button returns there.
 */
public class MyActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my);
        // Finishing pops this page off the stack, so the list that opened it shows again.
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
    }
}
