/*
 * Turns pull-to-refresh and scroll-to-end events from the list view into XoneService requests for
 * the owning fragment's list type. Each call writes owner.page and stores the returned id in
 * owner.requestId, which DiscussRequestCallback compares against replies to pick out the current
 * one. Topic lists send owner.page. The "me" lists send -1 to start fresh and continue from
 * owner.lastId, which the callback records.
 */
package com.netease.xone.fragment;

import com.handmark.pulltorefresh.library.PullRefreshActionListener;
import protocol.XoneService;

/**
 * Pull-to-refresh listener: onRefreshStart and onLoadStart reload from page 1, onLoadMore loads the next page, always with a page
 * size of 25.
 */
class DiscussRefreshListener implements PullRefreshActionListener {

    /**
     * This listener reads and writes page, requestId, lastId, listType, topicId and topicName
     * directly on this fragment.
     */
    final DiscussListFragment owner;

    DiscussRefreshListener(DiscussListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefreshStart() {
        // Resetting page makes topic lists restart at page 1 after any number of load-more calls.
        owner.page = 1;
        switch (owner.listType) {
            case pop_discuss:
                owner.requestId = XoneService.getInstance().getDiscussList(owner.page, 25);
                break;
            case guess_discuss:
                owner.requestId = XoneService.getInstance().getGuessList(owner.page, 25);
                break;
            case topic_discuss:
                owner.requestId = XoneService.getInstance().requestTopicDiscuss(owner.topicId, owner.topicName, owner.page, 25);
                break;
            case at_me_discuss:
                // at_me_discuss sends 1 and at_me_comment sends 2 as the first argument; both ask
                // for 25 items with -1 in both id slots.
                owner.requestId = XoneService.getInstance().getAtDiscussList(1, 25, -1, -1);
                break;
            case at_me_comment:
                owner.requestId = XoneService.getInstance().getAtDiscussList(2, 25, -1, -1);
                break;
            case praise_me_discuss:
                owner.requestId = XoneService.getInstance().getPraisedList(25, -1, -1);
                break;
            case comment_me_discuss:
                owner.requestId = XoneService.getInstance().getCommentDiscussList(25, -1, -1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadStart() {
        // Same requests as onRefreshStart, so both refresh paths behave the same.
        owner.page = 1;
        switch (owner.listType) {
            case pop_discuss:
                owner.requestId = XoneService.getInstance().getDiscussList(owner.page, 25);
                break;
            case guess_discuss:
                owner.requestId = XoneService.getInstance().getGuessList(owner.page, 25);
                break;
            case topic_discuss:
                owner.requestId = XoneService.getInstance().requestTopicDiscuss(owner.topicId, owner.topicName, owner.page, 25);
                break;
            case at_me_discuss:
                owner.requestId = XoneService.getInstance().getAtDiscussList(1, 25, -1, -1);
                break;
            case at_me_comment:
                owner.requestId = XoneService.getInstance().getAtDiscussList(2, 25, -1, -1);
                break;
            case praise_me_discuss:
                owner.requestId = XoneService.getInstance().getPraisedList(25, -1, -1);
                break;
            case comment_me_discuss:
                owner.requestId = XoneService.getInstance().getCommentDiscussList(25, -1, -1);
                break;
            default:
                break;
        }
    }
    

    @Override
    public void onLoadMore() {
        // page goes up for every type, but only topic_discuss sends it; the "me" lists continue
        // from lastId instead.
        owner.page++;
        // pop_discuss and guess_discuss have no case here, so no request goes out and requestId
        // keeps its value.
        switch (owner.listType) {
            case topic_discuss:
                owner.requestId = XoneService.getInstance().requestTopicDiscuss(owner.topicId, owner.topicName, owner.page, 25);
                break;
            case at_me_discuss:
                owner.requestId = XoneService.getInstance().getAtDiscussList(1, 25, owner.lastId, -1);
                break;
            case at_me_comment:
                owner.requestId = XoneService.getInstance().getAtDiscussList(2, 25, owner.lastId, -1);
                break;
            case praise_me_discuss:
                owner.requestId = XoneService.getInstance().getPraisedList(25, owner.lastId, -1);
                break;
            case comment_me_discuss:
                owner.requestId = XoneService.getInstance().getCommentDiscussList(25, owner.lastId, -1);
                break;
            default:
                break;
        }
    }
    
}
