package com.netease.xone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.netease.xone.R;
import com.netease.xone.itemview.SourceViewHolder;
import com.netease.xone.itemview.SubjectViewHolder;

import java.util.ArrayList;
import java.util.List;

import protocol.ProtocolCallbacks;
import protocol.XoneService;
import protocol.meta.Source;
import protocol.meta.Subject;

/**
 * Expandable adapter listing subjects with their sources.
 */
public class SubjectExpandableAdapter extends BaseExpandableListAdapter {

    /** The subjects. */
    List<Subject> subjects;

    /** The context. */
    Context context;

    /**
     * Instantiates a new subject adapter.
     * 
     * @param c
     *        the context
     * @param subscribeCallback
     *        whether to listen for subscription changes
     * @param removeEmptySubjects
     *        whether to drop a subject once none of its sources is subscribed
     * @param compact
     *        passed on to the group view holders
     */
    public SubjectExpandableAdapter(Context c, boolean subscribeCallback, boolean removeEmptySubjects,
            boolean compact) {
        // Field initializers run before this body, so subscribeListener already exists when it is
        // registered below.
        context = c;
        subjects = new ArrayList<Subject>();
        this.removeEmptySubjects = removeEmptySubjects;
        this.compact = compact;

        // Only adapters built with subscribeCallback register the listener. Such adapters must
        // call unregisterListener, or the listener, which holds this adapter, stays registered.
        if (subscribeCallback) {
            XoneService.getInstance().addListener(subscribeListener);
        }
    }

    /** Remove list when subject item is empty */
    boolean removeEmptySubjects;

    /**
     * Gets the source.
     * 
     * @param groupPosition
     *        the group position
     * @param childPosition
     *        the child position
     * @return the source
     */
    public Source getSource(int groupPosition, int childPosition) {
        // The position must be below getChildrenCount. That count is zero when sourceList is null,
        // so no valid child position exists for such a subject.
        return subjects.get(groupPosition).sourceList.get(childPosition);
    }

    /**
     * Gets the subject.
     * 
     * @param groupPosition
     *        the group position
     * @return the subject
     */
    public Subject getSubject(int groupPosition) {
        return subjects.get(groupPosition);
    }

    /**
     * Clear.
     */
    public void clear() {
        subjects.clear();

        notifyDataSetChanged();
    }

    public void addSubjects(List<Subject> subjectList) {
        // Appends the given subjects as they are. Duplicates are kept, and a null list throws.
        subjects.addAll(subjectList);
        notifyDataSetChanged();
    }

    public void removeSubject(Subject subject) {
        // Removes the first subject equal to the argument. Nothing changes if none is found, but
        // the list view is still notified.
        subjects.remove(subject);
        notifyDataSetChanged();
    }

    private boolean compact;

    public void unregisterListener() {
        XoneService.getInstance().removeListener(subscribeListener);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.ExpandableListAdapter#getChild(int, int)
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getSource(groupPosition, childPosition);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.ExpandableListAdapter#getChildId(int, int)
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Source ids serve as child ids. Because hasStableIds returns true, they must stay unique
        // within a subject and fixed across refreshes.
        return subjects.get(groupPosition).sourceList.get(childPosition).sourceId;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.ExpandableListAdapter#getChildView(int, int, boolean, android.view.View,
     * android.view.ViewGroup)
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {

        // A row is inflated and given a holder only once. Recycled views reuse the holder kept in
        // their tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.view_source_item, null);

            SourceViewHolder holder = new SourceViewHolder(convertView);
            convertView.setTag(holder);
        }

        SourceViewHolder holder = (SourceViewHolder) convertView.getTag();
        // childPosition 0 marks the first child of the group, and isLastChild comes from the list
        // view.
        holder.bind(context, getSource(groupPosition, childPosition), childPosition == 0, isLastChild);

        return convertView;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.ExpandableListAdapter#getChildrenCount(int)
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // A null source list counts as zero children, so such a group is shown but cannot be
        // expanded into rows.
        return subjects.get(groupPosition).sourceList == null ? 0 : subjects.get(groupPosition).sourceList.size();
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.ExpandableListAdapter#getGroup(int)
     */
    @Override
    public Object getGroup(int groupPosition) {
        return getSubject(groupPosition);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.ExpandableListAdapter#getGroupCount()
     */
    @Override
    public int getGroupCount() {
        return subjects.size();
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.ExpandableListAdapter#getGroupId(int)
     */
    @Override
    public long getGroupId(int groupPosition) {
        // Subject ids serve as group ids. The true from hasStableIds relies on them being unique
        // and unchanged.
        return subjects.get(groupPosition).subjectId;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.ExpandableListAdapter#getGroupView(int, boolean, android.view.View,
     * android.view.ViewGroup)
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.view_expand_subject_item, null);
            SubjectViewHolder holder = new SubjectViewHolder(convertView, compact);
            convertView.setTag(holder);
        }

        SubjectViewHolder holder = (SubjectViewHolder) convertView.getTag();
        holder.bind(context, getSubject(groupPosition));

        return convertView;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.ExpandableListAdapter#hasStableIds()
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.ExpandableListAdapter#isChildSelectable(int, int)
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are reported as disabled, so the list view does not treat taps on them as
        // item clicks.
        return false;
    }

    /**
     * Each adapter gets its own listener. The constructor registers it only when subscribeCallback
     * is set.
     */
    ProtocolCallbacks subscribeListener = new SourceSubscribeListener(this);
}
