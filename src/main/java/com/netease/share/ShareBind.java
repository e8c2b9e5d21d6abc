/*
 * Holds one platform account binding (tokens, expiry, bind time, user fields, state and an extra
 * json string) and moves it between four forms: a database cursor row, a Parcel, a JSON string and
 * a value array for writing. The cursor, parcel and JSON paths each read the same eleven fields in
 * the order their writers emit them. Adding a field therefore means changing COLUMNS, the COL_
 * indexes, toValues, toJson, writeToParcel and all three reading constructors together. A negative
 * state marks the bind as unbound and every other state counts as bound, while binds sort by
 * platform value.
 */
package com.netease.share;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareBind implements Parcelable, Comparable {

    /**
     * Positions within COLUMNS, used both to read cursor columns and to fill toValues, so each
     * must equal its name's index in COLUMNS.
     */
    private static final int    COL_ID          = 0;
    private static final int    COL_TYPE        = 1;
    private static final int    COL_ACCESS_TOKEN = 2;
    private static final int    COL_REFRESH_TOKEN= 3;
    private static final int    COL_EXPIRES     = 4;
    private static final int    COL_BIND_TIME   = 5;
    private static final int    COL_NAME        = 6;
    private static final int    COL_USER_ID     = 7;
    private static final int    COL_PROFILE    = 8;
    private static final int    COL_DOMAIN      = 9;
    private static final int    COL_STATE       =10;
    private static final int	COL_JSON		= 11;

    /**
     * Column names in storage order; the cursor constructor reads by position, so a query must
     * select these columns in exactly this order.
     */
    public static String        COLUMNS[]       = {"_id"    ,
                                                   "type"     ,
                                                   "access_t" ,
                                                   "refresh_t",
                                                   "expires"  ,
                                                   "bind_t"   ,
                                                   "name"    ,
                                                   "userid"   ,
                                                   "profile" ,
                                                   "domain"   ,
                                                   "state"    ,
                                                   "json"};

    public static final int     DEFAULT_ID      = 0;
    public static final int     DEFAULT_TYPE    = 0;

    private ShareType           platform;
    private String              accessToken;
    private String              refreshToken;
    private long                expires;
    private long                bindTime;
    /**
     * Negative means unbound (see unbind and isUnbound); zero, the default for a new bind, counts
     * as bound.
     */
    private int                 state;
    private String              name;
    private String              userId;
    private String              profile;
    private String              domain;
    private String				json;

    /**
     * Kept only in memory: it is not written to the value array, the JSON or the parcel, so any
     * restored bind starts with true.
     */
    private boolean            enabled = true;

    /**
     * Android looks up this static field by name to rebuild binds from a Parcel.
     */
    public static final Parcelable.Creator<ShareBind> CREATOR = new ShareBindCreator();

    /**
     * Reads fields by the fixed COL_ positions rather than by column name; the _id column at
     * position 0 is not read.
     */
    public ShareBind(Cursor cursor, int offset) {
        platform = ShareType.fromValue(cursor.getInt( COL_TYPE));
        accessToken = cursor.getString(COL_ACCESS_TOKEN);
        refreshToken = cursor.getString(COL_REFRESH_TOKEN);
        expires = cursor.getLong(COL_EXPIRES);
        bindTime = cursor.getLong(COL_BIND_TIME);
        name = cursor.getString(COL_NAME);
        userId = cursor.getString(COL_USER_ID);
        profile = cursor.getString(COL_PROFILE);
        domain = cursor.getString(COL_DOMAIN);
        state = cursor.getInt(COL_STATE);
        json = cursor.getString(COL_JSON);
    }

    /**
     * Reads in exactly the order writeToParcel writes; any change to one must be mirrored in the
     * other.
     */
    public ShareBind(Parcel source) {
        platform = ShareType.fromValue(source.readInt());
        accessToken = source.readString();
        refreshToken = source.readString();
        expires = source.readLong();
        bindTime = source.readLong();
        name = source.readString();
        userId = source.readString();
        profile = source.readString();
        domain = source.readString();
        state = source.readInt();
        json = source.readString();
    }

    public ShareBind(ShareType platform) {
        // Stamps the bind time with the current wall-clock time in milliseconds; state stays 0, so
        // the new bind reports as bound.
        this.bindTime = System.currentTimeMillis();
        this.platform = platform;
    }

    public ShareBind(ShareType platform, String name, String userID) {
        this.bindTime = System.currentTimeMillis();
        this.platform = platform;
        this.userId = name;
        this.accessToken = userID;
    }

    /** 
     * 是否存在分享源，默认为true；不存在时置为未绑定状态
     * @param platform
     * @param enabled 
     */
    public ShareBind(ShareType platform, boolean enabled) {
        this.bindTime = System.currentTimeMillis();
        this.platform = platform;
        this.enabled = enabled ? true : false;
        if(!this.enabled) {
        	state = -1;
        }
    }

    /**
     * Keys match COLUMNS; missing keys fall back to zero from optInt and optLong and to an empty
     * string from optString, so a field that was null when toJson wrote it comes back as "" rather
     * than null.
     */
    public ShareBind(JSONObject obj, int invalid) {
        this.platform = ShareType.fromValue(obj.optInt("type"));
        this.accessToken = obj.optString("access_t");
        this.refreshToken = obj.optString("refresh_t");
        this.expires = obj.optLong("expires");
        this.bindTime = obj.optLong("bind_t");
        this.name = obj.optString("name");
        this.userId = obj.optString("userid");
        this.profile = obj.optString("profile");
        this.domain = obj.optString("domain");
        this.state = obj.optInt("state");
        this.json = obj.optString("json");
    }
    /**
     * Compares platform values only: for values 3 and 1 it returns 1, placing this bind after the
     * other, and two binds of the same platform compare equal whatever their accounts.
     */
    public int compareType(ShareBind another) {
        int left = this.platform.getValue();
        int right = another.platform.getValue();

        if (left > right) {
            return 1;
        } else if (left < right) {
            return -1;
        } else {
            return 0;
        }
    }
    public void setState(int state) {
        this.state = state;
    }
    public void setExpires(long expires) {
        this.expires = expires;
    }
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    /**
     * Index i holds the value for COLUMNS[i]; _id is always DEFAULT_ID (0) rather than a stored
     * row id, and the platform is stored as its int value.
     */
    public Object[] toValues() {
        Object[] values = new Object[COLUMNS.length];
        values[COL_ID]= DEFAULT_ID;
        values[COL_TYPE]= platform.getValue();
        values[COL_ACCESS_TOKEN] = accessToken;
        values[COL_REFRESH_TOKEN] = refreshToken;
        values[COL_EXPIRES] = expires;
        values[COL_BIND_TIME] = bindTime;
        values[COL_NAME] = name;
        values[COL_USER_ID] = userId;
        values[COL_PROFILE] = profile;
        values[COL_DOMAIN] = domain;
        values[COL_STATE] = state;
        values[COL_JSON] = json;

        return values;
    }

    /**
     * JSONObject.put drops a key whose value is null, so null fields are left out of the string.
     */
    public String toJson() {
        JSONObject obj = new JSONObject();

        try {
            obj.put("type", platform.getValue());
            obj.put("access_t", accessToken);
            obj.put("refresh_t", refreshToken);
            obj.put("expires", expires);
            obj.put("bind_t", bindTime);
            obj.put("name", name);
            obj.put("userid", userId);
            obj.put("profile", profile);
            obj.put("domain", domain);
            obj.put("state", state);
            obj.put("json", json);
        } catch (JSONException e) {}

        return obj.toString();
    }
    public void setBindTime(long bindTime) {
        this.bindTime = bindTime;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Complement of isUnbound: true for any state of zero or above, including the default 0 of a
     * newly built bind.
     */
    public boolean isBound() {
        return state >= 0;
    }

    @Override
    public int compareTo(Object another) {
        // Throws ClassCastException if another is not a ShareBind.
        return compareType((ShareBind)another);
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isUnbound() {
        return state < 0;
    }
    @Override
    public int describeContents() {
        return 0;
    }
    public void unbind() {
        // Any negative state counts as unbound; -1 is the value this class uses, and it is also
        // set when the bind is built with enabled false.
        state = -1;
    }


    public void setProfile(String profile) {
        this.profile = profile;
    }


    public String getAccessToken() {
        return accessToken;
    }


    public void setDomain(String domain) {
        this.domain = domain;
    }


    public String getRefreshToken() {
        return refreshToken;
    }


    public long getExpires() {
        return expires;
    }


    public long getBindTime() {
        return bindTime;
    }


    public int getState() {
        return state;
    }


    public String getName() {
        return name;
    }

    public String getUserId() {
        return userId;
    }


    public String getProfile() {
        return profile;
    }

    public String getDomain() {
        return domain;
    }


    public ShareType getPlatform() {
        return platform;
    }


    public boolean isEnabled() {
        return enabled;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(platform.getValue());
        dest.writeString(accessToken);
        dest.writeString(refreshToken);
        dest.writeLong(expires);
        dest.writeLong(bindTime);
        dest.writeString(name);
        dest.writeString(userId);
        dest.writeString(profile);
        dest.writeString(domain);
        dest.writeInt(state);
        dest.writeString(json);
    }
}
