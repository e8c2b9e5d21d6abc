/*
 * Gallery that draws each child with a 3D turn, shift and depth set by how far the child's center
 * lies from the gallery's center. drawChild computes that normalized offset, and applyTransform
 * turns it into the shared matrix through a Camera. The child is then drawn through that matrix
 * with bitmap filtering and, on API 11 and above, a fade. Negative spacing makes neighbors
 * overlap, and fling speed is cut to a third.
 */
package com.netease.xone.widget;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;

import app.util.AppUtils;
import app.util.DeviceUtils;

public class CoverFlow extends Gallery {

  /**
   * Reused for every child; applyTransform overwrites it just before each child is drawn.
   */
  private Matrix matrix;
  private Camera camera;
  private int maxRotationAngle = 45;
  private int zTranslation = 200;
  private int xTranslation = 125;
  private int spacing = -10;
  private PaintFlagsDrawFilter drawFilter;

  private float fadeFactor = 0.7f;

  public CoverFlow(final Context context) {
    super(context);
    this.init();
  }

  public CoverFlow(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    this.init();
  }

  public CoverFlow(final Context context, final AttributeSet attrs, final int defStyle) {
    super(context, attrs, defStyle);
    this.init();
  }

  /**
   * ratio runs from -1 to 1; e.g. 0.5 shifts the child by -62.5 on x, pushes it 100 units back and
   * turns it -22.5 degrees about the y axis.
   */
  private void applyTransform(final View target, final float ratio) {
    final int halfWidth = target.getLeft() + (target.getMeasuredWidth() >> 1);
    final int halfHeight = target.getMeasuredHeight() >> 1;
    // save and restore keep each child's camera moves from adding up across calls.
    camera.save();
    final float translate = -ratio * xTranslation;
    camera.translate(translate, 0, Math.abs(ratio) * zTranslation);
    camera.rotateY(-(maxRotationAngle * ratio));
    this.camera.getMatrix(this.matrix);
    this.camera.restore();
    // Moving the pivot to the origin before the camera transform and back after makes the turn
    // happen about the child's horizontal center and half its height.
    this.matrix.preTranslate(-halfWidth, -halfHeight);
    this.matrix.postTranslate(halfWidth, halfHeight);
  }

  protected int getViewCenterX(final View view) {
    return view.getLeft() + (view.getWidth() >> 1);
  }

  public void init() {
    camera = new Camera();
    matrix = new Matrix();
    // Converts -10 dp to pixels; a negative gap makes adjacent children overlap.
    this.setSpacing(AppUtils.dipToPx(getContext(), (float) spacing));
    drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
  }

  public void setMaxRotationAngle(final int maxRotationAngle) {
    this.maxRotationAngle = maxRotationAngle;
  }

  /**
   * Offset of the child's center from the content center, divided by that center's x and clamped
   * to -1..1; with width 400 and no padding, centerX is 200, a child centered at 300 gives 0.5 and
   * one at 500 gives 1.
   */
  protected float getNormalizedPosition(final View target) {
    final int centerX = getCenterX();
    final float normalizedPosition = (getViewCenterX(target) - centerX) / (centerX * 1f);
    return Math.max(Math.min(normalizedPosition, 1), -1);
  }

  public int getMaxRotationAngle() {
    return maxRotationAngle;
  }

  /**
   * Middle of the area between the left and right paddings, in this view's coordinates.
   */
  protected int getCenterX() {
    return (getWidth() - this.getPaddingLeft() - this.getPaddingRight() >> 1) + this.getPaddingLeft();
  }

  @Override
  protected boolean drawChild(final Canvas canvas, final View target, final long drawingTime) {
    final float ratio = getNormalizedPosition(target);
    this.applyTransform(target, ratio);
    // View.setAlpha needs API level 11
    if (DeviceUtils.isHoneycomb()) {
      // Fades with distance from center: ratio 0.5 gives alpha 0.65, and the clamped edges give
      // 0.3.
      target.setAlpha(1f - (Math.abs(ratio) * fadeFactor));
    }
    // The save and restoreToCount pair confine the matrix and draw filter to this one child.
    final int saveCount = canvas.save();
    canvas.concat(matrix);
    canvas.setDrawFilter(drawFilter);
    final boolean toReturn = super.drawChild(canvas, target, drawingTime);
    canvas.restoreToCount(saveCount);
    return toReturn;
  }

  @Override
  public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
    // Dividing horizontal velocity by 3 shortens flings.
    return super.onFling(e1, e2, (velocityX / 3), velocityY);
  }

  @Override
  protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
  }
}
