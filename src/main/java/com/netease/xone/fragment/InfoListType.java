/*
 * Kinds of list DiscussListFragment can show; each one selects a request, a cache group and an
 * empty text.
 */
package com.netease.xone.fragment;

public enum InfoListType{
    pop_discuss,
    guess_discuss,
    topic_discuss,
    at_me_discuss,
    at_me_comment,
    praise_me_discuss,
    comment_me_discuss
}
