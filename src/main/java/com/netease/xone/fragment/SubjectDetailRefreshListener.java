package com.netease.xone.fragment;

import com.handmark.pulltorefresh.library.PullRefreshActionListener;

import protocol.XoneService;
import protocol.request.AppInfoCountRequest;
import protocol.request.BaseRequest;

/**
 * onLoadStart asks for the subject's details (the first page of discussions follows them);
 * onLoadMore asks for the next page of 25 discussions.
 */
class SubjectDetailRefreshListener implements PullRefreshActionListener {
    final SubjectDetailFragment fragment;

    SubjectDetailRefreshListener(SubjectDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshStart() {
    }

    @Override
    public void onLoadStart() {
        // The returned id is kept to match the detail reply.
        fragment.detailRequestId = XoneService.getInstance().getSubjectDetail(fragment.subjectId, fragment.subjectName);
    }

    @Override
    public void onLoadMore() {
        requestPage(fragment, fragment.page + 1);
    }

    /** Page 1 replaces the stored discussions of the subject; later pages add to them. */
    static void requestPage(SubjectDetailFragment fragment, int page) {
        fragment.page = page;
        BaseRequest task = new AppInfoCountRequest(fragment.subjectId, page, 25);
        XoneService.getInstance().submit(task);
        // The task id is kept so that only the reply to the latest page request is applied.
        fragment.listRequestId = task.getTaskId();
    }
}
