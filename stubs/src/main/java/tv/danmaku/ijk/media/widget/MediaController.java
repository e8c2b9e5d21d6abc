/*
 * Stand-in for ijkplayer's MediaController widget, part of a native video player that is not
 * served. It shows no controls. Only the members the app calls.
 */
package tv.danmaku.ijk.media.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaController extends FrameLayout {

    public MediaController(Context context) {
        super(context);
    }

    public void show(int timeout) {
    }
}
