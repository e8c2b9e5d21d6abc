package com.netease.http.multipart;

import org.apache.http.entity.mime.content.ContentBody;

/**
 * One field of a multipart form.
 */
public abstract class FormPart {
	private String contentType;

	public abstract String getName();

	public String getValue() {
		return null;
	}

	public String getFilename() {
		return null;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	/**
	 * The field's content as MultipartEntity writes it.
	 */
	protected abstract ContentBody getBody();
}
