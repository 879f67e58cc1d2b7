package com.belnevio.wallpaper.dragondulalwallpaper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Full-screen countdown screen opened by Interstitials for result. After "pearls" milliseconds it
 * finishes with RESULT_OK, which leads Interstitials.onCountdownResult to show the ad.
 */
public class steals extends Activity {

    String message;
    SharedPreferences prefs;
    Bundle extras;
    long countdownMillis;
    String manorKey;
    CountDownTimer timer;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without extras the delay is 0, so no timer starts and the screen stays until closed.
        extras = getIntent().getExtras();
        if (extras == null) {
            countdownMillis = 0;
            message = "";
        } else {
            countdownMillis = extras.getLong("pearls");
            message = extras.getString("ecosystems");
        }

        prefs = getSharedPreferences("farhat",MODE_PRIVATE);
        // Read before the timer so the result extra is keyed by the "manor" value; an absent value
        // gives the key "".
        manorKey = prefs.getString("manor", "");
        // Overwrites "activate" with "housing" whenever the screen is created.
        prefs.edit().putString("activate",prefs.getString("housing", "")).apply();

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Create a layout for the views.
        RelativeLayout layout = new RelativeLayout(this);
        TextView textView = new TextView(this);

        // Set the layout to match the device screen.
        layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));

        // Set the text view's message.
        textView.setText(message);

        // Set the text view to use 20sp text.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);

        // Set the text view's color to white.
        textView.setTextColor(Color.WHITE);

        // Set the text view's layout parameters
        RelativeLayout.LayoutParams textViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // Center the text view in the layout.
        textViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        // Add the text view to the layout using its layout parameters.
        layout.addView(textView, textViewLayoutParams);

        // Set the Activity's content to be the RelativeLayout.
        setContentView(layout);

        if (countdownMillis > 0) {
            // The interval equals the total, so onTick is not needed and onFinish alone ends the
            // screen. Leaving early with Back returns RESULT_CANCELED, and then no ad is shown.
            timer = new CountDownTimer(countdownMillis, countdownMillis) {
                @Override public void onFinish() {
                    Intent intent = new Intent();
                    intent.putExtra(manorKey, "");
                    setResult(RESULT_OK, intent);

                    finish();
                }

                @Override public void onTick(long l) {

                }
            }.start();
        }
    }


    @Override protected void onDestroy() {
        super.onDestroy();
        if (timer != null) timer.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
