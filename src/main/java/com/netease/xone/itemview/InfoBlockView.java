/*
 * Fills an info body card in one of two modes. renderView(AppInfo) shows a summary: the slug or
 * title, the digest, and per info type either a cover in imageView, the live view, or one child in
 * blockContainer. That child's renderer is stored as the container's tag and reused when the next
 * type matches. renderView(AppInfoDetail) rebuilds the body from scratch, adding a text view and a
 * content view per detail block, in block order. Both modes record the author and put an AppImage
 * in imageView's tag, and InfoImageClickListener reads both when the image is tapped.
 */
package com.netease.xone.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.xone.R;
import com.netease.xone.widget.LoadingImageView;
import com.netease.xone.widget.richtext.DiscussTextView;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import app.util.MethodTrace;
import app.prefs.SettingPrefs;
import com.netease.log.Logger;
import protocol.meta.AppAudio;
import protocol.meta.AppBlock;
import protocol.meta.AppImage;
import protocol.meta.AppInfo;
import protocol.meta.AppInfoDetail;
import protocol.meta.AppVideo;
import protocol.meta.StasticVedio;

/**
 * This object is both the video icon's click listener and the digest's span click listener, with
 * the handling inherited from VideoItemClickHandler.
 */
public class InfoBlockView extends VideoItemClickHandler implements IRenderInfoBase {
    
    /**
     * Log tag, also used by InfoImageClickListener.
     */
    static final String TAG10 = InfoBlockView.class.getSimpleName();

    /**
     * Screen width in pixels. It is passed with 0 to setResizeSize before loading a summary cover.
     */
    private int screenWidth;
    private int margin10;
    private int margin5;
    
    /**
     * Cover or header image. Its tag holds the AppImage that InfoImageClickListener passes to the
     * preview.
     */
    private LoadingImageView imageView;
    /**
     * Video icon shown over a video cover. Its tag holds a StasticVedio describing the item's
     * first video.
     */
    private ImageView videoView;
    private TextView titleView;
    private DiscussTextView digestView;
    
    /**
     * Holds the type-specific children. In summary mode its tag holds the current renderer, or
     * null after types that have none.
     */
    private LinearLayout blockContainer;
    private View liveView;
    
    /**
     * Author of the last rendered item, read at click time by InfoImageClickListener. These are
     * not cleared when an item has no user, so such an item keeps the previous author.
     */
    String userId;
    String nickname;
    
    /**
     * root must contain every looked-up id with the matching view class. margin10 and margin5 come
     * from info_size_10 and info_size_5.
     */
    public InfoBlockView(View root) {
        
        blockContainer = (LinearLayout) root.findViewById(R.id.info_block_container);
        
        imageView = (LoadingImageView) root.findViewById(R.id.image);
        videoView = (ImageView) root.findViewById(R.id.video);
        titleView = (TextView) root.findViewById(R.id.title);
        digestView = (DiscussTextView)root.findViewById(R.id.text);
        liveView = root.findViewById(R.id.live);
        
        screenWidth = root.getContext().getResources().getDisplayMetrics().widthPixels;
        
        margin10 = root.getContext().getResources().getDimensionPixelSize(R.dimen.info_size_10);
        margin5 = root.getContext().getResources().getDimensionPixelSize(R.dimen.info_size_5);
        
        videoView.setOnClickListener(this);
        imageView.setOnClickListener(new InfoImageClickListener(this));
        digestView.setSpanClickListener(this);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void renderView(Context context, AppInfo info) {
        Logger.log(TAG10, MethodTrace.getCurrentMethodName());
        
        if (info.getUser() != null) {
            userId = info.getUser().getUserId();
            nickname = info.getUser().getNickname();
        }
        
        // The card may have shown another item, so every part is reset to hidden or default first
        // and each case reveals only what it needs.
        imageView.setVisibility(View.GONE);
        imageView.setBackgroundResource(R.drawable.image_default);
        videoView.setVisibility(View.GONE);
        // The slug takes priority over the title. When both are empty the title view is hidden,
        // though setText still runs.
        String title = info.slug;
        if(TextUtils.isEmpty(title)){
            title = info.getTitle();
        }
        if(TextUtils.isEmpty(title)){
            titleView.setVisibility(View.GONE);
        }else{
            titleView.setVisibility(View.VISIBLE);
        }
        titleView.setText(title);
        
        String blockDigest = info.getDigest();
        
        if(TextUtils.isEmpty(blockDigest)){
            digestView.setVisibility(View.GONE);
        }else{
            digestView.setVisibility(View.VISIBLE);
        }
        // Only TRUE renders rich text. Null and FALSE both use static text, and the null test has
        // to come first so that unboxing never sees null.
        if(null == info.isRich)
        {
        	digestView.setStaticText(blockDigest);
        }
        else if(info.isRich){
        	digestView.setRichText(blockDigest);
        }else{
        	digestView.setStaticText(blockDigest);
        	
        }
        
        // infoBlock is the renderer handed to InfoItemView.renderInfo and then stored as the
        // container's tag. newView is set only when a fresh child must replace the container's
        // children.
        IRenderInfoBase infoBlock = null;
        View newView = null;
        // The live and block areas start hidden, and the cases below reveal them only when the
        // item has matching content.
        liveView.setVisibility(View.GONE);
        blockContainer.setVisibility(View.GONE);
        switch(info.getInfoType()){ 
        case 21:  //image
        {
            // Only the first image is shown. A malformed URL is logged, and so is an empty result
            // from buildImageUrl; either way the image view stays hidden.
            List<AppImage> gallery = info.getImages();
            if(null != gallery && gallery.size() > 0){
                AppImage image = null;
                image = gallery.get(0);
                String url = image.getUrl();
                try
                {
                    String imageUrl = GalleryItemView.buildImageUrl(new URL(url));
                    if(!TextUtils.isEmpty(imageUrl)){
                        imageView.setImageDrawable(null);
                        imageView.setVisibility(View.VISIBLE);
                        // In text reading mode the view is shown but nothing is loaded, so only
                        // its background shows.
                        if(!SettingPrefs.isReadModeText(context)){
                            imageView.setResizeSize(screenWidth, 0);
                            imageView.load(imageUrl);
                        }
                        imageView.setTag(gallery.get(0));
                    }
                } catch (MalformedURLException e)
                {
                    e.printStackTrace();
                }
            }
        }
        break;
        
        
        case 22: //audio
            // A renderer made for another type is not reused: a new AudioRenderer is inflated
            // unless the tag already is one. The container appears only if the item has at least
            // one audio.
            if(null == blockContainer.getTag() || !(blockContainer.getTag() instanceof AudioRenderer)){
                newView = View.inflate(context, R.layout.item_view_info_audio, null);
                infoBlock = new AudioRenderer(newView);
            }else{
                infoBlock = (IRenderInfoBase)blockContainer.getTag();
            }
            if(null != info.getAudios() && info.getAudios().size() > 0){
                blockContainer.setVisibility(View.VISIBLE);
            }
            break;
        // Type 23 shows only the title and digest, and infoBlock stays null.
        case 23:
            break;
            
            
        case 24: //video
        {
            // The cover comes from the first video's image URL. A malformed URL leaves both the
            // cover and the icon hidden.
            List<AppVideo> videos = info.getVideos();
            if(null != videos && videos.size() > 0){
                String coverUrl = videos.get(0).getImageUrl();
                try
                {
                    String imageUrl = GalleryItemView.buildImageUrl(new URL(coverUrl));
                    if(!TextUtils.isEmpty(imageUrl)){
                        String coverNickname= null;
                        
                        if(info.getUser() != null){
                            coverNickname = info.getUser().getNickname();
                        }
                        // Packs the item id, the author nickname (null without a user) and the
                        // first video into the icon's tag for its click handling.
                        StasticVedio stasticVedio = new StasticVedio();
                        stasticVedio.infoId = info.getInfoId();
                        stasticVedio.infoName = coverNickname;
                        stasticVedio.video = videos.get(0);
                        
                        imageView.setImageDrawable(null);
                        // Video covers use a colour background in place of the image_default
                        // drawable set above.
                        imageView.setBackgroundResource(R.color.info_image_default);
                        imageView.setVisibility(View.VISIBLE);
                        videoView.setVisibility(View.VISIBLE);
                        if(!SettingPrefs.isReadModeText(context)){
                            imageView.setResizeSize(screenWidth, 0);
                            imageView.load(imageUrl);
                        }
                        videoView.setTag(stasticVedio);
                        // Videos carry no AppImage, so the preview tag is a new AppImage built
                        // from the cover URL.
                        imageView.setTag(new AppImage(null, imageUrl, null));
                    }
                } catch (MalformedURLException e)
                {
                    e.printStackTrace();
                }
            }
        }
        break;
            
            
            
        case 25:  //live
            // This case uses the fixed liveView rather than blockContainer, so newView stays null
            // and the container's children are left in place. liveView shows only when the item
            // has at least one live.
            if(null == liveView.getTag() || !(liveView.getTag() instanceof LiveItemView)){
                infoBlock = new LiveItemView(liveView);
            }else{
                infoBlock = (IRenderInfoBase)liveView.getTag();
            }
            if(null != info.getLives() && info.getLives().size() > 0){
                liveView.setVisibility(View.VISIBLE);
            }
            break;
            
            
        case 26: //image gallery
            // A gallery child is reused only when the tag already is a GalleryItemView. The
            // container shows only for a non-empty gallery.
            if(null == blockContainer.getTag() || !(blockContainer.getTag() instanceof GalleryItemView)){
                newView = View.inflate(context, R.layout.item_view_info_images, null);
                infoBlock = new GalleryItemView(newView);
            }else{
                infoBlock = (IRenderInfoBase)blockContainer.getTag();
            }
            if(null != info.getGallery() && info.getGallery().size() > 0){
                blockContainer.setVisibility(View.VISIBLE);
            }
            break;
            
        case 27: //special
        {
            // Shows the special's cover in imageView and also places a RenderInfoSpecial in the
            // container. The container shows whenever the item has a special.
            if(null != info.getSpecial()){
                String imageUrl= info.getSpecial().getImageUrl();
                try
                {
                    imageUrl = GalleryItemView.buildImageUrl(new URL(imageUrl));
                    if(!TextUtils.isEmpty(imageUrl)){
                        imageView.setImageDrawable(null);
                        imageView.setVisibility(View.VISIBLE);
                        if(!SettingPrefs.isReadModeText(context)){
                            imageView.load(info.getSpecial().getImageUrl());
                        }
                        AppImage image = new AppImage(null, imageUrl, null);
                        imageView.setTag(image);
                    }
                } catch (MalformedURLException e)
                {
                    e.printStackTrace();
                }
            }
            
            if(null == blockContainer.getTag() || !(blockContainer.getTag() instanceof RenderInfoSpecial))
            {
                newView = View.inflate(context, R.layout.item_view_info_special, null);
                infoBlock = new RenderInfoSpecial(newView);
            }else{
                infoBlock = (IRenderInfoBase)blockContainer.getTag();
            }
            if(null != info.getSpecial()) blockContainer.setVisibility(View.VISIBLE);
            break;
        }
            
        case 28: //vote
            if(null == blockContainer.getTag() || !(blockContainer.getTag() instanceof RenderInfoVote)){
                newView = View.inflate(context, R.layout.item_view_info_vote, null);
                infoBlock = new RenderInfoVote(newView);
            }else{
                infoBlock = (IRenderInfoBase)blockContainer.getTag();
            }
            
            if(null != info.getVote()){
                blockContainer.setVisibility(View.VISIBLE);
            }
            break;
        case 29: //pk
        {
            // PK never reuses a renderer; a child is inflated on every call. Its margin10 side
            // margins are set as the view's own layout params, so the plain addView below keeps
            // them.
            if(null != info.getPk() && info.getPk().getFinished()){
                newView = View.inflate(context, R.layout.item_view_info_pk_finish, null);
            }else{
                newView = View.inflate(context, R.layout.item_view_info_pk, null);
            }
            RenderInfoPk item = new RenderInfoPk(newView);
            infoBlock = item;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = margin10;
            params.rightMargin = margin10;
            
            newView.setLayoutParams(params);
            if(null != info.getPk()) blockContainer.setVisibility(View.VISIBLE);
            break;
        }
        }
        
        // Runs for every type, including those that leave infoBlock null: image, 23, video and
        // unmatched types.
        InfoItemView.renderInfo(infoBlock, context, info);
        
        // Children are replaced only when a view was inflated; a reused child stays attached.
        if(null != newView){
            blockContainer.removeAllViews();
            blockContainer.addView(newView);
        }
        // The tag is stored even when null. After an image, video or live item, the next audio,
        // gallery, special or vote item therefore inflates a fresh child.
        blockContainer.setTag(infoBlock);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void renderView(Context context, AppInfoDetail info) {
        if(info.getUser() != null){
            userId = info.getUser().getUserId();
            nickname = info.getUser().getNickname();
        }
        
        imageView.setVisibility(View.GONE);
        imageView.setBackgroundResource(R.drawable.image_default);
        videoView.setVisibility(View.GONE);
        // In this mode the digest is never shown. The title shows only when it is non-empty,
        // capped at two lines.
        titleView.setVisibility(View.GONE);
        digestView.setVisibility(View.GONE);
        
        String title = info.getTitle();
        if(!TextUtils.isEmpty(title)){
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
            titleView.setMaxLines(2);
        }
        
        switch(info.getInfoType()){
        case 21:
        {
            // Image items show a header image built from the detail's image URL. A malformed URL
            // leaves it hidden.
            String imageUrl = info.getImageUrl();
            try
            {
                imageUrl = GalleryItemView.buildImageUrl(new URL(imageUrl));
                if(!TextUtils.isEmpty(imageUrl)){
                    imageView.setImageDrawable(null);
                    imageView.setVisibility(View.VISIBLE);
                    if(!SettingPrefs.isReadModeText(context)){
                        imageView.setResizeSize(screenWidth, 0);
                        imageView.load(imageUrl);
                    }
                    AppImage image = new AppImage(null, imageUrl, null);
                    imageView.setTag(image);
                }
            } catch (MalformedURLException e)
            {
                e.printStackTrace();
            }
        }
        break;
        case 26: //image gallery
            // Gallery items hide the header title, because their gallery block passes the title to
            // bindImages below. Special items hide it too.
            titleView.setVisibility(View.GONE);
            break;
        case 27:
            titleView.setVisibility(View.GONE);
            digestView.setVisibility(View.GONE);
            break;
        }
        
        
        // getbList must not return null here, because its size sizes the array.
        List<AppBlock> blockList = info.getbList();
        // each block yields at most a text view and a content view
        View[] views = new View[blockList.size() * 2];
        // index is the next free slot. Each case writes its optional text with index++, writes its
        // content at index, and the loop's index += 1 moves past it. Blocks [image with text,
        // plain text] give 4 slots: text at 0, image at 1, text at 2, and slot 3 stays null. Null
        // slots are skipped when views are added.
        int index = 0;
        
        for(AppBlock block : blockList){
            switch(block.getResType()){
            case 20:
            {
                // A text block yields a view only when its text is non-empty; otherwise its slot
                // stays null.
                if(!TextUtils.isEmpty(block.getText())){
                    View newView = View.inflate(context, R.layout.item_view_detail_text, null);
                    DiscussTextItemView textRender = new DiscussTextItemView(newView);
                    textRender.bindText(context, block.getText(), block.isRich, block.getHierarchy());
                    views[index] = newView;
                }
            }
            break;
                
            case 21:
            {
                //append image digest
                if(!TextUtils.isEmpty(block.getText())){
                    View newView = View.inflate(context, R.layout.item_view_detail_text, null);
                    DiscussTextItemView textRender = new DiscussTextItemView(newView);
                    textRender.bindText(context, block.getText(), block.isRich, block.getHierarchy());
                    views[index++] = newView;
                }

                View newView = View.inflate(context, R.layout.item_view_detail_image, null);
                SingleImageItemView imageRender = new SingleImageItemView(newView);
                // The image renderer receives the whole detail first and the block's own image
                // second.
                imageRender.renderView(context, info);
                
                imageRender.bindImage(context, block.getImage());
                views[index] = newView;
            }
            break;
                
            case 26:
            {
                //append gallery digest
                if(26 != info.getInfoType()){
                    if(!TextUtils.isEmpty(block.getText())){
                        View newView = View.inflate(context, R.layout.item_view_detail_text, null);
                        DiscussTextItemView textRender = new DiscussTextItemView(newView);
                        textRender.bindText(context, block.getText(), block.isRich, block.getHierarchy());
                        views[index++] = newView;
                    }
                }
                
                View newView = View.inflate(context, R.layout.item_view_detail_gallery, null);
                ImageGalleryItemView galleryRender = new ImageGalleryItemView(newView);
                galleryRender.renderView(context, info);
                
                String articleTitle = info.getTitle(); 
                
                if(26 != info.getInfoType()){
                    articleTitle = null;
                } 
                galleryRender.bindImages(context, block.getGallery(), articleTitle);
                views[index] = newView;
                
                if(26 == info.getInfoType() && !TextUtils.isEmpty(block.getText())){
                    // This is the block's second slot: index is advanced once here and once more
                    // at the loop's end, so it stays within two slots per block.
                    index += 1;
                    View textView = View.inflate(context, R.layout.item_view_detail_text, null);
                    DiscussTextItemView textRender = new DiscussTextItemView(textView);
                    textRender.bindText(context, block.getText(), block.isRich, block.getHierarchy());
                    views[index] = textView;
                }
            }
            break;
                
            case 27:
            {
                //append special digest
                if(27 != info.getInfoType()){
                    if(!TextUtils.isEmpty(block.getText())){
                        View newView = View.inflate(context, R.layout.item_view_detail_text, null);
                        DiscussTextItemView textRender = new DiscussTextItemView(newView);
                        textRender.bindText(context, block.getText(), block.isRich, block.getHierarchy());
                        views[index++] = newView;
                    }
                }
                
                View newView = View.inflate(context, R.layout.item_view_info_special, null);
                RenderInfoSpecial item = new RenderInfoSpecial(newView);
                // renderSpecial binds the block's special and then renderView binds the whole
                // detail. The view's tag marks it for full-width placement below.
                item.renderSpecial(context, block.getSpecial(), info.getInfoId(), true, true);
                item.renderView(context, info);
                newView.setTag(item);
                views[index] = newView;
            }
            break;
                
            case 28:
            {
                if(!TextUtils.isEmpty(block.getText())){
                    View newView = View.inflate(context, R.layout.item_view_detail_text, null);
                    DiscussTextItemView textRender = new DiscussTextItemView(newView);
                    textRender.bindText(context, block.getText(), block.isRich, block.getHierarchy());
                    views[index++] = newView;
                }
                
                View newView = View.inflate(context, R.layout.item_view_info_vote, null);
                RenderInfoVote item = new RenderInfoVote(newView);
                item.renderVote(context, block.getVote(), info.getInfoId());
                // Tagged with its renderer so that the layout loop gives it no side margins.
                newView.setTag(item);
                views[index] = newView;
            }
            break;
                
            case 24:
            {
                if(!TextUtils.isEmpty(block.getText())){
                    View newView = View.inflate(context, R.layout.item_view_detail_text, null);
                    DiscussTextItemView textRender = new DiscussTextItemView(newView);
                    textRender.bindText(context, block.getText(), block.isRich, block.getHierarchy());
                    views[index++] = newView;
                }
                
                View newView = View.inflate(context, R.layout.item_view_detail_video, null);
                VideoItemView item = new VideoItemView(newView);
                // The cover nickname is the author's nickname, or null without a user.
                String coverNickname = null;
                
                if(info.getUser() != null){
                    coverNickname = info.getUser().getNickname();
                }
                item.bindVideo(context, block.getVideo(), info.getInfoId(), coverNickname);
                
                views[index] = newView;
            }
            break;
                
            case 25:
            {
                if(!TextUtils.isEmpty(block.getText())){
                    View newView = View.inflate(context, R.layout.item_view_detail_text, null);
                    DiscussTextItemView textRender = new DiscussTextItemView(newView);
                    textRender.bindText(context, block.getText(), block.isRich, block.getHierarchy());
                    views[index++] = newView;
                }

                View newView = View.inflate(context, R.layout.item_view_info_live, null);
                LiveItemView liveRender = new LiveItemView(newView);
                
                String coverNickname = null;
                
                if(info.getUser() != null){
                    coverNickname = info.getUser().getNickname();
                }
                // The detail's reservedLive is passed along with the block's live.
                liveRender.renderLive(context, block.getLive(), info.getInfoId(), coverNickname, info.reservedLive);
                views[index] = newView;
            }
            break;
                
            case 22:
            {
                if(!TextUtils.isEmpty(block.getText())){
                    View newView = View.inflate(context, R.layout.item_view_detail_text, null);
                    DiscussTextItemView textRender = new DiscussTextItemView(newView);
                    textRender.bindText(context, block.getText(), block.isRich, block.getHierarchy());
                    views[index++] = newView;
                }

                View newView = View.inflate(context, R.layout.item_view_info_audio, null);
                AudioRenderer audioRender = new AudioRenderer(newView);
                // bindAudioList takes a list, so the block's single audio is wrapped in a new
                // one-element list.
                List<AppAudio> audios = new ArrayList<AppAudio>();
                audios.add(block.getAudio());
                audioRender.bindAudioList(context, audios, info.getUser());
                views[index] = newView;
            }
            break;
                
            case 29:
            {
                if(!TextUtils.isEmpty(block.getText())){
                    View newView = View.inflate(context, R.layout.item_view_detail_text, null);
                    DiscussTextItemView textRender = new DiscussTextItemView(newView);
                    textRender.bindText(context, block.getText(), block.isRich, block.getHierarchy());
                    views[index++] = newView;
                }

                View newView;
                // A finished PK uses the finish layout, and a running or null PK uses the normal
                // layout.
                if(null != block.getPk() && block.getPk().getFinished()){
                    newView = View.inflate(context, R.layout.item_view_info_pk_finish, null);
                }else{
                    newView = View.inflate(context, R.layout.item_view_info_pk, null);
                }
                RenderInfoPk pkRender = new RenderInfoPk(newView);
                pkRender.renderPk(context, block.getPk(), info.getInfoId());
                views[index] = newView;
            }
            break;
                
            case 41:
            {
                if(!TextUtils.isEmpty(block.getText())){
                    View newView = View.inflate(context, R.layout.item_view_detail_text, null);
                    DiscussTextItemView textRender = new DiscussTextItemView(newView);
                    textRender.bindText(context, block.getText(), block.isRich, block.getHierarchy());
                    views[index++] = newView;
                }
                View newView = View.inflate(context, R.layout.item_view_info_guessset, null);
                RenderInfoGuessSet item = new RenderInfoGuessSet(newView);
                item.showGuesses(context, block.guessSet, info.getInfoId());
                // Tagged so that the layout loop places the guess set at full width.
                newView.setTag(item);
                views[index] = newView;
            }
            break;
            }
            // Runs for every block, including unmatched resource types, which leave their slot
            // null.
            index += 1;
        }
        
        // Old children are removed before the new ones are added, so re-rendering never duplicates
        // blocks.
        blockContainer.removeAllViews();
        
        for(int i = 0; i < views.length; i++){
            if(views[i] != null){
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                
                // Special, vote and guess-set views span the full width, and every other view gets
                // margin10 on both sides. All views get margin5 above and below.
                if(  views[i].getTag() != null && 
                        ( views[i].getTag() instanceof RenderInfoSpecial || 
                          views[i].getTag() instanceof RenderInfoVote ||
                          views[i].getTag() instanceof RenderInfoGuessSet)) {
                    params.leftMargin = 0;
                    params.rightMargin = 0;
                }else{
                    params.leftMargin = margin10;
                    params.rightMargin = margin10;
                }
                params.topMargin = margin5;
                params.bottomMargin = margin5;
                
                blockContainer.addView(views[i], params);
            }
        }
        // The container is shown even when no block produced a view.
        blockContainer.setVisibility(View.VISIBLE);
    }

}
