/*
 * Serializable record of a province and municipality tied to an Integer fmid. The three string
 * setters trim surrounding whitespace and pass null through unchanged, while fmid and every getter
 * store or return values as given.
 */
package com.galsadex.android.chianFM.bean;

import java.io.Serializable;

public class ProvinceListEntity implements Serializable{
    private static final long serialVersionUID = 1L;

    private Integer fmid;

    private String provinceid;

    private String province;

    private String municipality;

    public Integer getFmid() {
        return fmid;
    }

    public void setFmid(Integer fmid) {
        this.fmid = fmid;
    }

    public String getProvinceid() {
        return provinceid;
    }

    public void setProvinceid(String provinceid) {
        // Trimming happens on write, so " abc " is stored and read back as "abc", and an all-space
        // string becomes empty rather than null.
        this.provinceid = provinceid == null ? null : provinceid.trim();
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province == null ? null : province.trim();
    }

    public String getMunicipality() {
        return municipality;
    }

    public void setMunicipality(String municipality) {
        this.municipality = municipality == null ? null : municipality.trim();
    }
}
