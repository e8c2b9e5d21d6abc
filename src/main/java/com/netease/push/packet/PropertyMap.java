/*
 * Wraps a Hashtable from String keys to PacketBody values and casts on get. The table is public,
 * so other code can reach it directly, and Hashtable throws on null keys or values.
 */
package com.netease.push.packet;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A PropertyMap is an hashtable that maps a key(<code>String</code>)
 * to a {@link PacketBody}.
 * 
 *
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class PropertyMap {

	public Hashtable table;

	public PropertyMap() {
		table = new Hashtable();
	}

	public Enumeration keys() {
		return (table.keys());
	}

	public void remove(String key) {
		table.remove(key);
	}

	public void put(String key, PacketBody body) {
		table.put(key, body);
	}

	public int size() {
		return table.size();
	}

	public PacketBody get(String key) {
		return (PacketBody) table.get(key);
	}

	public void clear() {
		table.clear();
	}
}
