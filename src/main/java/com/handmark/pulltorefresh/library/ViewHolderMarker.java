package com.handmark.pulltorefresh.library;

/**
 * Marker interface for view holders of the library's lists; it has no members.
 */
public interface ViewHolderMarker {
}
