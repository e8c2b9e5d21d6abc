/*
 * Applies XoneService results to the views and data of SubjectListFragment. Hot, newest-source and
 * recommendation results are applied only when their task id matches the request id the fragment
 * last stored. Subscribe and unsubscribe events change the cached Subject and Source objects in
 * the adapter in place and then refresh the list. A hot-subject error with no cached subjects
 * shows an error state and sets refreshing, so the next load asks for all three lists again.
 */
package com.netease.xone.fragment;

import java.util.List;

import protocol.ProtocolCallbacks;
import protocol.meta.Source;
import protocol.meta.Subject;

class SubjectDataListener extends ProtocolCallbacks
{
    @Override
    public void onUnsubscribeSource(int taskid, int sourceId)
    {
        // The adapter exists only after onCreateView, and events that arrive earlier are dropped.
        if (owner.subjectAdapter != null)
        {
            // Every subject is scanned, and within each one only the first matching source
            // changes, so a source listed under two subjects is decremented in both.
            for (int i = 0; i < owner.subjectAdapter.getCount(); ++i)
            {
                Subject subject = (Subject) owner.subjectAdapter.getItem(i);
                if (subject.sourceList != null && subject.sourceList.size() != 0)
                {
                    for (Source source : subject.sourceList)
                    {
                        if (sourceId == source.sourceId)
                        {
                            source.isSubscribed = false;
                            // The counts are decremented with no lower bound.
                            --source.subscribeCount;
                            --subject.mySubCount;
                            --subject.subscribeCount;
                            owner.subjectAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onSubscribed(int taskid, int[] array)
    {
        if (owner.subjectAdapter != null)
        {
            // The array carries the subject id at index 0 and the source id at index 1; a subject
            // id of 0 or less means that only one source was subscribed.
            int subjectId = array[0];
            int sourceId = array[1];

            for (int i = 0; i < owner.subjectAdapter.getCount(); ++i)
            {
                Subject subject = (Subject) owner.subjectAdapter.getItem(i);
                if (subject.sourceList != null && subject.sourceList.size() != 0)
                {
                    if (subjectId <= 0)
                    {
                        for (Source source : subject.sourceList)
                        {
                            if (sourceId == source.sourceId)
                            {
                                source.isSubscribed = true;
                                ++source.subscribeCount;
                                ++subject.mySubCount;
                                ++subject.subscribeCount;
                                owner.subjectAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                    else
                    {
                        // a whole subject was subscribed: mark all of its sources
                        if (subjectId == subject.subjectId)
                        {
                            // Each source adds one to both subject counts, so a subject with 3
                            // sources gains 3 in subscribeCount and 3 in mySubCount.
                            for (Source source : subject.sourceList)
                            {
                                source.isSubscribed = true;
                                ++source.subscribeCount;
                                ++subject.subscribeCount;
                                ++subject.mySubCount;
                            }
                            owner.subjectAdapter.notifyDataSetChanged();
                            // This break leaves the outer loop, so only the first subject with the
                            // matching id is updated.
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onHotSubjectsError(int taskid, int errCode, String errMsg)
    {
        // When subjects are already cached, the error is not shown and the list stays as it is.
        if (owner.subjects == null || owner.subjects.size() <= 0)
        {
            // Code 8193 is shown as a network error; any other code shows the generic load error.
            if (errCode == 8193)
            {
                owner.listView.showNetworkError();
            }
            else
            {
                owner.listView.showLoadError();
            }
            // Makes the next loadSubjects or pull re-request the source and recommendation lists
            // as well as the hot list.
            owner.refreshing = true;
        }
    }

    @Override
    public void onNewestSourcesError(int taskid, int errCode, String errMsg)
    {
    }

    @Override
    public void onRecommendSubjectsError(int taskid, int errCode, String errMsg)
    {
    }

    @Override
    public void onHotSubjects(int taskId, List<Subject> relateSubjects)
    {
        // Hot subjects are matched against hotRequestId, the id that the refresh listener requests
        // again on each pull.
        if (owner.hotRequestId == taskId)
        {
            // The hot list replaces the adapter contents instead of adding to them, and no further
            // pages are offered.
            owner.subjectAdapter.clear();
            owner.subjectAdapter.appendAll(relateSubjects);
            // Kept so that onHotSubjectsError can tell whether anything is already shown.
            owner.subjects = relateSubjects;
            owner.listView.setHasMore(false);
        }
    }

    @Override
    public void onNewestSources(int requestId, List<Source> sources)
    {
        if (owner.sourceRequestId == requestId)
        {
            // The edge state is set before the new sources are handed to the strip.
            owner.sourceScroll.setEdgeState(true, false);
            owner.sourceScroll.setSources(sources);
        }
    }

    @Override
    public void onRecommendSubjects(int requestId, List<Subject> subjects)
    {
        // Results from a recommendation request that is no longer current are ignored.
        if (owner.recommendRequestId == requestId)
        {
            owner.banner.setSubjects(subjects);
        }
    }

    SubjectDataListener(SubjectListFragment owner)
    {
        super();
        this.owner = owner;
    }

    final SubjectListFragment owner;
}
