/*
 * Pairs each forum category with a display label and a lookup key; getName(String) scans values()
 * in declaration order and returns the label of the first key equal to the tag, or an empty
 * string.
 */
package com.talvovia.activity.util;

public enum ForumEnums {

	SNCHAT("南北聊", "snchat"),

	MATCHCHAT("赛事论", "matchchat"),

	TALK("口水战", "talk"),

	CUSTOM("自定义帖子", "custom");

	/**
	 * 名称
	 */
	private String name;

	/**
	 * 键
	 */
	private String key;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	private ForumEnums(String name, String key) {
		this.name = name;
		this.key = key;
	}

	/**
	 * 根据key,查找name
	 * 
	 * @param tag
	 * @return
	 */
	public static String getName(String tag) {
		for (ForumEnums d : ForumEnums.values()) {
			// equals is called on the stored key, so a null tag simply matches nothing.
			if (d.getKey().equals(tag)) {
				return d.getName();
			}
		}
		return "";
	}

}
