package db;

import db.appinfo.AppInfoStore;

/**
 * Entry point the protocol requests use for the feed cache; AppInfoStore's methods are static.
 */
public class DbManager {

    /**
     * One shared handle, used only to reach AppInfoStore's static methods.
     */
    public static final AppInfoStore appInfoStore = new AppInfoStore();
}
