/*
 * Shows a swipeable set of images passed in as a JSON list, with a title and description overlay
 * and a download action that saves the current image to the public Pictures folder. newInstance
 * packs the start position, mode, JSON and source details into arguments, and onCreate parses
 * them. initViews then wires up an ImagePagerAdapter, an ImagePageChangeListener and an
 * ImageGestureListener. All three read and write this fragment's images, viewPager,
 * currentPosition, infoVisible and tipLayout.
 */
package com.netease.xone.fragment;

import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.google.gson.Gson;
import com.netease.mobidroid.DATracker;
import com.netease.xone.R;
import com.netease.xone.app.XoneApp;
import com.netease.xone.common.TrackingEvents;
import com.netease.xone.itemview.GalleryItemView;
import com.netease.xone.widget.LoadingImageView;

import app.util.AppUtils;
import com.netease.cache.Cleanup;
import com.netease.b.model.StreamSink;
import db.appinfo.UserDao;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import protocol.meta.AppImage;

@SuppressWarnings("unchecked")
public class ImageBrowserFragment extends BaseFragment {

    private static final String TAG = ImageBrowserFragment.class.getSimpleName();
    
    public static final int MODE_PREVIEW = 1;
    public static final int MODE_EDIT = 2;

    ViewPager viewPager;

    private ImagePagerAdapter adapter;

    List<AppImage> images;
    
    /**
     * Toggled by ImageGestureListener; while it is false, the tip overlay stays hidden on every
     * page change.
     */
    boolean infoVisible = true;

    private LinearLayout progressContainer;

    private ProgressBar progressBar;
    
    LinearLayout tipLayout;

    private TextView titleView;
    private TextView contentView;
    
    /**
     * Zero-based index of the shown image, kept current by ImagePageChangeListener and read by
     * updateTitle.
     */
    int currentPosition = 0;
    
    private int operateMode = MODE_PREVIEW;
    
    private String sourceId;
    
    private String sourceName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The key named extra_duration carries the start position, matching what newInstance
        // stores.
        currentPosition = getArguments().getInt("extra_duration");
        operateMode = getArguments().getInt("extra_operate");
        String imagePath = getArguments().getString("extra_path");
        sourceId = getArguments().getString("source_id");
        sourceName = getArguments().getString("source_name");
        // Gson needs the AppImageListToken subclass to keep the List<AppImage> element type at
        // runtime. The list must be parsed before updateTitle runs, because the title reads its
        // size.
        images = new Gson().fromJson(imagePath,
                new AppImageListToken(this).getType());
        updateTitle();
    }
    
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    	super.onCreateOptionsMenu(menu, inflater);
    	MenuItem download = menu.add(Menu.NONE, 7, 0, "download");
    	download.setIcon(R.drawable.icon_action_down_selector);
    	download.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS|MenuItem.SHOW_AS_ACTION_WITH_TEXT);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	switch(item.getItemId()){
    	case 7:
    		URL url;
			try {
				int pos = viewPager.getCurrentItem();
				String path = images.get(pos).getUrl();
				url = new URL(path);
				// The image address is rebuilt through GalleryItemView.buildImageUrl and given
				// resize parameters for the screen's width and height before the matching
				// StreamSink is looked up.
				StreamSink sink = Cleanup.findStreamSink(LoadingImageView.addResizeParams(null, GalleryItemView.buildImageUrl(url), getResources()
						.getDisplayMetrics().widthPixels, getResources()
						.getDisplayMetrics().heightPixels));
				File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
				dir.mkdirs();
				// The file name is the sink's file name plus .png, so an image already saved under
				// that name is reported as existing and is not written again.
				String filePath = dir.toString() + File.separator+ sink.getFileName() + ".png";
				File file = new File(filePath);
				if(file.exists())
					showToast(R.string.image_browser_exist);
				else{
					boolean flag = sink.saveTo(file);
					if(flag){
						showToast(R.string.image_browser_save_ok);
						showToast("保存路径："+filePath);
						// A media scan of the new file lets gallery apps list it; the listener
						// ignores the result.
						MediaScannerConnection.scanFile(getActivity(), new String[] { filePath }, null,
								new MediaScanListener(this));
					}
				}
				// The tracking event fires whether the file already existed, was saved or failed
				// to save. It does not fire when the URL is malformed, because that exception
				// skips it.
				DATracker.getInstance().trackEvent(TrackingEvents.SAVE_ORIGINAL_IMAGE,
						0, AppUtils.toTrackingValue(UserDao.getInstance().getCurrentUserId()), AppUtils.toTrackingValue(sourceId), AppUtils.toTrackingValue(sourceName), AppUtils.toTrackingValue(images.get(pos).getResId()) ,AppUtils.toTrackingValue(images.get(pos).getUrl()));
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
    		break;
    	default:
    		return super.onOptionsItemSelected(item);
    	}
    	return true;
    }

    public static ImageBrowserFragment newInstance(int pos, int operate, String images, String sourceId, String sourceName) {
    	Bundle bundle = new Bundle();
        bundle.putInt("extra_duration", pos);
        bundle.putInt("extra_operate", operate);
        bundle.putString("extra_path", images);
        bundle.putString("source_id", sourceId);
        bundle.putString("source_name", sourceName);
        ImageBrowserFragment fragment = new ImageBrowserFragment();
        fragment.setArguments(bundle);
        
        return fragment;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_browser,
                null, false);
        initViews(view);
        return view;
    }

    private void initViews(View parent) {
        viewPager = (ViewPager) parent.findViewById(R.id.pager);
        progressContainer = (LinearLayout) parent.findViewById(R.id.progress_container);
        progressBar = (ProgressBar) parent.findViewById(R.id.progress);
        progressContainer.setVisibility(View.GONE);
        // Per-page tips are turned off in the adapter; this fragment shows the title and
        // description in its own tipLayout instead.
        adapter = new ImagePagerAdapter(images, new ImageGestureListener(this));
        adapter.setShowInfo(false);
        viewPager.setAdapter(adapter);
        // The start page is set before the page listener is attached, so no selection callback
        // fires for it. The showImageInfo call below fills the overlay for the first page instead.
        viewPager.setCurrentItem(currentPosition);
        viewPager.setOnPageChangeListener(new ImagePageChangeListener(this));
        tipLayout = (LinearLayout) parent.findViewById(R.id.tip);
        titleView = (TextView) parent.findViewById(R.id.title);
        contentView = (TextView) parent.findViewById(R.id.content);
        contentView.setMovementMethod(new ScrollingMovementMethod());
        contentView.setFocusable(true);
        // Expects a non-empty image list, since the current item is looked up directly.
        showImageInfo(images.get(viewPager.getCurrentItem()));
    }
    
    void showImageInfo(AppImage image) {
        if (image != null) {
            // The tip shows only when overlays are on and the image has a title or a description.
            // The texts are set either way, so a later tap can reveal them.
            if (infoVisible) {
                if (TextUtils.isEmpty(image.getTitle())
                        && TextUtils.isEmpty(image.getDesc())) {
                    tipLayout.setVisibility(View.GONE);
                } else {
                    tipLayout.setVisibility(View.VISIBLE);
                }
            } else {
                tipLayout.setVisibility(View.GONE);
            }
            
            titleView.setText(image.getTitle());
            contentView.setText(image.getDesc());
        }
    }
    
    final void updateTitle() {
        String title;
        if (operateMode == MODE_PREVIEW) {
            title = getString(R.string.popup_image_preview);
        } else {
            // Outside preview mode the title is a one-based counter, so currentPosition 2 of five
            // images gives 3/5. A missing mode argument reads as 0 and also lands here.
            title = (currentPosition + 1) + "/" + images.size();
        }
        getActivity().setTitle(title);
    }

}
