/*
 * Two-level list adapter whose groups are an ordered list of names and whose children are looked
 * up by group name in a map, so a group's children show only if its name is in the group list.
 * setData replaces both, addData merges children per name, clear empties only the children, and
 * release drops both. Counts and lookups return 0 or null once the data is released.
 * getPositionForSection turns a character into a flat row position.
 */
package com.netease.xone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseExpandableListAdapter;
import android.widget.SectionIndexer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class SectionedListAdapter<T> extends BaseExpandableListAdapter implements SectionIndexer {
    private Context context;
    private LayoutInflater inflater;
    
    private ArrayList<String> groups = new ArrayList<String>();
    private HashMap<String, List<T>> children = new HashMap<String, List<T>>();

    private HashMap<String, Integer> sectionIndex;
    
    /**
     * Leaves context and inflater null and starts with empty groups and children.
     */
    public SectionedListAdapter() {
        
    }
    
    public SectionedListAdapter(Context context, ArrayList<String> groups) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.groups = groups;
    }
    
    public SectionedListAdapter(Context context, ArrayList<String> groups, HashMap<String, List<T>> children) {
        this(context, groups);
        this.children = children;
    }
    
    /**
     * Keeps the groups and does not notify, so every group then reports zero children.
     */
    public void clear() {
        if (this.children != null) {
            this.children.clear();
        }
    }

    /**
     * Stores the caller's list and map themselves rather than copies, so later changes the caller
     * makes show up here.
     */
    public void setData(ArrayList<String> groups, HashMap<String, List<T>> children) {
        this.groups = groups;
        this.children = children;
        notifyDataSetChanged();
    }
    
    public void addData(HashMap<String, List<T>> children) {
        if (children == null) {
            return;
        }
        
        if (this.children == null) {
            this.children = children;
        } else {
            for ( Map.Entry<String, List<T>> entry : children.entrySet() ) {
                String name = entry.getKey();
                List<T> childList = entry.getValue();

                // An existing name gets the new children appended to its list, and a new name
                // keeps the caller's list object. A name added here still shows nothing until it
                // is also in the group list.
                if ( this.children.containsKey( name ) ) {
                    this.children.get( name ).addAll( childList );
                } else {
                    this.children.put( name, childList );
                }
            }
        }
        
        notifyDataSetChanged();
    }
    
    public ArrayList<String> getGroups() {
        return this.groups;
    }
    
    public HashMap<String, List<T>> getChildren() {
        return this.children;
    }
    
    public void release() {
        if (groups != null) {
            groups.clear();
            groups = null;
        }
        
        if (children != null) {
            children.clear();
            children = null;
        }
    }

    public Object getChild(int groupPosition, int childPosition) {
        if (groups == null || children == null) {
            return null;
        }
        
        String name = groups.get(groupPosition);
        
        if (!children.containsKey(name)) {
            return null;
        }
        
        // A missing name gives null, but a childPosition past the end of the list throws from
        // List.get.
        return children.get(name).get(childPosition);
    }

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public int getChildrenCount(int groupPosition) {
        if (groups == null || children == null) {
            return 0;
        }
        
        String name = groups.get(groupPosition);
        
        if (!children.containsKey(name)) {
            return 0;
        }
        
        return children.get(name).size();
    }

    public Object getGroup(int groupPosition) {
        return groups != null ? groups.get(groupPosition) : null;
    }

    public int getGroupCount() {
        return groups != null ? groups.size() : 0;
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }
    
    public int getPositionForSection(int theSection) {
        
        if (theSection == 24120) {  // this section always maps to the first position
            return 0;
        }
        
        // count collects the children of the groups before i, and adding i counts their header
        // rows. With groups A (3 children) and B, section 'B' gives 3 + 1 = 4, the row of B's
        // header.
        int count = 0;
        for (int i = 0; i < groups.size(); i++) {
            String group = groups.get(i);
            
            // Groups with an empty name are skipped and can never match a section.
            if (group.equals("")) {
                continue;
            }
            
            // Only the first character, upper-cased, is compared with the section value.
            char title = group.toUpperCase().charAt(0);
            
            if (i > 0) {
                count += getChildrenCount(i - 1);
            }
            
           if (title == theSection) {
               return count + i;
           }
        }
        
        // Reached when no group's first character matches.
        return -1;
    }

    public int getSectionForPosition(int position) {
        return -1;
    }

    public Object[] getSections() {
        return null;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
