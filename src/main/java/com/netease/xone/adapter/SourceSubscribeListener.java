/*
 * Applies subscription results from XoneService to the subjects held by a
 * SubjectExpandableAdapter. It adjusts per-source and per-subject counts, refreshes the list, and
 * on unsubscribe can drop subjects left with no subscribed sources. Every callback, success or
 * error, ends by dismissing the progress dialog when the context is an ActivityX1Base.
 */
package com.netease.xone.adapter;

import com.netease.xone.activity.ActivityX1Base;

import java.util.ArrayList;

import protocol.ProtocolCallbacks;
import protocol.meta.Source;
import protocol.meta.Subject;

class SourceSubscribeListener extends ProtocolCallbacks {

    final SubjectExpandableAdapter owner;

    SourceSubscribeListener(SubjectExpandableAdapter parent) {
        owner = parent;
    }

    @Override
    public void onUnsubscribeSource(int requestId, int frameId) {
        // iterate over a copy, a subject may be removed inside the loop
        for (Subject s : new ArrayList<Subject>(owner.subjects)) {
            if (s.sourceList == null || s.sourceList.size() == 0) {
                continue;
            }
            for (Source source : s.sourceList) {
                // frameId is matched as a source id. The break stops at the first match within a
                // subject, but the outer loop goes on, so a source listed under several subjects
                // is updated in each one.
                if (frameId == source.sourceId) {
                    source.isSubscribed = false;
                    source.subscribeCount--;
                    s.mySubCount--;
                    s.subscribeCount--;
                    owner.notifyDataSetChanged();
                    // A subject is removed only when removeEmptySubjects is set and its
                    // mySubCount, as counted here, reaches exactly 0.
                    if (s.mySubCount == 0 && owner.removeEmptySubjects) {
                        owner.removeSubject(s);
                    }
                    break;
                }
            }
        }
        if (owner.context instanceof ActivityX1Base) {
            ((ActivityX1Base) owner.context).dismissDialog();
        }
    }

    @Override
    public void onSubscribed(int requestId, int[] frameIds) {
        // frameIds holds the subject id at index 0 and the source id at index 1, so it needs at
        // least two entries; a positive subject id means a whole subject was subscribed.
        int subjectId = frameIds[0];
        int sourceId = frameIds[1];
        for (Subject s : owner.subjects) {
            if (s.sourceList == null || s.sourceList.size() == 0) {
                continue;
            }
            if (subjectId > 0) {
                if (subjectId == s.subjectId) {
                    for (Source source : s.sourceList) {
                        // Only sources not yet subscribed are counted: a subject of three sources
                        // with one already subscribed gains 2 in mySubCount and subscribeCount.
                        if (!source.isSubscribed) {
                            source.isSubscribed = true;
                            source.subscribeCount++;
                            s.subscribeCount++;
                            s.mySubCount++;
                        }
                    }
                    owner.notifyDataSetChanged();
                    break;
                }
            } else {
                // With no positive subject id, the single source is flagged in every subject that
                // lists it, unlike the subject case, which stops at the first matching subject.
                for (Source source : s.sourceList) {
                    if (sourceId == source.sourceId) {
                        source.isSubscribed = true;
                        source.subscribeCount++;
                        s.mySubCount++;
                        s.subscribeCount++;
                        owner.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
        if (owner.context instanceof ActivityX1Base) {
            ((ActivityX1Base) owner.context).dismissDialog();
        }
    }

    @Override
    public void onSubscribeError(int requestId, int errorCode, String frameId) {
        // Errors leave all flags and counts unchanged and only close the dialog.
        if (owner.context instanceof ActivityX1Base) {
            ((ActivityX1Base) owner.context).dismissDialog();
        }
    }

    @Override
    public void onUnsubscribeError(int requestId, int errorCode, String errorDesc) {
        if (owner.context instanceof ActivityX1Base) {
            ((ActivityX1Base) owner.context).dismissDialog();
        }
    }

};
