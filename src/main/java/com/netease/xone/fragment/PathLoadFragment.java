/*
 * Turns a path string into a destination screen. newInstance stores the path in the arguments
 * under extra_path, and onCreate reads it back and registers PathLoadEventListener with
 * XoneService. initViews prepares the loading and completion views and issues getAtList, keeping
 * the id in requestId, which the listener and RetryClickListener share.
 */
package com.netease.xone.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.xone.R;

import protocol.ProtocolCallbacks;
import protocol.XoneService;

public class PathLoadFragment extends BaseFragment {
	private final String TAG = PathLoadFragment.class.getSimpleName();
	View completeView;
	private ProtocolCallbacks eventListener = new PathLoadEventListener(this);
	View loadingView;
	String path;
	/**
	 * Holds the id of the pending getAtList request; the event listener resets it to -1 once a
	 * reply is handled.
	 */
	int requestId;
	private View rootView;

	public static PathLoadFragment newInstance(String pathToLoad) {
		PathLoadFragment fragment = new PathLoadFragment();
		Bundle arguments = new Bundle();
		arguments.putString("extra_path", pathToLoad);
		fragment.setArguments(arguments);
		return fragment;
	}

	private void initViews(View view) {
		loadingView = view.findViewById(R.id.view_loading);
		((TextView) loadingView.findViewById(R.id.loading_text))
				.setText(R.string.loading_default);
		completeView = view.findViewById(R.id.view_load_complete);
		((TextView) completeView.findViewById(R.id.loading_text))
				.setText(R.string.error_no_network);
		TextView retryText = (TextView) completeView
				.findViewById(R.id.loading_text2);
		retryText.setVisibility(View.VISIBLE);
		retryText.setText(R.string.error_retry);
		retryText.setOnClickListener(new RetryClickListener(this));
		this.requestId = XoneService.getInstance().getAtList(path);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		XoneService.getInstance().addListener(this.eventListener);
		this.path = getArguments().getString("extra_path");
		setHasOptionsMenu(true);
		getActivity().setTitle("");
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// The inflated root is kept and reused when the view is recreated, but initViews still
		// runs each time, so every onCreateView issues a fresh request and replaces requestId.
		if (this.rootView == null)
			this.rootView = inflater.inflate(R.layout.fragment_at,
					container, false);
		initViews(this.rootView);
		return this.rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		XoneService.getInstance().removeListener(this.eventListener);
		this.eventListener = null;
		this.rootView = null;
		this.loadingView = null;
		this.completeView = null;
	}
}
