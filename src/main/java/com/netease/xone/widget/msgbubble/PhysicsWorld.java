package com.netease.xone.widget.msgbubble;

import org.jbox2d.collision.shapes.ChainShape;
import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.FixtureDef;
import org.jbox2d.dynamics.World;

/**
 * Wraps a jbox2d World with zero gravity, so bodies move only by their set velocities and by
 * collisions.
 */
public class PhysicsWorld {
    private World world;

    public PhysicsWorld() {
        Vec2 gravity = new Vec2(0.0f, 0);
        world = new World(gravity);
    }

    /**
     * Builds a closed four-edge chain loop around the rectangle so bodies bounce inside it.
     */
    public Body createStaticBox(float left, float top, float right, float bottom) {
        BodyDef groundBodyDef = new BodyDef();
        groundBodyDef.type = BodyType.STATIC;
        // The body origin is placed at (left, top) while the vertices are given in absolute
        // coordinates, so the loop is offset by (left, top); with left = top = 0 the two match.
        groundBodyDef.position.set(left, top);
        Body groundBody = getWorld().createBody(groundBodyDef);

        ChainShape groundShape = new ChainShape();
        Vec2[] vertices = new Vec2[4];
        int i = 0;
        vertices[i++] = new Vec2(left, top);
        vertices[i++] = new Vec2(right, top);
        vertices[i++] = new Vec2(right, bottom);
        vertices[i++] = new Vec2(left, bottom);
        groundShape.createLoop(vertices, 4);

        if (groundBody != null) {
            groundBody.createFixture(groundShape, 4);
        }
        return groundBody;
    }

    /**
     * Dynamic circles get restitution 1 and friction 0, so collisions keep their speed; static
     * circles get density 0.
     */
    public Body createCircleBody(float x, float y, float radius, boolean static_box) {
        BodyDef bodyDef = new BodyDef();
        if (!static_box) {
            bodyDef.type = BodyType.DYNAMIC;
        } else {
            bodyDef.type = BodyType.STATIC;
        }
        bodyDef.position.set(x, y);
        Body body = getWorld().createBody(bodyDef);

        FixtureDef fixtureDef = new FixtureDef();
        if (!static_box) {
            fixtureDef.density = 1f;
            fixtureDef.restitution = 1f;
            fixtureDef.friction = 0f;
        } else {
            fixtureDef.density = 0f;
        }
        CircleShape circle = new CircleShape();
        circle.m_radius = radius;
        fixtureDef.shape = circle;
        body.createFixture(fixtureDef);
        return body;
    }

    public World getWorld() {
        return world;
    }

    public void clearGravity() {
        world.setGravity(new Vec2(0.0f, 0));
    }
}
