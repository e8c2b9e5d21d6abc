package com.netease.xone;

/**
 * Permission names declared by the application.
 */
public final class PermissionConstants {
  /**
   * Permission strings must match the names declared in the manifest character for character, or
   * permission checks against them will fail.
   */
  public final static String c2dMessagePermission = "com.netease.xone.permission.C2D_MESSAGE";
  /**
   * A signature-level permission is granted only to apps signed with the same certificate, so
   * renaming this string breaks every caller that checks it.
   */
  public final static String signaturePermission = "com.netease.xone.PERMISSION_WITH_SIGNATURE";
}
