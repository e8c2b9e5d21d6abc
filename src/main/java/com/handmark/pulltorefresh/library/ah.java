/*
 * An empty final class with no members.
 */
package com.handmark.pulltorefresh.library;

public final class ah {
}
