/*
 * Holds one city row with its id, name and province id. The string setters trim their input and
 * pass null through, so stored strings carry no leading or trailing whitespace.
 */
package com.galsadex.android.chianFM.bean;

import java.io.Serializable;

/**
 * 数据库bean
 *
 */
public class CityListEntity implements Serializable {

    /**
     * Fixed at 1, so Java serialization checks instances against this value rather than one
     * computed from the class.
     */
    private static final long serialVersionUID = 1L;

    private Integer fmid;
    private String cityid;

    private String city;

    private String provinceid;


    public Integer getFmid() {
        return fmid;
    }

    public void setFmid(Integer fmid) {
        this.fmid = fmid;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid == null ? null : cityid.trim();
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city == null ? null : city.trim();
    }

    public String getProvinceid() {
        return provinceid;
    }

    public void setProvinceid(String provinceid) {
        this.provinceid = provinceid == null ? null : provinceid.trim();
    }
}
