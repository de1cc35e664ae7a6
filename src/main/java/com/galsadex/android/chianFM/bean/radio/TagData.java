package com.galsadex.android.chianFM.bean.radio;

/**
 * A radio tag shown on the radio page: its name and id.
 */
public class TagData {
    private String name;
    private int tagId;

    public TagData(String name, int tagId) {
        this.name = name;
        this.tagId = tagId;
    }

    public String getName() {
        return name;
    }

    public int getTagId() {
        return tagId;
    }
}
