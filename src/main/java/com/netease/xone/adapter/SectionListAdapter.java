package com.netease.xone.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One list made of named sections shown one after another: each section is either a whole
 * adapter or a single view, and a section that is not VISIBLE takes no rows.
 */
public class SectionListAdapter extends BaseAdapter {

    /**
     * A section holds either an adapter or a view, and when both are set the adapter is used.
     */
    private static class Section {
        String name;
        ListAdapter adapter;
        View view;
        int visibility = View.VISIBLE;

        int getCount() {
            if (visibility != View.VISIBLE) {
                return 0;
            }
            if (adapter != null) {
                return adapter.getCount();
            }
            // A view section with a null view takes no rows.
            return view != null ? 1 : 0;
        }
    }

    private final List<Section> sections = new ArrayList<Section>();

    /**
     * Each child adapter's changes are passed on, so the list recounts all sections.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            notifyDataSetInvalidated();
        }
    };

    public void addSection(String name, ListAdapter adapter) {
        Section section = new Section();
        section.name = name;
        section.adapter = adapter;
        if (adapter != null) {
            // One observer is shared by all child adapters and is removed from each in
            // clearSections.
            adapter.registerDataSetObserver(observer);
        }
        sections.add(section);
        notifyDataSetChanged();
    }

    /**
     * A section holding the single row view; hidden sections start GONE.
     */
    public void addViewSection(String name, View view, boolean hidden) {
        Section section = new Section();
        section.name = name;
        section.view = view;
        // Only VISIBLE counts, so GONE and INVISIBLE both hide the row.
        section.visibility = hidden ? View.GONE : View.VISIBLE;
        sections.add(section);
        notifyDataSetChanged();
    }

    public void clearSections() {
        for (Section section : sections) {
            if (section.adapter != null) {
                section.adapter.unregisterDataSetObserver(observer);
            }
        }
        sections.clear();
        notifyDataSetChanged();
    }

    /**
     * The adapter of the named section, or null for a view section or an unknown name.
     */
    public ListAdapter getSection(String name) {
        Section section = findSection(name);
        return section != null ? section.adapter : null;
    }

    public void setSectionVisibility(String name, int visibility) {
        Section section = findSection(name);
        // The list is notified only when the visibility really changes.
        if (section != null && section.visibility != visibility) {
            section.visibility = visibility;
            notifyDataSetChanged();
        }
    }

    private Section findSection(String name) {
        for (Section section : sections) {
            // Section names must not be null. With duplicate names, the first section wins.
            if (section.name.equals(name)) {
                return section;
            }
        }
        return null;
    }

    @Override
    public int getCount() {
        int count = 0;
        for (Section section : sections) {
            count += section.getCount();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // The position is rebased per section: with sections of 3 and 2 rows, position 4 is row 1
        // of the second. A position past the end gives null.
        for (Section section : sections) {
            int count = section.getCount();
            if (position < count) {
                return section.adapter != null ? section.adapter.getItem(position) : section.view;
            }
            position -= count;
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are flat positions, so they shift whenever an earlier section changes size or
        // visibility.
        return position;
    }

    /**
     * Type 0 is for view sections; the adapters' own types follow, each adapter's after the last.
     */
    @Override
    public int getViewTypeCount() {
        // Hidden sections still count their types, so type numbers stay fixed when visibility
        // changes. ListView reads this when the adapter is set, so sections should be added before
        // that.
        int count = 1;
        for (Section section : sections) {
            if (section.adapter != null) {
                count += section.adapter.getViewTypeCount();
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int typeOffset = 1;
        for (Section section : sections) {
            int count = section.getCount();
            if (position < count) {
                if (section.adapter == null) {
                    return 0;
                }
                int type = section.adapter.getItemViewType(position);
                // Negative types such as IGNORE_ITEM_VIEW_TYPE pass through unshifted. If the
                // first adapter has 2 types, they become 1 and 2, and a second adapter's type 0
                // becomes 3.
                return type < 0 ? type : typeOffset + type;
            }
            position -= count;
            if (section.adapter != null) {
                // The offset advances for hidden sections too, matching getViewTypeCount.
                typeOffset += section.adapter.getViewTypeCount();
            }
        }
        return IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Child adapters can disable rows, so each row is asked through isEnabled.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        for (Section section : sections) {
            int count = section.getCount();
            if (position < count) {
                // View sections are always enabled.
                return section.adapter == null || section.adapter.isEnabled(position);
            }
            position -= count;
        }
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        for (Section section : sections) {
            int count = section.getCount();
            if (position < count) {
                // A view section ignores convertView and returns its own view.
                return section.adapter != null ? section.adapter.getView(position, convertView, parent) : section.view;
            }
            position -= count;
        }
        return null;
    }
}
