/*
 * Carries one banner record as seven plain fields, each with a getter and setter and no
 * validation. It implements Serializable, so instances can be written and read back with Java
 * object serialization.
 */
package com.galsadex.android.chianFM.bean;

import java.io.Serializable;

public class BannerEntity implements Serializable{
	private int fmid;
	private String additionData;
	private String conKey;
	private String conUrl;
	/**
	 * Both int flags read 0 until a setter runs; the shown code gives no meaning to particular
	 * values of enabled or type.
	 */
	private int enabled;
	private int type;
	private String conValue;

	public String getConUrl() {
		return conUrl;
	}

	public void setConUrl(String conUrl) {
		this.conUrl = conUrl;
	}

	public int getEnabled() {
		return enabled;
	}

	public void setEnabled(int enabled) {
		this.enabled = enabled;
	}

	public int getFmid() {
		return fmid;
	}

	public void setFmid(int fmid) {
		this.fmid = fmid;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getAdditionData() {
		return additionData;
	}

	public void setAdditionData(String additionData) {
		this.additionData = additionData;
	}

	public String getConKey() {
		return conKey;
	}

	public void setConKey(String conKey) {
		this.conKey = conKey;
	}

	public String getConValue() {
		return conValue;
	}

	public void setConValue(String conValue) {
		this.conValue = conValue;
	}
}
