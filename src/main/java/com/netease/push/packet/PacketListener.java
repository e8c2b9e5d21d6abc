/*
 * Callbacks through which a connection hands over each received packet with its header code, and
 * each error with a result code and an optional message.
 */
package com.netease.push.packet;

/**
 * Packet接收器
 * 
 *
 */
public interface PacketListener {
	
	void onReceive(int code, Object object);
	void onError(int code, Object object);
}
