/*
 * Carries one banner record as plain mutable fields: the conKey, conValue and conUrl strings plus
 * additionData, and the int values enabled, fmid and type. Each field has a bare getter and setter
 * with no checks, so unset strings read as null and unset ints as 0.
 */
package com.galsadex.android.chianFM.bean.liveVideo.banner;

import java.io.Serializable;

/**
 * Default Java serialization works here because every field is a String or an int; adding a field
 * of a non-serializable type would make writing an instance fail.
 */
public class BannerEntity implements Serializable {

    private String additionData;
    private String conKey;
    private String conUrl;
    private String conValue;
    private int enabled;
    private int fmid;
    private int type;

    public String getConUrl() {
        return conUrl;
    }

    public void setConUrl(String conUrl) {
        this.conUrl = conUrl;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public int getFmid() {
        return fmid;
    }

    public void setFmid(int fmid) {
        this.fmid = fmid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAdditionData() {
        return additionData;
    }

    public void setAdditionData(String additionData) {
        this.additionData = additionData;
    }

    public String getConKey() {
        return conKey;
    }

    public void setConKey(String conKey) {
        this.conKey = conKey;
    }

    public String getConValue() {
        return conValue;
    }

    public void setConValue(String conValue) {
        this.conValue = conValue;
    }
}
