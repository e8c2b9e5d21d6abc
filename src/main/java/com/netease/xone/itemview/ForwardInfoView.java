/*
 * Renders an info item as an embedded block inside a vertical LinearLayout. The block has an
 * "@nickname :" heading, an optional digest, and below them one type-specific child view for
 * image, audio, video, live, gallery, special, vote or PK content. renderView either builds that
 * child or rebinds the existing one. The child is kept in itemView, and its renderer lives in the
 * child's view tag. The bottom padding chosen during renderView takes effect only through
 * applyTopPadding, so that call belongs after renderView. If setClickable(true) came first,
 * tapping the container opens the item's detail screen.
 */
package com.netease.xone.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import app.util.MethodTrace;
import com.netease.log.Logger;
import com.netease.xone.R;
import com.netease.xone.widget.richtext.DiscussTextView;

import protocol.meta.AppInfo;
import protocol.meta.AppInfoDetail;

/**
 * This object is registered as the span click listener of both text views, so span taps are
 * handled by what it inherits from RichTextClickHandler.
 */
public class ForwardInfoView extends RichTextClickHandler implements IRenderInfoBase {

    private static final String TAG = ForwardInfoView.class.getSimpleName();
    
    private DiscussTextView forwardTitleView;
    private DiscussTextView forwardContentView;
    private LinearLayout container;
    
    /**
     * The type-specific child currently attached to container, or null. Its tag holds the renderer
     * that renderView rebinds when the next item's type matches.
     */
    private View itemView;
    /**
     * A one-pixel divider created together with a new PK child. It is replaced or dropped whenever
     * a new child replaces itemView, and it is null for every other type.
     */
    private View dividerView;
    
    /**
     * Read during renderView. It decides whether a click listener is installed, and whether a
     * newly created vote view is compact.
     */
    private boolean clickable = false;
    
    /**
     * Pixel size of R.dimen.info_size_10, the base unit for every padding set here.
     */
    private int margin10;
    
    /**
     * Bottom padding picked by the last renderView: margin10 for image, audio, video, live,
     * gallery and PK, and 0 for special, vote and unmatched types.
     */
    private int bottomPadding = 0;
    
    /**
     * root must itself be the LinearLayout and must contain the forward_title and forward_content
     * DiscussTextViews, otherwise the casts throw.
     */
    public ForwardInfoView(View root) {
        
        container = (LinearLayout) root;
        
        forwardTitleView = (DiscussTextView) root.findViewById(R.id.forward_title);
        forwardContentView = (DiscussTextView)root.findViewById(R.id.forward_content);
        forwardTitleView.setSpanClickListener(this);
        forwardContentView.setSpanClickListener(this);
        
        margin10 = root.getContext().getResources().getDimensionPixelSize(R.dimen.info_size_10);
    }
    
    public void applyTopPadding(){
        // Top padding is twice margin10 and bottom padding is whatever the last render chose. With
        // margin10 at 15 px, an image item gets 30 px top and 15 px bottom, and a vote item gets
        // 30 px top and 0 bottom.
        container.setPadding(0, margin10 * 2, 0, bottomPadding);
    }
    
    public void setClickable(boolean clickable){
        this.clickable = clickable;
    }

    @Override
    public void renderView(Context context, AppInfo info) {
        Logger.log(TAG, MethodTrace.getCurrentMethodName());

        // newView is non-null only when this call inflated a fresh child, and reuse marks that the
        // current child was rebound. Together they drive the attach or remove step after the
        // switch.
        View newView = null;
        View divider = null;
        boolean reuse = false;
        
        // The heading is "@" plus the nickname plus " :", followed by the slug, or by the title
        // when the slug is empty. For example, nickname "abc", an empty slug and title "Hi" give
        // "@abc :Hi".
        String title;
        if(null != info.getUser()){
            title = "@" + info.getUser().getNickname() + " :";
        }else{
            title = "@ :";
        }
        
        String digest = TextUtils.isEmpty(info.slug) ? title + info.title : title + info.slug;
        forwardTitleView.setRichText(digest);
        
        // digest now holds the body text. An empty body hides the content view, but its text is
        // still set below.
        digest = info.getDigest();
        if(TextUtils.isEmpty(digest)){
            forwardContentView.setVisibility(View.GONE);
        }else{
            forwardContentView.setVisibility(View.VISIBLE);
        }
        
        // isRich is a nullable Boolean, and only TRUE renders rich text. The null test has to come
        // first, or the else-if would unbox null and throw.
        if(null == info.isRich)
        {
            forwardContentView.setStaticText(digest);
        }
        else if(info.isRich){
            forwardContentView.setRichText(digest);
        }else{
            forwardContentView.setStaticText(digest);
            
        }
        
        // Reset on every call so that special, vote and unmatched types end with 0 instead of the
        // previous item's value.
        bottomPadding = 0;
        
        // Each case checks whether the current child's tag is the renderer class it needs. On a
        // match it rebinds that renderer; otherwise it inflates a new layout and stores the new
        // renderer as that view's tag.
        switch(info.getInfoType()){ 
        case 21:  //image
        {
            bottomPadding = margin10;
            MediaItemView mediaView = null;
            if((null != itemView) && (null != itemView.getTag()) && (itemView.getTag() instanceof MediaItemView)){
                mediaView = (MediaItemView) itemView.getTag();
                reuse = true;
            }else{
                newView = View.inflate(context, R.layout.item_view_info_image_item, null);
                mediaView = new MediaItemView(newView);
                newView.setTag(mediaView);
            }
            mediaView.renderImages(context,info.getImages());
        }
        break;
        case 22: //audio
        {
            bottomPadding = margin10;
            AudioRenderer audioView = null;
            if((null != itemView) && (null != itemView.getTag()) && (itemView.getTag() instanceof AudioRenderer)){
                audioView = (AudioRenderer) itemView.getTag();
                reuse = true;
            }else{
                newView = View.inflate(context, R.layout.item_view_info_audio, null);
                audioView = new AudioRenderer(newView);
                newView.setTag(audioView);
            }
            audioView.bindAudioList(context, info.getAudios(), info.getUser());
        }
        break;
            
        // Video shares the image layout and MediaItemView with type 21, so a child made for an
        // image is reused for a video and the reverse. Here renderInfo receives the whole item
        // rather than only its images.
        case 24: //video
        {
            bottomPadding = margin10;
            MediaItemView mediaView = null;
            if((null != itemView) && (null != itemView.getTag()) && (itemView.getTag() instanceof MediaItemView)){
                mediaView = (MediaItemView) itemView.getTag();
                reuse = true;
            }else{
                newView = View.inflate(context, R.layout.item_view_info_image_item, null);
                mediaView = new MediaItemView(newView);
                newView.setTag(mediaView);
            }
            mediaView.renderInfo(context,info);
        }
        break;
            
        case 25: //live
            // A new live child gets margin10 of horizontal padding, while a reused one keeps the
            // padding it already has.
            bottomPadding = margin10;
            if((null != itemView) && (null != itemView.getTag()) && (itemView.getTag() instanceof LiveItemView)){
                LiveItemView liveView = (LiveItemView) itemView.getTag();
                liveView.renderView(context, info);
                reuse = true;
            }else{
                newView = View.inflate(context, R.layout.item_view_info_live,
                        null);
                LiveItemView liveView = new LiveItemView(newView);
                newView.setTag(liveView);
                liveView.renderView(context, info);
                newView.setPadding(margin10, 0, margin10, 0);
            }
            break;
            
        case 26: //image gallery
        {
            bottomPadding = margin10;
            GalleryItemView galleryView = null;
            if((null != itemView) && (null != itemView.getTag()) && (itemView.getTag() instanceof GalleryItemView)){
                
                galleryView = (GalleryItemView) itemView.getTag();
                reuse = true;
                
            }else{
                newView = View.inflate(context, R.layout.item_view_info_images,
                        null);
                galleryView = new GalleryItemView(newView);
                newView.setTag(galleryView);
            }
            galleryView.renderView(context, info);
            break;
        }
            
        case 27: //special
        {
            RenderInfoSpecial infoSpecial = null;
            if((null != itemView) && (null != itemView.getTag()) && (itemView.getTag() instanceof RenderInfoSpecial)){
                infoSpecial = (RenderInfoSpecial) itemView.getTag();
                reuse = true;
            }else{
                newView = View.inflate(context, R.layout.item_view_info_special,
                        null);
                infoSpecial = new RenderInfoSpecial(newView);
                newView.setTag(infoSpecial);
            }
            // Special leaves bottomPadding at 0. Forwarding is enabled on both fresh and reused
            // renderers before they render.
            infoSpecial.setForwardEnabled(true);
            infoSpecial.renderView(context, info);
            break;
        }
            
        case 28: //vote
        {
            // This local shadows the itemView field, which is why the field is reached through
            // this.itemView in this case. setShowLine and setCompact run only at creation, so a
            // reused vote view keeps its earlier compact state.
            RenderInfoVote itemView = null;
            
            if((null != this.itemView) && (null != this.itemView.getTag()) && (this.itemView.getTag() instanceof RenderInfoVote)){
                itemView = (RenderInfoVote) this.itemView.getTag();
                reuse = true;
            }else{
                newView = View.inflate(context, R.layout.item_view_info_vote,
                        null);
                itemView = new RenderInfoVote(newView);
                itemView.setShowLine(true);
                itemView.setCompact(clickable);
                newView.setTag(itemView);
            }
            
            itemView.renderVote(context, info.getVote(), info.getInfoId());
        }
        break;
            
        case 29: //PK
            bottomPadding = margin10;
            if((null != itemView) && (null != itemView.getTag()) && (itemView.getTag() instanceof RenderInfoPk)){
                RenderInfoPk pkView = (RenderInfoPk) itemView.getTag();
                pkView.renderView(context, info);
                reuse = true;
            }else{
                // The finished or running PK layout is chosen only when a child is inflated. A
                // reused child is rebound in whichever layout it already has.
                if(null != info.getPk() && info.getPk().getFinished()){
                    newView = View.inflate(context, R.layout.item_view_info_pk_finish, null);
                }else{
                    newView = View.inflate(context, R.layout.item_view_info_pk, null);
                }
                RenderInfoPk pkView = new RenderInfoPk(newView);
                pkView.setDimmed(true);
                newView.setTag(pkView);
                pkView.renderView(context, info);
                newView.setPadding(margin10, margin10*2, margin10, 0);
                
                LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                
                divider = new View(context);
                
                divider.setBackgroundColor(context.getResources().getColor(R.color.app_background));
                // The divider is appended while the old child is still attached. After the old
                // child is removed and newView is appended, the divider sits directly above the PK
                // view.
                container.addView(divider, dividerParams);
            }
            break;
        }
        
        if(null != newView){
            
            // The previous divider is detached first. dividerView then takes this call's divider,
            // which is null for every type except PK.
            if(null != this.dividerView){
                container.removeView(this.dividerView);
                this.dividerView = null;
            }
            dividerView = divider;
            
            if(null != this.itemView){
                container.removeView(this.itemView);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            
            itemView = newView;
            container.addView(newView, params);
        } else if(!reuse && (null != this.itemView)){
            container.removeView(this.itemView);
            itemView = null;
        }
        
        if(clickable){
            // The listener captures this item, so a tap opens this item's own detail screen.
            container.setOnClickListener(new ForwardedInfoClickListener(this, info));
        }
    }

    /**
     * Detail items are not rendered by this view, and all children are left unchanged.
     */
    @Override
    public void renderView(Context context, AppInfoDetail info) {
    }
}
