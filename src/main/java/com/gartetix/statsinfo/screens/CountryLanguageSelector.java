/*
 * Lets the user pick a country from a spinner, then saves it and a timezone looked up for it to
 * two separate preference stores before opening the user dashboard. On start it puts the last
 * saved country back into the spinner. The submit button's listener does the saving. The timezone
 * comes from an XML resource that getTimezone parses on every call into a country-to-timezone map,
 * falling back to "UTC".
 */
package com.gartetix.statsinfo.screens;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import com.gartetix.statsinfo.AbstractActivity;
import com.gartetix.statsinfo.R;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

public class CountryLanguageSelector extends AbstractActivity{

    private Spinner countrySpinner;
    private SharedPreferences countryPrefs; // It is used to store the selected country
    private SharedPreferences timezonePrefs; // It is used to store the timezone of the selected country

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.country_language_selector);
        // The "country" and "timezone" stores are the same ones LocationCurrentStatus reads, so
        // the country chosen here decides what that screen requests.
        countryPrefs = getSharedPreferences("country",Context.MODE_PRIVATE);
        timezonePrefs = getSharedPreferences("timezone",Context.MODE_PRIVATE);
        // Check if shared preference is available , to publish the selected value in spinner
        if(countryPrefs.getAll().size()>0) {
            String country = countryPrefs.getString("country","India");
            List<String> countriesArray = Arrays.asList(getResources().getStringArray(R.array.countries_array));
            // indexOf matches the saved name exactly against the countries_array resource, and
            // that position is what the spinner selects.
            int index = countriesArray.indexOf(country);
            this.countrySpinner = this.countrySpinner!=null?this.countrySpinner:findViewById(R.id.country_spinner);
            this.countrySpinner.setSelection(index);
        }
        listenToLanguageSelector();
    }

    private void listenToLanguageSelector() {
        Button okBtn = findViewById(R.id.submit_button);
        okBtn.setOnClickListener(
                new View.OnClickListener() { //we need to implement the click method of the onclicklistener interface
                    @Override
                    public void onClick(View v) { // this requires a view that has been clicked, which is then returned to us
                        // The string form of the selected item is written to both stores with
                        // apply(), which saves asynchronously, and then the dashboard is started.
                        countrySpinner = findViewById(R.id.country_spinner);
                        /* Storing the country in shared prefs */
                        countryPrefs.edit().putString("country",String.valueOf(countrySpinner.getSelectedItem())).apply();
                        /* Storing the timezone of the country in shared prefs */
                        timezonePrefs.edit().putString("timezone",getTimezone(String.valueOf(countrySpinner.getSelectedItem()))).apply();
                        System.out.println("country = " + countrySpinner.getSelectedItem());
                        /* Moving to User Dashboard */
                        Intent intent = new Intent(CountryLanguageSelector.this, UserDashboard.class);
                        startActivity(intent);
                    }
                }
        );
    }

    private String getTimezone(String country) {
        // The XML is parsed again on every call and not cached. The parser is closed once the map
        // is built, and a country with no entry gets "UTC".
        XmlResourceParser parser = getResources().getXml(R.xml.country_timezones_map);
        Map<String, String> countriesTimezonesMap = getConvertedMap(parser);
        parser.close();
        return countriesTimezonesMap.get(country) == null ? "UTC" : countriesTimezonesMap.get(country);
    }

    private Map<String, String> getConvertedMap(XmlResourceParser parser) {
        Map<String, String> map = new HashMap<>();
        try {
            // The first next() moves past the start of the document. After that, every event is
            // checked for an "entry" element with at least two attributes. Its first attribute
            // value is taken as the country and its second as the timezone, by position and not by
            // attribute name.
            parser.next();
            int eventType = parser.getEventType();
            while (eventType != XmlResourceParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlResourceParser.END_TAG:
                        String endtag = parser.getName();
                        if (endtag.equals("tab")) {
                        }
                        break;
                    case XmlResourceParser.START_TAG:
                        break;
                }

                if(parser.getName()!= null && parser.getName().equals("entry") && parser.getAttributeCount()>=2){
                    String country = parser.getAttributeValue(0);
                    String timezone = parser.getAttributeValue(1);
                    System.out.println(country +"-"+timezone);
                    // Only START_TAG events report attributes, so each entry is read once; a
                    // repeated country keeps its last timezone.
                    map.put(country, timezone);
                }
                eventType = parser.next();

            }
        }catch (IOException | XmlPullParserException e){
            // A parse error is printed, and the pairs read before it are still returned.
            e.printStackTrace();
        }
        return map;
    }

}
