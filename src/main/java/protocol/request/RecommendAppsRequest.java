/*
 * Loads recommended apps from the server and caches the raw JSON array text in the default
 * SharedPreferences. deliverSuccess parses a String reply into RecommAppInfo objects, stores the
 * text under RECOMM_APP_JSON_KEY and posts the list. When the reply is missing, empty or fails to
 * parse, it calls buildResult, which rebuilds the list from the cached copy instead. Both paths
 * read each array entry with getString and give it to the RecommAppInfo constructor.
 */
package protocol.request;

import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.BaseApplication;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import com.netease.loader.BaseLoader;
import protocol.XoneApi;
import protocol.meta.RecommAppInfo;
import com.netease.xone.common.AppConstants;
import com.netease.task.ErrorCodes;

public class RecommendAppsRequest extends BaseLoader {

    /**
     * Preference key under which the last reply that parsed is kept.
     */
    public static final String RECOMM_APP_JSON_KEY = "recomm_app_json";

    public RecommendAppsRequest() {
        super(BaseRequest.ID_RECOMMEND_APPS);
    }

    @Override
    public void process() {
        toJsonObject(XoneApi.getInstance().getAppJson());
    }

    @Override
    protected void buildResult(int seq, Object data) {
        // Reads the cached array text, or the given default when nothing is stored yet.
        String json = PreferenceManager.getDefaultSharedPreferences(
                BaseApplication.getInstance()).getString(RECOMM_APP_JSON_KEY, "");

        if(json != null) {
            JSONArray jArray;
            try {
                jArray = new JSONArray(json);
                List<RecommAppInfo> infos = new LinkedList<RecommAppInfo>();
                RecommAppInfo recommAppInfo;
                if(jArray != null) {
                    int size = jArray.length();
                    for (int i = 0; i < size; ++i) {
                        // Each entry becomes one RecommAppInfo, in array order.
                        recommAppInfo = new RecommAppInfo(jArray.getString(i));
                        infos.add(recommAppInfo);
                    }
                }
                postResult(AppConstants.RESULT_OK, infos);
            } catch (JSONException e) {
                // Cached text that fails to parse is reported as CODE_INTERNAL, together with the
                // data passed in.
                postError(ErrorCodes.CODE_INTERNAL, data);
                e.printStackTrace();
            }
        } else {
            postError(seq, data);
        }
    }

    @Override
    protected void deliverSuccess(int seq, Object data) {
        boolean handled = false;
        String json;
        // Only a non-empty String reply is parsed; any other type goes straight to the cache
        // fallback below.
        if(data instanceof String) {
            json = (String) data;
            if(!TextUtils.isEmpty(json)) {
                JSONArray jArray;
                try {
                    jArray = new JSONArray(json);
                    List<RecommAppInfo> infos = new LinkedList<RecommAppInfo>();
                    RecommAppInfo recommAppInfo;
                    if(jArray != null) {
                        int size = jArray.length();
                        for (int i = 0; i < size; ++i) {
                            recommAppInfo = new RecommAppInfo(jArray.getString(i));
                            infos.add(recommAppInfo);
                        }
                    }
                    // Only a reply that parses replaces the cached copy.
                    PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance()).edit()
                            .putString(RECOMM_APP_JSON_KEY, json).commit();
                    postResult(AppConstants.RESULT_OK, infos);
                    handled = true;
                } catch (JSONException e) {
                    // On a parse failure it falls back to the cached copy.
                    buildResult(ErrorCodes.CODE_INTERNAL, null);
                    e.printStackTrace();
                }
            }
        }
        // Reached when the reply was not a usable string or did not parse; the list rebuilt from
        // the cache is posted instead.
        if(!handled) {
            buildResult(4098, null);
        }
    }
}
