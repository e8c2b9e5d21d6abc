/*
 * Multipart text field: getBody wraps the value in a StringBody with the part's content type and
 * charset.
 */
package com.netease.http.multipart;

import java.nio.charset.Charset;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.StringBody;

/**
 * A text field, UTF-8 unless another charset is given.
 */
public class StringPart extends FormPart {
	private final String name;
	private final String value;
	private final String charset;

	public StringPart(String name, String value) {
		this(name, value, "UTF-8");
	}

	public StringPart(String name, String value, String charset) {
		this.name = name;
		this.value = value;
		this.charset = charset;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getValue() {
		return value;
	}

	@Override
	protected ContentBody getBody() {
		// Uses text/plain when no content type was set on the part, and sends a null value as an
		// empty string.
		String type = getContentType() != null ? getContentType() : "text/plain";
		// An unknown charset name fails here, not in the constructor.
		return new StringBody(value != null ? value : "", ContentType.create(type, Charset.forName(charset)));
	}
}
