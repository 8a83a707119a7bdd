/*
 * Serializable holder of a user id, which can be set but not read.
 */
package com.talvovia.pojo;

import java.io.Serializable;

public class Users implements Serializable {
	private int userId;

	public void setUserId(int userId) {
		this.userId = userId;
	}
}
