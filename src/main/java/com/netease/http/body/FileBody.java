/*
 * Exposes a file as an upload body. A null file is accepted and acts as an empty body named noname
 * with length 0. A non-null file must be a regular, readable file when the body is constructed, or
 * a FileNotFoundException is thrown.
 */
package com.netease.http.body;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class FileBody implements Body {
	
	private File file = null;
	private String name = null;
	
	public FileBody(File file) throws FileNotFoundException {
		this.file = file;
		if (file != null) {
			if (!file.isFile()) throw new FileNotFoundException("File is not a normal file.");
			if (!file.canRead()) throw new FileNotFoundException("File is not readable.");
			name = file.getName();
		}
	}
	
	public FileBody(String name, File file) throws FileNotFoundException {
		// The file checks run first. A null name keeps the file's own name, or noname when the
		// file is null.
		this(file);
		if (name != null) {
			this.name = name;
		}
	}

	//-------------------------------------------
	// Implementation of Body
	
	@Override
	public long getLength() {
		return file != null ? file.length() : 0;
	}

	@Override
	public String getName() {
		return name == null ? "noname" : name;
	}

	@Override
	public InputStream openStream() throws FileNotFoundException {
		return file != null ? new FileInputStream(file) : new ByteArrayInputStream(new byte[0]);
	}
	
}
