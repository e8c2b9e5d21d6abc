/*
 * Holds the name, value, filename and content type of one multipart form part and hands them to
 * FormPart through the overridden getters. The name cannot be null, either at construction or
 * through setName. Value, filename and content type may be null and can be replaced after
 * construction. Being abstract, the class leaves the remaining FormPart behaviour to subclasses.
 */
package com.netease.http.body;

import com.netease.http.multipart.FormPart;

public abstract class FormField extends FormPart {
	
	private String name;
	private String value;
	private String filename;
	private String contentType;
	
	public FormField(String name, String value, String filename, String contentType) {
		if (name == null) {
			throw new IllegalArgumentException("Name must not be null");
		}
		this.name = name;
		this.value = value;
		this.filename = filename;
		this.contentType = contentType;
	}
	
	public void setFilename(String filename) {
		this.filename = filename;
	}
	
	public void setValue(String value) {
		this.value = value;
	}
	
	public void setName(String name) {
		if (name == null) {
			throw new IllegalArgumentException("Name must not be null");
		}
		this.name = name;
	}
	
	@Override
	public String getName() {
		return this.name;
	}
	
	public void setContentType(String contentType) {
		this.contentType = contentType;
	}
	
	@Override
	public String getValue() {
		return value;
	}

	@Override
	public String getFilename() {
		return filename;
	}

	@Override
	public String getContentType() {
		return contentType;
	}
	
}
