/*
 * Serializable result holder that lets a server status code travel inside a Bundle.
 */
package com.talvovia.network;

import java.io.Serializable;

public class RequestResult implements Serializable {
	private static final long serialVersionUID = 1L;
	public int resultCode;
	public int lastId;
	public String resultRemark;
}
