package com.netease.xone.widget.msgbubble;

public class BubbleWorld extends PhysicsWorld {
    /**
     * Scale between world units and screen pixels; it is used both ways for drawing, touch and
     * layout.
     */
    public static final float PIXELS_PER_METER = 4f;
    private float timeStep;
    private int velocityIterations;
    private int positionIterations;

    public BubbleWorld() {
        timeStep = 1.0f / 60f;
        velocityIterations = 8;
        positionIterations = 3;
    }

    /**
     * Stores the given step so that stepFixed repeats it later.
     */
    public void stepWorld(float timeStep) {
        this.timeStep = timeStep;
        this.getWorld().step(this.timeStep, velocityIterations, positionIterations);
    }
    
    public void stepFixed(){
    	this.getWorld().step(this.timeStep, velocityIterations, positionIterations);
    }
}
