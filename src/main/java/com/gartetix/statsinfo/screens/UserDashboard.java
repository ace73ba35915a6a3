/*
 * Dashboard home screen that shows four coloured tiles in a two-column grid and fetches worldwide
 * totals to fill the header text views. The tile labels are both the shown text and the keys that
 * onItemClick switches on to choose the next screen. context, the two preference handles and
 * mSwipeRefreshLayout are assigned here but declared in AbstractActivity. The response handler
 * reads countryPrefs, so countryPrefs must be set before the fetch starts. A swipe-to-refresh
 * replaces this activity with a fresh instance rather than reloading in place.
 */
package com.gartetix.statsinfo.screens;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.gartetix.statsinfo.AbstractActivity;
import com.gartetix.statsinfo.R;
import com.gartetix.statsinfo.adapters.RecyclerViewAdapter;
import com.gartetix.statsinfo.co.DataModel;
import com.gartetix.statsinfo.utils.Constants;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class UserDashboard extends AbstractActivity implements RecyclerViewAdapter.ItemListener {

    RecyclerView recyclerView;
    ArrayList arrayList;
    /**
     * These are compile-time constants, so they can serve as case labels. Editing one string
     * changes both the tile text and the matching navigation case.
     */
    private final String currentStatus = "Current Status", aboutStr = "About Corona Virus",
            precautionsStr = "Safety Precautions", helpLineStr = "Helpline";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_dashboard);
        context = UserDashboard.this;
        timezonePrefs = getSharedPreferences(Constants.TIMEZONE_CODE, Context.MODE_PRIVATE);
        countryPrefs = getSharedPreferences(Constants.COUNTRY_CODE, Context.MODE_PRIVATE);

        mSwipeRefreshLayout = findViewById(R.id.swipeId);
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Refreshing starts a new instance of this screen, which reruns onCreate
                        // and the fetch, instead of reloading in place, and closes this one.
                        startActivity(new Intent(context, UserDashboard.class));
                        finish();
                    }
                }
        );

        // The grid is built synchronously. The stats fetch that follows fills the text views only
        // later, when the response arrives.
        fillGrid();
        fetchCurrentStatsAndFill();
    }

    private void fetchCurrentStatsAndFill() {
        // A new request queue is created on every call and stopped once its request has answered.
        RequestQueue queue = Volley.newRequestQueue(this);
        // With the default base this requests the worldwide totals endpoint, which returns one
        // JSON object with cases, deaths, recovered and updated.
        String url = Constants.API_URL + "/v2/all";

        // prepare the Request
        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        queue.stop();
                        try {
                            System.out.println("Response = " + response.toString());
                            // get throws JSONException for any missing key. Execution then jumps
                            // to the catch, skipping hideLoader and leaving any remaining text
                            // views unset.
                            JSONObject jsonObject = new JSONObject(response.toString());
                            ((TextView) findViewById(R.id.totalCasesId)).setText(jsonObject.get("cases").toString());
                            ((TextView) findViewById(R.id.totalDeathsId)).setText(jsonObject.get("deaths").toString());
                            ((TextView) findViewById(R.id.totalRecoveredId)).setText(jsonObject.get("recovered").toString());
                            // For example, a saved country "Kenya" gives "(Kenya Timings)", and an
                            // unset or empty value gives an empty label.
                            String countryAppendStr = countryPrefs.getString(Constants.COUNTRY_CODE, "").isEmpty() ? "" : "(" + countryPrefs.getString(Constants.COUNTRY_CODE, "") + " Timings)";
                            ((TextView) findViewById(R.id.lastUpdatedId)).setText(getFormattedDate(jsonObject.get("updated").toString()));
                            ((TextView) findViewById(R.id.countryId)).setText(countryAppendStr);
                            hideLoader();
                        } catch (JSONException e) {
                            Log.e("", "Parse exception " + e);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The error path only prints the failure and the URL, and never calls
                        // hideLoader.
                        queue.stop();
                        System.out.println("Error : " + error);
                        System.out.println("URL : " + url);
                    }
                });
        queue.add(jsObjRequest);
    }

    private void fillGrid() {
        recyclerView = findViewById(R.id.recyclerView);

        arrayList = new ArrayList<>();
        // Each tile gets a label and a hex colour string. List order is the grid order, row by
        // row.
        arrayList.add(new DataModel(currentStatus, "#09A9FF"));
        arrayList.add(new DataModel(aboutStr, "#3E51B1"));
        arrayList.add(new DataModel(precautionsStr, "#673BB7"));
        arrayList.add(new DataModel(helpLineStr, "#4BAA50"));

        RecyclerViewAdapter adapter = new RecyclerViewAdapter(UserDashboard.this, arrayList, UserDashboard.this);
        recyclerView.setAdapter(adapter);
        // Two columns with four tiles give a 2×2 grid.
        GridLayoutManager manager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
    }

    @Override
    public void onItemClick(DataModel item) {
        // For example, tapping the Helpline tile shows "Helpline is clicked" before navigating.
        Toast.makeText(getApplicationContext(), item.text + " is clicked", Toast.LENGTH_SHORT).show();
        Class navigationClassName = null;

        // Each of the four tile labels matches one case. The default case leaves the target class
        // null.
        switch (item.text) {
            default:
                break;
            case currentStatus:
                navigationClassName = LocationCurrentStatus.class;
                break;
            case aboutStr:
                navigationClassName = AboutVirus.class;
                break;
            case precautionsStr:
                navigationClassName = Precaution.class;
                break;
            case helpLineStr:
                navigationClassName = HelpLine.class;
                break;
        }

        Intent intent = new Intent(this, navigationClassName);
        this.startActivity(intent);
    }
}
