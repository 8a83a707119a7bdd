/*
 * Describes one entry on the home page: an image name, a title, a content text and the class name
 * of the Activity to open. The constructor sets all five fields. Every field except functionUrl
 * also has a setter, so only the target class stays fixed after construction.
 */
package com.talvovia.patient.beans.home;

/**
 * 首页的功能入口
 */
public class HomeFunction {
	private String id;
	private String imgUrl;// mipmap 名称
	private String title;
	private String content;
	private String functionUrl;// 要打开的 Activity 类名

	public HomeFunction(String id, String imgUrl, String title, String content, String functionUrl) {
		this.id = id;
		this.imgUrl = imgUrl;
		this.title = title;
		this.content = content;
		this.functionUrl = functionUrl;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getFunctionUrl() {
		return functionUrl;
	}
}
