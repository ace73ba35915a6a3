// Stand-in for MPAndroidChart, written for this app: only the members the app calls.
package com.github.mikephil.charting.components;

/** The stand-in draws no legend: its settings are taken and ignored. */
public class Legend {

    public enum LegendForm { LINE }

    /**
     * MPAndroidChart shows a legend unless disabled.
     */
    public void setEnabled(boolean enabled) { }
    public void setForm(LegendForm form) { }
}
