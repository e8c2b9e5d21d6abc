package com.netease.b.model;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;

/**
 * One cache file under a CacheDirectory. Its path is the parent's path plus the key; writes made
 * through openOutputStream/close are added to the parent's counts and presence bitmap.
 */
public class StreamSink implements Comparable<StreamSink> {

	protected final CacheDirectory parent;
	private final String key;
	private final String path;
	private boolean gzipped;
	private long length;
	private long lastAccess;
	private OutputStream out;
	private boolean existed;

	public StreamSink(CacheDirectory parent, String key) {
		this.parent = parent;
		this.key = key;
		if (parent == null) {
			// Without a parent the key is the whole path and no counts or bits are kept.
			path = key;
		} else {
			String dir = parent.getPath();
			// A slash is added only when the parent path lacks one. Example: "/c/files" and "a"
			// give "/c/files/a".
			path = dir.endsWith("/") ? dir + key : dir + "/" + key;
		}
	}

	public String getKey() {
		return key;
	}

	public String getPath() {
		return path;
	}

	public File getFile() {
		return new File(path);
	}

	public String getFileName() {
		return getFile().getName();
	}

	public boolean isFile() {
		return true;
	}

	public boolean isDirectory() {
		return getFile().isDirectory();
	}

	public boolean exists() {
		return getFile().exists();
	}

	/**
	 * The parent's bitmap answers first, so most misses need no file system call.
	 */
	public boolean isAvailable() {
		return (parent == null || parent.isInBitmap(this)) && exists();
	}

	public boolean canDelete(StreamSink entry) {
		return true;
	}

	/**
	 * Directories are kept when a directory listing is evicted.
	 */
	public boolean isPinned() {
		return isDirectory();
	}

	/**
	 * Reads the size and last modification time that eviction uses.
	 */
	public void load() {
		File file = getFile();
		length = file.length();
		lastAccess = file.lastModified();
	}

	public long getBytesWritten() {
		return length;
	}

	public long getLastAccess() {
		return lastAccess;
	}

	protected void addFileCount(int i) {
		if (parent != null)
			parent.addFileCount(i);
	}

	protected void addBytes(long offset) {
		if (parent != null)
			parent.addBytes(offset);
	}

	public void markGzipped() {
		gzipped = true;
	}

	public InputStream openInputStream() throws IOException {
		InputStream in = new FileInputStream(getFile());
		return gzipped ? new GZIPInputStream(in) : in;
	}

	public OutputStream openOutputStream() throws IOException {
		if (parent != null && !parent.isDirectory())
			parent.ensureDir();
		// load and existed are read before the FileOutputStream creates or truncates the file.
		// close needs the old length and whether the file existed to count the change.
		load();
		existed = exists();
		out = new FileOutputStream(getFile());
		return out;
	}

	/**
	 * Ends a write started by openOutputStream and counts the new size.
	 */
	public void close() {
		if (out == null)
			return;
		try {
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		out = null;
		// Only the size difference is added. Example: overwriting 300 bytes with 500 adds 200
		// bytes and no file.
		long old = length;
		load();
		if (!existed)
			addFileCount(1);
		addBytes(length - old);
		// Sets the key's bit so isAvailable can find the file.
		if (parent != null)
			parent.markBit(key);
	}

	/**
	 * Deletes the file and takes it off the counts.
	 */
	public boolean delete() {
		// load first so that the bytes taken off are the file's current size.
		load();
		boolean rc = getFile().delete();
		if (rc) {
			addFileCount(-1);
			addBytes(-length);
			length = 0;
		}
		return rc;
	}

	/**
	 * Evicts this entry.
	 */
	public void flush() {
		delete();
	}

	public boolean saveTo(File dest) {
		// Gzipped entries come out uncompressed, since openInputStream unwraps them. Any read or
		// write failure returns false.
		InputStream in = null;
		OutputStream os = null;
		try {
			in = openInputStream();
			os = new FileOutputStream(dest);
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1)
				os.write(buf, 0, n);
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				if (in != null)
					in.close();
				if (os != null)
					os.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Least recently modified first.
	 */
	@Override
	public int compareTo(StreamSink another) {
		// Reads the times from disk, not the ones cached by load.
		long a = getFile().lastModified();
		long b = another.getFile().lastModified();
		// Compared explicitly, because subtracting two longs into an int result could overflow.
		return a < b ? -1 : (a > b ? 1 : 0);
	}
}
