/*
 * Wraps a string array for a WheelView. A null array counts as zero rows, and an index outside the
 * array yields null instead of throwing.
 */
package com.melrador.view;

/**
 * The texts a WheelView shows, one per row.
 */
public class StrericWheelAdapter {

    private String[] strContents;

    public StrericWheelAdapter(String[] strContents) {
        this.strContents = strContents;
    }

    public int getItemsCount() {
        return strContents == null ? 0 : strContents.length;
    }

    public String getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return strContents[index];
        }
        return null;
    }
}
