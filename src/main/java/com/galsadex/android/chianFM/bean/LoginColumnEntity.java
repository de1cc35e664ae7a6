package com.galsadex.android.chianFM.bean;

import java.util.List;

/**
 * Data of column/loginColumn: the room's columns and the server time as text.
 */
public class LoginColumnEntity {
    private List<ColumnEntity> columnList;
    private long serverTime;

    public List<ColumnEntity> getColumnList() {
        return columnList;
    }

    public long getServerTime() {
        return serverTime;
    }
}
