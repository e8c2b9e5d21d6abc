/*
 * Builds one row of a cursor-backed tip list, inflating one of two layouts by row type and
 * exposing the child views as public fields for subclasses to fill. Topic rows get the second
 * layout, which has a left view but no checkbox, avatar, content or container. The other types get
 * the first layout. bindLetter shows an AlphabetIndexer section letter above the first row of each
 * section, and extras holds per-position data read while binding.
 */
package com.netease.xone.itemview;

import android.content.Context;
import android.database.Cursor;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AlphabetIndexer;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.xone.R;
import com.netease.xone.view.ProfileView;
import com.netease.xone.widget.LoadingImageView;

import java.util.HashMap;

public class ItemViewTipBase extends FrameLayout {
    public static final int TYPE_NONE = 0;
    /**
     * TYPE_NONE and TYPE_USER share the value 0, so the attribute constructors build the same
     * layout as a user row.
     */
    public static final int TYPE_USER = 0;
    public static final int TYPE_SOURCE = 1;
    public static final int TYPE_TOPIC = 2;
    public static final int TYPE_SUBJECT = 3;
    public static final int TYPE_DIVIDER = 4;
    
    public int viewType = -1;
    public TextView letterView = null;
    public CheckBox checkBox = null;
    public View leftView = null;
    public LoadingImageView iconView = null;
    public ProfileView avatarView = null;
    public TextView titleView = null;
    public TextView contentView = null;
    public RelativeLayout container = null;
    /**
     * Keyed by cursor position. Source and user rows treat any non-null value as a checked row, so
     * these extras must be set before their bindCursor runs.
     */
    protected HashMap<Integer, Object> extras;

    public ItemViewTipBase(Context context, int type) {
        super(context);
        viewType = type;
        initViews();
    }

    public ItemViewTipBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewType = TYPE_NONE;
        initViews();
    }

    public ItemViewTipBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        viewType = TYPE_NONE;
        initViews();
    }
    
    private void initViews() {
        View views = null;
        switch (viewType) {
        case TYPE_DIVIDER:
        case TYPE_SOURCE:
        case TYPE_USER:
        case TYPE_SUBJECT:
            // The first layout is shared by divider, source, user and subject rows. Its checkbox,
            // avatar, content and container fields stay null on topic rows.
            int avatarSize = getContext().getResources().getDimensionPixelSize(R.dimen.discuss_size_50);
            views = View.inflate(getContext(), R.layout.item_view_tip_base1, null);
            container = (RelativeLayout)views.findViewById(R.id.container);
            letterView = (TextView)views.findViewById(R.id.firstLetter);
            checkBox = (CheckBox)views.findViewById(R.id.check);
            // A focusable checkbox inside a list row would keep the row from receiving item
            // clicks.
            checkBox.setFocusable(false);
            iconView = (LoadingImageView)views.findViewById(R.id.icon);
            avatarView = (ProfileView)views.findViewById(R.id.avatar);
            iconView.setResizeSize(avatarSize, avatarSize);
            titleView = (TextView)views.findViewById(R.id.title);
            contentView = (TextView)views.findViewById(R.id.content);
            break;
        case TYPE_TOPIC:
            int topicSize = getContext().getResources().getDimensionPixelSize(R.dimen.discuss_size_40);
            views = View.inflate(getContext(), R.layout.item_view_tip_base2, null);
            leftView = views.findViewById(R.id.relavive_left);
            letterView = (TextView)views.findViewById(R.id.firstLetter);
            iconView = (LoadingImageView)views.findViewById(R.id.icon);
            iconView.setResizeSize(topicSize, topicSize);
            titleView = (TextView)views.findViewById(R.id.title);
         default:
            break;
        }
        addView(views);
    }
    
    /**
     * Does nothing here. The source, subject, topic and user rows override it to fill their views
     * from the cursor's current row.
     */
    public void bindCursor(Cursor cursor) {
    }
    
    public void bindLetter(Cursor cursor, AlphabetIndexer alphaIndex) {
        if (null != alphaIndex) {
            int position = cursor.getPosition();
            int section = alphaIndex.getSectionForPosition(position);
            // This is true only for the first cursor row of its section, so the letter header
            // shows once per section and is hidden on the other rows.
            if (alphaIndex.getPositionForSection(section) == position) {
                letterView.setVisibility(View.VISIBLE);
                String letter = ((String) alphaIndex.getSections()[section].toString()).trim();
                // Row 0 in section 0 shows a label for the row type instead of the letter. Types
                // with no case here keep whatever text the view already had.
                if (position == section && position == 0) {
                    switch (viewType) {
                    case TYPE_USER:
                        letterView.setText(R.string.tip_user_letter);
                        break;
                    case TYPE_SOURCE:
                        letterView.setText(R.string.tip_source_letter);
                        break;
                    case TYPE_SUBJECT:
                        letterView.setText(R.string.tip_subject_letter);
                        break;
                    default:
                        break;
                    }
                } else {
                    letterView.setText(letter);
                }
            } else {
                letterView.setVisibility(View.GONE);
            }
        }
    }
    
    public void setExtras(HashMap<Integer, Object> extras) {
        this.extras = extras;
    }
    
}
