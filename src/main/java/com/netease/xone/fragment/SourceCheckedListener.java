/*
 * Checkbox handler that keeps one Source in the fragment's selectedSources map, keyed by sourceId,
 * in step with the box's checked state.
 */
package com.netease.xone.fragment;

import android.widget.CompoundButton;

import protocol.meta.Source;

class SourceCheckedListener implements CompoundButton.OnCheckedChangeListener {
	
	final MentionAdapter outer;
	final Source source;
	
	SourceCheckedListener(MentionAdapter outer, Source source) {
		this.outer = outer;
		this.source = source;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) { //CheckBox点击事件  
        if (isChecked) { // 选中  
        	// The key checks make repeated checks and unchecks harmless. Checking an id already
        	// present keeps the first Source stored.
        	if (!outer.fragment.selectedSources.containsKey(source.sourceId))
        		outer.fragment.selectedSources.put(source.sourceId, source);
        } else { // 取消选中
        	if (outer.fragment.selectedSources.containsKey(source.sourceId))
        		outer.fragment.selectedSources.remove(source.sourceId);
        }
		// The whole list is redrawn so every row reflects the updated selection.
		outer.fragment.adapter.notifyDataSetChanged();
    }
}
