/*
 * Keeps a list of string keys with a stamp each, ranking keys by how recently or how often they
 * were touched, and persists the list in the app cache directory as a file named after the cache.
 * In MODE_TIME touch stamps a key with the current clock; in MODE_COUNT each touch adds one to its
 * stamp, so the stamp counts uses. Entries are sorted with the largest stamp first when read with
 * getEntries, trimmed by setMaxSize, or saved. The file is read once in the constructor; nothing
 * is written until saveToFile is called.
 */
package com.netease.framework.util;

import android.content.Context;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class FrequencyCache {

    public static final int MODE_COUNT = 1;
    public static final int MODE_TIME = 2;
    private int mode = MODE_TIME;
    /**
     * Only enforced when setMaxSize is called; add and touch never trim.
     */
    private int maxSize = 65535;
    private List<FrequencyEntry> entries = new LinkedList<FrequencyEntry>();
    private Context context;
    private String name;
    private String filePath;


    public FrequencyCache(Context context,String name,int mode){
        this.context=context;
        this.name=name;
        this.mode=mode;
        filePath = this.context.getCacheDir().getPath() + "/Frequency_" + this.name;
        loadFromFile();
    }

    private long nextTimestamp(long previous) {
        if (this.mode == MODE_TIME) {
            return System.currentTimeMillis();
        } else {
            return previous + 1;
        }
    }

    private void loadFromFile(){
        File f = new File(filePath);
        if (f.exists()) {
            try {
                FileInputStream fis = new FileInputStream(f);
                DataInputStream dis = new DataInputStream(fis);
                if (entries == null) {
                    entries = new LinkedList<FrequencyEntry>();
                }
                entries.clear();
                // Reads (long, UTF string) pairs until no bytes remain, the same layout saveToFile
                // writes.
                while (dis.available() > 0) {
                    FrequencyEntry entry = new FrequencyEntry(this);
                    entry.timestamp = dis.readLong();
                    entry.key = dis.readUTF();
                    entries.add(entry);
                }
                fis.close();
                dis.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void clear(){
        entries.clear();
    }

    public void setMaxSize(int value) {
        maxSize = value;
        if (entries.size() > maxSize) {
            // Sorting first keeps the entries with the largest stamps, the most recent or most
            // used.
            Collections.sort(entries);
            entries = entries.subList(0, maxSize);
        }
    }

    public void touch(String key) {
        // In MODE_COUNT a new key starts at 1 (0 + 1); in MODE_TIME at the current time. indexOf
        // matches by key only, via FrequencyEntry.equals.
        FrequencyEntry newItem = new FrequencyEntry(this, nextTimestamp(0), key);
        int index = entries.indexOf(newItem);
        if (index != -1) {
            FrequencyEntry old = entries.get(index);
            // In MODE_COUNT a key at 3 moves to 4; in MODE_TIME it just gets the current time.
            old.timestamp = nextTimestamp(old.timestamp);
        } else {
            entries.add(newItem);
        }
    }

    /**
     * Appends without checking for an existing key, so a key can appear twice.
     */
    public void add(String key, long timestamp) {
        if (key != null) {
            FrequencyEntry newItem = new FrequencyEntry(this, timestamp, key);
            entries.add(newItem);
        }
    }

    public FrequencyEntry get(int index) {
        // Indexes past the end return null.
        if (index < entries.size()) {
            return entries.get(index);
        } else {
            return null;
        }
    }

    public List<FrequencyEntry> getEntries() {
        Collections.sort(entries);
        return entries;
    }

    public int size() {
        return entries.size();
    }

    public void saveToFile(){
        Collections.sort(entries);
        try {
            FileOutputStream fos = new FileOutputStream(filePath);
            DataOutputStream dos = new DataOutputStream(fos);

            for (int i = 0,j=entries.size(); i < j; i++) {
                FrequencyEntry entry = entries.get(i);
                if (entry != null) {
                    dos.writeLong(entry.timestamp);
                    dos.writeUTF(entry.key);
                }
            };
            dos.close();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
