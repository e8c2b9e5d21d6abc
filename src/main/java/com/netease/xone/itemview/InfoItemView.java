/*
 * Binds one feed cell laid out as a RelativeLayout with a head, a type-dependent body placed below
 * the head, and a foot. Each part keeps its renderer in its view's tag, so a recycled cell reuses
 * it. The body view is swapped only when the type needs a different renderer class. render handles
 * list items, where the foot shows either praise counts with praising users or, for types 110 to
 * 112, a draft footer. renderDetail handles detail pages and hides the foot. fragment, set through
 * setFragment, tells InfoItemClickListener which list the cell is in.
 */
package com.netease.xone.itemview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.netease.log.Logger;
import com.netease.xone.R;
import com.netease.xone.activity.ActivityDiscuss;
import com.netease.xone.dataMgr.ParcelableArgument;
import com.netease.xone.fragment.InfoListType;
import com.netease.xone.view.HoriScrollUserView;

import app.util.MethodTrace;
import db.appinfo.DraftDao;

import java.util.List;

import protocol.meta.AppHead;
import protocol.meta.AppInfo;
import protocol.meta.AppInfoDetail;

public class InfoItemView {
    private static final String LOG_TAG = InfoItemView.class.getSimpleName();
    
    private RelativeLayout container;
    private View headView; // common part of all info types 
    /**
     * Null until the first body render, then replaced whenever the needed renderer class changes.
     */
    private LinearLayout bodyView; // different in different info types
    private LinearLayout footView; // common part of all info types
    /**
     * Read by InfoItemClickListener to choose a menu. When null, no comment-list menu is shown.
     */
    InfoListType fragment = null;

    /**
     * rootView must be a RelativeLayout holding item_view_head and a LinearLayout with id foot.
     * The body is added by code.
     */
    public InfoItemView(View rootView) {
        this.container = (RelativeLayout) rootView;
        this.headView = rootView.findViewById(R.id.item_view_head);
        this.footView = (LinearLayout)rootView.findViewById(R.id.foot);
    }
    
    /**
     * A head tag of another type yields null, and renderInfo then skips the head.
     */
    private IRenderInfoBase getHeadRenderer() {
        Logger.a(LOG_TAG, MethodTrace.getCurrentMethodName());
        
        IRenderInfoBase renderer = null;
        if (headView.getTag() == null) {
            renderer = new UserInfoItemView(headView);
            headView.setTag(renderer);
        } else if (headView.getTag() != null 
                && headView.getTag() instanceof UserInfoItemView) {
            renderer = (IRenderInfoBase)headView.getTag();
        }
        
        return renderer;
    }

    /**
     * Serializes the whole info with Gson for the discuss screen. A null info gives null.
     */
    String toJson(AppInfo info) {
        return info == null ? null : new Gson().toJson(info);
    }
    
    /**
     * Strip of praising users. It is added to footView on demand and removed when the list is
     * empty.
     */
    private HoriScrollUserView userScrollView;
    /**
     * The foot's bottom padding, captured when the strip is first added so it can be put back once
     * the strip goes away.
     */
    private int footPaddingBottom=0;
    private void renderPraiseUsers(Context context, List<AppHead> userList) {
    	if (userList != null && userList.size() > 0) {
    		if (userScrollView == null) {
    			userScrollView = (HoriScrollUserView)View.inflate(context, R.layout.view_info_horiscroll_user,null);
    			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 
        				LinearLayout.LayoutParams.WRAP_CONTENT);
    			footView.addView(userScrollView, params);
    			footPaddingBottom=footView.getPaddingBottom();
    		}
    		// The strip takes the place of the foot's bottom padding while shown.
    		footView.setPadding(0, 0, 0, 0);
    		userScrollView.setVisibility(View.VISIBLE);
    	   	userScrollView.setUsers(userList);
    	} else {
    		// Skipped while footPaddingBottom is 0, meaning the strip was never added or the foot
    		// had no bottom padding.
    		if (footPaddingBottom>0) {
    			footView.setPadding(0, 0, 0, footPaddingBottom);
    		}
    		if (userScrollView!=null){
	    		userScrollView.setVisibility(View.GONE);
	    		// The strip is removed and dropped, not just hidden, so the next non-empty list
	    		// inflates a new one and recaptures the padding.
	    		footView.removeView(userScrollView);
	    		userScrollView=null;
    		}
    	}
    }
    
    private void renderHead(Context context, AppInfo info) {
        Logger.a(LOG_TAG, MethodTrace.getCurrentMethodName());
        
        renderInfo(getHeadRenderer(), context, info);
    }
    
    private void renderBody(Context context, AppInfo info, AppInfoDetail infoDetail) {
        Logger.a(LOG_TAG, MethodTrace.getCurrentMethodName());
        
        // The AppInfo type wins over the detail's. When neither type is known, nothing renders and
        // the old body stays.
        int infoType = -1;
        if (info != null && info.getInfoType() != null) {
            infoType = info.getInfoType();
        } else if (infoDetail != null && infoDetail.getInfoType() != null){
            infoType = infoDetail.getInfoType();
        }else {
            return;
        }
        
        View tempView = null;
        IRenderInfoBase renderer = null;
        
        // Types 110 to 112 and 10 use DiscussItemView, and every other type uses InfoBlockView.
        // The existing body is reused only when its tag holds that class.
        switch (infoType) {
            case 110:
            case 111:
            case 112:
            case 10: 
                if (bodyView == null 
                    || bodyView.getTag() == null 
                    || !(bodyView.getTag() instanceof DiscussItemView)) {
                    
                    tempView = View.inflate(context, R.layout.item_view_info_discuss, null);
                    renderer = new DiscussItemView(tempView);
                    
                } else {
                    renderer = (IRenderInfoBase)bodyView.getTag();
                }
                
                break;
                
            default:
                if (bodyView == null 
                    || bodyView.getTag() == null 
                    || !(bodyView.getTag() instanceof InfoBlockView)) {
                    
                    tempView = View.inflate(context, R.layout.item_view_info_official_base, null);
                    renderer = new InfoBlockView(tempView);
                    
                } else {
                    renderer = (IRenderInfoBase)bodyView.getTag();
                }
                
                break;
        }

        // The renderer fills a new body before it is attached.
        if (info != null) {
            renderInfo(renderer, context, info);
        }
        
        if (infoDetail != null) {
            renderInfo(renderer, context, infoDetail);
        }
        
        // A new body replaces the old one, which is emptied and removed. The new body gets the
        // item_view_body id, its renderer as tag, top padding of info_size_10, and a BELOW rule on
        // the head.
        if (tempView != null) {
            if (bodyView != null) {
                bodyView.removeAllViews();
                container.removeView(bodyView);
            }
            
            bodyView = (LinearLayout)tempView;
            bodyView.setId(R.id.item_view_body);
            
            bodyView.setTag(renderer);
            
            int margin = context.getResources().getDimensionPixelSize(R.dimen.info_size_10);
            bodyView.setPadding(0, margin, 0, 0);
            
            RelativeLayout.LayoutParams layoutParams = 
                new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.FILL_PARENT, 
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.item_view_head);
            container.addView(bodyView, layoutParams);
        }
      
        // Only list items get a body click handler. A new listener each render carries the current
        // info.
        if (info!=null) {
            bodyView.setOnClickListener(new InfoItemClickListener(this, info));
        }
    }
   
    /**
     * Null renderers, such as from a tag of an unexpected type, are skipped.
     */
    public static void renderInfo(IRenderInfoBase renderer, Context context, AppInfo info) {
        if (renderer != null) {
            renderer.renderView(context, info);
        }
    }

    public static void renderInfo(IRenderInfoBase renderer, Context context, AppInfoDetail infoDetail) {
        if (renderer != null) {
            renderer.renderView(context, infoDetail);
        }
    }
    
    private void renderBodyInfo(Context context, AppInfo info){
        renderBody(context, info, null);
    }
    
    private void renderHeadDetail(Context context, AppInfoDetail infoDetail) {
        Logger.a(LOG_TAG, MethodTrace.getCurrentMethodName());
        
        renderInfo(getHeadRenderer(), context, infoDetail);
    }

    /**
     * Creates the footer renderer when the tag is empty and reuses it when it is a
     * PraiseFooterView. A tag of another type leaves it null, so no counts are bound, but the
     * click handler is still replaced.
     */
    private void renderFootInfo(Context context, AppInfo info) {
        Logger.a(LOG_TAG, MethodTrace.getCurrentMethodName());

        PraiseFooterView footerRender = null;
        if (footView.getTag() == null) {
            footerRender = new PraiseFooterView(footView);
            footView.setTag(footerRender);
        } else if (footView.getTag() != null && footView.getTag() instanceof PraiseFooterView) {

            footerRender = (PraiseFooterView) footView.getTag();
        }

        renderInfo(footerRender, context, info);
        footView.setOnClickListener(new InfoDetailClickListener(info));
    }
    
    private void renderBodyDetail(Context context, AppInfoDetail infoDetail) {
        renderBody(context, null, infoDetail);
    }

    /**
     * The draft footer is inflated only when the foot has no tag. The foot's existing children are
     * then cleared and its padding zeroed.
     */
    private void renderDraftFoot(Context context, AppInfo info){
        InfoDraftViewHolder renderer = null;
        if (footView.getTag() == null) {
            View view = View.inflate(context, R.layout.item_view_info_foot_draft, null);
            renderer = new InfoDraftViewHolder(view);
            LinearLayout.LayoutParams layoutParams = 
                new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT, 
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            
            footView.removeAllViews();
            footView.addView(view, layoutParams);
            footView.setTag(renderer);
            footView.setPadding(0, 0, 0, 0);
        } else if (footView.getTag() != null 
            && footView.getTag() instanceof InfoDraftViewHolder) {
            renderer = (InfoDraftViewHolder)footView.getTag();
        }
        
        // Null when the foot is already tagged with another renderer type, so no draft text is
        // rendered.
        if (renderer != null) {
            renderer.render(context, info);
        }
        
        footView.setOnClickListener(new FootClickListener(this, info));
    }
    
    /**
     * Passes code 211 and the info as JSON to the discuss screen, then deletes the stored draft
     * for this info id.
     */
    final void forwardToDiscuss(Context context, AppInfo info) {
        Gson gson = new Gson();
        String infoStr = gson.toJson(info);
        
        ParcelableArgument value = new ParcelableArgument(211);
        value.key = infoStr;
        ActivityDiscuss.start(context, value);
        
        DraftDao.deleteByInfoId(info.getInfoId());
    }
    
    /**
     * Returns untouched on a null context or info. Types 110 to 112 hide the head and use the
     * draft footer, ignoring showHead and showFoot. Other types render the head, show the praise
     * footer only with showFoot, and show praising users only with showHead.
     */
    public void render(Context context, AppInfo info, boolean showHead, boolean showFoot) {
        if (context == null || info == null) {
            return;
        }
         
        if (info.infoType != null 
            && (info.infoType.intValue() == 110 
                || info.infoType.intValue() == 111
                || info.infoType.intValue() == 112)) {
            headView.setVisibility(View.GONE);
        }else {
            renderHead(context, info);
        }
        
        renderBodyInfo(context, info);
        
        if (info.infoType != null 
            && (info.infoType.intValue() == 110 
                || info.infoType.intValue() == 111
                || info.infoType.intValue() == 112)) {
            renderDraftFoot(context, info);
        }else {
            if (showFoot) {
                renderFootInfo(context, info);
            }
            else {
                footView.setVisibility(View.GONE);
            }
            if (showHead) {
                renderPraiseUsers(context, info.getPraiseUserList());
            } else {
                renderPraiseUsers(context, null);
            }
        }
    }
    
    /**
     * Detail pages always hide the foot and render only the head and body from the detail.
     */
    public void renderDetail(Context context, AppInfoDetail detail) {
        footView.setVisibility(View.GONE);
        
        renderHeadDetail(context, detail);
        renderBodyDetail(context, detail);
    }
    
    public void setFragment(InfoListType fragment) {
        this.fragment = fragment;
    }
  
}
