package com.netease.c.stream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * zlib compressor/decompressor over Deflater and Inflater. Output is kept until read; a length of
 * -1 ends the input.
 */
public class Codec {
	private final Deflater deflater;
	private final Inflater inflater = new Inflater();
	private final byte[] dict;
	private final byte[] chunk = new byte[4096];
	private final ByteArrayOutputStream pending = new ByteArrayOutputStream();

	public Codec() {
		this(Deflater.DEFAULT_COMPRESSION, null);
	}

	public Codec(int compressLevel, byte[] dict) {
		this.deflater = new Deflater(compressLevel);
		this.dict = dict;
		if (dict != null) {
			deflater.setDictionary(dict);
		}
	}

	/**
	 * Inflates a whole zlib block at once.
	 */
	public static byte[] decode(byte[] data) throws IOException {
		Codec codec = new Codec();
		try {
			codec.decode(data, 0, data.length);
			// All pending output is read in one call, so nothing is left behind.
			byte[] out = new byte[codec.available()];
			codec.read(out, 0, out.length);
			return out;
		} finally {
			// end frees the native zlib memory now instead of at finalization.
			codec.deflater.end();
			codec.inflater.end();
		}
	}

	public void encode(byte[] b, int off, int len) {
		int n;
		if (len < 0) {
			// A negative length finishes the stream: the remaining output and the zlib trailer are
			// drained into pending.
			deflater.finish();
			while (!deflater.finished()) {
				n = deflater.deflate(chunk);
				pending.write(chunk, 0, n);
			}
		} else {
			deflater.setInput(b, off, len);
			// SYNC_FLUSH so that everything written so far can be read at the other end
			do {
				// SYNC_FLUSH output is complete once a call fills less than a whole chunk. A full
				// chunk means more may be waiting.
				n = deflater.deflate(chunk, 0, chunk.length, Deflater.SYNC_FLUSH);
				pending.write(chunk, 0, n);
			} while (n == chunk.length);
		}
	}

	public void decode(byte[] b, int off, int len) throws IOException {
		if (len < 0) {
			return;
		}
		inflater.setInput(b, off, len);
		try {
			while (true) {
				int n = inflater.inflate(chunk);
				if (n > 0) {
					pending.write(chunk, 0, n);
				} else if (inflater.needsDictionary() && dict != null) {
					inflater.setDictionary(dict);
				} else {
					// No output and no dictionary to supply: the input is used up or more input is
					// needed.
					break;
				}
			}
		} catch (DataFormatException e) {
			throw new IOException(e.getMessage());
		}
	}

	public int available() {
		return pending.size();
	}

	public int read(byte[] buf, int off, int len) {
		byte[] all = pending.toByteArray();
		int n = Math.min(len, all.length);
		System.arraycopy(all, 0, buf, off, n);
		pending.reset();
		// The unread tail stays. Example: with 10 bytes pending, reading 4 leaves the last 6.
		pending.write(all, n, all.length - n);
		return n;
	}
}
