/*
 * Recording button that draws a live volume bar and a progress arc around its image while audio is
 * recorded. startRecording resets the amplitude statistics, stops any playback, makes this view
 * the recorder's amplitude listener and posts the tick task; stopRecording removes the listener
 * and the pending task. onAmplitude keeps a running minimum, average and maximum, and onDraw uses
 * them to set the bar height from the latest sample. onMeasure supplies the centre and the arc
 * rectangle that onDraw needs.
 */
package com.netease.xone.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.MethodTrace;
import com.netease.log.Logger;
import com.netease.xone.R;
import media.AmplitudeListener;
import media.AudioRecorder;
import media.PlayerManager;

public class DiscussRecorderView extends ImageView implements AmplitudeListener {

    public static final String TAG = DiscussRecorderView.class.getSimpleName();
    TextView statusText;

    private int strokeWidth;
    private Paint barPaint;
    private Paint arcPaint;
    
    private RectF barRect;
    private RectF arcRect;

    private int color;
    private int arcColor;

    private int barTop;
    private int barWidth;
    private int barHeight;
    private int barRadiusX;
    private int barRadiusY;
    
    private int amplitude;
    private int maxAmplitude;
    private int minAmplitude;
    private long amplitudeSum;
    private int avgAmplitude;
    private int sampleCount;
    
    long startTime;
    /**
     * In milliseconds: 90 000 and 70 000.
     */
    long maxDuration = 90 * 1000;
    long warnDuration = 70 * 1000;
    float fullSweep = 360;
    float sweepAngle;

    private Drawable shellDrawable;
    private Drawable highlightDrawable;

    private boolean recording = false;

    private int centerX = 0;
    private int centerY = 0;

    int intervalMs = 20;
   
    /**
     * Degrees as Canvas.drawArc measures them: -90 is the top of the circle, and angles grow
     * clockwise.
     */
    private float startAngle = -90;
    private float alpha = 0.8f;

    
    public DiscussRecorderView(Context context) {
        this(context, null);
    }

    public DiscussRecorderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscussRecorderView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);

        initPaints();
    }

    private void initPaints() {

        color = getContext().getResources().getColor(R.color.discuss_recorder_color);
        arcColor = getContext().getResources().getColor(R.color.discuss_recorder_color);
        
        shellDrawable = getContext().getResources().getDrawable(R.drawable.btn_recorder_shell);
        highlightDrawable = getContext().getResources().getDrawable(R.drawable.btn_recorder_highlight);

        strokeWidth = getContext().getResources().getDimensionPixelSize(R.dimen.discuss_size_6);
        barTop = getContext().getResources().getDimensionPixelSize(R.dimen.discuss_size_35);
        barWidth = getContext().getResources().getDimensionPixelSize(R.dimen.discuss_size_24);
        barHeight = getContext().getResources().getDimensionPixelSize(R.dimen.discuss_size_56);
        barRadiusX = getContext().getResources().getDimensionPixelSize(R.dimen.discuss_size_10);
        // Equal radii give the bar circular corners.
        barRadiusY = barRadiusX;

        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setColor(color);
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setStrokeWidth(strokeWidth);

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        // The arc stroke is 2 px wider than strokeWidth.
        arcPaint.setStrokeWidth(strokeWidth + 2);
        arcPaint.setColor(arcColor);

        barRect = new RectF(0, 0, 0, 0);
        arcRect = new RectF(0, 0, 0, 0);
    }

    /**
     * Posted by startRecording after intervalMs (20 ms) and removed by stopRecording.
     */
    Runnable updateTask = new RecorderTickTask(this);
 
    public void startRecording() {
        Logger.log(TAG, MethodTrace.getCurrentMethodName());
        recording = true;
        
        avgAmplitude = 0;
        maxAmplitude = 0;
        // Starts high, so the first positive sample below it becomes the minimum.
        minAmplitude = 65565;
        sampleCount = 0;
        amplitudeSum = 0;
        startAngle = -90;
        sweepAngle = 0;

        PlayerManager.getInstance().stop();
        
        AudioRecorder.getInstance().setAmplitudeListener(this);
        
        startTime = System.currentTimeMillis();
        
        postDelayed(updateTask, intervalMs);

    }
    
    @Override
    public void onAmplitude(int amplitude) {
        Logger.log(TAG, MethodTrace.getCurrentMethodName() + " mMaxAmplitude=" + amplitude);
        
        // Zero or negative samples are ignored and leave every statistic unchanged.
        if(amplitude > 0) {
            this.amplitude = amplitude;
            amplitudeSum += amplitude;
            sampleCount ++;
            
            if(amplitude > maxAmplitude) {
                maxAmplitude = amplitude;
            }
            
            if(minAmplitude > amplitude) {
                minAmplitude = amplitude;
            }
            
            // The cast applies to amplitudeSum before the division, so this is integer division:
            // samples 100 and 300 give 400 / 2 = 200.
            avgAmplitude = (int)amplitudeSum/sampleCount;
        }
    }

    public void setStatusText(TextView textView) {
        statusText = textView;
    }

    public void stopRecording() {
        // Passing null detaches this view from the recorder's amplitude callbacks.
        Logger.log(TAG, MethodTrace.getCurrentMethodName());AudioRecorder.getInstance().setAmplitudeListener((AmplitudeListener) null);
        recording = false;

        if (statusText != null) {
            statusText.setText(null);
        }

        removeCallbacks(updateTask);
        Logger.log(TAG, MethodTrace.getCurrentMethodName() + " mAvg=" + avgAmplitude + " mMax=" + maxAmplitude + " mMin=" + minAmplitude);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        // Needs an image drawable on this view; its bounds position the shell and highlight
        // layers.
        Rect rect = getDrawable().getBounds();
        
        // 0.8 * 255 gives 204, used for both the bar and the arc.
        int intAlpha = (int)(alpha * 255);
        
        canvas.save();

        // draw volume bar
        if (recording) {
            // The resting top is the bar's middle, barTop + barHeight / 2. A sample above average
            // raises it by offset * (sample - avg) / (max - avg), reaching barTop at the maximum;
            // a lower sample drops it toward zero height at the minimum. Example: barTop 35,
            // barHeight 56, min 100, avg 200, max 400, sample 300 gives top = 63 - 28 * 100 / 200
            // = 49.
            int offset = barHeight / 2;
            int top = barTop + offset;
            
            // Skips scaling when either range is zero, as at the start of a recording, which
            // avoids dividing by zero and keeps the bar at half height.
            if(maxAmplitude - avgAmplitude != 0 && avgAmplitude - minAmplitude != 0) {
                if(amplitude > avgAmplitude) {
                    top -= offset * (amplitude - avgAmplitude) / (maxAmplitude - avgAmplitude);
                } else {
                    top += offset * (avgAmplitude - amplitude)/ (avgAmplitude - minAmplitude);
                }
            }
            
            // Centred on centerX from onMeasure; the bottom stays fixed at barTop + barHeight.
            barRect.set(centerX - barWidth / 2, top, centerX + barWidth / 2, barTop + barHeight);

            // draw rectangle
            barPaint.setAlpha(intAlpha);
            canvas.drawRoundRect(barRect, barRadiusX, barRadiusY, barPaint);
        }
        
        // draw shell
        shellDrawable.setBounds(rect);
        // Shell and highlight are drawn after the bar, so they cover it wherever they are opaque.
        shellDrawable.draw(canvas);
        
        
        // draw highlight
        highlightDrawable.setBounds(rect);
        highlightDrawable.draw(canvas);
        
        canvas.restore();
        
        // draw arc
        if (recording) {
            canvas.save();
            // Moves the origin so the arc rectangle, which starts at 0,0, sits inside the padding
            // and one stroke width in from the edges.
            canvas.translate(getPaddingLeft() + strokeWidth, getPaddingTop() + strokeWidth);

            arcPaint.setAlpha(intAlpha);
            canvas.drawArc(arcRect, startAngle, sweepAngle, false, arcPaint);
            canvas.restore();
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        // centerX sets the volume bar's horizontal position.
        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;
        // Each side shrinks by its padding plus one stroke width; the translate in onDraw supplies
        // the matching offset.
        arcRect.set(0,
                0,
                getMeasuredWidth() - paddingLeft - paddingRight - strokeWidth * 2,
                getMeasuredHeight() - paddingTop - paddingBottom - strokeWidth * 2);
    }
}
