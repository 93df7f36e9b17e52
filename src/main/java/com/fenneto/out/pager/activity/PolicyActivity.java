/*
 * Loads policy.txt from the assets into one text view, reading it through WelActivity.getString;
 * the back arrow closes the screen.
 */
package com.fenneto.out.pager.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import com.fenneto.out.pager.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the privacy policy from the asset policy.txt.
 */
public class PolicyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_policy);
        super.onCreate(savedInstanceState);
        actionBar.setDisplayHomeAsUpEnabled(true);
        TextView policyText = findViewById(R.id.tv_policy);
        // try-with-resources closes the asset stream even when reading fails; on IOException the
        // text view keeps its layout text.
        try (InputStream is = getAssets().open("policy.txt")) {
            policyText.setText(WelActivity.getString(is));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
