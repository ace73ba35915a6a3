/*
 * Shared base for app screens. It holds the drawer, font, swipe-refresh and preference fields that
 * subclasses fill in, formats server timestamps in the user's chosen time zone, wires the
 * navigation drawer and its hamburger button, and hides the loading spinner. A subclass must call
 * setContentView with a layout containing the drawer, hamburger, navigation and progress-bar views
 * before calling initialiseMenuHamburger or hideLoader. It must also assign timezonePrefs before
 * formatting dates.
 */
package com.gartetix.statsinfo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.gartetix.statsinfo.screens.CountryLanguageSelector;
import com.gartetix.statsinfo.screens.UserDashboard;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public abstract class AbstractActivity extends AppCompatActivity {

    protected DrawerLayout drawerLayout;
    protected Context context;
    protected Typeface tfLight;
    protected Typeface tfRegular;
    protected ActionBarDrawerToggle actionBarDrawerToggle;
    protected NavigationView navigationView;
    protected SwipeRefreshLayout mSwipeRefreshLayout;

    protected Gson gson = new Gson();

    protected SharedPreferences countryPrefs;
    protected SharedPreferences timezonePrefs;

    /**
     * Reads dateFromServer as epoch milliseconds, so a non-numeric string throws
     * NumberFormatException. It formats the time as day-month-year hours:minutes in the zone saved
     * under "timezone", or GMT+5:30 if none is saved. For example, "1000" gives "01-1-1970 05:30".
     * An unrecognised zone ID falls back to GMT.
     */
    protected String getFormattedDate(String dateFromServer) {
        long transformedTime = Long.parseLong(dateFromServer);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(transformedTime);
        DateFormat formatter = new SimpleDateFormat("dd-M-yyyy HH:mm", Locale.ENGLISH);
        String tz = timezonePrefs.getString("timezone", "GMT+5:30");
        formatter.setTimeZone(TimeZone.getTimeZone(tz));
        return formatter.format(calendar.getTime());
    }

    protected boolean isUserEligibleForDisplayingAds (){
        return true;
    }

    protected void initialiseMenuHamburger(){

        drawerLayout = findViewById(R.id.drawerId);
        // Registering the toggle as a drawer listener keeps its indicator in step with the drawer,
        // and syncState matches it to the drawer's current open or closed state.
        actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.Open, R.string.Close);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        ImageView imageView = findViewById(R.id.hamburgerId);
        imageView.setClickable(true);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("icon clicked.");
                // The hamburger icon toggles the start drawer, opening it when closed and closing
                // it when open.
                if (!drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.openDrawer(GravityCompat.START);
                } else {
                    drawerLayout.closeDrawer(GravityCompat.START);
                }
            }
        });
        navigationView = findViewById(R.id.nv);
        // Account opens the country and language selector and settings opens the dashboard. Other
        // items do nothing, but returning true still marks any tapped item as selected.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                switch (menuItem.getItemId()){
                    case R.id.account :
                        startActivity(new Intent(context,CountryLanguageSelector.class));
                        break;
                    case R.id.settings:
                        startActivity(new Intent(context, UserDashboard.class));
                        break;

                }
                return true;
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Gives the drawer toggle first claim on the home button, so it needs
        // initialiseMenuHamburger to have created the toggle.
        if (actionBarDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    public Context getContext(){
        return context;
    }

    public void hideLoader() {
        ProgressBar pBar = findViewById(R.id.pBar);
        pBar.setVisibility(View.GONE);
    }
}
