/*
 * Shows the helpline layout and then calls initialiseMenuHamburger. Before that,
 * getDataFromRPCCallAndFill reads the saved country (default "India") and a value from the
 * "language" store under the key "country" (default "English") into local variables only.
 */
package com.gartetix.statsinfo.screens;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.gartetix.statsinfo.AbstractActivity;
import com.gartetix.statsinfo.R;

public class HelpLine extends AbstractActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.helpline);
        getDataFromRPCCallAndFill();
        initialiseMenuHamburger();
    }

    private void getDataFromRPCCallAndFill() {
        SharedPreferences countryPrefs = getSharedPreferences("country",Context.MODE_PRIVATE);
        SharedPreferences languagePrefs = getSharedPreferences("language",Context.MODE_PRIVATE);
        String country = countryPrefs.getString("country","India");
        String language = languagePrefs.getString("country","English");
    }

}
