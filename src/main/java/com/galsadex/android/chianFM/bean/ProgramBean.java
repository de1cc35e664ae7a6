/*
 * Adds a list of ProgramEntity, data, to BaseBean; the field has package access.
 */
package com.galsadex.android.chianFM.bean;

import java.util.List;

public class ProgramBean extends BaseBean{

	List<ProgramEntity> data;

	public List<ProgramEntity> getData() {
		return data;
	}

	public void setData(List<ProgramEntity> data) {
		this.data = data;
	}
}
