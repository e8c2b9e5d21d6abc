/*
 * Builds the rows of MentionPickerFragment's sectioned, expandable list and chooses what each row
 * shows from the fragment's type. Friend and source rows bind a check box to the fragment's
 * selectedUsers or selectedSources map. Private-friend and subject rows attach click listeners
 * that carry the group and child positions. Group headers are kept expanded and collapse to
 * nothing when their name is empty. Child views are recycled through a ViewHolder stored as the
 * view's tag.
 */
package com.netease.xone.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.image.ImageCacheMode;
import com.netease.xone.R;
import com.netease.xone.adapter.SectionedListAdapter;
import com.netease.xone.app.XoneApp;
import com.netease.xone.view.ProfileView;
import com.netease.xone.widget.LoadingImageView;

import protocol.meta.Source;
import protocol.meta.Subject;
import protocol.meta.User;

class MentionAdapter extends SectionedListAdapter<Object> {
	final MentionPickerFragment fragment;

	MentionAdapter(MentionPickerFragment mentionpickerfragment1) {
		super();
		this.fragment = mentionpickerfragment1;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLassChild, View convertView, ViewGroup parent) {
		View convert = convertView;
		// A recycled view without a ViewHolder tag is not reused: a new row is inflated and its
		// holder filled once, so later bindings only update the contents.
		if (convert == null || convert.getTag() == null) {
			convert = fragment.inflater.inflate(
					R.layout.item_view_tip_base1, parent, false);
			ViewHolder holder = new ViewHolder(this);
			int loadIconSize = fragment.getActivity().getResources()
					.getDimensionPixelSize(R.dimen.discuss_size_50);
			holder.container = (RelativeLayout) convert
					.findViewById(R.id.container);
			holder.detail = (TextView) convert.findViewById(R.id.firstLetter);
			holder.checkBox = (CheckBox) convert.findViewById(R.id.check);
			holder.checkBox.setFocusable(false);
			holder.image = (LoadingImageView) convert.findViewById(R.id.icon);
			holder.avatar = (ProfileView) convert.findViewById(R.id.avatar);
			// The icon is sized to discuss_size_50 here; subject rows size it again to
			// common_avatar_size when they are bound.
			holder.image.setResizeSize(loadIconSize, loadIconSize);
			holder.subtitle = (TextView) convert.findViewById(R.id.title);
			holder.title = (TextView) convert.findViewById(R.id.content);
			convert.setTag(holder);
		}
		ViewHolder holder = (ViewHolder) convert.getTag();

		// The letter view is hidden for every row type.
		holder.detail.setVisibility(View.GONE);

		// Cases follow the TYPE_ constants of MentionPickerFragment: 0 friend, 1 source, 3 private
		// friend, 2 subject. Any other type leaves the recycled contents unchanged.
		switch (fragment.type) {
		case 0: {
			User user = ((UserItem) getChild(groupPosition, childPosition)).user;
            holder.image.setVisibility(View.GONE);
            holder.avatar.updateAvatar(user.userAttr, user.avatar);
            holder.subtitle.setText(user.nickname);
            holder.title.setText(user.signature);
            holder.checkBox.setVisibility(View.VISIBLE);
            // A tap anywhere on the row toggles the box, which fires the listener set below.
            holder.container.setOnClickListener(new CheckToggleClickListener(this, holder));
            // The old listener is removed before setChecked, so restoring a recycled box's state
            // does not fire the previous row's listener and change the selection maps; the new
            // listener is attached afterwards.
            holder.checkBox.setOnCheckedChangeListener(null);
            // Checked state is looked up by userId, so a friend shown both in the recent group and
            // in the full list appears checked in both places.
            holder.checkBox.setChecked(fragment.selectedUsers.containsKey(user.userId));
            holder.checkBox.setOnCheckedChangeListener(new UserCheckedListener(this, user));
            break;
		}

		case 1: {
			Source source = ((SourceItem) getChild(groupPosition, childPosition)).source;
            holder.image.setVisibility(View.GONE);
            holder.avatar.updateAvatar(5, source.avatar);
            holder.subtitle.setText(source.sourceName);
            holder.title.setText(source.desc);
            holder.container.setOnClickListener(new ToggleClickListener(this, holder));
            holder.checkBox.setOnCheckedChangeListener(null);
            // Looked up by sourceId, so one source is shown checked in every group where it
            // appears.
            holder.checkBox.setChecked(fragment.selectedSources.containsKey(source.sourceId));
            holder.checkBox.setOnCheckedChangeListener(new SourceCheckedListener(this, source));
			break;
		}
            
		case 3: {
			User user = ((UserItem) getChild(groupPosition, childPosition)).user;
            holder.image.setVisibility(View.GONE);
            holder.avatar.updateAvatar(user.userAttr, user.avatar);
            holder.subtitle.setText(user.nickname);
            holder.title.setText(user.signature);
            // Private-friend rows have no check box: the row's user is stored as the box's tag,
            // and the row click goes to ChildClickListener with its positions.
            holder.checkBox.setVisibility(View.GONE);
            holder.checkBox.setTag(((UserItem)getChild(groupPosition, childPosition)).user);
            holder.container.setOnClickListener(new ChildClickListener(this, groupPosition, childPosition));
			break;
		}

		case 2: {
			Subject subject = ((SubjectItem) getChild(groupPosition, childPosition)).subject;
            int ImgWH = XoneApp.getInstance().getResources().getDimensionPixelSize(R.dimen.common_avatar_size);
            
            holder.checkBox.setVisibility(View.GONE);
            holder.title.setVisibility(View.GONE);
            holder.avatar.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);
            holder.image.setResizeSize(ImgWH, ImgWH);
            // The image is requested first and then hidden when the avatar is empty; the header
            // subject from createHeaderItem has an empty avatar, so its row shows no image.
            holder.image.load(subject.avatar, ImageCacheMode.CircleMemCache);
            if (TextUtils.isEmpty(subject.avatar)){
            	holder.image.setVisibility(View.GONE);
            }else{
            	holder.image.setVisibility(View.VISIBLE);
            }
            holder.subtitle.setText(subject.subjectName);
            holder.container.setOnClickListener(new GroupClickListener(this, groupPosition, childPosition));
			
			break;
		}

		}
		return convert;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View convert = convertView;
		// Group views are reused whenever one is passed in, with no tag check.
		if (convert == null) {
			convert = fragment.inflater.inflate(
					R.layout.item_setting_category, parent, false);
		}
		// Each group is expanded as soon as it is drawn, so a section cannot stay collapsed.
		if (!((ExpandableListView) parent).isGroupExpanded(groupPosition)) {
			((ExpandableListView) parent).expandGroup(groupPosition);
		}
		TextView temp = (TextView) convert;
		String groupName = (String) getGroup(groupPosition);
		// An empty name hides the header, and zero height plus a large negative top padding leave
		// no gap; a named header gets the fragment's groupHeight and groupPaddingLeft back, which
		// a recycled hidden header would otherwise lack.
		if (TextUtils.isEmpty(groupName)) {
			convert.setVisibility(View.GONE);
			convert.getLayoutParams().height = 0;
			convert.setPadding(0, -2000, 0, 0);
		} else {
			convert.setVisibility(View.VISIBLE);
			convert.getLayoutParams().height = fragment.groupHeight;
			convert.setPadding(fragment.groupPaddingLeft, 0, 0, 0);
		}
		temp.setText(groupName);
		return convert;
	}

}
