/*
 * Draws the index letters in equal slices down its height and turns a touch's vertical position
 * into an index into INDEX_LETTERS. The listener is told only when that index changes within one
 * gesture. Any event other than down or move resets the remembered index, so touching the same
 * letter on a later gesture reports it again.
 */
package com.netease.xone.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.netease.xone.R;

/**
 * Vertical letter bar; touching or sliding over it reports the letter index, whose order matches
 * the sections "@A..Z" of the callers' AlphabetIndexer.
 */
public class LetterIndexView extends View {
    /**
     * Index 0 is "#" and A..Z follow at 1..26, so listeners can use the index directly as a
     * section number.
     */
    public static final String[] INDEX_LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterSelectedListener listener;
    private int selectedIndex = -1;

    public LetterIndexView(Context context) {
        this(context, null);
    }

    public LetterIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(getResources().getColor(R.color.content_gray));
    }

    public void setOnLetterSelectedListener(OnLetterSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each letter gets height / 27 pixels and is drawn at 70% of that. The baseline sits at
        // the bottom of its slice, centred horizontally.
        float letterHeight = (float) getHeight() / INDEX_LETTERS.length;
        textPaint.setTextSize(letterHeight * 0.7f);
        for (int i = 0; i < INDEX_LETTERS.length; i++) {
            canvas.drawText(INDEX_LETTERS[i], getWidth() / 2f, letterHeight * (i + 1), textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Scales y to a slice; for example, with a height of 540 each slice is 20 px, so y =
            // 45 gives 45 × 27 / 540 = 2.25, which becomes index 2, "B".
            int index = (int) (event.getY() * INDEX_LETTERS.length / getHeight());
            // Indexes outside the bar are dropped, as are repeats of the current one, so sliding
            // within one letter fires once.
            if (index >= 0 && index < INDEX_LETTERS.length && index != selectedIndex) {
                selectedIndex = index;
                if (listener != null) {
                    listener.onLetterSelected(index);
                }
            }
        } else {
            selectedIndex = -1;
        }
        // Claiming every event keeps the move events of the gesture coming after the down.
        return true;
    }
}
