/*
 * Composes a share of one info item and sends it to a chosen social channel. onCreate parses the
 * item from the JSON arguments, creates the channel's ShareRequest and asks XoneService for a
 * short link. onCreateView pre-fills the text and the picture. WordCountWatcher reports the
 * remaining characters to updateCount, which sets withinLimit. The done action runs submitShare,
 * which checks that flag, shows a progress dialog and sends through Renren's share call or the
 * generic requestToken.
 */
package com.netease.xone.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.google.gson.Gson;
import com.netease.cache.Cleanup;
import com.netease.b.model.StreamSink;
import com.netease.log.Logger;
import com.netease.framework.util.ToastUtils;
import com.netease.share.ShareCallback;
import com.netease.share.ShareManager;
import com.netease.share.ShareType;
import com.netease.share.friends.RenrenShare;
import com.netease.share.request.ShareRequest;
import com.netease.xone.R;
import com.netease.xone.widget.CustomMessageDialog;
import com.netease.xone.widget.DismissCallback;
import com.netease.xone.widget.LoadingImageView;

import app.util.MethodTrace;
import db.appinfo.UserDao;

import java.io.File;

import protocol.ProtocolCallbacks;
import protocol.XoneService;
import protocol.meta.AppBlock;
import protocol.meta.AppInfoDetail;

public class ShareFragment extends BaseFragment {

    @SuppressWarnings("unused")
    private static final int NETEASE_MAX_LENGTH = 140;
    private static final int TENCENT_MAX_LENGTH = 100;
    private static final int SINA_MAX_LENGTH = 140;
    private static final int RENREN_MAX_LENGTH = 140;
    private static final int DEFAULT_MAX_LENGTH = 140;
    /**
     * Remaining-character count at or below which updateCount shows the counter.
     */
    private static final int TIP_THRESHOLD = 20;

    @SuppressWarnings("unused")
    private static final int SHORT_URL_LENGTH = 23;

    @SuppressWarnings("unused")
    private final String suffix = "@示例资讯";

    @SuppressWarnings("unused")
    private final int
    maxTags = 6;

    public static final String TAG = ShareFragment.class.getSimpleName();
    /**
     * Cleared by updateCount when the count goes negative; submitShare refuses to send while it is
     * false.
     */
    private boolean withinLimit = true;
    /**
     * Filled by ShortUrlCallback. While it is empty, submitShare sends a fixed home-page address
     * instead.
     */
    String shortUrl = "";

    private EditText
    contentEdit;
    ShareRequest shareService;

    private String[] channelNames;

    private String shareTo;

    private LinearLayout
    tipLayout;
    private TextView
    countView;
    private LoadingImageView
    pictureView;

    private String
    imageUrl;

    ShareType channel;
    AppInfoDetail shareInfo;
    /**
     * Id of the short-link request; ShortUrlCallback compares against it and onDestroy cancels it.
     */
    int requestId;

    private TextWatcher textWatcher = new WordCountWatcher(this);
    private DismissCallback dialogListener = new ShareCancelListener(this);

    ShareCallback shareCallback = new ShareSendCallback(this);

    ProtocolCallbacks protocolCallback = new ShortUrlCallback(this);
    CustomMessageDialog progressDialog2;

    /**
     * wb_type carries the channel value and wb_data_type carries the item as JSON text, which
     * onCreate parses with Gson.
     */
    public static ShareFragment newInstance(int channelID, String text) {
        ShareFragment instance = new ShareFragment();

        Bundle args = new Bundle();
        args.putInt("wb_type", channelID);
        args.putString("wb_data_type", text);

        instance.setArguments(args);

        return instance;
    }

    /**
     * Three cases by remaining count: below 0 shows the counter and blocks sending, 0 to 20 shows
     * it, and above 20 hides it. Example: left 15 shows "15" and keeps withinLimit true.
     */
    void updateCount(int left) {
        String countMsg = String.valueOf(left);
        int v;
        if (left < 0) {
            v = View.VISIBLE;
            withinLimit = false;

        } else if (left <= TIP_THRESHOLD) {
            v = View.VISIBLE;
            withinLimit = true;

        } else if (left > TIP_THRESHOLD) {
            withinLimit = true;
            v = View.GONE;

        } else {
            v = View.GONE;
        }

        tipLayout.setVisibility(v);
        countView.setVisibility(v);
        countView.setText(countMsg);
    }

    @Override
    public boolean showsHomeButton() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a wb_type argument, channelID stays 0 and channel is never assigned here.
        int channelID = 0;
        Bundle args = getArguments();
        if (args != null && args.containsKey("wb_type")) {
            channelID = args.getInt("wb_type");
            String content = args.getString("wb_data_type");
            shareInfo = new Gson().fromJson(content, AppInfoDetail.class);
        }

        if (channelID > 0) {
            channel = ShareType.fromValue(channelID);
        }

        channelNames = getResources().getStringArray(R.array.share_channel);
        shareTo = getResources().getString(R.string.share_to);

        // Channel values index the share_channel array from 1, so value 2 picks channelNames[1].
        getActivity().setTitle(shareTo + channelNames[channel.getValue() - 1]);

        // The current account is set on the manager before the request is created.
        ShareManager.getInstance().setCurrentUserId(UserDao.getInstance().getCurrentAccount());
        shareService = ShareManager.createRequest(channel);
        shareService.setListener(shareCallback);

        // The callback is registered before the short-link request is sent, so it is already in
        // place when the reply arrives.
        XoneService.getInstance().addListener(protocolCallback);
        requestId = XoneService.getInstance().getInfoDetailShortUrl(shareInfo.getInfoId());
    }

    private void bindViews(View v) {
        contentEdit = (EditText) v.findViewById(R.id.content);
        pictureView = (LoadingImageView) v.findViewById(R.id.picture);
        tipLayout = (LinearLayout) v.findViewById(R.id.tip);

        countView = (TextView) v.findViewById(R.id.count);
        // Picture and tip start hidden; fillDefaultContent and updateCount show them when needed.
        pictureView.setVisibility(View.GONE);
        tipLayout.setVisibility(View.GONE);

        // Attached before fillDefaultContent sets the text, so the pre-filled text already updates
        // the counter.
        contentEdit.addTextChangedListener(textWatcher);
    }

    private void fillDefaultContent() {
        // Type 10 items are shared as a discussion quote with the author's nickname; all other
        // types are shared as a recommendation with the title.
        if (shareInfo.getInfoType() == 10) {
            String discuss = shareInfo.getDiscuss();
            // A discussion longer than 30 characters is cut to its first 29; a discussion of
            // exactly 30 is kept whole.
            if (discuss.length() > 30) {
                discuss = discuss.substring(0, 29);
            }
            contentEdit.setText("分享" + shareInfo.getUser().getNickname() + "发表的讨论：" + discuss + " @示例资讯 ");
            // Image preference: the item's own image URL first, then the first entry of its image
            // list.
            if (!TextUtils.isEmpty(shareInfo.getImageUrl())) {
                imageUrl = shareInfo.getImageUrl();
            } else if (shareInfo.getImages() != null && shareInfo.getImages().size() > 0 && shareInfo.getImages().get(0) != null) {
                imageUrl = shareInfo.getImages().get(0).getUrl();
            }
        } else {
            contentEdit.setText("推荐：" + shareInfo.getTitle() + " @示例资讯 ");
            if (!TextUtils.isEmpty(shareInfo.getImageUrl())) {
                imageUrl = shareInfo.getImageUrl();
            } else if (shareInfo.getImages() != null && shareInfo.getImages().size() > 0) {
                if (shareInfo.getImages().get(0) != null) {
                    imageUrl = shareInfo.getImages().get(0).getUrl();
                }
            } else if (shareInfo.getbList() != null && shareInfo.getbList().size() > 0) {
                // Only when there is neither an image URL nor an image list are the blocks
                // scanned, in order. The first block with an image, a gallery whose first entry is
                // non-null, a special or a video supplies the URL.
                for (int i = 0; i < shareInfo.getbList().size(); i++) {
                    AppBlock block = shareInfo.getbList().get(i);
                    if (block != null && block.getImage() != null && block.getImage().getUrl() != null) {
                        imageUrl = block.getImage().getUrl();
                        break;
                    } else if (block != null && block.getGallery() != null && block.getGallery().size() > 0) {
                        if (block.getGallery().get(0) != null) {
                            imageUrl = block.getGallery().get(0).getUrl();
                            break;
                        }
                    } else if (block != null && block.getSpecial() != null) {
                        imageUrl = block.getSpecial().getImageUrl();
                        break;
                    } else if (block != null && block.getVideo() != null) {
                        imageUrl = block.getVideo().getImageUrl();
                        break;
                    }
                }
            }
        }
        contentEdit.setSelection(contentEdit.getEditableText().toString().length());

        // The picture is loaded and shown only for a non-empty URL; otherwise it stays hidden from
        // bindViews.
        if (imageUrl != null && !imageUrl.equals("")) {
            pictureView.load(imageUrl);
            pictureView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Item id 22 is what onOptionsItemSelected maps to submitShare.
        MenuItem done = menu.add(0, 22, 0, getString(R.string.done));
        done.setIcon(R.drawable.icon_action_done_selector);
        done.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        View rootView = inflater.inflate(R.layout.fragment_share, container, false);
        bindViews(rootView);
        fillDefaultContent();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Unregisters the short-link callback and cancels the pending short-link request by its
        // id.
        XoneService.getInstance().removeListener(protocolCallback);
        protocolCallback = null;
        XoneService.getInstance().cancelRequest(requestId);

        super.onDestroy();

        contentEdit.removeTextChangedListener(textWatcher);
        contentEdit = null;

        textWatcher = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Logger.log(TAG, MethodTrace.getCurrentMethodName());

        boolean consumed = false;
        int id = item.getItemId();
        switch (id) {
            case 22:
                submitShare();
                consumed = true;
                break;

            default:
                consumed = super.onOptionsItemSelected(item);
                break;
        }

        return consumed;
    }

    private void submitShare() {
        // withinLimit reflects the last count from WordCountWatcher, so text over the limit is
        // rejected before any dialog or request.
        if (!withinLimit) {
            ToastUtils.showToast(getActivity(), "文字长度超出限制，请重新编辑");
            return;
        }

        // Dismissing this dialog triggers ShareCancelListener, which calls process on
        // shareService.
        progressDialog2 = new CustomMessageDialog(getActivity(), "发送中...",
                dialogListener);
        progressDialog2.show();

        String picurl = "";
        // picurl becomes the local cached file path for imageUrl only when a cache entry exists
        // and its file is on disk; otherwise it stays empty.
        StreamSink cache = Cleanup.findStreamSink(imageUrl);

        if (cache != null) {
            File file = new File(cache.getPath());
            if (file.exists()) {
                picurl = cache.getPath();
            }
        }

        // Renren gets a separate title plus the edited text, the remote image URL and the link.
        // The title is built with the same type-10 rules as the default text.
        if (channel == ShareType.Renren) {
            String url = TextUtils.isEmpty(shortUrl) ? "http://www.share-home.example" : shortUrl;
            String title;
            if (shareInfo.getInfoType() == 10) {
                String discuss = shareInfo.getDiscuss();
                if (discuss.length() > 30) {
                    discuss = discuss.substring(0, 29);
                }
                title = "分享" + shareInfo.getUser().getNickname() + "发表的讨论：" + discuss;
            } else {
                title = "推荐：" + shareInfo.getTitle();
            }
            ((RenrenShare) shareService).share(title, contentEdit.getEditableText().toString(), imageUrl, url);
        } else {
            // Other channels get the text alone, then the text followed by a space and the short
            // link, then the local picture path and the link. With text "hi" and no short link,
            // the second argument is "hi ".
            shareService.requestToken(contentEdit.getEditableText().toString(), contentEdit.getEditableText().toString() + " " + shortUrl, picurl, TextUtils.isEmpty(shortUrl) ? "http://www.share-home.example" : shortUrl);
        }
    }
}
