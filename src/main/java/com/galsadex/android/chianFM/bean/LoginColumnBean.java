/*
 * Adds one LoginColumnEntity payload, data, to whatever BaseBean already holds.
 */
package com.galsadex.android.chianFM.bean;

public class LoginColumnBean extends BaseBean {
	private LoginColumnEntity data;

	public LoginColumnEntity getData() {
		return data;
	}

	public void setData(LoginColumnEntity data) {
		this.data = data;
	}
}
