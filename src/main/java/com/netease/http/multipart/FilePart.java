package com.netease.http.multipart;

import com.netease.http.body.Body;
import com.netease.http.body.FileBody;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MIME;
import org.apache.http.entity.mime.content.AbstractContentBody;
import org.apache.http.entity.mime.content.ContentBody;

/**
 * A file field; the content comes from a Body, by default a file.
 */
public class FilePart extends FormPart {
	private final String name;
	private final Body source;

	public FilePart(String name, Body source) {
		this.name = name;
		this.source = source;
	}

	public FilePart(String name, File file) throws FileNotFoundException {
		this(name, new FileBody(file));
	}

	public FilePart(String name, String fileName, File file) throws FileNotFoundException {
		this(name, new FileBody(fileName, file));
	}

	public FilePart(String name, String fileName, File file, String contentType, String charset)
			throws FileNotFoundException {
		this(name, fileName, file);
		setContentType(contentType);
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getFilename() {
		return source.getName();
	}

	@Override
	protected ContentBody getBody() {
		String type = getContentType() != null ? getContentType() : "application/octet-stream";
		return new AbstractContentBody(ContentType.create(type)) {
			@Override
			public String getFilename() {
				return source.getName();
			}

			@Override
			public void writeTo(OutputStream out) throws IOException {
				InputStream in = source.openStream();
				try {
					byte[] buf = new byte[8192];
					int n;
					while ((n = in.read(buf)) != -1) {
						out.write(buf, 0, n);
					}
				} finally {
					in.close();
				}
			}

			@Override
			public String getTransferEncoding() {
				return MIME.ENC_BINARY;
			}

			@Override
			public long getContentLength() {
				return source.getLength();
			}
		};
	}
}
