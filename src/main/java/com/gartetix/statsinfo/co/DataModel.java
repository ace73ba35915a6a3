/*
 * Keeps a tile's label and colour string in public mutable fields, which RecyclerViewAdapter reads
 * when binding.
 */
package com.gartetix.statsinfo.co;

/**
 * One dashboard tile: its text and the hex colour it is painted with.
 */
public class DataModel {

    public String text;
    public String color;

    public DataModel(String text, String color) {
        this.text = text;
        this.color = color;
    }
}
