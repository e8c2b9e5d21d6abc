/*
 * Declares a final class with no fields, methods or explicit constructor.
 */
package com.netease.xone;

public final class EmptyContainer {

}
