package com.netease.xone.widget.msgbubble;

import org.jbox2d.callbacks.ContactImpulse;
import org.jbox2d.callbacks.ContactListener;
import org.jbox2d.collision.Manifold;
import org.jbox2d.dynamics.contacts.Contact;

/**
 * Contact listener of the bubble world. Bubbles only bounce off each other, so contacts need no
 * handling beyond the physics itself.
 */
class LogoutClickListener implements ContactListener {
    final MessageBubbleRender render;

    LogoutClickListener(MessageBubbleRender render) {
        this.render = render;
    }

    /**
     * All four callbacks are empty, so jbox2d resolves contacts during the world step with no
     * extra handling.
     */
    @Override
    public void beginContact(Contact contact) {
    }

    @Override
    public void endContact(Contact contact) {
    }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {
    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {
    }
}
