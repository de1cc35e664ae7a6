/*
 * Groups three lists for one response: recommended columns, recommended programs, and BannerEntity
 * items kept under the name configInfo.
 */
package com.galsadex.android.chianFM.bean.index;

import com.galsadex.android.chianFM.bean.BannerEntity;
import com.galsadex.android.chianFM.bean.ColumnEntity;
import com.galsadex.android.chianFM.bean.ProgramEntity;

import java.util.List;

public class InDexEntity {
	
	/**
	 * Each list field is null until its setter runs. Setters keep the caller's list reference
	 * rather than a copy, so later changes to that list show through the getter.
	 */
	private List<ColumnEntity> recommendColumn;
	private List<ProgramEntity> recommendProgram;
	/**
	 * Holds BannerEntity items, and its accessors keep the configInfo name.
	 */
	private List<BannerEntity> configInfo;
	public List<ColumnEntity> getRecommendColumn() {
		return recommendColumn;
	}
	public void setRecommendColumn(List<ColumnEntity> recommendColumn) {
		this.recommendColumn = recommendColumn;
	}
	public List<ProgramEntity> getRecommendProgram() {
		return recommendProgram;
	}
	public void setRecommendProgram(List<ProgramEntity> recommendProgram) {
		this.recommendProgram = recommendProgram;
	}
	public List<BannerEntity> getConfigInfo() {
		return configInfo;
	}
	public void setConfigInfo(List<BannerEntity> configInfo) {
		this.configInfo = configInfo;
	}

}
