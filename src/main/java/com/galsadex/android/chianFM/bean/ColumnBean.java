/*
 * Adds one ColumnData payload, data, to what BaseBean holds.
 */
package com.galsadex.android.chianFM.bean;

public class ColumnBean extends BaseBean{
	private ColumnData data;

	public ColumnData getData() {
		return data;
	}

	public void setData(ColumnData data) {
		this.data = data;
	}
}
