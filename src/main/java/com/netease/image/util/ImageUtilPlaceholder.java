/*
 * Declares an empty public class with no members.
 */
package com.netease.image.util;

public class ImageUtilPlaceholder {
}
