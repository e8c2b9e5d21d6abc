/*
 * Upload content that supplies a name, a byte length and a readable stream.
 */
package com.netease.http.body;

import java.io.FileNotFoundException;
import java.io.InputStream;

public interface Body {
	long getLength();
	String getName();
	InputStream openStream() throws FileNotFoundException;
}
