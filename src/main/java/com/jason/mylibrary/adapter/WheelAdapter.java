package com.jason.mylibrary.adapter;

/**
 * wheel的适配器
 */
public interface WheelAdapter {

	/**
	 * 根据index 获取item
	 */
	public String getItem(int index);

	/**
	 * Item 的count
	 */
	public int getItemsCount();

	/**
	 * 获取 item 最大长度
	 */
	public int getMaximumLength();
}
