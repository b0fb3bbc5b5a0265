/*
 * Both buttons share one click handler that switches on the view id. btn_start opens MainActivity
 * and btn_creation opens My_Creation_Activity, and neither finishes this screen, so Back returns
 * here.
 */
package com.norbedor.preweddingcouplesuit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Home screen: opens the frame grid or the saved pictures.
 */
public class StartActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        findViewById(R.id.btn_start).setOnClickListener(this);
        findViewById(R.id.btn_creation).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any other id matches no case and does nothing.
        switch (view.getId()) {
            case R.id.btn_start:
                startActivity(new Intent(StartActivity.this, MainActivity.class));
                break;
            case R.id.btn_creation:
                startActivity(new Intent(StartActivity.this, My_Creation_Activity.class));
                break;
        }
    }
}
