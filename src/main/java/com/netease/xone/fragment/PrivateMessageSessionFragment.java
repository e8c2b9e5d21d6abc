/*
 * Hosts one conversation, made of messageListLayout with a SessionListAdapter and a ChatInputBar
 * for composing. This fragment passes activity results and the photo context menu on to the
 * ChatInputBar. sendMessage shows a task's letter, keeps the task in tasks and starts it.
 * SessionCallback matches replies against tasks and against requestId. The callback is registered
 * for the fragment's whole life.
 */
package com.netease.xone.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.netease.xone.R;
import com.netease.xone.adapter.SessionListAdapter;
import com.netease.xone.widget.ChatInputBar;
import com.netease.xone.widget.listview.LoadingListView;

import java.util.ArrayList;
import java.util.List;

import protocol.ProtocolCallbacks;
import protocol.XoneService;
import protocol.meta.LetterVO;
import protocol.meta.User;

/**
 * 与一个用户的私信会话：上方按时间排列的私信（下拉载入更早的），下方ChatInputBar发送文字、图片、语音
 */
public class PrivateMessageSessionFragment extends BaseFragment {
    static final int PAGE_SIZE = 25;

    public LoadingListView messageListLayout;

    SessionListAdapter adapter;

    ChatInputBar inputBar;

    /**
     * Read from the arguments. Its userId is the peer for sending replies and for merging loaded
     * letters.
     */
    User user;

    /**
     * Tag of the latest load; SessionCallback applies only the letters that carry it.
     */
    int requestId;

    /** 发送中的私信 */
    final List<DiscussMessageTask> tasks = new ArrayList<DiscussMessageTask>();

    /**
     * Created at construction, so it exists before onCreate registers it.
     */
    private ProtocolCallbacks callback = new SessionCallback(this);

    public static PrivateMessageSessionFragment newInstance(User user) {
        PrivateMessageSessionFragment fragment = new PrivateMessageSessionFragment();
        Bundle b = new Bundle();
        b.putParcelable("user_data", user);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = getArguments().getParcelable("user_data");
        XoneService.getInstance().addListener(callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_private_session, container, false);
        messageListLayout = (LoadingListView) view.findViewById(R.id.message_list);
        adapter = new SessionListAdapter(getActivity(), user);
        messageListLayout.setAdapter(adapter);
        messageListLayout.setOnLoadingListener(new SessionRefreshListener(this));
        inputBar = new ChatInputBar(this, (ViewGroup) view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        messageListLayout.startLoading();
    }

    /**
     * 先以“发送中”显示在列表末尾，再上传附件并发送
     */
    public void sendMessage(DiscussMessageTask task) {
        // Added to tasks before run(), because SessionCallback finds the task by searching this
        // list. The letter is inserted by reference so that exact object can be removed or marked
        // later.
        tasks.add(task);
        LetterVO.insertLetter(adapter.getItems(), task.letter);
        adapter.notifyDataSetChanged();
        // run() only issues the upload or send request and stores its id in the task.
        task.run();
    }

    void scrollToEnd() {
        // Called after the first load and after each sent letter; the adapter's count is used as
        // the position of the end.
        messageListLayout.getRefreshableView().setSelection(adapter.getCount());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The input bar handles its own results first; super runs only when it returns false.
        if (!inputBar.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        inputBar.buildPhotoMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        return inputBar.handleMenuItem(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        XoneService.getInstance().removeListener(callback);
        // The input bar is null if the view was never created.
        if (inputBar != null) {
            inputBar.release();
        }
    }
}
