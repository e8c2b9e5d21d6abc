package com.netease.http.multipart;

import java.nio.charset.Charset;

import org.apache.http.entity.mime.HttpMultipartMode;

/**
 * multipart/form-data body made of FormParts; null parts are skipped.
 */
public class MultipartEntity extends org.apache.http.entity.mime.MultipartEntity {

	public MultipartEntity(FormPart[] parts) {
		super(HttpMultipartMode.BROWSER_COMPATIBLE, null, Charset.forName("UTF-8"));
		for (FormPart part : parts) {
			if (part != null) {
				addPart(part.getName(), part.getBody());
			}
		}
	}
}
