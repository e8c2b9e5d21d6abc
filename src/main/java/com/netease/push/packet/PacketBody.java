/*
 * Maps int ids to byte arrays in a synchronized Hashtable; putting an id again replaces its bytes,
 * and a null value throws.
 */
package com.netease.push.packet;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * 属性包：int id到字节串
 */
public class PacketBody {
	private final Hashtable<Integer, byte[]> table = new Hashtable<Integer, byte[]>();

	public int size() {
		return table.size();
	}

	public Enumeration<Integer> keys() {
		return table.keys();
	}

	public byte[] getBytes(int id) {
		return table.get(id);
	}

	public void putBytes(int id, byte[] value) {
		table.put(id, value);
	}
}
