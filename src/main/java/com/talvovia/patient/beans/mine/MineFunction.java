/*
 * Describes one entry on the About-me page: an image name, a label, a count kept as a string and
 * the Activity class name. All are set by the constructor; there are no setters and no getter for
 * id.
 */
package com.talvovia.patient.beans.mine;

/**
 * “关于我”页的功能入口
 */
public class MineFunction {
	private String id;
	private String imgUrl;// mipmap 名称
	private String name;
	private String count;
	private String functionUrl;// 要打开的 Activity 类名

	public MineFunction(String id, String imgUrl, String name, String count, String functionUrl) {
		this.id = id;
		this.imgUrl = imgUrl;
		this.name = name;
		this.count = count;
		this.functionUrl = functionUrl;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getName() {
		return name;
	}

	public String getCount() {
		return count;
	}

	public String getFunctionUrl() {
		return functionUrl;
	}
}
