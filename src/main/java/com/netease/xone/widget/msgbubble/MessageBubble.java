package com.netease.xone.widget.msgbubble;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;

/**
 * One on-screen bubble tied to a physics body; it draws an oval with an icon, a label and a count,
 * and it wobbles, bounces or flashes on each frame.
 */
public class MessageBubble {
    private static final float LABEL_SCALE = 0.4f;
    private static final float ICON_SCALE = 0.6f;
    private static final float COUNT_SCALE = 0.5f;
    private final float radius;
    private Paint bubblePaint;
    private Paint labelPaint;
    private Paint countPaint;
    private Paint flashPaint;
    private int labelTextSize;
    private int countTextSize;
    private String label;

    private int bounceSteps; //振荡步数
    private float tickIncrement; // 速度
    private float tickAccumulator;
    private int stepCounter;
    private boolean movingUp;

    private Body body;
    private int badgeCount;

    private final int FLASH_FRAMES = 20;
    private boolean flashing;
    private int flashFrame;

    public MessageBubble(Drawable iconDrawable, Drawable backgroundDrawable, Body body, String label) {
        bounceSteps = 5;
        tickIncrement = 0.1f;
        stepCounter = bounceSteps / 2;

        this.label = label;
        this.body = body;
        // Stores itself as the body's user data so world queries can find the bubble from a
        // fixture.
        body.m_userData = this;
        // Keeps the original radius so setCount always grows from this base size and growth does
        // not add up over repeated calls.
        radius = body.getFixtureList().getShape().m_radius;

        countPaint = new Paint();
        // The text sizes are still 0 at this point; updateSizes below sets the real values.
        countPaint.setTextSize(countTextSize);
        countPaint.setAntiAlias(true);
        countPaint.setColor(Color.WHITE);
        countPaint.setAlpha(200);
        countPaint.setFakeBoldText(true);

        labelPaint = new Paint();
        labelPaint.setTextSize(labelTextSize);
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setAlpha(200);
        updateSizes();

        flashPaint = new Paint();
        flashPaint.setColor(Color.WHITE);
        flashPaint.setAntiAlias(true);

        bubblePaint = new Paint();
        bubblePaint.setAntiAlias(true);
        this.iconDrawable = iconDrawable;
        this.backgroundDrawable = backgroundDrawable;

    }

    private int baseWidth, baseHeight, currentWidth, currentHeight, baseSize;

    private void updateSizes() {
        // Pixel sizes come from the current fixture radius, so call this again after the radius
        // changes.
        baseSize = (int) (body.getFixtureList().getShape().m_radius * BubbleWorld.PIXELS_PER_METER);
        baseWidth = (int) (body.getFixtureList().getShape().m_radius * BubbleWorld.PIXELS_PER_METER * 2);
        baseHeight = (int) (body.getFixtureList().getShape().m_radius * BubbleWorld.PIXELS_PER_METER * 2);
        currentWidth = baseWidth;
        currentHeight = baseHeight;
        labelTextSize = (int) (baseSize * LABEL_SCALE);
        countTextSize = (int) (baseSize * COUNT_SCALE);
        labelPaint.setTextSize(labelTextSize);
        countPaint.setTextSize(countTextSize);
    }

    private int bounceFrame;

    private int bounceAmplitude = 3; // 振幅
    private int bounceSpeed = 4; // 周期因子
    private final int BOUNCE_FRAMES = 20; // 周期
    private boolean bouncing;

    /**
     * Runs for BOUNCE_FRAMES frames. With 20 frames and a speed of 4, each half period is 5 frames
     * and the direction flips when frame % 5 == 2. The step shrinks from 3 to 0 as frame / 5
     * rises.
     */
    private void bounce() {
        if (bounceFrame < BOUNCE_FRAMES) {
            if (movingUp) {
                currentWidth += bounceAmplitude - bounceFrame / (BOUNCE_FRAMES / bounceSpeed);
                currentHeight -= bounceAmplitude - bounceFrame / (BOUNCE_FRAMES / bounceSpeed);
            } else {
                currentWidth -= bounceAmplitude - bounceFrame / (BOUNCE_FRAMES / bounceSpeed);
                currentHeight += bounceAmplitude - bounceFrame / (BOUNCE_FRAMES / bounceSpeed);
            }
            bounceFrame++;

            if (bounceFrame % (BOUNCE_FRAMES / bounceSpeed) == (BOUNCE_FRAMES / bounceSpeed) / 2) {
                movingUp = !movingUp;
            }
        } else {
            stopBounce();
        }

    }

    private void startFlash() {
        flashFrame = 0;
        flashPaint.setAlpha(255);
        flashing = true;
        startBounce();
    }

    private void endFlash() {
        flashing = false;
        if (clickListener != null) {
            clickListener.onBubbleClick(label);
        }
    }

    /**
     * Idle squash every 10 frames (0.1 per frame). After bounceSteps + 1 pixel steps the direction
     * flips.
     */
    public void wobble() {
        tickAccumulator += tickIncrement;
        if (tickAccumulator >= 1) {
            tickAccumulator -= (int) tickAccumulator;
            if (movingUp) {
                currentWidth++;
                currentHeight--;
            } else {
                currentWidth--;
                currentHeight++;
            }
            stepCounter++;

            if (stepCounter > bounceSteps) {
                stepCounter = 0;
                movingUp = !movingUp ? true : false;
            }

        }
    }

    private Drawable iconDrawable;
    private Drawable backgroundDrawable;

    public void draw(Canvas canvas) {


        // Bubbles with a positive count are drawn in the highlight colours; the others are drawn
        // grey with black text.
        if(badgeCount>0){
            bubblePaint.setColor(0xff11a2e5);
            countPaint.setColor(Color.WHITE);
            labelPaint.setColor(Color.WHITE);
        }else{
            bubblePaint.setColor(0xccc2cccc);
            countPaint.setColor(Color.BLACK);
            labelPaint.setColor(Color.BLACK);
        }

        if (bouncing) {
            bounce();
        } else {
            wobble();
        }

        int dx = (int) (body.getPosition().x * BubbleWorld.PIXELS_PER_METER);
        int dy = (int) (body.getPosition().y * BubbleWorld.PIXELS_PER_METER);
        int w = currentWidth;
        int h = currentHeight;

        String countText = String.valueOf(badgeCount);
        String labelText = label;

        float[] widthsLabel = new float[labelText.length()];
        float[] widthsCount = new float[countText.length()];
        labelPaint.getTextWidths(labelText, widthsLabel);
        countPaint.getTextWidths(countText, widthsCount);

        float countTextLength = 0f;
        for (float x : widthsCount) {
            countTextLength += x;
        }

        float labelTextLength = 0f;
        for (float x : widthsLabel) {
            labelTextLength += x;
        }
        if (backgroundDrawable != null) {
            canvas.save();
            // The position is the body centre; each translate shifts the drawable so it is centred
            // on (dx, dy).
            canvas.translate(-w / 2, -h / 4);
            backgroundDrawable.setBounds(dx, dy, dx + w, dy + h);
            backgroundDrawable.draw(canvas);
            canvas.restore();
        }

        canvas.save();
        canvas.translate(-w / 2, -h / 2);
        canvas.drawOval(new RectF(dx, dy, dx + w, dy + h), bubblePaint);
        canvas.restore();

        canvas.save();

        int iconWidth = (int) (w * ICON_SCALE);
        int iconHeight = (int) (h * ICON_SCALE);

        canvas.translate(-iconWidth / 2, -iconHeight / 2);
        iconDrawable.setBounds(dx, dy, dx + iconWidth, dy + iconHeight);
        iconDrawable.draw(canvas);
        canvas.restore();

        canvas.save();

        canvas.translate(-countTextLength / 2, currentHeight / 3);
        // Text is stretched sideways by the current squash ratio so it follows the wobble.
        countPaint.setTextScaleX(w / (float) (baseWidth));
        canvas.drawText(countText, dx, dy, countPaint);

        canvas.restore();

        canvas.save();

        canvas.translate(-labelTextLength / 2, 0);
        labelPaint.setTextScaleX(w / (float) (baseWidth));
        canvas.drawText(labelText, dx, dy, labelPaint);

        canvas.restore();

        canvas.save();
        canvas.translate(-w / 2, -h / 2);
        // The flash alpha halves on each frame, starting from 255. After FLASH_FRAMES frames
        // endFlash fires the click, so navigation comes about 20 frames after the touch.
        if (flashing) {
            if (flashFrame < FLASH_FRAMES) {
                flashPaint.setAlpha(flashPaint.getAlpha() / 2);
                canvas.drawOval(new RectF(dx, dy, dx + w, dy + h), flashPaint);
            } else {
                endFlash();
            }
            flashFrame++;
        }
        canvas.restore();
    }

    private BubbleClickListener clickListener;

    public void setClickListener(BubbleClickListener bubbleClickListener) {
        this.clickListener = bubbleClickListener;
    }

    public void startBounce() {
        stepCounter = bounceSteps / 2;
        currentWidth = baseWidth;
        currentHeight = baseHeight;
        bounceFrame = 0;
        bouncing = true;

    }

    public void stopBounce() {
        stepCounter = bounceSteps / 2;
        currentWidth = baseWidth;
        currentHeight = baseHeight;
        bouncing = false;
    }

    public void repelFrom(float x, float y) {
        float dx = body.getPosition().x;
        float dy = body.getPosition().y;
        // The push is away from the touch point and grows with the distance, 1.5 per world unit.
        body.setLinearVelocity(new Vec2((dx - x) * 1.5f, (dy - y) * 1.5f));
        startFlash();
    }

    public void setCount(int count) {
        if (badgeCount != count) {
            badgeCount = count;
            // Growth in pixels: the first 6 counts add up to 25% of the base radius, and counts 6
            // to 18 add up to another 15%. For example, with a base of 40px and a count of 12,
            // that is 10 + 6 = 16px, which is 4 world units.
            float ratio = badgeCount / 6f;
            double firstGrowth = Math.min(ratio, 1f) * this.baseSize * 0.25 / BubbleWorld.PIXELS_PER_METER;
            double extraGrowth = Math.min(Math.max(ratio - 1f, 0), 2f) * this.baseSize * 0.075 / BubbleWorld.PIXELS_PER_METER;
            // The growth is truncated to whole world units, so small growth may round to 0.
            int dif = (int) (firstGrowth + extraGrowth);
            body.getFixtureList().getShape().m_radius = dif + radius;
            updateSizes();
        }
    }
}
