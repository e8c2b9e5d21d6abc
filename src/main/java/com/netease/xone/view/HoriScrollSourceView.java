/*
 * Horizontal strip of source items, each with an avatar, name and subscriber count, that reports
 * when scrolling reaches or leaves either edge. The constructor adds a protocol listener to the
 * XoneService singleton, and unregister removes it, so the owner calls unregister when done.
 * onFinishInflate finds the item container and reads the screen width, which setSources needs. It
 * also starts the edge flags at start reached and end not reached. onScrollChanged calls the state
 * listener only when a flag changes.
 */
package com.netease.xone.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.image.ImageCacheMode;
import com.netease.xone.R;
import com.netease.xone.widget.LoadingImageView;

import java.util.List;

import protocol.ProtocolCallbacks;
import protocol.XoneService;
import protocol.meta.Source;

public class HoriScrollSourceView extends HorizontalScrollView {
    private int screenWidth;
    private int edgeThreshold = 20;
    private boolean atStart;
    private boolean atEnd;
    private StateListener scrollListener;
    
    LinearLayout sourcesContainer;
    List<Source> sources;
    private ProtocolCallbacks sourceListener = new SourceSubscriptionListener(this);
    
    Context context;
    
    public HoriScrollSourceView(Context context) {
        this(context, null);
    }
    
    public HoriScrollSourceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public HoriScrollSourceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        XoneService.getInstance().addListener(sourceListener);
    }
    
    public void unregister() {
        XoneService.getInstance().removeListener(sourceListener);
    }
    
    public void setScrollListener(StateListener listener) {
        this.scrollListener = listener;
    }
    
    public void setSources(List<Source> list) {
        // A null list keeps the current items and source list.
        if(list == null) {
            return;
        }
        
        this.sources = list;
        
        int count = sources.size();
        
        int sourceNum = context.getResources().getInteger(R.integer.pgrecomm_horiscroll_source_num);
        // Fits sourceNum and a half items on screen: a 1080 px screen with sourceNum 4 gives 1080
        // / 4.5 = 240 px per item, so half an item shows at the edge.
        int width = (int)(screenWidth/(sourceNum+0.5f));
        
        int rounder = context.getResources().getDimensionPixelSize(R.dimen.common_avatar_rounder);
        int avatarSize = context.getResources().getDimensionPixelSize(R.dimen.common_avatar_size);
        // All items are rebuilt on every call.
        sourcesContainer.removeAllViews();
        for(int i = 0; i < count; i ++) {
            final Source source = sources.get(i);
            
            View item = View.inflate(context, R.layout.view_order_source_item, null);
            LoadingImageView img = (LoadingImageView)item.findViewById(R.id.source_avatar);
            img.setResizeSize(avatarSize, avatarSize);
            // An empty avatar skips both the placeholder and the load, so the layout's own image
            // stays.
            if(!TextUtils.isEmpty(source.avatar)) {
                img.setImageResource(R.drawable.avatar_source_default_round);
                img.load(source.avatar, ImageCacheMode.RoundMemCache, rounder);
            }
            TextView textView = (TextView)item.findViewById(R.id.source_item_title);
            TextView subscribeNum = (TextView)item.findViewById(R.id.source_item_subscribe_number);
            textView.setText(source.sourceName);
            // The count is joined directly in front of the localized suffix.
            subscribeNum.setText(source.subscribeCount + context.getString(R.string.subscribed));
            item.setOnClickListener(new SourceClickListener(this, source));
            sourcesContainer.addView(item, width, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }
    
    /**
     * Sets the flags without calling the listener; the next onScrollChanged compares against these
     * values.
     */
    public void setEdgeState(boolean atStart, boolean atEnd) {
        this.atStart = atStart;
        this.atEnd = atEnd;
    }
    
    @Override
    public void computeScroll(){
       super.computeScroll();
    }
    
    @Override
    protected void onFinishInflate(){
        super.onFinishInflate();
        sourcesContainer = (LinearLayout)findViewById(R.id.sources_container);
        sourcesContainer.setGravity(Gravity.CENTER_VERTICAL);
        
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        atStart = true;
        atEnd = false;
    }
    
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt){
        // Without a listener, the edge flags are not updated.
        if(scrollListener != null){
            int scrollAreaWidth = getWidth();
            int childLayoutWidth = (getChildAt(0) != null) ? getChildAt(0).getWidth() : 0;
            
            // Near start means within edgeThreshold (20 px) of offset 0; onActiveChanged gets true
            // on arriving there and false on leaving.
            if(!atStart && l <= edgeThreshold){
                atStart = true;
                scrollListener.onActiveChanged(true);
            }
            if(atStart && l > edgeThreshold){
                atStart = false;
                scrollListener.onActiveChanged(false);
            }
            // Near end means the right edge of the visible area is within 20 px of the content's
            // end: with a 720 px view and 2000 px content, that is l >= 1260. onStateChanged gets
            // true on arriving and false on leaving.
            if(!atEnd && (l + scrollAreaWidth >= childLayoutWidth - edgeThreshold)){
                atEnd = true;
                scrollListener.onStateChanged(true);
            }
            if(atEnd && (l + scrollAreaWidth < childLayoutWidth - edgeThreshold)){
                atEnd = false;
                scrollListener.onStateChanged(false);
            }
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }
    
}
