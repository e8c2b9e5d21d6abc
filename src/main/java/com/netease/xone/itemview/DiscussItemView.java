/*
 * Renders a discussion item into a vertical LinearLayout: its text, an audio part and an image
 * part, plus at most one nested forwarded item appended after the fixed children. The audio and
 * image renderers, and the nested item's renderer, are cached in their views' tags so a recycled
 * view reuses them. A nested item of type 10 is drawn by another DiscussItemView with showUserName
 * set, which prefixes the author and never nests further. Any other type is drawn by
 * ForwardInfoView. Clickable mode is passed down so a nested discussion can open its own detail.
 */
package com.netease.xone.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.netease.log.Logger;
import com.netease.xone.R;
import com.netease.xone.widget.richtext.DiscussTextView;

import app.util.MethodTrace;
import protocol.meta.AppInfo;
import protocol.meta.AppInfoDetail;

public class DiscussItemView extends RichTextClickHandler implements IRenderInfoBase {
    private static final String LOG_TAG = DiscussItemView.class.getSimpleName();

    private DiscussTextView discussView;
    private LinearLayout audioView;
    private LinearLayout imageView;
    /**
     * Container of the nested item now attached to rootView. Its tag holds that item's renderer.
     * It is null when nothing is nested or after the nested children were removed.
     */
    private LinearLayout forwardView;
    private View rootView;
    
    /**
     * True only for a nested discussion. It prefixes the digest with the author, stops further
     * nesting, and lets clickable mode add a click-through.
     */
    private boolean showUserName = false;
    
    /**
     * Id given to each inflated nested view so setSubViewVisibility can find it again under
     * rootView.
     */
    private int subViewId = 0x8888;
    
    /**
     * Taken from the info_size_10 dimension. It is used as the nested view's bottom margin and,
     * doubled, as the top padding in resetPadding.
     */
    private int paddingBottom;

	private boolean isClickable=false;

    /**
     * rootView must be a LinearLayout holding discuss_content, discuss_audio and discuss_image.
     * Later code casts it and treats every child from index 3 on as nested content to remove.
     */
    public DiscussItemView(View rootView) {
        this.rootView = rootView;
        forwardView = null;
        this.discussView = (DiscussTextView)rootView.findViewById(R.id.discuss_content);
        this.audioView = (LinearLayout)rootView.findViewById(R.id.discuss_audio);
        this.imageView = (LinearLayout)rootView.findViewById(R.id.discuss_image);
        this.discussView.setSpanClickListener(this);
        
        paddingBottom = rootView.getContext().getResources().getDimensionPixelSize(R.dimen.info_size_10);
    }
    
    /**
     * Does nothing when no nested view with subViewId is attached.
     */
    private void setSubViewVisibility(int visibility) {
        if (rootView.findViewById(subViewId) != null)
        rootView.findViewById(subViewId).setVisibility(visibility);
    }
    
    /**
     * A null or empty digest hides the text view instead of showing blank text.
     */
    private void renderDigest(String digest, String userName) {
        if (TextUtils.isEmpty(digest)) {
            discussView.setVisibility(View.GONE);
        } else {
            discussView.setVisibility(View.VISIBLE);
            discussView.setUserName(userName);
            discussView.setRichText((CharSequence) digest);
        }
    }
    
	/**
	 * Returns the AudioRenderer stored in the audio container's tag, creating and storing one on
	 * first use.
	 */
	protected IRenderInfoBase getAudioRenderer() {
        IRenderInfoBase renderer = null;
        if (audioView.getTag() != null 
            && audioView.getTag() instanceof AudioRenderer) {
            
            renderer = (AudioRenderer)audioView.getTag();
            
        } else {
            renderer = new AudioRenderer(audioView);
            audioView.setTag(renderer);
        }
        return renderer;
    }
    
    /**
     * Shows info purely as nested content: this item's own text, audio and image are hidden, and
     * the whole info goes to renderForward.
     */
    public void resetAndRender(Context context, AppInfo info){
        discussView.setVisibility(View.GONE);
        audioView.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);

        renderForward(context, info, null);
        
        setSubViewVisibility(View.VISIBLE);
    }
    
    /**
     * Picks the nested renderer by the nested info's type. An existing forwardView is reused only
     * when its tag holds the renderer class that type needs; otherwise a new view is inflated and
     * its renderer created.
     */
    protected void renderForward(Context context, final AppInfo info, String parentId) {
        View view = null;
        IRenderInfoBase renderer = null;
        
        switch (info.getInfoType()) {
            case 10: 
                if (forwardView == null 
                    || forwardView.getTag() == null
                    || !(forwardView.getTag() instanceof DiscussItemView)) {

                    view = View.inflate(rootView.getContext(), R.layout.item_view_info_discuss, null);
                    renderer = new DiscussItemView(view);
                    ((DiscussItemView)renderer).setShowUserName(true);
                    ((DiscussItemView)renderer).setClickableMode(isClickable);
                    // A new renderer fills its view before the view is attached below.
                    renderer.renderView(context, info);
                } else {
                    renderer = (IRenderInfoBase)forwardView.getTag();
                    renderer.renderView(context, info);
                }
                break;
            default:
                if (forwardView == null 
                    || forwardView.getTag() == null
                    || !(forwardView.getTag() instanceof ForwardInfoView)) {
                    
                    view = View.inflate(rootView.getContext(), R.layout.item_view_info_official_forward_base, null);
                    renderer = new ForwardInfoView(view);
                    ((ForwardInfoView)renderer).setClickable(isClickable);
                    renderer.renderView(context, info);
                } else {
                    renderer = (IRenderInfoBase)forwardView.getTag();
                    renderer.renderView(context, info);
                }
                break;
        }
        
        // Only a freshly inflated view is attached. For example, with 5 children, removeViews(3,
        // 2) drops the old nested views, leaving the 3 fixed ones before the new view is added.
        if (view != null) {
            LinearLayout.LayoutParams layoutParams = 
                new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT, 
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = paddingBottom;
            
            view.setBackgroundResource(R.drawable.bg_transpopo_main);
            
            view.setId(subViewId);
            
            int count= ((LinearLayout)rootView).getChildCount();
            if (count>3) 
                ((LinearLayout)rootView).removeViews(3, count-3);
            ((LinearLayout)rootView).addView(view, layoutParams);
            // The renderer tag is what lets the next render reuse this view instead of inflating
            // again.
            view.setTag(renderer);
            forwardView = (LinearLayout)view;
        }
        
        // Runs on reuse too. A nested discussion gets doubled top padding, and a forwarded info
        // applies its own top padding.
        if (renderer instanceof DiscussItemView) {
            ((DiscussItemView)renderer).resetPadding();
        } else if (renderer instanceof ForwardInfoView){
            ((ForwardInfoView)renderer).applyTopPadding();
        }
    }
    
    public void setShowUserName(boolean showUserName) {
        this.showUserName = showUserName;
    }

	/**
	 * Returns the MediaItemView stored in the image container's tag, creating and storing one on
	 * first use.
	 */
	protected IRenderInfoBase getImageRenderer() {
        IRenderInfoBase renderer = null;
        if (imageView.getTag() != null 
            && imageView.getTag() instanceof MediaItemView) {
            
            renderer = (MediaItemView)imageView.getTag();
            
        } else {
            renderer = new MediaItemView(imageView);
            imageView.setTag(renderer);
        }
        return renderer;
    }

    public void setClickableMode(boolean clickable) {
        this.isClickable = clickable;
        
    }

    /**
     * Sets top padding to twice paddingBottom and clears the other sides.
     */
    public void resetPadding(){
        rootView.setPadding(0, paddingBottom*2, 0, 0);
    }

    @Override
    public void renderView(Context context, AppInfo info) {
        Logger.a(LOG_TAG, MethodTrace.getCurrentMethodName());

        String digest = info.getDigest();
        if (showUserName && info.getUser() != null) {
            if (TextUtils.isEmpty(digest)) {
                digest = "@" + info.getUser().getNickname() + " :";
            } else {
                digest = "@" + info.getUser().getNickname() + " :" + digest;
            }
        }

        String userName = null;
        if (info.getUser() != null)
            userName = info.getUser().getNickname();
        
       // Types 110 to 112 cap the text at six lines.
       switch (info.getInfoType()) {
        case 110:
        case 111:
        case 112:
            discussView.setMaxLines(6);
            break;

        default:
            break;
        }
        
        renderDigest(digest, userName);
        
        getAudioRenderer().renderView(context, info);
        getImageRenderer().renderView(context, info);
        
        // A nested renderer skips this branch because showUserName is set, so forwarding chains
        // show at most one level.
        if (info.getInfo() != null && !showUserName) {
            renderForward(context, info.getInfo(), info.getInfoId());
            
            setSubViewVisibility(View.VISIBLE);
        } else {
            // With nothing to nest, leftover nested children from a recycled view are removed.
            // forwardView is cleared so a later forward inflates afresh.
            int count= ((LinearLayout)rootView).getChildCount();
            if (count>3) 
                ((LinearLayout)rootView).removeViews(3, count-3);
            forwardView = null;
        }
        
        // Only nested, clickable discussions get a listener, created each render with the current
        // info.
        if (showUserName && isClickable) {
        	rootView.setOnClickListener(new DiscussClickListener(info));
        }
    }

    /**
     * Detail rendering always turns on clickable mode, so nested discussions created here can open
     * their own detail. There is no showUserName prefix or line cap on this path.
     */
    @Override
    public void renderView(Context context, AppInfoDetail info) {
        Logger.a(LOG_TAG, MethodTrace.getCurrentMethodName());
        
        setClickableMode(true);
        
        String userName = null;
        if (info.getUser() != null)
            userName = info.getUser().getNickname();
        
        renderDigest(info.getDiscuss(), userName);
        
        getAudioRenderer().renderView(context, info);
        getImageRenderer().renderView(context, info);
        
        if (info.getInfo() != null) {
            renderForward(context, info.getInfo(), info.getInfoId());
            
            setSubViewVisibility(View.VISIBLE);
        } else {
            int count=((LinearLayout)rootView).getChildCount();
            if (count>3)
                ((LinearLayout)rootView).removeViews(3, count-3);
            forwardView = null;
        }
    }
}
