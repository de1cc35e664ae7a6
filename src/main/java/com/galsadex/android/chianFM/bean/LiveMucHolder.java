package com.galsadex.android.chianFM.bean;

/**
 * One coloured piece of a chat line: its text, colour and text size in sp.
 */
public class LiveMucHolder {
    private String text;
    private int color;
    private int textSize;

    public LiveMucHolder(String text, int color, int textSize) {
        this.text = text;
        this.color = color;
        this.textSize = textSize;
    }

    public String getText() {
        return text;
    }

    public int getColor() {
        return color;
    }

    public int getTextSize() {
        return textSize;
    }
}
