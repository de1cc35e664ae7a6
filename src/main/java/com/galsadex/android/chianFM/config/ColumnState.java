package com.galsadex.android.chianFM.config;

import com.galsadex.android.chianFM.bean.ColumnEntity;

import java.util.List;

/** The radio column being watched, the columns of its station and the next one to play. */
public class ColumnState {
    public static ColumnEntity currentColumn;
    public static ColumnEntity selectedColumn;
    public static List<ColumnEntity> columnList;
    public static int currentIndex;
}
