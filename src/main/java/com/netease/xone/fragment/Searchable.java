/*
 * Implemented by the activity hosting SearchFragment, which receives a type code and the query
 * text.
 */
package com.netease.xone.fragment;

public interface Searchable
{
    public void search(int type, String what);
}
