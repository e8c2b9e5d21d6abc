/*
 * Wraps a byte array as an upload body. Each openStream call returns a new stream over the same
 * array, so the content can be read more than once.
 */
package com.netease.http.body;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class ByteArrayBody implements Body {
	private String name;
	private byte[] data;

	public ByteArrayBody(final String name, final byte[] data) {
		this.name = name;
		this.data = data;
	}

	// -------------------------------------------
	// Implementation of Body

	@Override
	public long getLength() {
		return data.length;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public InputStream openStream() {
		return new ByteArrayInputStream(data);
	}
}
