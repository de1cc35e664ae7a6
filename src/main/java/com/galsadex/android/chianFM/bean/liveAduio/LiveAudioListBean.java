/*
 * Pairs a name with a list of LiveAudioBean entries, forming one named group. Neither field is
 * checked or given a default value.
 */
package com.galsadex.android.chianFM.bean.liveAduio;

import java.util.List;

public class LiveAudioListBean{

    /**
     * name : 热门电台
     * list : [{}]
     */

    private String name;
    /**
     * The setter stores the given list reference, so later changes to that list show through
     * getList.
     */
    private List<LiveAudioBean> list;

    @Override
    public String toString() {
        return "LiveAudioListBean{" +
                "name='" + name + '\'' +
                ", list=" + list +
                '}';
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<LiveAudioBean> getList() {
        return list;
    }

    public void setList(List<LiveAudioBean> list) {
        this.list = list;
    }

}
