/*
 * Holds a path with its size and length, printed by toString.
 */
package com.netease.b.model;

public class PathInfo {
	public String path;
	public int size;
	public long length;

	@Override
	public String toString() {
		return "Path: " + path + " Size: " + size + " Length: " + length;
	}
}
