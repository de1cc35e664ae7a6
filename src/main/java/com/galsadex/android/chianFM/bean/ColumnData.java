package com.galsadex.android.chianFM.bean;

import java.util.List;

/**
 * Data of a column list: the columns, the subscribed program id (null if none) and the thumbnail.
 */
public class ColumnData {
    private List<ColumnEntity> columnList;
    private Long orderProgId;
    private String thumbnail;

    public List<ColumnEntity> getColumnList() {
        return columnList;
    }

    public Long getOrderProgId() {
        return orderProgId;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
