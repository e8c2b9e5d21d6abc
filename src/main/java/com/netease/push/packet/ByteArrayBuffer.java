/*
 * Holds a growable byte array with one cursor for appending and one for consuming, and encodes
 * every multi-byte number and length prefix least significant byte first. Writers append at
 * writeIndex and grow the array through ensureCapacity. Readers take bytes from readIndex, use
 * canRead to check that the bytes lie below writeIndex, and throw EOFException when they do not.
 * The put methods patch bytes already written without moving either cursor, and toByteArray copies
 * out exactly the written prefix. Strings go out as a short length plus UTF-8 bytes and come back
 * through readString, or through readIntString when the length is an int.
 */
package com.netease.push.packet;

import java.io.EOFException;
import java.io.UnsupportedEncodingException;

public class ByteArrayBuffer {

	/**
	 * Backing array; it can be longer than the data, and only indices below writeIndex hold
	 * written bytes.
	 */
	byte[] buffer;

	/**
	 * Count of written bytes and the position of the next write; every read is bounded by it.
	 */
	int writeIndex;

	/**
	 * Position of the next byte to read; the read methods advance it only after canRead confirms
	 * the bytes exist.
	 */
	int readIndex;

	public ByteArrayBuffer() {
		buffer = new byte[20];
		writeIndex = 0;
		readIndex = 0;
	}

	/**
	 * Uses the given array as-is, so all of its bytes are readable at once and later writes append
	 * after its end.
	 */
	public ByteArrayBuffer(byte[] buf) {
		buffer = buf;
		writeIndex = buffer.length;
		readIndex = 0;
	}

	private void advanceWriteIndex(int offset) {
		writeIndex += offset;
		// If the sum overflows past Integer.MAX_VALUE, the index is pinned there instead of going
		// negative.
		if (writeIndex < 0)
			writeIndex = Integer.MAX_VALUE;
	}

	/**
	 * Grows to at least double the size; e.g. length 20, writeIndex 18 and request 4 give 22 > 20,
	 * so the new length is max(40, 22) = 40, and only the 18 written bytes are copied.
	 */
	private void ensureCapacity(int requested) {
		if (writeIndex + requested > buffer.length) {
			int newLen = buffer.length << 1;
			newLen = Math.max(newLen, writeIndex + requested);
			byte newBytes[] = new byte[newLen];
			System.arraycopy(buffer, 0, newBytes, 0, writeIndex);
			buffer = newBytes;
		}
	}

	/**
	 * Returns 0 when count bytes remain between readIndex and writeIndex, and -1 for a missing
	 * array, a negative count or too few bytes; callers turn -1 into EOFException.
	 */
	private int canRead(int count) {
		if (buffer == null || count < 0 || getWriteIndex() - readIndex < count)
			return -1;
		return 0;
	}

	private void advanceReadIndex(int offset) {
		readIndex += offset;
		if (readIndex < 0)
			readIndex = Integer.MAX_VALUE;
	}

	/**
	 * Append a byte to the buffer.
	 * 
	 * @param b
	 */
	public void writeByte(byte b) {
		ensureCapacity(1);
		buffer[writeIndex + 0] = ((byte) (0xff & (b >>> 0)));
		advanceWriteIndex(1);
	}

	/**
	 * Write a 4-byte signed integer to the buffer.
	 * 
	 * @param i
	 */
	public void writeInt(int i) {
		ensureCapacity(4);
		// Least significant byte first: 0x01020304 is stored as 04 03 02 01.
		buffer[writeIndex + 0] = ((byte) (0xff & (i >>> 0)));
		buffer[writeIndex + 1] = ((byte) (0xff & (i >>> 8)));
		buffer[writeIndex + 2] = ((byte) (0xff & (i >>> 16)));
		buffer[writeIndex + 3] = ((byte) (0xff & (i >>> 24)));
		advanceWriteIndex(4);
	}

	/**
	 * Overwrites four bytes at an absolute offset, such as a length field reserved earlier,
	 * without moving writeIndex; an offset outside 0 to writeIndex-1 is silently ignored.
	 */
	public void putInt(int offset, int i) {
		if (offset < 0 || offset >= writeIndex) {
			return;
		}
		buffer[offset + 0] = ((byte) (0xff & (i >>> 0)));
		buffer[offset + 1] = ((byte) (0xff & (i >>> 8)));
		buffer[offset + 2] = ((byte) (0xff & (i >>> 16)));
		buffer[offset + 3] = ((byte) (0xff & (i >>> 24)));
	}

	/**
	 * Same in-place patch as putInt, for two bytes.
	 */
	public void putShort(int offset, short i) {
		if (offset < 0 || offset >= writeIndex) {
			return;
		}
		buffer[offset + 0] = ((byte) (0xff & (i >>> 0)));
		buffer[offset + 1] = ((byte) (0xff & (i >>> 8)));
	}

	/**
	 * Write an 8-byte signed long to the buffer.
	 * 
	 * @param l
	 */
	public void writeLong(long l) {
		ensureCapacity(8);

		buffer[writeIndex + 0] = ((byte) (0xff & (l >>> 0)));
		buffer[writeIndex + 1] = ((byte) (0xff & (l >>> 8)));
		buffer[writeIndex + 2] = ((byte) (0xff & (l >>> 16)));
		buffer[writeIndex + 3] = ((byte) (0xff & (l >>> 24)));
		buffer[writeIndex + 4] = ((byte) (0xff & (l >>> 32)));
		buffer[writeIndex + 5] = ((byte) (0xff & (l >>> 40)));
		buffer[writeIndex + 6] = ((byte) (0xff & (l >>> 48)));
		buffer[writeIndex + 7] = ((byte) (0xff & (l >>> 56)));

		advanceWriteIndex(8);
	}

	/**
	 * Write a UTF-8 encoded string to the buffer. Strings are encoded with a 2-byte
	 * length, followed by the string's chars encoded as UTF-8 bytes.
	 * 
	 * @param s
	 */
	public void writeString(String s) {
		try {
			// Null and empty strings both become a zero length prefix with no bytes, so they read
			// back as an empty string.
			if (s == null || s.length() == 0) {
				writeShort((short) 0);
				return;
			}

			byte[] utf = s.getBytes("utf-8");
			// The prefix counts UTF-8 bytes, not chars; two chars that need three bytes each give
			// a length of 6.
			writeShort((short) utf.length);
			writeBytes(utf);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	public void writeShort(short s) {
		ensureCapacity(2);
		buffer[writeIndex + 0] = ((byte) (0xff & (s >>> 0)));
		buffer[writeIndex + 1] = ((byte) (0xff & (s >>> 8)));
		advanceWriteIndex(2);
	}

	public void writeBoolean(boolean b) {
		writeByte((byte) (b ? 1 : 0));
	}

	public void writeBytes(byte[] buf) {
		if (buf == null) {
			return;
		}
		writeBytes(buf, 0, buf.length);
	}

	public void writeBytes(byte[] buf, int offset, int length) {
		// Any out-of-range or zero-length request writes nothing and raises no error; the offset +
		// length < 0 test catches int overflow.
		if (offset < 0 || offset > buf.length || length < 0 || offset + length > buf.length
				|| offset + length < 0 || length == 0) {
			return;
		}
		ensureCapacity(length);
		System.arraycopy(buf, offset, buffer, writeIndex, length);
		advanceWriteIndex(length);
	}

	/**
	 * Returns the backing array of this buffer.
	 * 
	 * @return
	 */
	public byte[] getBuffer() {
		// Callers should bound their use by getWriteIndex, since bytes past it are spare capacity
		// or leftovers from before a reset.
		return buffer;
	}

	/**
	 * Rewinds both cursors but keeps the array and its capacity, so the next writes overwrite the
	 * old bytes.
	 */
	public void reset() {
		writeIndex = 0;
		readIndex = 0;
	}

	public byte[] readBytes(int count) throws EOFException {
		if (canRead(count) != 0) {
			throw new EOFException();
		}
		byte[] b = new byte[count];
		System.arraycopy(buffer, readIndex, b, 0, count);
		advanceReadIndex(count);
		return b;
	}

	/**
	 * Copies from an absolute offset without touching readIndex, and checks only against
	 * writeIndex.
	 */
	public byte[] readBytesAt(int offset, int count) throws EOFException {
		if (writeIndex - offset < count) {
			throw new EOFException();
		}
		byte[] b = new byte[count];
		System.arraycopy(buffer, offset, b, 0, count);
		return b;
	}

	public int getWriteIndex() {
		return writeIndex;
	}

	public final long readLong() throws EOFException {
		if (canRead(8) != 0) {
			throw new EOFException();
		}
		int v = buffer[readIndex] & 0xff;
		int w = buffer[readIndex + 1] & 0xff;
		int x = buffer[readIndex + 2] & 0xff;
		int y = buffer[readIndex + 3] & 0xff;
		int z = buffer[readIndex + 4] & 0xff;
		int a = buffer[readIndex + 5] & 0xff;
		int b = buffer[readIndex + 6] & 0xff;
		int c = buffer[readIndex + 7] & 0xff;
		advanceReadIndex(8);
		// The low three terms fit in a positive int, but the fourth byte is widened to long first
		// so that a value of 0x80 or more does not turn the result negative.
		return (v << 0) + (w << 8) + (x << 16) + ((long) y << 24) + ((long) z << 32) + ((long) a << 40)
				+ ((long) b << 48) + ((long) c << 56);
	}

	public int readInt() throws EOFException {
		if (canRead(4) != 0) {
			throw new EOFException();
		}
		int v = buffer[readIndex] & 0xff;
		int w = buffer[readIndex + 1] & 0xff;
		int x = buffer[readIndex + 2] & 0xff;
		int y = buffer[readIndex + 3] & 0xff;
		advanceReadIndex(4);
		// Shifting the top byte into bit 31 gives a signed result; bytes FF FF FF FF read as -1.
		return (v << 0) + (w << 8) + (x << 16) + (y << 24);
	}

	public String readString() throws EOFException, UnsupportedEncodingException {
		short length = readShort();
		String ret;
		// A negative length from a bad prefix fails canRead and throws; the two length bytes stay
		// consumed either way.
		if (canRead(length) != 0) {
			throw new EOFException();
		} else if (length > 0) {
			byte[] retBytes = new byte[length];
			System.arraycopy(buffer, readIndex, retBytes, 0, length);
			ret = new String(retBytes, "UTF-8");
			advanceReadIndex(length);
		} else {
			ret = "";
		}

		return ret;
	}

	/**
	 * Same as readString, but with a four-byte length prefix.
	 */
	public String readIntString() throws EOFException, UnsupportedEncodingException {
		int length = readInt();
		String ret;
		if (canRead(length) != 0) {
			throw new EOFException();
		} else if (length > 0) {
			byte[] retBytes = new byte[length];
			System.arraycopy(buffer, readIndex, retBytes, 0, length);
			ret = new String(retBytes, "UTF-8");
			advanceReadIndex(length);
		} else {
			ret = "";
		}

		return ret;
	}

	public short readShort() throws EOFException {
		if (canRead(2) != 0) {
			throw new EOFException();
		}
		// The 16-bit combination is cast to short, so bytes 00 80 read as -32768.
		short value = (short) (((buffer[readIndex] & 0xff) << 0) | ((buffer[readIndex + 1] & 0xff) << 8));
		advanceReadIndex(2);
		return value;
	}

	public byte readByte() throws EOFException {
		if (canRead(1) != 0) {
			throw new EOFException();
		}
		byte value = buffer[readIndex];
		advanceReadIndex(1);
		return value;
	}

	public int getReadIndex() {
		return readIndex;
	}

	/**
	 * Copies only the written prefix, however much has been read.
	 */
	public byte[] toByteArray() {
		byte[] ret = new byte[writeIndex];
		System.arraycopy(buffer, 0, ret, 0, writeIndex);
		return ret;
	}
}
