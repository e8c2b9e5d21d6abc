/*
 * Builds and reads binary push packets over a ByteArrayBuffer that keeps separate read and write
 * indexes. A sender calls create, then writeHeader, then the body writes, and last updateLength to
 * patch the total size into the first four bytes. parse runs parseHeader at once, so later reads
 * start at the body. The header is an int length, four shorts, then twice a byte followed by a
 * short-prefixed UTF-8 string. Strings, byte arrays and property sets all carry length prefixes
 * that the read methods mirror.
 */
package com.netease.push.packet;

import com.netease.log.Logger;

import java.io.EOFException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class Packet {

	private PacketHeader header;

	ByteArrayBuffer buffer;
	
	/**
	 * Index of the first body byte: the write index after writeHeader, the read index after
	 * parseHeader, and 0 for createWithHeader, whose bytes hold only the body.
	 */
	private int bodyOffset;

	private Packet() {
		this.buffer = new ByteArrayBuffer();
	}

	private Packet(PacketHeader header, byte[] bodyBuffer) {
		this.header = header;
		this.buffer = new ByteArrayBuffer(bodyBuffer);
		bodyOffset = 0;
	}

	/**
	 * Expects bytes that start at the kind short with no leading length int, since parseHeader
	 * reads shorts first.
	 */
	private Packet(byte[] data) {
		buffer = new ByteArrayBuffer(data);
		header = parseHeader();
	}

	public static Packet create() {
		return new Packet();
	}

	public static Packet createWithHeader(PacketHeader header, byte[] bodyBuffer) {
		return new Packet(header, bodyBuffer);
	}

	public static Packet parse(byte[] data) {
		return new Packet(data);
	}

	public void writeByte(byte value) {
		buffer.writeByte(value);
	}

	public void writeInt(int value) {
		buffer.writeInt(value);
	}

	public void putInt(int pos, int value) {
		buffer.putInt(pos, value);
	}

	public void putShort(int pos, short value) {
		buffer.putShort(pos, value);
	}

	public void writeLong(long value) {
		buffer.writeLong(value);
	}

	/**
	 * The header is stored before writing, so it is kept even if a later write throws;
	 * header.length is written as given, and updateLength later overwrites it with the real size.
	 */
	public void writeHeader(PacketHeader header) {
		if (header == null) {
			return;
		}

		try {
			this.header = header;

			writeInt(header.length);
			writeShort(header.kind);
			writeShort(header.sub);
			writeShort(header.code);
			writeShort(header.resCode);
			writeByte(header.flagA);
			writeString(header.textA);
			writeByte(header.flagB);
			writeString(header.textB);
			bodyOffset = buffer.getWriteIndex();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Writes an int count, then for each entry an int key and its short-length-prefixed bytes, in
	 * the table's enumeration order; readProperties reads this layout back.
	 */
	public void writeProperties(PacketBody properties) {
		writeInt(properties.size());
		Enumeration e = properties.keys();
		while (e.hasMoreElements()) {
			Integer key = (Integer) e.nextElement();
			writeInt(key.intValue());
			byte[] value = properties.getBytes(key.intValue());
			writeShortBytes(value);
		}
	}

	/**
	 * Null and empty strings both encode as a single zero short, so a reader cannot tell them
	 * apart.
	 */
	public void writeString(String value) {
		if (value == null || value.length() == 0) {
			writeShort((short) 0);
		} else {
			try {
				writeShortBytes(value.getBytes("utf-8"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void writeShort(short value) {
		buffer.writeShort(value);
	}

	public void writeBoolean(boolean flag) {
		writeByte((byte) (flag ? 1 : 0));
	}

	/**
	 * Any bad range, for example offset 4 and count 8 on a 10-byte array, writes only a zero
	 * length instead of failing; count is cast to short, so values above 32767 do not round-trip.
	 */
	public void writeVarbin(byte[] data, int offset, int count) {
		if (data == null || offset < 0 || count <= 0 || (offset + count) > data.length) {
			Logger.info("Packet:Packet putVarbin value is null");
			buffer.writeShort((short) 0);
		} else {
			buffer.writeShort((short) count);
			buffer.writeBytes(data, offset, count);
		}
	}

	/**
	 * A null array writes nothing at all, not even a count, whereas writeStrings writes 0 in that
	 * case.
	 */
	public void writeInts(int[] values) {
		if (values != null) {
			writeInt(values.length);
			for (int i = 0; i < values.length; i++) {
				writeInt(values[i]);
			}
		}
	}

	public void writeStrings(String[] values) {
		if (values != null) {
			writeInt(values.length);
			for (int i = 0; i < values.length; i++) {
				writeString(values[i]);
			}
		} else {
			Logger.info("Packet:Packet putUtfs value is null");
			writeInt(0);
		}
	}

	/**
	 * Reads from the current read index, so it must run before any body reads.
	 */
	public PacketHeader parseHeader() {
		try {
			header = PacketHeader.create(readShort(), readShort(), readShort());
			header.resCode = readShort();
			header.flagA = readByte();
			header.textA = readString();
			header.flagB = readByte();
			header.textB = readString();
			
			// Adds 4 for the leading int length field, which parsed data does not contain.
			header.length = buffer.getWriteIndex() + 4;
			bodyOffset = buffer.getReadIndex();
		} catch (EOFException eof) {
			eof.printStackTrace();
			// A short packet has no usable header; the reader drops it.
			header = null;
		} catch (UnsupportedEncodingException uee) {
			uee.printStackTrace();
		}

		return header;
	}

	public void setCode(short code) {
		header.code = code;
		// Offset 8 follows from the layout: the int length at 0, kind at 4, sub at 6, then code;
		// header must be non-null.
		putShort(8, code);
	}

	public void writeRaw(byte[] data) {
		buffer.writeBytes(data);
	}

	public void writeShortBytes(byte[] data) {
		if (data != null) {
			buffer.writeShort((short) data.length);
			buffer.writeBytes(data);
		} else {
			Logger.info("Packet: Packet putVarbin value is null");
			buffer.writeShort((short) 0);
		}
	}

	/**
	 * Uses a four-byte length instead of a short; a null array writes nothing.
	 */
	public void writeIntBytes(byte[] data) {
		if (data != null) {
			buffer.writeInt(data.length);
			buffer.writeBytes(data);
		} else {
			Logger.info("Packet:Packet putVarbin32 value is null");
		}
	}

	public byte readByte() throws EOFException {
		return buffer.readByte();
	}

	public short readShort() throws EOFException {
		return buffer.readShort();
	}

	public int readInt() throws EOFException {
		return buffer.readInt();
	}

	public final long readLong() throws EOFException {
		return buffer.readLong();
	}

	public boolean readBoolean() throws EOFException {
		byte value = readByte();
		if (value == 0) {
			return false;
		}

		return true;
	}

	public String readString() throws EOFException, UnsupportedEncodingException {
		return buffer.readString();
	}

	public String readIntString() throws EOFException, UnsupportedEncodingException {
		return buffer.readIntString();
	}

	public String[] readStrings() throws EOFException, UnsupportedEncodingException {
		int count = readInt();
		String[] result;
		// A zero or negative count gives an empty array; with 10 unread bytes, a count of 6
		// exceeds 10/2 = 5 and fails before the array is allocated.
		if (count > 0) {
			// every string takes at least its 2-byte length prefix
			if (count > (buffer.getWriteIndex() - buffer.getReadIndex()) / 2) {
				throw new EOFException();
			}
			result = new String[count];
			for (int i = 0; i < count; i++) {
				result[i] = readString();
			}
		} else {
			result = new String[0];
		}

		return result;
	}

	public byte[] readBytes() throws EOFException {
		// The short prefix is sign-extended, so lengths above 32767 come back negative; this pairs
		// with writeShortBytes and writeVarbin.
		int length = readShort();
		return buffer.readBytes(length);
	}

	public PacketBody readProperties() throws EOFException {
		PacketBody properties = new PacketBody();
		int count = readInt();
		for (int i = 0; i < count; i++) {
			int id = readInt();
			byte[] bytes = readBytes();
			properties.putBytes(id, bytes);
		}
		return properties;
	}

	/**
	 * Each entry is a string key followed by a property set; an encoding failure drops the partial
	 * map and returns null, while EOF propagates to the caller.
	 */
	public PropertyMap readPropertyMap() throws EOFException {
		PropertyMap result = new PropertyMap();
		int count = readInt();
		for (int i = 0; i < count; i++) {
			try {
				String key = readString();
				PacketBody body = readProperties();
				result.put(key, body);
			} catch (UnsupportedEncodingException e) {
				Logger.info("[Packet]:getMapProp:" + e.toString());
				result = null;
				break;
			}
		}
		return result;
	}

	/**
	 * Same layout as readPropertyMap, but only the bodies are kept, in stream order; returns null
	 * on an encoding failure.
	 */
	public List<PacketBody> readPropertyList() throws EOFException
	{
		List<PacketBody> result = new ArrayList<PacketBody>();
		int count = readInt();
		for (int i = 0; i < count; i++) {
			try {
				// the key is read but not kept
				readString();
				PacketBody body = readProperties();
				result.add(body);
			} catch (UnsupportedEncodingException e) {
				Logger.info("[Packet]:getListProp:" + e.toString());
				result = null;
				break;
			}
		}
		return result;
	}

	public PacketHeader getHeader() {
		return this.header;
	}

	public int getLength() {
		return header.length;
	}

	public int getBodyOffset() {
		return bodyOffset;
	}

	/**
	 * The write index, so once writing is done this is the total packet size, header included.
	 */
	public int getSize() {
		return buffer.writeIndex;
	}

	/**
	 * Returns the buffer's backing array field itself, not a copy.
	 */
	public byte[] getData() {
		return buffer.buffer;
	}

	public int getReadPos() {
		return buffer.readIndex;
	}

	public ByteArrayBuffer getBuffer() {
		return buffer;
	}

	public short getCode() {
		return header.code;
	}

	/**
	 * Call after the last write; it stores the current size into the int at offset 0 and into
	 * header.length, so header must be non-null.
	 */
	public void updateLength() {
		header.length = getSize();
		putInt(0, getSize());
		header.length = getSize();
	}
}
