/*
 * Holds a group id plus an int attention flag. Both default to 0 when unset, so a missing flag
 * looks the same as 0.
 */
package com.talvovia.activity.vo;

public class DiseaseGroups {
	private int groupId;
	private int isAttention;
	public int getGroupId() {
		return groupId;
	}
	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}
	public int getIsAttention() {
		return isAttention;
	}
	public void setIsAttention(int isAttention) {
		this.isAttention = isAttention;
	}
}
