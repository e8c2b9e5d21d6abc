/*
 * Contract for starting, re-arming, cancelling and querying heartbeats, each keyed by its
 * IntervalProvider.
 */
package com.netease.heartbeat;

public interface HeartbeatScheduler {

	void cancel(IntervalProvider provider);

	void reschedule(IntervalProvider provider, long delay);

	void start(IntervalProvider provider, long initial);

	boolean isScheduled(IntervalProvider provider);
}
