/*
 * Banner that shows subjects in an optionally auto-scrolling gallery, with a title and a position
 * indicator for the current one. Subjects are copied into a list the banner owns. The child views
 * are found only in onFinishInflate, which then runs setupGallery to fill a fresh adapter and wire
 * the listeners. Setters called before inflation store their value, and setupGallery applies it
 * later; after inflation they act on the gallery at once. onItemSelected keeps the title,
 * indicator and selectedIndex in step with the gallery, and release drops every reference.
 */
package com.netease.xone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.xone.R;

import java.util.ArrayList;
import java.util.List;

import protocol.meta.Subject;

/**
 * Shows a list of subjects in a horizontally scrolling gallery, together with
 * a title view for the selected subject and a position indicator.
 */
public class SubjectBannerView extends RelativeLayout implements AdapterView.OnItemSelectedListener {

    /**
     * These three are null until onFinishInflate finds them and null again after release.
     */
    private ScrollGallery gallery;
    private TextView titleView;
    private BannerIndicator indicator;

    private BannerGalleryAdapter adapter;
    /**
     * Kept so a listener set before inflation can still be applied in setupGallery.
     */
    private AdapterView.OnItemClickListener itemClickListener = null;
    /**
     * Gallery positions index straight into this list, so it must hold the same subjects, in the
     * same order, as the adapter.
     */
    private List<Subject> subjects;

    private Context context;
    
    /**
     * Defaults to false; applied to the gallery in setupGallery and in setScrollEnabled.
     */
    private boolean scrollEnabled;
    
    /**
     * Position last reported by onItemSelected; reset to 0 each time the gallery is set up.
     */
    private int selectedIndex = 0;

    public SubjectBannerView(Context context) {
        this(context, null, 0);
    }

    public SubjectBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubjectBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflated banners start with no subjects; they arrive later through setSubjects.
        init(context, null);
    }

    public SubjectBannerView(Context context, List<Subject> list) {
        super(context, null, 0);
        init(context, list);
    }

    private void init(Context context, List<Subject> list) {
        this.context = context;
        // A copy, so later changes to the caller's list do not reach the banner.
        this.subjects = new ArrayList<Subject>();
        if (list != null)
            this.subjects.addAll(list);
    }

    /**
     * Needs gallery and indicator to be found, so it runs only from onFinishInflate or from
     * setSubjects after inflation. Each call builds a new adapter instead of updating the old one.
     */
    private void setupGallery() {
        adapter = new BannerGalleryAdapter(context);
        adapter.appendAll(subjects);
        gallery.setOnItemClickListener(itemClickListener);
        gallery.setAdapter(adapter);
        gallery.setOnItemSelectedListener(this);
        gallery.setAutoScroll(scrollEnabled);

        indicator.setCount(adapter.getCount());

        // Reset because the new adapter starts over; onItemSelected moves it when the gallery
        // reports a selection.
        selectedIndex = 0;
    }

    public int getSubjectCount() {
        return subjects.size();
    }

    /**
     * Needs an inflated gallery. The title, indicator and selectedIndex follow through
     * onItemSelected.
     */
    public void selectItem(int index) {
        gallery.setSelection(index);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
        // Before inflation only the field is stored, and setupGallery applies it.
        if (gallery != null) {
            gallery.setOnItemClickListener(itemClickListener);
        }

    }

    /**
     * reset all items in gallery.
     * 
     * @param subjects the subject list to be set.
     */
    public void setSubjects(List<Subject> subjects) {
        if (this.subjects.size() != 0)
            this.subjects.clear();
        this.subjects.addAll(subjects);
        // Without an inflated gallery the list is only stored; onFinishInflate shows it later
        // through setupGallery.
        if (gallery != null) {
            setupGallery();
        }
    }

    public void setTitleVisible(boolean flag) {

        // GONE rather than INVISIBLE, so the hidden title takes no space in the layout.
        if (flag) {
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    /**
     * get current index of subjects in gallery.
     * 
     * @return index of subject.
     */
    public int getSelectedIndex() {
        // Reflects the last onItemSelected call, or 0 right after setup, before the gallery
        // reports anything.
        return selectedIndex;
    }

    /**
     * get subject by index.
     * 
     * @param index the index of subject in the gallery.
     * @return Subject in the index.
     */
    public Subject getSubject(int index) {
        // Indexes the banner's own list; an index outside 0 to getSubjectCount() - 1 throws
        // IndexOutOfBoundsException.
        return subjects.get(index);
    }

    public void setIndicatorVisible(boolean flag) {
        // The container is looked up on every call, and it and the indicator are always switched
        // together.
        View container = findViewById(R.id.banner_indicator_container);
        if (flag) {
            container.setVisibility(View.VISIBLE);
            this.indicator.setVisibility(View.VISIBLE);
        } else {
            container.setVisibility(View.GONE);
            this.indicator.setVisibility(View.GONE);
        }
    }

    /**
     * Must be the last call on the banner: it clears the subject list and the adapter and then
     * nulls every field. Later calls to setSubjects, selectItem or the visibility setters depend
     * on those fields.
     */
    public void release() {
        this.context = null;
        this.gallery = null;
        this.titleView = null;
        if (this.indicator != null)
            this.indicator.measureItems();
        this.indicator = null;
        if (this.subjects != null)
            subjects.clear();
        this.subjects = null;
        if (this.adapter != null)
            this.adapter.clear();
        this.adapter = null;
        this.itemClickListener = null;
    }
    
    public void setScrollEnabled(boolean flag){
        // Stored so that a value set before inflation still reaches the gallery in setupGallery.
        scrollEnabled = flag;
        if(gallery != null)
            gallery.setAutoScroll(scrollEnabled);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // All three views must be in the inflated layout, because setupGallery uses the gallery
        // and indicator at once.
        gallery = (ScrollGallery) findViewById(R.id.banner_gallery);
        titleView = (TextView) findViewById(R.id.banner_title);
        indicator = (BannerIndicator) findViewById(R.id.banner_indicator); 
        setupGallery();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Skips the update after release, when subjects is null, and when the list is empty.
        if (subjects != null && subjects.size() > 0) {
            // position indexes subjects directly, so the adapter must hold these subjects in the
            // same order.
            Subject s = subjects.get(position);
            titleView.setText(s.subjectName);
            indicator.setCurrentPosition(position);
            selectedIndex = position;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
