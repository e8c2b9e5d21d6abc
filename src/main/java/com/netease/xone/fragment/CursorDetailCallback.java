/*
 * Receives the protocol results for the info detail screen and writes them into the fragment's
 * shared state: requestIds, pageParams, infoDetail, the list view and the delete bookkeeping maps.
 * Handlers for requests the fragment sent first remove reqId from requestIds and do nothing if it
 * was not there, so cancelled requests and requests the fragment did not send are dropped.
 * Loop-back, comment, forward and resource-update results skip that check and are matched by
 * content, such as the info id or a resource id. Delete results rely on SendRequestDialogListener
 * having recorded the request id in currentPage, hintTexts or emptyTexts when the request was
 * sent.
 */
package com.netease.xone.fragment;

import android.os.Handler;
import android.widget.Toast;

import com.netease.xone.R;
import com.netease.xone.app.XoneApp;

import java.util.List;

import db.appinfo.AppInfoStore;
import protocol.ProtocolCallbacks;
import protocol.meta.AppBlock;
import protocol.meta.AppInfo;
import protocol.meta.AppInfoDetail;
import protocol.meta.AppPk;
import protocol.meta.AppVote;
import protocol.meta.AppWare;
import protocol.meta.InfoComment;
import protocol.meta.LoopBack;
import protocol.meta.PageParam;

class CursorDetailCallback extends ProtocolCallbacks {
    final InfoDetailCursorFragment fragment;

    CursorDetailCallback(InfoDetailCursorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGetDetailError(int reqId, int errCode, String errMsg) {
        // Integer.valueOf makes this List.remove(Object), which removes the element equal to reqId
        // rather than the element at index reqId. It returns false for an untracked id, and the
        // result is then ignored.
        if (fragment.requestIds.remove(Integer.valueOf(reqId))) {
            // 8193 is checked separately from all other error codes, and only it makes the list
            // call showNetworkError().
            if (errCode == 8193) {
                fragment.listView.showNetworkError();
            } else {
                fragment.listView.showLoadError();
            }
        }
    }

    @Override
    public void onGetListError(int reqId, int errCode, String errMsg) {
        if (fragment.requestIds.remove(Integer.valueOf(reqId))) {
            PageParam pageParam = fragment.pageParams.get(fragment.currentTab);
            // A positive maxTime means this was a load-more of older items, so the rows already
            // shown stay and only a toast reports the error. A first load sets maxTime to -1 in
            // CursorDetailRefreshListener.onLoadStart, so its failure falls through to the full
            // error views below.
            if(pageParam.maxTime > 0){
                Toast.makeText(fragment.getActivity(), errMsg, Toast.LENGTH_SHORT).show();
                // The list's own current value is passed back, so the error leaves the has-more
                // flag as it was.
                fragment.listView.setHasMore(fragment.listView.isHasMore());
            }
            else if (errCode == 8193) {
                fragment.listView.showNetworkError();
            } else {
                fragment.listView.showLoadError();
            }
        }
    }

    @Override
    public void onResetCountError(int reqId, int errCode, String errMsg) {
        if (fragment.requestIds.remove(Integer.valueOf(reqId))) {
            // praiseRequestId is cleared to -1 and the loading dialog closed on both the error
            // path and the success path in onPraiseChanged.
            fragment.praiseRequestId = -1;
            fragment.dismissLoadingDialog();
            Toast.makeText(XoneApp.getInstance(), errMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDeleteError(int reqId, int errCode, String errMsg) {
        if (fragment.requestIds.remove(Integer.valueOf(reqId))) {
            // currentPage holds the id of a request that deletes the info itself
            // (SendRequestDialogListener case 2). It is reset to -1 on failure so that request is
            // no longer tracked.
            if (fragment.currentPage == reqId) {
                fragment.currentPage = -1;
            }
            Toast.makeText(fragment.getActivity(), errMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoopBack(int reqId, Object data) {
        if (data != null && data instanceof LoopBack) {
            // Type 2 makes the fragment render again from the detail it already holds. Nothing
            // happens while no detail has loaded.
            if (((LoopBack) data).mType == 2 && fragment.infoDetail != null) {
                fragment.onDetailLoaded(fragment.infoDetail);
            }
        }
    }
    
    @Override
    public void onCommentSuccess(int reqId, Object data){
        if(data != null && data instanceof InfoComment){
            InfoComment infoComment = (InfoComment)data;
            // Only a comment on this fragment's info is taken. A comment that also carries a
            // forward in commentInfo adds that forward too, and the field is then nulled so it is
            // added only once.
            if(infoComment.getInfo() != null &&  fragment.infoId.equals(infoComment.getInfo().getInfoId())){
                fragment.addComment(infoComment);
                if(infoComment.commentInfo != null){
                    fragment.addForward(infoComment.commentInfo);
                    infoComment.commentInfo = null;
                }
            }
        }
       
    }
    
    @Override
    public void onForwardSuccess(int reqId, Object data){
        // This is dropped while the fragment is not resumed. infoComment is cleared after it is added
        // so the same comment is added only once.
        if(data != null && data instanceof AppInfo && fragment.resumed){
            AppInfo info = (AppInfo) data;
            fragment.addForward(info);
            if(info.infoComment != null){
                fragment.addComment(info.infoComment);
                info.infoComment = null;
            }
        }
    }

    @Override
    public void onInfoDetailsLoaded(int reqId, Object data) {
        if (fragment.requestIds.remove(Integer.valueOf(reqId))) {
            if (data != null && data instanceof List) {
                List<AppInfo> list = (List<AppInfo>) data;
                if (list.size() > 0) {
                    // Only the first element becomes listInfo. An empty list leaves the previous
                    // value in place.
                    fragment.listInfo = list.get(0);
                    
                }
            }
        }
    }

    @Override
    public void onInfoDeleted(int reqId, Object data) {
        if (fragment.requestIds.remove(Integer.valueOf(reqId))) {
            fragment.showToast(R.string.detail_delete_toast);
            if (fragment.currentPage == reqId) {
                // the info itself was deleted, so the page is closed
                fragment.currentPage = -1;
                // Stored rows for the deleted info are removed before the activity closes.
                AppInfoStore.deleteByInfoIdExceptGroup14(fragment.infoId);
                fragment.getActivity().finish();
            } else {
                // Otherwise a forward was deleted. hintTexts maps this request id to the forward
                // id stored when the request was sent, and extraText holds the id last chosen from
                // the forward menu.
                AppInfoStore.deleteByInfoIdExceptGroup14(fragment.extraText);
                AppInfoStore.deleteByGroupSortInfoAndDetail(14L, 2L, fragment.hintTexts.get(reqId),
                        fragment.infoId);
                // The forward count is lowered locally and the counts redrawn, without loading the
                // detail again.
                fragment.infoDetail.setForwardCount(fragment.infoDetail.getForwardCount() - 1);
                fragment.refreshCounts();
                fragment.getCountForTab(fragment.currentTab);
            }
        }
    }

    @Override
    public void onGetInfoDetail(int reqId, Object data) {
        if (fragment.requestIds.remove(Integer.valueOf(reqId))) {
            if (data != null && data instanceof AppInfoDetail) {
                fragment.onDetailLoaded((AppInfoDetail)data);
            }
        }
    }

    @Override
    public void onGetInfoList(int reqId, Object data) {
        if (fragment.requestIds.remove(Integer.valueOf(reqId))) {
            // onPageLoaded runs 100 ms later on the Handler of the calling thread, which must
            // have a Looper.
            new Handler().postDelayed(new DelayedUpdateTask(this, data), 100);
        }
    }
    
    @Override
    public void onUpdateResource(int reqId, Object data) {
        // Resource updates are matched by resource id. A ware replaces the detail's ware only when
        // the ids match. A vote or pk is written into the first block holding one with the same
        // id, and separately into the info's own vote or pk if that matches too, so the view may
        // render twice for one update.
        if (data != null && data instanceof AppWare && fragment.infoDetail != null
                && fragment.infoDetail.getWare() != null) {
            AppWare appWare = (AppWare) data;
            if (fragment.infoDetail.getWare().getResId().equals(appWare.getResId())) {
                fragment.infoDetail.setWare(appWare);
                if (fragment.infoItemView != null) {
                    fragment.infoItemView.renderDetail(fragment.getActivity(), fragment.infoDetail);
                }
            }
        } else if (data != null && data instanceof AppVote && fragment.infoDetail != null) {
            AppVote appVote = (AppVote) data;
            
            if (null != fragment.infoDetail.getbList()) {
                // index follows the loop, so get(index) addresses the block the loop is on when
                // its id matches.
                int index = 0;
                for (AppBlock appBlock : fragment.infoDetail.getbList()) {
                    if (null != appBlock.getVote() && appVote.getResId().equals(appBlock.getVote().getResId())) {
                        fragment.infoDetail.getbList().get(index).setVote(appVote);
                        if (fragment.infoItemView != null) {
                            fragment.infoItemView.renderDetail(fragment.getActivity(), fragment.infoDetail);
                        }
                        break;
                    }
                    index ++;
                }
            } 
            AppInfo appInfo = fragment.infoDetail.getInfo();
            if (null != appInfo) {
                AppVote appVote2 = appInfo.getVote();
                if (null != appVote2 && appVote2.getResId().equals(appVote.getResId())) {
                    appInfo.setVote(appVote);
                    // Like the block branch, this call checks infoItemView for null.
                    if (fragment.infoItemView != null) {
                        fragment.infoItemView.renderDetail(fragment.getActivity(), fragment.infoDetail);
                    }
                }
            }
        } else if (data != null && data instanceof AppPk && fragment.infoDetail != null) {
            AppPk appPk = (AppPk) data;
            if (null != fragment.infoDetail.getbList()) {
                int index = 0;
                for (AppBlock appBlock : fragment.infoDetail.getbList()) {
                    if (null != appBlock.getPk() && appPk.getResId().equals(appBlock.getPk().getResId())) {
                        fragment.infoDetail.getbList().get(index).setPk(appPk);
                        if (fragment.infoItemView != null) {
                            fragment.infoItemView.renderDetail(fragment.getActivity(), fragment.infoDetail);
                        }
                        break;
                    }
                    index ++;
                }
            } 
            AppInfo appInfo = fragment.infoDetail.getInfo();
            if (null != appInfo) {
                AppPk appPk2 = appInfo.getPk();
                if (null != appPk2 && appPk2.getResId().equals(appPk.getResId())) {
                    appInfo.setPk(appPk);
                    if (fragment.infoItemView != null) {
                        fragment.infoItemView.renderDetail(fragment.getActivity(), fragment.infoDetail);
                    }
                }
            }
        } 
    }

    @Override
    public void onPraiseChanged(int reqId, Object data) {
        if (fragment.requestIds.remove(Integer.valueOf(reqId))) {
            // Cleared to -1 just as in onResetCountError, so both outcomes end the praise request
            // the same way.
            fragment.praiseRequestId = -1;
            fragment.dismissLoadingDialog();
            fragment.onPraiseChanged(data);
        }
    }

    @Override
    public void onCommentDeleted(int reqId, Object data) {
        if (fragment.requestIds.remove(Integer.valueOf(reqId))) {
            fragment.showToast(R.string.detail_delete_toast);
            // emptyTexts maps this request id to the comment id stored by
            // SendRequestDialogListener case 0, which picks the stored row to delete.
            AppInfoStore.deleteByGroupSortInfoAndDetail(14L, 1L, fragment.emptyTexts.get(reqId),
                    fragment.infoId);
            // The comment count is lowered locally and the tab count refreshed, without loading
            // the detail again.
            fragment.infoDetail.setCommentCount(fragment.infoDetail.getCommentCount() - 1);
            fragment.refreshCounts();
            fragment.getCountForTab(fragment.currentTab);
        }
    }
}
