/*
 * One page of OrderProgramEntity items: the content list sits on top of whatever PageEntity
 * declares, and the getter and setter pass that same list object in and out.
 */
package com.galsadex.android.chianFM.bean.orderprogram;

import com.galsadex.android.chianFM.bean.PageEntity;

import java.util.List;

public class OrderProgramBean extends PageEntity {


    private List<OrderProgramEntity> content;

    public List<OrderProgramEntity> getContent() {
        return content;
    }

    public void setContent(List<OrderProgramEntity> content) {
        this.content = content;
    }
}
