/*
 * Stores login accounts in the AccountContract provider and keeps the current user, the row
 * flagged last_login = 1, cached in the singleton's currentUser field. Readers copy rows into
 * UserAccount by fixed column positions and decrypt the password with PDEEngine, keeping the
 * stored text when decryption yields nothing. Writers encrypt the password the same way before
 * storing it. saveUser clears every last_login flag, then updates the row with the same user_id or
 * inserts a new one. Methods that change rows drop the cache, and getCurrentAccount and
 * getCurrentUserId reload it on their next call; RecentDao relies on the latter to scope its rows.
 */
package db.appinfo;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import app.BaseApplication;

import com.netease.util.PDEEngine;

import db.AccountContract;

import java.util.ArrayList;
import java.util.List;

public class UserDao {

    /**
     * Values stored in the user_type column; no method in this class branches on them.
     */
    public static final int USER_TYPE_NORMAL = 0;
    public static final int USER_TYPE_VIP = 1;
    public static final int USER_TYPE_ADMIN = 2;
    public static final int USER_TYPE_BANNED = 3;
    public static final int USER_TYPE_PENDING = 4;
    public static final int USER_TYPE_THIRD_PARTY = 5;
    public static final int USER_TYPE_GUEST = 6;
    public static final int USER_TYPE_BOT = 7;
    public static final int USER_TYPE_DELETED = 9;
    
    private static Context appContext = BaseApplication.getInstance()
            .getApplicationContext();
    
    /**
     * Account name that stands for the anonymous user. getCurrentAccount returns it when no row is
     * flagged, isLoggedIn compares against it, and the latest-user and all-user queries exclude
     * rows with this account.
     */
    public static String anonymousAccount = "anonymous";
    
    public static String anonymousNickname = "anonymous";
    
    public static String anonymousPassword = "anonymous";
    
    private static UserDao instance = null;
    
    /**
     * The queries here pass a null projection and read by position (1 account, 2 password, 3 id, 4
     * nickname, 5 avatar, 6 type, 7 last_login, 9 attr), not through this array, so adding or
     * reordering table columns shifts those reads.
     */
    public static String[] COLUMNS = {
        "user_account",
        "user_pwd",
        "user_id",
        "user_nickname",
        "user_avatar",
        "user_type",
        "last_login",
        "user_attr"
    };
    
    /**
     * Cached last-login user; null means the next getCurrentAccount or getCurrentUserId call
     * reloads it from the provider.
     */
    private UserAccount currentUser;
    
    /**
     * Created lazily; synchronized so two first callers cannot end up with two instances holding
     * separate caches.
     */
    public static synchronized UserDao getInstance() {
        if (instance == null) {
            instance = new UserDao();
        }
        return instance;
    }
    
    /**
     * Returns position 3 of the first row flagged last_login = 1, the same position the other
     * readers copy into userId; returns null when no row is flagged.
     */
    public static String getLastLoginNickname(){
        String ret = null;
        Cursor cursor = null ;
        try {
            String selection = "last_login = 1"; 
            cursor = appContext.getContentResolver().query(
            		AccountContract.CONTENT_URI, null, selection, null, null);
            if (cursor != null && cursor.moveToFirst()){
                ret =cursor.getString(3);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return ret;
    }
    
    /**
     * Returns null for an empty or null id or when no row matches; if several rows match, only the
     * first is read.
     */
    public UserAccount getUserById(String userId) {
        UserAccount user = null;
        if (!TextUtils.isEmpty(userId)) {
            String selection = "user_id=?";
            String[] selectionArgs = {
                userId
            };
            Cursor cursor = appContext.getContentResolver().query(
            		AccountContract.CONTENT_URI, null, selection, selectionArgs, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    user = new UserAccount();
                    user.account = cursor.getString(1);
                    user.password = cursor.getString(2); //pwd
                    user.nickname = cursor.getString(4);
                    user.userId = cursor.getString(3);
                    user.type = cursor.getInt(6);
                    user.avatar = cursor.getString(5);
                    user.lastLogin = cursor.getInt(7) == 1;
                    user.attr = cursor.getInt(9);
                    
                    // When decryption returns an empty string, the column value is returned
                    // exactly as stored.
                    String decrypted = PDEEngine.decrypt(appContext, user.password);
                    if (!TextUtils.isEmpty(decrypted)){
                        user.password = decrypted;
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return user;
    }
    
    /* 查询最新保存的一个非匿名用户
     */
    public UserAccount queryLatestUser(boolean notLastLogin) {
        UserAccount ret = null;
        
        String selection;
        String[] selectionArgs;
        // true excludes only the anonymous account; false also excludes the flagged last-login
        // row. Sorting by _id DESC makes the first row the most recently inserted account that
        // qualifies.
        if (notLastLogin) {
            selection = "user_account <>?";//用户名不为匿名
            selectionArgs = new String[] {
                    anonymousAccount
            };
        }
        else {
            selection = "user_account <>? AND last_login <>?"; 
            selectionArgs = new String[] {
                    anonymousAccount, String.valueOf(1)
            };
        }
        
        Cursor cursor = appContext.getContentResolver().query(
        		AccountContract.CONTENT_URI, null, selection, selectionArgs, "_id DESC");
        
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    ret = new UserAccount();
                                        
                    ret.account = cursor.getString(1);// 用户名
                    ret.password = cursor.getString(2);// 登录密码
                    ret.nickname = cursor.getString(4);// 用户昵称
                    ret.userId = cursor.getString(3);// 用户id
                    ret.type = cursor.getInt(6);// 用户类型
                    ret.avatar = cursor.getString(5);// 用户头像
                    ret.lastLogin = cursor.getInt(7) == 1;
                    ret.attr = cursor.getInt(9);
                    
                    String decrypted = PDEEngine.decrypt(appContext, ret.password);
                    if (!TextUtils.isEmpty(decrypted)){
                        ret.password = decrypted;
                    }
                }
            } finally {
                cursor.close();
            }
        }
        return ret;
    }
    
    /**
     * 保存最近登录的用户
     */
    public boolean saveUser(UserAccount user) {
        boolean ret =  false;
        if (user != null) {
            UserAccount old = null;
            // Without a user id no lookup is made, so such a user is always inserted as a new row.
            if (user.userId != null) {
                old = getUserById(user.userId);
            }
            // Clearing every flag before the write means that afterwards at most this user carries
            // last_login = 1, and only if its lastLogin field is true; it also drops the cache.
            clearLastLogin();
            if (old != null){
                // updateUser and insertUser both write the encrypted password back into the passed
                // object, so after saveUser the caller's password field holds the encrypted text
                // whenever encryption succeeds.
                ret = updateUser(user);
            }
            else {
                ret =  insertUser(user);
            }
            // Dropped again after the write, so a user that another thread cached while the rows
            // changed is not kept.
            currentUser = null;
        }
        return ret;
    }
    
    /**
     * Only a non-empty nickname or icon is written. Returns true when at least one row changed,
     * and then drops the cache if it holds this user id.
     */
    public boolean updateProfile(String userId, String nickname, String icon){
        boolean ret = false;
        if (TextUtils.isEmpty(userId)) {
            return ret;
        }
        
        ContentValues values = new ContentValues();
        values.clear();
        if (!TextUtils.isEmpty(nickname)){
            values.put("user_nickname", nickname);
        }
        if (!TextUtils.isEmpty(icon)){
            values.put("user_avatar", icon);
        }
        String clause = "user_id=?";
        String[] args = {userId};

        int count = appContext.getContentResolver().update(AccountContract.CONTENT_URI,
                values, clause, args);

        if (count > 0) {
            ret = true;
            if (currentUser != null && currentUser.userId.equals(userId)){
                currentUser = null;
            }
        }
        return ret;
    }
    
    /**
     * 获取最近登录的用户
     */
    public UserAccount getLastLoginUser() {
        // Queries the provider on every call and never fills the cache; returns null when no row
        // is flagged.
        UserAccount user = null;
        Cursor cursor = null ;
        try {
            String selection = "last_login = 1"; 
            cursor = appContext.getContentResolver().query(
            		AccountContract.CONTENT_URI, null, selection, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                user = new UserAccount();
                user.account = cursor.getString(1);
                user.password = cursor.getString(2); //pwd
                user.nickname = cursor.getString(4);
                user.userId = cursor.getString(3);
                user.type = cursor.getInt(6);
                user.avatar = cursor.getString(5);
                user.lastLogin = cursor.getInt(7) == 1;
                user.attr = cursor.getInt(9);
                
                String decrypted = PDEEngine.decrypt(appContext, user.password);
                if (!TextUtils.isEmpty(decrypted)){
                    user.password = decrypted;
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return user;
    }

    /**
     * 删除用户
     */
    public void deleteUserByAccount(String username2) {
        // An empty name does nothing; the cache is dropped only when its account equals the
        // deleted one exactly.
        if (!TextUtils.isEmpty(username2)) {
            String selection = "user_account =?";
            String[] selectionArgs = {
                username2
            };
            appContext.getContentResolver().delete(
            		AccountContract.CONTENT_URI, selection, selectionArgs);
            if (currentUser != null && currentUser.account.equals(username2)){
                currentUser = null;
            }
        }
    }

    /**
     * 更新用户
     */
    public boolean updateUser(UserAccount user) {
        // Null text fields are left out so they keep their stored values, but user_type,
        // last_login and user_attr are always overwritten. The row is found by user_id, and the
        // method returns true when at least one row changed; update_time is not touched here.
        boolean ret = false;

        // 更新
        ContentValues values = new ContentValues();
        values.clear();
        if (user.password != null) {
            // The encrypted value replaces user.password on the caller's object before it is
            // stored; if encryption returns empty, the plain value is stored.
            String encrypted = PDEEngine.encrypt(appContext, user.password);
            if (!TextUtils.isEmpty(encrypted)){
                user.password = encrypted;
            }
            values.put("user_pwd", user.password);
        }
        if (user.nickname != null) {
            values.put("user_nickname", user.nickname);
        }
        if (user.account  != null) {
            values.put("user_account", user.account);
        }
        if (user.avatar  != null) {
            values.put("user_avatar", user.avatar);
        }
        values.put("user_type", user.type);
        values.put("last_login", user.lastLogin ? 1 : 0);
        values.put("user_attr", user.attr);
        String clause = "user_id=?";
        String[] args = {user.userId}; // id

        int count = appContext.getContentResolver().update(
        		AccountContract.CONTENT_URI, values, clause, args);
        if (count > 0) {
            ret = true;
        }
        return ret;
    }

    /**
     * Drops the cache first, then sets last_login to 0 on every flagged row; returns the number of
     * rows changed, 0 when none was flagged.
     */
    public int clearLastLogin() {
        currentUser = null;
        int ret = 0;
        String selection;
        String[] selectionArgs;
        ContentValues cvs = new ContentValues();
        cvs.put("last_login", "0");
        selection = "last_login=?";
        selectionArgs = new String[] {
            String.valueOf(1)
        };
        ret = appContext.getContentResolver().update(
        		AccountContract.CONTENT_URI, cvs, selection, selectionArgs);
        return ret;
    }
    
    /**
     * 删除用户
     */
    public void deleteUserById(String userId) {
        // An empty id does nothing; the cache is dropped only when it holds the same user id.
        if (!TextUtils.isEmpty(userId)) {
            String selection = "user_id =?";
            String[] selectionArgs = {
                userId
            };
            appContext.getContentResolver().delete(
            		AccountContract.CONTENT_URI, selection, selectionArgs);
                        if (currentUser != null && currentUser.userId.equals(userId)){
                currentUser = null;
            }            
        }
    }

    /**
     * 保存用户
     */
    public boolean insertUser(UserAccount user) {
        // Null fields are left out of the values, so the table's own defaults apply to them;
        // update_time is stamped only on insert.
        boolean ret = false;
        if (user != null) {
            // 存入数据库
            ContentValues values = new ContentValues();
            if (user.account  != null) {
                values.put("user_account", user.account);
            }
            if (user.password != null) {
                String encrypted = PDEEngine.encrypt(appContext, user.password);
                if (!TextUtils.isEmpty(encrypted)){
                    user.password = encrypted;
                }
                values.put("user_pwd", user.password);
            }
            if (user.nickname != null) {
                values.put("user_nickname", user.nickname);
            }
            if (user.userId != null) {
                values.put("user_id", user.userId);
            }
            if (user.avatar  != null) {
                values.put("user_avatar", user.avatar);
            }
            values.put("user_type", user.type);
            values.put("last_login", user.lastLogin ? 1 : 0);
            values.put("update_time", System.currentTimeMillis());
            values.put("user_attr", user.attr);

            Uri uri = appContext.getContentResolver().insert(
            		AccountContract.CONTENT_URI, values);
            try {
                // Success requires a returned URI whose last segment parses to an id of 0 or more.
                // parseId gives -1 when there is no path segment and throws NumberFormatException
                // for a non-numeric one, which the catch turns into false.
                if (uri != null && ContentUris.parseId(uri) >= 0) {
                    ret = true;
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Lists every non-anonymous account, newest row first, with passwords decrypted the same way
     * as the single-row readers.
     */
    public List<UserAccount> getAllUsers() {
        List<UserAccount> list = new ArrayList<UserAccount>();
        String selection = "user_account <>?";//用户名不为匿名
        String[] selectionArgs = new String[] {
                anonymousAccount
        };
        
        Cursor cursor = appContext.getContentResolver().query(
        		AccountContract.CONTENT_URI, null, selection, selectionArgs, "_id DESC");
        
        if (cursor != null) {
            
            // With an empty cursor moveToFirst leaves it after the last row, so the loop does not
            // run and an empty list is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                UserAccount user = new UserAccount();

                user.account = cursor.getString(1);// 用户名
                user.password = cursor.getString(2);// 登录密码
                user.nickname = cursor.getString(4);// 用户昵称
                user.userId = cursor.getString(3);// 用户id
                user.type = cursor.getInt(6);// 用户类型
                user.avatar = cursor.getString(5);// 用户头像
                user.lastLogin = cursor.getInt(7) == 1;
                user.attr = cursor.getInt(9);
                
                String decrypted = PDEEngine.decrypt(appContext, user.password);
                if (!TextUtils.isEmpty(decrypted)){
                    user.password = decrypted;
                }
                
                list.add(user);
                cursor.moveToNext();
            }
            cursor.close();
        }
        return list;
    }

    /**
     * Returns the open cursor, which the caller must close; last_login DESC puts the flagged
     * account first.
     */
    public Cursor queryOtherUsers() {
        String selection = "user_account <>?";//用户名不为匿名
        String[] selectionArgs = new String[] {
                anonymousAccount
        };
        
        return appContext.getContentResolver().query(AccountContract.CONTENT_URI, null, selection, selectionArgs, "last_login DESC");
    }

    /**
     * 删除所有用户
     */
    public void deleteAll() {
        // No selection, so every row, anonymous included, is deleted; the cache is dropped
        // afterwards.
        appContext.getContentResolver().delete(AccountContract.CONTENT_URI, null, null);
        currentUser = null;
    }

    /**
     * Uses the cached account if present. Otherwise it loads and caches the last-login user, or
     * returns anonymousAccount without caching anything, so each call queries the provider again
     * until a user is flagged.
     */
    public String getCurrentAccount() {
        String result = "";
        if (currentUser != null){
            result = currentUser.account;
        }
        else{
            UserAccount u = getLastLoginUser();
            if (u != null){
                result = u.account;
                currentUser = u;
            }
            else{
                result = anonymousAccount;
            }
        }
        return result;
    }
    
    /**
     * Same lookup as getCurrentAccount, but returns null rather than an anonymous value when no
     * user is flagged; RecentDao stores this id in its account column.
     */
    public String getCurrentUserId(){
        String result = null;
        if (currentUser != null){
            result = currentUser.userId;
        }
        else{
            UserAccount u = getLastLoginUser();
            if (u != null){
                result = u.userId;
                currentUser = u;
            }
        }
        return result;
    }
    
    /**
     * Falls back to getLastLoginUser without storing the result, so this call does not fill the
     * cache.
     */
    public UserAccount getCurrentUser(){
        return currentUser != null ? currentUser : getLastLoginUser();
    }
    
    /**
     * True only when the current account text differs from anonymousAccount, which is also the
     * result when no row is flagged.
     */
    public boolean isLoggedIn(){
        return !getCurrentAccount().equals(anonymousAccount);
    }
}
