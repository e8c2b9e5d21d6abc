/*
 * BasicNameValuePair under a name used both for table columns and for request parameters.
 */
package com.netease.util;

import org.apache.http.message.BasicNameValuePair;

/**
 * 名称与值：建表时为列名与列类型，请求参数时为参数名与参数值
 */
public class ColumnDef extends BasicNameValuePair {
	public ColumnDef(String name, String value) {
		super(name, value);
	}
}
