/*
 * Keeps each cache entry as a JSON string in the private httpcache SharedPreferences file, keyed
 * by url. put serialises entries through CacheEntry.toJson, and get rebuilds them through the JSON
 * constructor. When no Context is available, every operation does nothing and get returns null.
 */
package com.netease.http.cache.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.app.AppContext;
import com.netease.callback.Callback;
import com.netease.util.CacheChecks;
import com.netease.http.cache.CacheEntry;
import com.netease.http.cache.CacheStore;

import org.json.JSONException;
import org.json.JSONObject;

public class PreferenceCacheStore implements Callback, CacheStore {

    public static String PREFS_NAME = "httpcache";

    private SharedPreferences getPreferences() {
        Context context = AppContext.process();
        SharedPreferences preferences = null;
        if (context != null) {
            // Mode 0 is MODE_PRIVATE.
            preferences = context.getSharedPreferences(PREFS_NAME, 0);
        }
        return preferences;
    }

    /**
     * Loads the entry saved as JSON under the url
     */
    @Override
    public CacheEntry get(String url) {
        SharedPreferences prefs = getPreferences();
        if (prefs != null) {
            String jsonCache = prefs.getString(url, null);
            if (jsonCache != null) {
                try {
                    JSONObject json = new JSONObject(jsonCache);
                    // Stored text that is not valid JSON is reported and treated as a miss.
                    return new CacheEntry(url, json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    @Override
    public void put(CacheEntry cache) {

        CacheChecks.checkNotNull(cache);
        SharedPreferences prefs = getPreferences();
        // An entry without a file is skipped. commit writes synchronously, so the value is on disk
        // when put returns.
        if (prefs != null && cache.file != null) {
            prefs.edit().putString(cache.url, cache.toJson()).commit();
        }
    }

    @Override
    public void clear() {
        SharedPreferences prefs = getPreferences();
        if (prefs != null) {
            // Removes every key in the file, which means every cached entry.
            prefs.edit().clear().commit();
        }

    }

    public static PreferenceCacheStore create() {
        PreferenceCacheStore instance = new PreferenceCacheStore();
        return instance;
    }

    @Override
    public void remove(String url) {
        SharedPreferences prefs = getPreferences();
        if (prefs != null) {
            prefs.edit().remove(url).commit();
        }

    }

}
