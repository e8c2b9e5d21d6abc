/*
 * Defines an empty final class that holds no state and declares no members.
 */
package com.netease.xone;

public final class EmptyHolder {

}
