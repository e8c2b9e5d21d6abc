package com.netease.push.packet;

/**
 * 帧头：int length, short kind, short sub, short code, short resCode, byte flagA, String textA,
 * byte flagB, String textB（字符串为short长度加UTF-8）
 */
public class PacketHeader {
	public int length;
	public short kind;
	public short sub;
	public short code;
	public short resCode;
	public byte flagA;
	public String textA;
	public byte flagB;
	public String textB;

	/**
	 * Sets only kind, sub and code; length, resCode, both flags and both texts stay 0 or null
	 * until the caller fills them.
	 */
	public static PacketHeader create(short kind, short sub, short code) {
		PacketHeader header = new PacketHeader();
		header.kind = kind;
		header.sub = sub;
		header.code = code;
		return header;
	}

	@Override
	public String toString() {
		// Unset texts print as "null".
		return "[" + length + " " + kind + "/" + sub + " code=" + code + " res=" + resCode + " " + textA + " " + textB + "]";
	}
}
