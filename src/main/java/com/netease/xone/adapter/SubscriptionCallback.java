/*
 * Applies subscription results from the service to the search adapter's data. After a source is
 * unsubscribed or subscribed, it finds matching sources in the subject groups and in the flat
 * source list, adjusts their subscribed flag and counts, and refreshes the adapter. Every
 * callback, including the error ones, dismisses the activity's dialog when the adapter's context
 * is an ActivityX1Base.
 */
package com.netease.xone.adapter;

import com.netease.xone.activity.ActivityX1Base;

import protocol.ProtocolCallbacks;
import protocol.meta.Source;
import protocol.meta.Subject;

class SubscriptionCallback extends ProtocolCallbacks {
    final SourceExpandableAdapter owner;

    SubscriptionCallback(SourceExpandableAdapter owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onUnsubscribeSource(int taskId, int sourceId) {
        // unsubscribe done
        for (Subject s : owner.subjects) {
            // Subjects without sources are skipped. The break below ends the search within one
            // subject, but later subjects are still searched, so a source listed under two
            // subjects is updated in each.
            if (s.sourceList == null || s.sourceList.size() == 0)
                continue;

            for (Source x : s.sourceList) {
                if (sourceId == x.sourceId) {
                    x.isSubscribed = false;
                    // Three counts drop by one: the source's total, and the subject's
                    // own-subscription count and total.
                    x.subscribeCount = x.subscribeCount - 1;
                    s.mySubCount = s.mySubCount - 1;
                    s.subscribeCount = s.subscribeCount - 1;
                    owner.notifyDataSetChanged();
                    break;
                }
            }
        }

        for (Source y : owner.sources) {
            // A source id of 0 or less matches nothing in the flat list.
            if (sourceId <= 0)
                continue;

            if (sourceId == y.sourceId) {
                y.isSubscribed = false;
                y.subscribeCount = y.subscribeCount - 1;
                owner.notifyDataSetChanged();
                break;
            }
        }

        if (owner.context instanceof ActivityX1Base) {
            ((ActivityX1Base) owner.context).dismissDialog();
        }

    }

    @Override
    public void onSubscribed(int taskId, int[] idInfo) {
        // subscribe done
        int pId = idInfo[0];
        // Index 0 holds a subject id and index 1 a source id. A subject id above 0 subscribes
        // every source of that subject; otherwise only the source with the given id is updated.
        int sId = idInfo[1];

        for (Subject s : owner.subjects) {
            if (s.sourceList == null || s.sourceList.size() == 0)
                continue;

            // In single-source mode every subject is searched, since the source may appear under
            // more than one.
            if (pId <= 0) {
                for (Source x : s.sourceList) {
                    if (sId == x.sourceId) {
                        x.isSubscribed = true;
                        x.subscribeCount = x.subscribeCount + 1;
                        s.mySubCount = s.mySubCount + 1;
                        s.subscribeCount = s.subscribeCount + 1;
                        owner.notifyDataSetChanged();
                        break;
                    }
                }
                continue;
            }

            if (pId != s.subjectId)
                continue;

            // Each source not yet subscribed is marked, and the counts rise once per such source;
            // sources already subscribed are left alone. For example, 3 sources with 1 already
            // subscribed add 2 to the subject's counts.
            for (Source x1 : s.sourceList) {
                if (x1.isSubscribed)
                    continue;
                x1.isSubscribed = true;
                x1.subscribeCount = x1.subscribeCount + 1;
                s.subscribeCount = s.subscribeCount + 1;
                s.mySubCount = s.mySubCount + 1;
            }
            owner.notifyDataSetChanged();
            // The loop stops at the first subject with this id.
            break;
        }

        // The flat source list is still matched by source id after a whole subject is subscribed;
        // a source id of 0 or less changes nothing here.
        for (Source y : owner.sources) {
            if (sId <= 0)
                continue;

            if (sId == y.sourceId) {
                y.isSubscribed = true;
                y.subscribeCount = y.subscribeCount + 1;
                owner.notifyDataSetChanged();
                break;
            }
        }

        if (owner.context instanceof ActivityX1Base) {
            ((ActivityX1Base) owner.context).dismissDialog();
        }
    }

    @Override
    public void onSubscribeError(int taskId, int errno, String msg) {
        // Errors only close the dialog and leave every count unchanged.
        if (owner.context instanceof ActivityX1Base) {
            ((ActivityX1Base) owner.context).dismissDialog();
        }

    }

    @Override
    public void onUnsubscribeError(int taskId, int errno, String msg) {
        if (owner.context instanceof ActivityX1Base) {
            ((ActivityX1Base) owner.context).dismissDialog();
        }

    }

}
