/*
 * Holds a cityCode and cityName with four lists: two of ProgramEntity columns, one of LivingBean
 * live items and one of TagData. Each list is stored and returned by reference, so changing a list
 * obtained from a getter also changes this object, and any list stays null until its setter runs.
 */
package com.galsadex.android.chianFM.bean.radio;

import com.galsadex.android.chianFM.bean.ProgramEntity;
import com.galsadex.android.chianFM.bean.recommend.LivingBean;

import java.util.List;

public class RadioData {

    private int cityCode;
    private String cityName;
    private List<ProgramEntity> programColumnList;
    private List<ProgramEntity> otherProgramColumnList;
    private List<LivingBean> programLiveList;
    private List<TagData> tagDataList;

    /**
     * Lists print through their own toString, so the output nests each element's text and shows
     * null for unset lists; the city name appears in single quotes.
     */
    @Override
    public String toString() {
        return "RadioData{" +
                "cityCode=" + cityCode +
                ", cityName='" + cityName + '\'' +
                ", programColumnList=" + programColumnList +
                ", otherProgramColumnList=" + otherProgramColumnList +
                ", programLiveList=" + programLiveList +
                ", tagDataList=" + tagDataList +
                '}';
    }

    /**
     * otherProgramColumnList is a second ProgramEntity list kept apart from programColumnList;
     * nothing here merges the two.
     */
    public List<ProgramEntity> getOtherProgramColumnList() {
        return otherProgramColumnList;
    }

    public void setOtherProgramColumnList(List<ProgramEntity> otherProgramColumnList) {
        this.otherProgramColumnList = otherProgramColumnList;
    }

    public int getCityCode() {
        return cityCode;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public List<ProgramEntity> getProgramColumnList() {
        return programColumnList;
    }

    public void setProgramColumnList(List<ProgramEntity> programColumnList) {
        this.programColumnList = programColumnList;
    }

    public List<LivingBean> getProgramLiveList() {
        return programLiveList;
    }

    public void setProgramLiveList(List<LivingBean> programLiveList) {
        this.programLiveList = programLiveList;
    }

    public List<TagData> getTagDataList() {
        return tagDataList;
    }

    public void setTagDataList(List<TagData> tagDataList) {
        this.tagDataList = tagDataList;
    }
}
