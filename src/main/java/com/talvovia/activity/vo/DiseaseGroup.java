/*
 * Holds a status code plus two separate lists: Content of DiseaseGroups and HotList of
 * DiseaseGroupsList. The getters return the stored list references directly.
 */
package com.talvovia.activity.vo;

import java.util.List;

/**
 * @Title: DiseaseGroup.java
 * @Package com.talvovia.activity.vo
 * @Description: 疾病分组 VO
 *
 */
public class DiseaseGroup {
	private int Status;
	private List<DiseaseGroups> Content;
	/**
	 * HotList is independent of Content and stays null unless setHotList is called.
	 */
	private List<DiseaseGroupsList> HotList;
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
	public List<DiseaseGroups> getContent() {
		return Content;
	}
	public void setContent(List<DiseaseGroups> content) {
		Content = content;
	}
	public List<DiseaseGroupsList> getHotList() {
		return HotList;
	}
	public void setHotList(List<DiseaseGroupsList> hotList) {
		HotList = hotList;
	}
}
