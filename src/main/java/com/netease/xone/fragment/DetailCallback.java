/*
 * Receives network results for the detail screen and applies them to InfoDetailFragment. Most
 * handlers first remove the task id from fragment.requestIds and stop if it was not there, so each
 * handles only requests this fragment started and has not cancelled, and handles each one once.
 * Loaded data goes to showDetail, onListLoaded and sourceInfo. Deletes update the lists, the
 * counts and the local store, and errors choose between a toast and an error page. The comment,
 * forward and resource-update handlers skip the id check and act on any result of the right type.
 */
package com.netease.xone.fragment;

import android.widget.Toast;

import com.netease.xone.R;
import com.netease.xone.adapter.CommentListAdapter;
import com.netease.xone.adapter.ForwardListAdapter;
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
import protocol.meta.PageParam;

class DetailCallback extends ProtocolCallbacks {

    final InfoDetailFragment fragment;

    DetailCallback(InfoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGetDetailError(int taskId, int errorMsg, String errorMessage) {

        // Integer.valueOf makes this remove(Object) rather than remove by index. A false result
        // means the response belongs to a request this fragment is not tracking.
        if (!fragment.requestIds.remove(Integer.valueOf(taskId))) {
            return;
        }

        // Code 8193 shows the network error page; every other code shows the load error page.
        if (errorMsg == 8193) {
            fragment.listView.showNetworkError();
        } else {
            fragment.listView.showLoadError();
        }
    }

    @Override
    public void onGetListError(int taskId, int errorMsg, String errorMessage) {

        if (!fragment.requestIds.remove(Integer.valueOf(taskId))) {
            return;
        }
        // 加载更多时失败只提示，首次加载失败显示错误页
        if (fragment.pageParams.get(fragment.index).maxTime > 0) {
            // Reached when maxTime is above 0. DetailRefreshListener resets maxTime to -1 for a
            // fresh load, so a positive value marks a failed load-more, and the list already shown
            // stays.
            Toast.makeText(fragment.getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
            fragment.listView.setHasMore(fragment.listView.isHasMore());
        } else {
            if (errorMsg == 8193) {
                fragment.listView.showNetworkError();
            } else {
                fragment.listView.showLoadError();
            }
        }
    }

    @Override
    public void onResetCountError(int taskId, int errorMsg, String errorMessage) {

        if (!fragment.requestIds.remove(Integer.valueOf(taskId))) {
            return;
        }

        // Setting praiseRequestId to -1 marks no praise request in flight; onPraiseChanged does
        // the same on success.
        fragment.praiseRequestId = -1;
        fragment.dismissLoadingDialog();
        // The toast uses XoneApp.getInstance() as its context instead of fragment.getActivity().
        Toast.makeText(XoneApp.getInstance(), errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDeleteError(int taskId, int errorMsg, String errorMessage) {

        if (!fragment.requestIds.remove(Integer.valueOf(taskId))) {
            return;
        }
        // If the failed task was the self-delete, position goes back to -1, so a later forward
        // delete is not taken for it.
        if (fragment.position == taskId) {
            fragment.position = -1;
        }
        Toast.makeText(fragment.getActivity(), errorMessage, Toast.LENGTH_SHORT)
                .show();

    }

    @Override
    public void onCommentSuccess(int taskId, Object result) {

        // Comment results are applied without the requestIds check; a null or non-InfoComment
        // result is ignored.
        if (result == null) {
            return;
        }
        if (result instanceof InfoComment) {
            fragment.onCommentAdded((InfoComment) result);
            // A non-null commentInfo is also added to the forward list, then set to null so the
            // comment no longer holds it.
            if (((InfoComment) result).commentInfo != null) {
				fragment.onForwardAdded(((InfoComment) result).commentInfo);
				((InfoComment) result).commentInfo = null;
			}
        }

    }

    @Override
    public void onForwardSuccess(int taskId, Object result) {
       
        if (result == null) {
            return;
        }
        if (result instanceof AppInfo) {
            fragment.onForwardAdded((AppInfo) result);
            // The mirror of onCommentSuccess: an attached infoComment is added to the comment list
            // and then set to null.
            if (((AppInfo) result).infoComment != null) {
				fragment.onCommentAdded(((AppInfo) result).infoComment);
				((AppInfo) result).infoComment = null;
			}
        }
    }

    @Override 
    public void onInfoDetailsLoaded(int taskId, Object result) { 
    	if (!fragment.requestIds.remove(Integer.valueOf(taskId))) {
            return;
        }

        if (result == null) {
            return;
        }

        // Only the first AppInfo of a non-empty list becomes sourceInfo; an empty list leaves it
        // unchanged.
        if (result instanceof List<?>) {
            List<AppInfo> list = (List<AppInfo>) result;
            if (list.size() > 0) {
            	 fragment.sourceInfo = list.get(0);
            }
        }

    }

    // 删除动态或转发成功
    @Override
    public void onInfoDeleted(int taskId, Object result) {

        if (!fragment.requestIds.remove(Integer.valueOf(taskId))) {
            return;
        }
        fragment.showToast(R.string.detail_delete_toast);
        // A matching position means the detail itself was deleted, so it is removed from
        // AppInfoStore and the activity finishes. Otherwise a forward was deleted: it is removed
        // from the store by shareText and from adapter slot 1 by the id that labels holds for this
        // task.
        if (fragment.position == taskId) {
            fragment.position = -1;
            AppInfoStore.deleteByInfoId(fragment.infoId);
            fragment.getActivity().finish();
        } else {
            AppInfoStore.deleteByInfoId(fragment.shareText);
            ((ForwardListAdapter) fragment.listAdapter.getAdapter(1))
                    .removeForwardById(fragment.labels.get(taskId));
            // Counts are adjusted locally, for example 5 forwards become 4, then redrawn, and
            // getTabCount is called again for the current tab.
            fragment.detail.setForwardCount(fragment.detail.getForwardCount() - 1);
            fragment.refreshCounts();
            fragment.getTabCount(fragment.index);
        }
    }

    // 获取指定动态详情
    @Override
    public void onGetInfoDetail(int taskId, Object result) {

        if (!fragment.requestIds.remove(Integer.valueOf(taskId))) {

            return;

        }

        if (result == null) {
            return;
        }

        if (result instanceof AppInfoDetail) {
            // Only AppInfoDetail results reach showDetail; anything else is dropped after its id
            // has been consumed.
            fragment.showDetail((AppInfoDetail) result);
        }

    }

    @Override
    public void onGetInfoList(int taskId, Object result) {
        
        if (!fragment.requestIds.remove(Integer.valueOf(taskId))) {
           
            return;
             
        }

         // The result goes to onListLoaded unchecked, including null, and that method decides how
         // to use it.
         fragment.onListLoaded(result);

    }

    @Override
    public void onPraiseChanged(int taskId, Object result) {
       
        if (!fragment.requestIds.remove(Integer.valueOf(taskId))) {
            return;
        }
        // The same reset as in onResetCountError, done on success before the result is applied.
        fragment.praiseRequestId = -1;
        fragment.dismissLoadingDialog();
        fragment.onPraiseChanged(result);
    }

    // 删除评论成功
    @Override
    public void onCommentDeleted(int taskId, Object result) {

        if (!fragment.requestIds.remove(Integer.valueOf(taskId))) {
            return;
        }
        // The comment id comes from titles, filled in by DeleteDialogListener under this task id.
        // The comment count then drops by one, for example 12 becomes 11.
        fragment.showToast(R.string.detail_delete_toast);
        ((CommentListAdapter) fragment.listAdapter.getAdapter(0)).removeCommentById(fragment.titles
                .get(taskId));
        fragment.detail.setCommentCount(fragment.detail.getCommentCount() - 1);
        fragment.refreshCounts();
        fragment.getTabCount(fragment.index);

    }

    // 更新动态中的收藏、投票或PK
    @Override
    public void onUpdateResource(int taskId, Object result) {
		
		// Replaces the ware, vote or PK in the shown detail with the updated one when resource ids
		// match, then redraws the header item view if it exists. Results of other types are
		// ignored.
		if(result instanceof AppWare)
		{
			if(fragment.detail!=null&&fragment.detail.getWare()!=null)
			{
				AppWare ware = (AppWare) result;
				// Only a ware with the same resId as the shown one is replaced; a different resId
				// means the update is for another item.
				if (fragment.detail.getWare().getResId().equals(ware.getResId())) {
					fragment.detail.setWare(ware);
					if (fragment.infoItemView != null) {
						fragment.infoItemView.renderDetail(fragment.getActivity(), fragment.detail);
					}
				}
			}
		} else if (result instanceof AppVote) {
			if (fragment.detail == null) {
				return;
			}
			AppVote vote = (AppVote) result;
			if (fragment.detail.getbList() != null) {
				// i tracks the loop position so the list entry itself can be updated. The loop
				// stops at the first block whose vote has the same resId.
				int i = 0;
				for (AppBlock block : fragment.detail.getbList()) {
					if (block.getVote() != null && vote.getResId().equals(block.getVote().getResId())) {
						fragment.detail.getbList().get(i).setVote(vote);

						if (fragment.infoItemView != null) {
							fragment.infoItemView.renderDetail(fragment.getActivity(), fragment.detail);
						}
						break;
					}
					i++;
				}
			}
			
			
			// The detail's own info is checked as well, even after a block matched, so both places
			// can hold the new vote and the view is redrawn for each.
			AppInfo info = fragment.detail.getInfo();
			if (info != null && info.getVote() != null && info.getVote().getResId().equals(vote.getResId())) {
				info.setVote(vote);

				// Like the block branch, this call checks infoItemView for null.
				if (fragment.infoItemView != null) {
					fragment.infoItemView.renderDetail(fragment.getActivity(), fragment.detail); 
				}

			}

		} else if (result instanceof AppPk) {
			if (fragment.detail == null) {
				return;
			}
			AppPk pk = (AppPk) result;
			if (fragment.detail.getbList() != null) {
				int i = 0;
				for (AppBlock block : fragment.detail.getbList()) {
					// The same block search as for votes, keyed on the PK's resId.
					if (block.getPk() != null && pk.getResId().equals(block.getPk().getResId())) {
						fragment.detail.getbList().get(i).setPk(pk);
		
						if (fragment.infoItemView != null) {
							fragment.infoItemView.renderDetail(fragment.getActivity(), fragment.detail);
						}
						break;
					}
					i++;
				}
			}
			

			// The PK on the detail's info is replaced too when its resId matches.
			AppInfo info = fragment.detail.getInfo();
			if (info != null && info.getPk() != null && info.getPk().getResId().equals(pk.getResId())) {
				info.setPk(pk);
				if (fragment.infoItemView != null) {
					fragment.infoItemView.renderDetail(fragment.getActivity(), fragment.detail);
				}
			}
		}
	}
}
