/*
 * Splash screen that waits three seconds, then opens the country and language selector if nothing
 * is saved in the "country" preferences, or the user dashboard otherwise, and closes itself.
 */
package com.gartetix.statsinfo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.gartetix.statsinfo.screens.CountryLanguageSelector;
import com.gartetix.statsinfo.screens.UserDashboard;

public class MainActivity extends AbstractActivity {

    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Created on the main thread, so the delayed runnable also runs there.
        handler = new Handler();

        changeScreenBasedOnSharedPrefs();
    }

    private void changeScreenBasedOnSharedPrefs() {
        SharedPreferences shPrefsCountry = getSharedPreferences("country", MODE_PRIVATE);
        final Class finalTargetIntentClass;

        // Any saved key at all counts as a chosen country; only an empty preferences file sends
        // the user to the selector.
        if(shPrefsCountry.getAll().size() == 0){
            finalTargetIntentClass = CountryLanguageSelector.class;
        }else{
            finalTargetIntentClass = UserDashboard.class;
        }

        changeScreen(finalTargetIntentClass);
    }

    private void changeScreen(final Class finalTargetIntentClass) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(MainActivity.this, finalTargetIntentClass);
                startActivity(intent);
                // Finishing right after starting the next screen keeps the splash out of the back
                // stack.
                finish();
            }
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash early cancels the pending move to the next screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
