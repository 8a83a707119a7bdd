/*
 * Holds a status, a version string and an update URL. The version stays a string, so comparing
 * versions needs parsing, because "1.10" sorts before "1.9" as text.
 */
package com.talvovia.activity.vo;

public class VersionUpdate {
	private int Status;
	private String version;
	private String updateUrl;
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getUpdateUrl() {
		return updateUrl;
	}
	public void setUpdateUrl(String updateUrl) {
		this.updateUrl = updateUrl;
	}
}
