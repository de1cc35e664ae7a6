package com.galsadex.android.chianFM.ui.myview.recycler;

import com.galsadex.android.chianFM.bean.album.CommentBean;

/** Comment lists whose rows CommentUtil updates after a like or report. */
public interface CommentAdapter {
    void changeItem(int position, CommentBean comment);
}
