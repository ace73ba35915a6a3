/*
 * Robolectric test of the country picker. Choosing a country and pressing submit must store it,
 * with its time zone, in the preference files the other screens read. It must also open the
 * dashboard, and the saved country must be selected again when the picker is reopened.
 */
package com.gartetix.statsinfo.screens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Spinner;

import com.gartetix.statsinfo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CountryLanguageSelectorTest {

    @Test
    public void submitSavesCountryAndTimezoneAndReopensWithIt() {
        CountryLanguageSelector selector = Robolectric.setupActivity(CountryLanguageSelector.class);
        Spinner spinner = selector.findViewById(R.id.country_spinner);
        // The spinner lists exactly the entries of the countries_array resource.
        assertEquals(selector.getResources().getStringArray(R.array.countries_array).length, spinner.getCount());

        // Position 2 of countries_array must be Italy, and the selector saves Europe/Rome as its
        // zone.
        spinner.setSelection(2);
        selector.findViewById(R.id.submit_button).performClick();

        SharedPreferences country = selector.getSharedPreferences("country", Context.MODE_PRIVATE);
        SharedPreferences timezone = selector.getSharedPreferences("timezone", Context.MODE_PRIVATE);
        assertEquals("Italy", country.getString("country", null));
        assertEquals("Europe/Rome", timezone.getString("timezone", null));
        assertEquals(UserDashboard.class.getName(), shadowOf(selector).getNextStartedActivity().getComponent().getClassName());

        // A new selector preselects the saved country, read back from the country preference.
        Spinner reopened = Robolectric.setupActivity(CountryLanguageSelector.class).findViewById(R.id.country_spinner);
        assertEquals("Italy", reopened.getSelectedItem());
    }
}
