/*
 * Runs on the service's executor after each alarm. While holding the wake lock, it re-arms the
 * entry with the provider's next interval and releases the lock in finally, even if the provider
 * throws.
 */
package com.netease.heartbeat;

class HeartbeatTask implements Runnable {
    final AndroidHeartBeatService service;

    private final HeartbeatEntry entry;

    public HeartbeatTask(AndroidHeartBeatService service, HeartbeatEntry entry) {
        this.service = service;
        this.entry = entry;
    }

    @Override
    public void run() {
        // get wake lock
        this.service.wakeLock.acquire();

        try {
            // start next heartbeat
            long interval = this.entry.provider.getIntervalMillis();
            // Zero or a negative value ends the heartbeat: the entry is removed, and if it was the
            // last, the receiver is unregistered.
            if (interval <= 0) {
                this.service.cancelEntry(this.entry);
            } else {
                this.service.scheduleEntry(this.entry, interval);
            }
        } finally {
            this.service.wakeLock.release();
        }
    }
}
