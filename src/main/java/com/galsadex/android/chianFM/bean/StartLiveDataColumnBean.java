package com.galsadex.android.chianFM.bean;

import java.io.Serializable;

/**
 * The column a started live runs in and its anchor, handed to the push screen.
 */
public class StartLiveDataColumnBean implements Serializable {
    private ColumnEntity column;
    private UserEntity user;

    public ColumnEntity getColumn() {
        return column;
    }

    public void setColumn(ColumnEntity column) {
        this.column = column;
    }

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }
}
