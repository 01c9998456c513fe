/*
 * A Handler on the main looper posts one delayed Runnable from onCreate. If the "illicit" extra is
 * missing, the delay is 0, so the result arrives on the looper's next pass.
 */
package com.pelmezo.wallpaper.LightningWallpaper.stormwallpaper.thunderstormwallpaper;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * Pause before an ad: shows "inadequate", waits "illicit" milliseconds and returns RESULT_OK.
 * Back before that leaves RESULT_CANCELED.
 */
public class gratis extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gratis);

        TextView text = findViewById(R.id.inadequate);
        text.setText(getIntent().getStringExtra("inadequate"));

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Back finishes the activity first with RESULT_CANCELED. This check then skips the
                // timer's step, so the cancelled result is left alone.
                if (!isFinishing()) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }, getIntent().getLongExtra("illicit", 0));
    }
}
