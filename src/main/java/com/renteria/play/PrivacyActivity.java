package com.renteria.play;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

/**
 * Gate screen that shows the bundled policy until the user accepts once, then forwards straight to
 * MainActivity.
 */
public class PrivacyActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);

        WebView webView = findViewById(R.id.privacy_web_view);
        Button acceptButton = findViewById(R.id.privacy_accept);
        Button declineButton = findViewById(R.id.privacy_decline);

        // Set background color
        webView.setBackgroundColor(ContextCompat.getColor(this, R.color.webView_background));

        // Load the privacy policy HTML file
        webView.loadUrl("file:///android_asset/privacy_policy.html");

        // Prevent long text selection on the WebView
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true; // prevent long click
            }
        });
        webView.setLongClickable(false); // disable longclick functionality

        // Check if this is the first time running the app
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing key reads as true, so a fresh install or cleared app data shows the policy
        // again.
        boolean isFirstRun = prefs.getBoolean("isFirstRun", true);

        if (!isFirstRun) {
            // If this is not the first run, go to MainActivity
            Intent mainIntent = new Intent(PrivacyActivity.this, MainActivity.class);
            startActivity(mainIntent);
            // finish() does not return from onCreate, so the button listeners below are still
            // attached to this closing activity.
            finish();
        }

        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accept the privacy policy and open MainActivity
                Intent mainIntent = new Intent(PrivacyActivity.this, MainActivity.class);
                startActivity(mainIntent);
                // finish() only schedules the close, so the flag write below still runs.
                finish();

                // Update the first run flag
                prefs.edit().putBoolean("isFirstRun", false).apply();
            }
        });

        declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close the app if the user declines the privacy policy
                finishAffinity();
                // The handler keeps running after finishAffinity(), so this write still happens.
                prefs.edit().putBoolean("isFirstRun", true).apply(); // Set to true so it stays on PrivacyActivity if restarted
            }
        });
    }
}
