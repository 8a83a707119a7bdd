/*
 * A read-only post summary with eleven fields, of which only forum_id is numeric. There are
 * getters but no setters, so only reflective binding can fill the fields. An absent count reads
 * null, not 0.
 */
package com.talvovia.patient.beans.disease;

/**
 * 慢病论坛的帖子（Gson 解析）
 */
public class Article {
	private int forum_id;
	private String title;
	private String content;
	private String senderName;
	private String senderImage;
	private String createtime;
	/**
	 * The browse, comment and praise counts stay strings, such as "12", so summing them needs
	 * Integer.parseInt.
	 */
	private String browseCount;
	private String commentCount;
	private String praiseCount;
	private String is_top;// "1" 置顶
	private String is_notice;// "1" 公告

	public int getForum_id() {
		return forum_id;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getSenderName() {
		return senderName;
	}

	public String getSenderImage() {
		return senderImage;
	}

	public String getCreatetime() {
		return createtime;
	}

	public String getBrowseCount() {
		return browseCount;
	}

	public String getCommentCount() {
		return commentCount;
	}

	public String getPraiseCount() {
		return praiseCount;
	}

	public String getIs_top() {
		return is_top;
	}

	public String getIs_notice() {
		return is_notice;
	}
}
