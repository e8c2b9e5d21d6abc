/*
 * Pairs a key with a stamp; ordering is by stamp, largest first, and equality is by key alone.
 */
package com.netease.framework.util;

public class FrequencyEntry implements Comparable {
    public long timestamp;
    public String key;
    final FrequencyCache owner;

    public FrequencyEntry(FrequencyCache owner) {
        this(owner, 0, null);
    }
    
    public FrequencyEntry(FrequencyCache owner, long timestamp, String key) {
        this.owner=owner;
        this.timestamp = timestamp;
        this.key = key;
    }

    public int compareStamp(FrequencyEntry other) {
        if (other != null) {
            // Sign of other minus this, so a larger own stamp gives -1 and sorts first; e.g.
            // comparing 5 to 9 gives 1. A null other counts as equal.
            long d = other.timestamp - this.timestamp;
            if (d != 0) {
                return d > 0 ? 1 : -1;
            }
        }
        return 0;
    }
    
    //用于比较项
    @Override
    public int compareTo(Object another) {
        return compareStamp((FrequencyEntry)another);
    }
    
    //用于比较项时，必须override这个函数
    @Override
    public boolean equals(Object o) {
        if ((o == null)) {
            return false;
        } else if (this == o) {
            return true;
        } else {
            // Entries with a null key equal only themselves.
            return o instanceof FrequencyEntry && key != null && key.equals(((FrequencyEntry)o).key);
        }
    }
}
