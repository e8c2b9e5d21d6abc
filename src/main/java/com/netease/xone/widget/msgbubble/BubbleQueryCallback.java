package com.netease.xone.widget.msgbubble;

import org.jbox2d.callbacks.QueryCallback;
import org.jbox2d.dynamics.Fixture;

/**
 * For each fixture whose box contains the touch, pushes away the bubble that owns it.
 */
class BubbleQueryCallback implements QueryCallback {
    final MessageBubbleRender renderer;
    final float touchX;
    final float touchY;

    BubbleQueryCallback(MessageBubbleRender renderer, float touchX, float touchY) {
        this.renderer = renderer;
        this.touchX = touchX;
        this.touchY = touchY;
    }

    @Override

    public boolean reportFixture(Fixture fixture) {
        if (fixture.getBody() == null || fixture.getBody().getUserData() == null ||
                !(fixture.getBody().getUserData() instanceof MessageBubble)) {
            // Returning false ends the query, so at most the first fixture reported is handled.
            return false;
        }

        MessageBubble bubble = (MessageBubble) fixture.getBody().getUserData();
        bubble.repelFrom(touchX, touchY);
        return false;
    }
}
