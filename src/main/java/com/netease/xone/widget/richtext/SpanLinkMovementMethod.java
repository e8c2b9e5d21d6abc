/*
 * Movement method that finds the clickable span under a touch, highlights it on press and fires
 * its onClick on release.
 */
package com.netease.xone.widget.richtext;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * MovementMethod that dispatches touches to any ClickableSpan under the finger
 *
 */
public class SpanLinkMovementMethod extends LinkMovementMethod {
    private static SpanLinkMovementMethod sharedInstance;

    /**
     * One instance is created lazily on the first call and shared by every view that uses it.
     */
    public static SpanLinkMovementMethod getInstance() {
        if (sharedInstance == null) {
            sharedInstance = new SpanLinkMovementMethod();
        }
        return sharedInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts view coordinates to layout coordinates: a tap at x 50 with 10 pixels of
            // left padding and no scroll lands at layout x 40.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // Returns spans touching that offset, boundaries included; only the first one found is
            // used.
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(widget);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer
                            .getSpanEnd(link[0]));
                }
                return true;
            } else {
                // A touch off every span clears the highlight; this case and every other action
                // return false without calling the superclass.
                Selection.removeSelection(buffer);
            }
        }
        return false;
    }
}
