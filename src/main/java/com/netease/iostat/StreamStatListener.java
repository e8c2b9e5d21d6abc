package com.netease.iostat;

/**
 * 流量统计监听器. The tag says which counter reports: 5/7 bytes read (stream/global), 1/3 read
 * snapshots; the output streams use their own tags.
 */
public interface StreamStatListener {
    void onBytes(byte tag, int count);

    void onSnapshot(byte tag, int value);
}
