/*
 * Declares an empty interface, so implementers take on no methods.
 */
package com.netease.callback;

public interface Callback {
}
