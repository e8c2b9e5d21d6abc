/*
 * Supplies the delay until the next heartbeat; a non-positive value stops it.
 */
package com.netease.heartbeat;

public interface IntervalProvider {

	long getIntervalMillis();
}
