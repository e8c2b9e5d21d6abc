package com.netease.xone.widget.msgbubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.netease.log.Logger;
import com.netease.xone.R;
import com.netease.xone.activity.ActivityAdviceList;
import com.netease.xone.activity.ActivityAtMeList;
import com.netease.xone.activity.ActivityCommentMeDiscussList;
import com.netease.xone.activity.ActivityDynamicList;
import com.netease.xone.activity.ActivityPMList;
import com.netease.xone.activity.ActivityPraiseMeList;
import com.netease.xone.dataMgr.KeyValueCache;

import org.jbox2d.callbacks.ContactListener;
import org.jbox2d.collision.AABB;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;

import protocol.ProtocolCallbacks;
import protocol.XoneService;

/**
 * Sets up six bubbles in a physics box, feeds them message counts from KeyValueCache, and opens
 * the matching list when a bubble is tapped.
 */
public class MessageBubbleRender implements View.OnTouchListener, BubbleClickListener, RenderAdapter {
    public static final String TAG = "MessageBubbleRender";
    private Context context;
    private int viewWidth;
    private int viewHeight;

    private BubbleWorld physicsWorld;
    private MessageBubble dynamicBubble;
    private MessageBubble adviceBubble;
    private MessageBubble privateBubble;
    private MessageBubble praiseBubble;
    private MessageBubble atBubble;
    private MessageBubble commentBubble;

    private Body boundaryBody;

    private ContactListener contactListener = new LogoutClickListener(this);

    private ProtocolCallbacks dataListener = new CountUpdateCallback(this);

    public MessageBubbleRender(Context context) {
        this.context = context;
    }

    private void queryBubblesAt(float x, float y) {
        AABB aabb = new AABB();
        // A tiny box around the touch point. The query tests bounding boxes only, so a touch near
        // a circle's corner can still hit it.
        aabb.lowerBound.set(x - 0.001f, y - 0.001f);
        aabb.upperBound.set(x + 0.001f, y + 0.001f);
        BubbleQueryCallback callback = new BubbleQueryCallback(this, x, y);
        physicsWorld.getWorld().queryAABB(callback, aabb);
    }

    private void layoutBubbles(int width, int height) {
        int minSide = width < height ? width : height;
        // The bubble radius is one eighth of the shorter side. For example, a short side of 800px
        // gives a radius of 100px.
        int bubbleSize = minSide / 4 / 2;
        // A new world is built for each surface creation, so bodies from an earlier surface are
        // dropped.
        physicsWorld = new BubbleWorld();
        boundaryBody = physicsWorld.createStaticBox(0, 0, width / BubbleWorld.PIXELS_PER_METER, height / BubbleWorld.PIXELS_PER_METER);

        physicsWorld.getWorld().setContactListener(contactListener);

        // Bubbles start at the cell centres of a 3x2 grid.
        int[] x = new int[3];
        int[] y = new int[2];
        int xStride = width / 3;
        int yStride = height / 2;
        x[0] = xStride / 2;
        x[1] = xStride / 2 + xStride;
        x[2] = xStride / 2 + xStride * 2;
        y[0] = yStride / 2;
        y[1] = yStride / 2 + yStride;

        Drawable iconDrawable_friend = context.getResources().getDrawable(R.drawable.icon_msg_friend);
        Body body1 = physicsWorld.createCircleBody( x[0] / BubbleWorld.PIXELS_PER_METER, y[0] / BubbleWorld.PIXELS_PER_METER, bubbleSize / BubbleWorld.PIXELS_PER_METER, false);
        body1.setLinearVelocity(new Vec2(4, 9));
        dynamicBubble = new MessageBubble(iconDrawable_friend, null, body1, context.getString(R.string.msgbubble_dynamic));
        dynamicBubble.setClickListener(this);

        Drawable iconDrawable_sys = context.getResources().getDrawable(R.drawable.icon_msg_sys);
        Body body2 = physicsWorld.createCircleBody( x[1] / BubbleWorld.PIXELS_PER_METER, y[0] / BubbleWorld.PIXELS_PER_METER, bubbleSize / BubbleWorld.PIXELS_PER_METER, false);
        body2.setLinearVelocity(new Vec2(-2, -5));
        adviceBubble = new MessageBubble(iconDrawable_sys, null, body2, context.getString(R.string.msgbubble_advice));
        adviceBubble.setClickListener(this);

        Drawable iconDrawable_pm = context.getResources().getDrawable(R.drawable.icon_msg_pm);
        Body body3 = physicsWorld.createCircleBody( x[2] / BubbleWorld.PIXELS_PER_METER, y[0] / BubbleWorld.PIXELS_PER_METER, bubbleSize / BubbleWorld.PIXELS_PER_METER, false);
        body3.setLinearVelocity(new Vec2(-4, 3));
        privateBubble = new MessageBubble(iconDrawable_pm, null, body3, context.getString(R.string.msgbubble_private_message));
        privateBubble.setClickListener(this);

        Drawable iconDrawable_fav = context.getResources().getDrawable(R.drawable.icon_msg_fav);
        Body body4 = physicsWorld.createCircleBody( x[0] / BubbleWorld.PIXELS_PER_METER, y[1] / BubbleWorld.PIXELS_PER_METER, bubbleSize / BubbleWorld.PIXELS_PER_METER, false);
        body4.setLinearVelocity(new Vec2(-6, -4));
        praiseBubble = new MessageBubble(iconDrawable_fav, null, body4, context.getString(R.string.msgbubble_prise));
        praiseBubble.setClickListener(this);

        Drawable iconDrawable_at = context.getResources().getDrawable(R.drawable.icon_msg_at);
        Body body5 = physicsWorld.createCircleBody( x[1] / BubbleWorld.PIXELS_PER_METER, y[1] / BubbleWorld.PIXELS_PER_METER, bubbleSize / BubbleWorld.PIXELS_PER_METER, false);
        body5.setLinearVelocity(new Vec2(2, -5));
        atBubble = new MessageBubble(iconDrawable_at, null, body5, context.getString(R.string.msgbubble_at));
        atBubble.setClickListener(this);

        Drawable iconDrawable_comment = context.getResources().getDrawable(R.drawable.icon_msg_comment);
        Body body6 = physicsWorld.createCircleBody( x[2] / BubbleWorld.PIXELS_PER_METER, y[1] / BubbleWorld.PIXELS_PER_METER, bubbleSize / BubbleWorld.PIXELS_PER_METER, false);
        body6.setLinearVelocity(new Vec2(2, -9));
        commentBubble = new MessageBubble(iconDrawable_comment, null, body6, context.getString(R.string.msgbubble_comment));
        commentBubble.setClickListener(this);

        // The counts can change body radii, so they are read only after every body exists.
        refreshCounts();
        XoneService.getInstance().getUnreadMessageCount(127);
    }

    private int atMeCommentCount;
    private int atMeDiscussCount;

    /**
     * Missing cache keys count as 0. The at-bubble shows the sum of both @-counts. Several keys
     * are read here but never shown.
     */
    final void refreshCounts() {

        int totalCount = 0;
        if (KeyValueCache.getInstance().get("total") != null) {
            totalCount = (Integer) KeyValueCache.getInstance().get("total");
        }

        int adviceCount = 0;
        if (KeyValueCache.getInstance().get("adviceCount") != null) {
            adviceCount = (Integer) KeyValueCache.getInstance().get("adviceCount");
        }

        int praiseCount = 0;
        if (KeyValueCache.getInstance().get("praiseCount") != null) {
            praiseCount = (Integer) KeyValueCache.getInstance().get("praiseCount");
        }

        atMeCommentCount = 0;
        if (KeyValueCache.getInstance().get("atmeCommentCount") != null) {
            atMeCommentCount = (Integer) KeyValueCache.getInstance().get("atmeCommentCount");
        }

        atMeDiscussCount = 0;
        if (KeyValueCache.getInstance().get("atmeDiscussCount") != null) {
            atMeDiscussCount = (Integer) KeyValueCache.getInstance().get("atmeDiscussCount");
        }

        int followeeCount = 0;
        if (KeyValueCache.getInstance().get("followeeCount") != null) {
            followeeCount = (Integer) KeyValueCache.getInstance().get("followeeCount");
        }

        int letterCount = 0;
        if (KeyValueCache.getInstance().get("letterCount") != null) {
            letterCount = (Integer) KeyValueCache.getInstance().get("letterCount");
        }

        int commentCount = 0;
        if (KeyValueCache.getInstance().get("commentCount") != null) {
            commentCount = (Integer) KeyValueCache.getInstance().get("commentCount");
        }

        int newFansCount = 0;
        if (KeyValueCache.getInstance().get("newFansCount") != null) {
            newFansCount = (Integer) KeyValueCache.getInstance().get("newFansCount");
        }

        int dynamicCount = 0;
        if (KeyValueCache.getInstance().get("dynamicCount") != null) {
            dynamicCount = (Integer) KeyValueCache.getInstance().get("dynamicCount");
        }

        int totalFans = 0;
        if (KeyValueCache.getInstance().get("totalFans") != null) {
            totalFans = (Integer) KeyValueCache.getInstance().get("totalFans");
        }

        dynamicBubble.setCount(dynamicCount);
        praiseBubble.setCount(praiseCount);
        adviceBubble.setCount(adviceCount);
        // The two parts are kept in fields so onBubbleClick can pick which tab to open.
        atBubble.setCount(atMeDiscussCount + atMeCommentCount);
        privateBubble.setCount(letterCount);
        commentBubble.setCount(commentCount);
    }

    @Override
    public int getFps() {
        return 60;
    }

    @Override
    public void onSurfaceCreated(int w, int h) {
        viewWidth = w;
        viewHeight = h;
        layoutBubbles(w, h);
        // The listener is added after layout so a count update never meets bubbles that do not
        // exist yet.
        XoneService.getInstance().addListener(dataListener);
    }

    @Override
    public void update() {
        // Steps physics by the nominal frame time, not the time that really passed.
        physicsWorld.stepWorld(1f / getFps());
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.drawColor(0xff6b7578);
        dynamicBubble.draw(canvas);
        adviceBubble.draw(canvas);
        privateBubble.draw(canvas);
        praiseBubble.draw(canvas);
        atBubble.draw(canvas);
        commentBubble.draw(canvas);
        canvas.restore();
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        viewWidth = width;
        viewHeight = height;
        // layoutBubbles has always set boundaryBody by now, so a size change does not resize the
        // box.
        if (boundaryBody == null) {
            boundaryBody = physicsWorld.createStaticBox(0, 0, width / BubbleWorld.PIXELS_PER_METER, height / BubbleWorld.PIXELS_PER_METER);
        }
    }

    @Override
    public void onSurfaceDestroyed() {
        XoneService.getInstance().removeListener(dataListener);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touch pixels are turned into world units with the same scale used for drawing.
                queryBubblesAt(event.getX() / BubbleWorld.PIXELS_PER_METER, event.getY() / BubbleWorld.PIXELS_PER_METER);
        }
        // Returns false so the touch event is not consumed.
        return false;
    }
    @Override
    public void onBubbleClick(String label) {
        if (label.equals(context.getString(R.string.msgbubble_dynamic))) {
            Logger.log(TAG, "好友动态 bubble click");
            ActivityDynamicList.start(context);
        } else if (label.equals(context.getString(R.string.msgbubble_advice))) {
            Logger.log(TAG, "通知 bubble click");
            ActivityAdviceList.start(context);
        } else if (label.equals(context.getString(R.string.msgbubble_prise))) {
            Logger.log(TAG, "赞我 bubble click");
            ActivityPraiseMeList.start(context);
        } else if (label.equals(context.getString(R.string.msgbubble_at))) {
            Logger.log(TAG, "@我 bubble click");
            // Tab 1 opens only when every @-mention is a comment mention; all other cases open tab
            // 0.
            if (atMeCommentCount != 0 && atMeDiscussCount == 0) {
                ActivityAtMeList.start(context, 1);
            } else {
                ActivityAtMeList.start(context, 0);
            }
        } else if (label.equals(context.getString(R.string.msgbubble_comment))) {
            Logger.log(TAG, "评论我 bubble click");
            ActivityCommentMeDiscussList.start(context);
        } else if (label.equals(context.getString(R.string.msgbubble_private_message))) {
            Logger.log(TAG, "私信 bubble click");
            ActivityPMList.start(context);
        }
    }
}
