/*
 * Shows the current case, death and recovery totals for the saved country, plus three line charts
 * of its daily history. onCreate reads the country from the "country" preferences and sends two
 * independent Volley GET requests, each on its own queue that is stopped once it answers. The
 * country response fills five text views and hides the loader. The historical response is split
 * into three date-to-count maps, which fillGraphForMap styles and setData sorts and plots. A swipe
 * refresh restarts the activity to repeat both requests.
 */
package com.gartetix.statsinfo.screens;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.gartetix.statsinfo.AbstractActivity;
import com.gartetix.statsinfo.R;
import com.gartetix.statsinfo.chart.MyMarkerView;
import com.gartetix.statsinfo.utils.Constants;
import com.gartetix.statsinfo.utils.UtilityMethods;
import com.gartetix.statsinfo.utils.XAxisDateValueFormatter;

import java.util.ArrayList;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the seek bar and chart selection listeners with empty callbacks; the charts register
 * this activity as their selection listener.
 */
public class LocationCurrentStatus extends AbstractActivity implements SeekBar.OnSeekBarChangeListener,
        OnChartValueSelectedListener {

    private TextView tvX, tvY;
    TextView confirmedId;
    TextView recoveredId;
    TextView deathsId;
    TextView countryId;
    TextView dateId;
    private LineChart chart1;
    private LineChart chart2;
    private LineChart chart3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.location_current_status);
        context = this;
        timezonePrefs = getSharedPreferences("timezone",Context.MODE_PRIVATE);
        countryPrefs = getSharedPreferences("country",MODE_PRIVATE);
        tfLight = Typeface.createFromAsset(getAssets(), "OpenSans-Light.ttf");
        tfRegular = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        chart1 = findViewById(R.id.chart1);
        chart2 = findViewById(R.id.chart2);
        chart3 = findViewById(R.id.chart3);
        // The requests go out before the text views below are looked up. Volley posts its
        // callbacks to the main thread, so they cannot run until onCreate returns and those fields
        // are set.
        getDataFromRPCCallAndFill();
        initialiseMenuHamburger();

        confirmedId = findViewById(R.id.confirmedId);
        deathsId = findViewById(R.id.deathsId);
        recoveredId = findViewById(R.id.recoveredId);
        dateId = findViewById(R.id.dateId);
        countryId = findViewById(R.id.countryId);

        mSwipeRefreshLayout = findViewById(R.id.swipeId);
        // A pull starts a new LocationCurrentStatus, whose onCreate sends both requests again, and
        // closes this one.
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        Intent intent = new Intent(context, LocationCurrentStatus.class);
                        startActivity(intent);
                        finish();
                    }
                }
        );
    }

    /**
     * Adds the current pixel heights of the top ad view and the real-time count view, plus 10.
     * Before layout both heights are 0, which gives 10.
     */
    private float getHeight(){
        return findViewById(R.id.adViewPostLoginTop).getHeight()+findViewById(R.id.realTimeCountId).getHeight()+10;
    }

    private void getDataFromRPCCallAndFill() {

        // countryPrefs is assigned in onCreate before this call, so it must stay ahead of
        // getDataFromRPCCallAndFill there. Only the country is used for the requests.
        SharedPreferences languagePrefs = getSharedPreferences("language",Context.MODE_PRIVATE);
        timezonePrefs = getSharedPreferences("timezone",Context.MODE_PRIVATE);
        String country = countryPrefs.getString("country","India");
        String language = languagePrefs.getString("country","English");

        getResultsForInputJsonQuery(country);
        getGraphDataAndFill(country);
    }



    private void getGraphDataAndFill(String country) {
        // Instantiate the RequestQueue; it is stopped once its one request has answered.
        RequestQueue queue = Volley.newRequestQueue(this);
        // The country name is appended as stored, e.g. "India" gives API_URL +
        // "/v2/historical/India".
        String url = Constants.API_URL + "/v2/historical/"+country;

        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        queue.stop();
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            // The response must hold a "timeline" object with "recovered",
                            // "deaths" and "cases" objects keyed by date. A missing key throws
                            // JSONException before any chart is filled, and the exception is only
                            // logged.
                            Map<String, String> recoveredMap = UtilityMethods.getMapFromJsonObject((JSONObject) (((JSONObject)jsonObject.get("timeline")).get("recovered")));
                            Map<String, String> deathsMap = UtilityMethods.getMapFromJsonObject((JSONObject) (((JSONObject)jsonObject.get("timeline")).get("deaths")));
                            Map<String, String> totalMap = UtilityMethods.getMapFromJsonObject((JSONObject) (((JSONObject)jsonObject.get("timeline")).get("cases")));
                            // The window switches to fullscreen only after the history arrives,
                            // just before the charts are drawn.
                            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                            // The chart order is fixed: chart1 shows total cases, chart2 deaths
                            // and chart3 recovered.
                            fillGraphForMap(totalMap,"Total Cases", chart1);
                            fillGraphForMap(deathsMap,"Deaths", chart2);
                            fillGraphForMap(recoveredMap,"Recovered Cases", chart3);
                        } catch (JSONException e) {
                            Log.e("","Parse exception "+e);
                        }


                    }

                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure the queue is also stopped and only the error and URL are
                        // printed, so the charts stay empty.
                        queue.stop();
                        System.out.println("Error : "+error);
                        System.out.println("URL : "+ url);
                    }
                });


        // Add the request to the RequestQueue.
        queue.add(jsObjRequest);
    }


    /**
     * Styles one chart and plots countsByDate into it. It is called once for each of the three
     * charts with identical styling.
     */
    private void fillGraphForMap(Map<String, String> countsByDate, String description, LineChart chart) {
        tvX = findViewById(R.id.tvXMax);
        tvY = findViewById(R.id.tvYMax);

        // background color
        chart.setBackgroundColor(Color.parseColor("#DFFAF7"));

        // The series name is shown as the chart description, right-aligned at text size 20. The
        // legend is disabled at the end of this method, so this text is the chart's only label.
        Description description1 = new Description();
        description1.setText(description);
        description1.setTextSize(20);
        description1.setTextAlign(Paint.Align.RIGHT);
        chart.setDescription(description1);

        // enable touch gestures
        chart.setTouchEnabled(true);
        // Selections reach this activity's empty onValueSelected. The marker set next is what the
        // chart draws at a highlighted point.
        chart.setOnChartValueSelectedListener(this);
        chart.setDrawGridBackground(false);

        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);
        mv.setChartView(chart); // For bounds control
        chart.setMarker(mv);
        // enable scaling and dragging
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setPinchZoom(true);

        XAxis xAxis = chart.getXAxis();
        // The x values are the timestamps built in setData, and XAxisDateValueFormatter is applied
        // to them for the axis labels.
        xAxis.setValueFormatter(new XAxisDateValueFormatter());
        xAxis.enableGridDashedLine(10f, 10f, 0f);

        YAxis leftAxis = chart.getAxisLeft();
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        // The left axis starts at 0, and the fill formatter in setData fills down to this minimum;
        // the right axis is hidden.
        leftAxis.setAxisMinimum(0f);

        LimitLine ll = new LimitLine(9f, "Index 10");
        ll.setLineWidth(4f);
        ll.enableDashedLine(10f, 10f, 0f);
        ll.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        ll.setTextSize(10f);
        ll.setTypeface(tfRegular);

        // Points come only from countsByDate, one per date.
        setData(45, 180, countsByDate, chart);
        // animateX(1500) animates the plot along the x axis over 1500 ms and redraws it with the
        // data setData just gave it.
        chart.animateX(1500);

        Legend l = chart.getLegend();
        l.setEnabled(false);
        l.setForm(Legend.LegendForm.LINE);
    }
    /**
     * Turns countsByDate into chart entries ordered by timestamp. Each date is parsed with
     * "MM/dd/yy" into a TreeMap, so two dates giving the same timestamp keep only the count
     * visited last. Counts that Float.parseFloat rejects are logged and skipped, so the point is
     * missing rather than plotted as zero. For example, counts "2", "x" and "5" at increasing
     * timestamps yield two entries, y 2 then y 5.
     */
    private void setData(int count, float range, Map<String, String> countsByDate, LineChart chart) {
        ArrayList<Entry> values = new ArrayList<Entry>();
        final SortedMap<Float,String> sortedMap = new TreeMap<>();
        for (String date : countsByDate.keySet()){
            sortedMap.put(UtilityMethods.getTimestamp(date, "MM/dd/yy"),countsByDate.get(date));
        }
        for (float timestamp : sortedMap.keySet()) {
            try {
                // Each entry carries the star drawable as its icon, but a newly built dataset has
                // icon drawing turned off.
                values.add(new Entry(timestamp, Float.parseFloat(sortedMap.get(timestamp)), getResources().getDrawable(R.drawable.star)));
            }catch (Exception e){
                Log.i("exception","Could not parse to float"+e);
            }
        }

        LineDataSet set1;

        // If the chart already has data, the values of its first dataset are replaced and the
        // chart is notified, keeping the existing styling. Otherwise a new dataset is created and
        // styled below.
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.setDrawValues(false);
            set1.notifyDataSetChanged();
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            set1 = new LineDataSet(values, "DataSet 1");

            set1.setDrawValues(false);
            set1.setDrawIcons(false);
            set1.enableDashedLine(10f, 5f, 0f);
            set1.setColor(Color.BLACK);
            set1.setCircleColor(Color.BLACK);
            set1.setLineWidth(1f);
            set1.setCircleRadius(3f);
            set1.setDrawCircleHole(false);
            set1.setFormLineWidth(1f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(15.f);
            set1.enableDashedHighlightLine(10f, 5f, 0f);
            set1.setDrawFilled(true);
            // The area under the line is filled down to the left axis minimum, which
            // fillGraphForMap sets to 0.
            set1.setFillFormatter(new IFillFormatter() {
                final LineChart lineChart = chart;
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return lineChart.getAxisLeft().getAxisMinimum();
                }
            });

            // Below API 18 a solid black fill is used instead of the fade_red drawable.
            if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // fill drawable only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_red);
                set1.setFillDrawable(drawable);
            }
            else {
                set1.setFillColor(Color.BLACK);
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set1); // add the data sets

            // create a data object with the data sets
            LineData data = new LineData(dataSets);

            // set data
            chart.setData(data);
        }
    }
    /**
     * The seek bar and chart selection callbacks below do nothing, so tapping a chart only shows
     * the marker.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Fetches the country summary. "cases", "deaths", "recovered" and "updated" must all be
     * present. A missing one throws JSONException, which is logged, and the remaining text and
     * hideLoader are skipped.
     */
    private void getResultsForInputJsonQuery(String country) {
        // Instantiate the RequestQueue; it is stopped once its one request has answered.
        RequestQueue queue = Volley.newRequestQueue(this);
        String url = Constants.API_URL + "/v2/countries/"+country;

        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        queue.stop();
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            confirmedId.setText(jsonObject.get("cases").toString());
                            deathsId.setText(jsonObject.get("deaths").toString());
                            recoveredId.setText(jsonObject.get("recovered").toString());
                            // The "updated" value is passed as a string to getFormattedDate. The
                            // country label shows the name that was requested, not one read from
                            // the response.
                            dateId.setText(getFormattedDate(jsonObject.get("updated").toString()));
                            countryId.setText(country);
                            hideLoader();
                        } catch (JSONException e) {
                            Log.e("","Parse exception "+e);
                        }


                    }

                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On an error only the message and URL are printed; the loader is not
                        // hidden and the text views are left unchanged.
                        queue.stop();
                        System.out.println("Error : "+error);
                        System.out.println("URL : "+ url);
                    }
                });


        // Add the request to the RequestQueue.
        queue.add(jsObjRequest);
    }
}
