/*
 * Shows a looping frame animation in the left or right compound-drawable slot of a text view, and
 * puts the replaced drawable back when stopped. setFrames builds the animation for one side and
 * sets the mode. startFrames swaps that animation into the side's slot and keeps the drawable it
 * replaced. stopFrames restores that drawable and stops the animation. The shared mode field picks
 * the side for both calls, so setFrames for a side must run before startFrames, and the mode
 * should stay the same between start and stop.
 */
package com.netease.xone.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that plays a frame animation in place of its left or right compound drawable.
 */
public class AnimImageView extends TextView {
    /**
     * These constants name a side and are also used as indexes into getCompoundDrawables(), whose
     * order is left, top, right, bottom; so index 1 is the top drawable, not the right one.
     */
    public static final int MODE_PRIMARY = 0;
    public static final int MODE_SECONDARY = 1;
    private final static int DEFAULT_MODE = MODE_PRIMARY;

    private AnimationDrawable leftAnimation;
    private AnimationDrawable rightAnimation;

    private int mode = DEFAULT_MODE;

    /**
     * Holds the single drawable that startFrames took out of its slot, which stopFrames puts back;
     * only one side is tracked at a time.
     */
    private Drawable savedDrawable = null;

    public AnimImageView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    public AnimImageView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public AnimImageView(Context context) {
        super(context);
    }

    /**
     * Appends each resource as a 300 ms frame sized to its intrinsic bounds; does nothing for a
     * null animation or a null or empty id array.
     */
    private void addFrames(AnimationDrawable drawable, int[] ids) {
        if (null != drawable && null != ids && 0 != ids.length) {
            for (final int id : ids) {
                Drawable p = getResources().getDrawable(id);
                p.setBounds(0, 0, p.getIntrinsicWidth(), p.getIntrinsicHeight());
                drawable.addFrame(p, 300);
            }
        }
    }

    /**
     * A mode other than the two constants falls through the switch and changes nothing; a second
     * call before stopFrames saves the animation already in the slot as savedDrawable.
     */
    public void startFrames() {
        final Drawable[] drawables = getCompoundDrawables();

        switch (mode) {
            case MODE_PRIMARY:
                savedDrawable = drawables[MODE_PRIMARY];
                setCompoundDrawablesWithIntrinsicBounds(leftAnimation, drawables[MODE_SECONDARY],
                        drawables[2], drawables[3]);
                // leftAnimation stays null until setFrames has run with MODE_PRIMARY, so that call
                // must come first.
                leftAnimation.start();

                break;

            case MODE_SECONDARY:
                savedDrawable = drawables[2];
                super.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1],
                        rightAnimation, drawables[3]);
                rightAnimation.start();

                break;
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }


    /**
     * Null ids leave the mode and both animations untouched. An animation is built only the first
     * time for its side; later calls for that side just switch the mode and ignore the new ids.
     */
    public void setFrames(int mode, int[] ids) {
        if (null != ids) {
            setMode(mode);

            switch (this.mode) {
                case MODE_PRIMARY:
                    if (null == leftAnimation) {
                        leftAnimation = new AnimationDrawable();

                        addFrames(leftAnimation, ids);

                        // Not one-shot, so the frames loop until stopFrames; setVisible(true,
                        // true) rewinds it to the first frame.
                        leftAnimation.setOneShot(false);
                        leftAnimation.setVisible(true, true);
                    }
                    break;

                case MODE_SECONDARY:
                    if (null == rightAnimation) {
                        rightAnimation = new AnimationDrawable();

                        addFrames(rightAnimation, ids);

                        rightAnimation.setOneShot(false);
                        rightAnimation.setVisible(true, true);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Acts on the mode current at call time, so it restores the slot startFrames replaced only if
     * the mode has not changed in between.
     */
    public void stopFrames() {
        final Drawable[] drawables = getCompoundDrawables();

        switch (mode) {
            case MODE_PRIMARY:
                setCompoundDrawablesWithIntrinsicBounds(savedDrawable, drawables[1], drawables[2],
                        drawables[3]);
                leftAnimation.stop();
                break;

            case MODE_SECONDARY:
                setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], savedDrawable,
                        drawables[3]);
                rightAnimation.stop();
                break;
        }
    }
}
