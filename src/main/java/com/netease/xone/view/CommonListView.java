/*
 * List view that asks for more data when the user scrolls to the bottom, and shows a loading
 * footer while that data arrives. Each constructor makes the view its own scroll listener, and
 * setOnScrollListener is overridden to keep an outside listener that gets every scroll event
 * first. onScrollStateChanged records the state that onScroll checks before it calls the load-more
 * callback. The callback is skipped while the footer is in STATE_LOADING, so callers set that
 * state to stop repeat requests. initFooter must run before any footer state takes effect.
 */
package com.netease.xone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.netease.log.Logger;
import com.netease.xone.R;

public class CommonListView extends ListView implements AbsListView.OnScrollListener {
    public static final int STATE_LOADING = 0;
    public static final int STATE_IDLE = 1;
    public static final int STATE_GONE = 2;
    private static final String TAG = "CommonListView";
    private int scrollState;
    
    private View footerView;
    private ProgressBar footerProgress;
    private TextView footerText;
    
    /**
     * Changed by setFootState only while a footer is attached, so before initFooter it stays
     * STATE_IDLE.
     */
    private int footState = STATE_IDLE;
    private OnScrollListener scrollListener;
    private ActionCallback loadMoreListener;
    private Context context;
    
    public CommonListView(Context context) {
        super(context);
        this.context=context;
        super.setOnScrollListener(this);
    }
    
    public CommonListView(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context=context;
        super.setOnScrollListener(this);
    }

    public CommonListView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        this.context=context;
        super.setOnScrollListener(this);
    }

    public void initFooter(){
        footerView=LayoutInflater.from(context).inflate(R.layout.foot_loading,null);
        footerProgress=(ProgressBar)footerView.findViewById(R.id.foot_progress);
        footerText=(TextView)footerView.findViewById(R.id.foot_text);
        addFooterView(footerView);
        // Applies the current state, STATE_IDLE on first use, which hides the new footer.
        setFootState(footState);
    }

   public void setFootState(int state){
        Logger.d(TAG,"setFootState state is "+ state);
        // Ignored, with footState left as it is, when no footer has been built or none is
        // attached.
        if (footerView == null || getFooterViewsCount() == 0) {
            return;
        }

       switch (state) {
            case STATE_LOADING:
                footerView.setVisibility(View.VISIBLE);
                setFooterDividersEnabled(true);
                footerProgress.setVisibility(View.VISIBLE);
                footerText.setText(context.getString(R.string.foot_querying));
                break;

            case STATE_IDLE:
                setFooterDividersEnabled(false);
                footerView.setVisibility(View.GONE);
                break;

           // After removal, later calls return early if no footer views remain, so the footer
           // comes back only through another initFooter.
           case STATE_GONE:
               footerView.setVisibility(View.GONE);
               removeFooterView(footerView);
               break;

           // Unknown values return before footState is updated.
           default:
               return;
        }

        footState = state;
    }
    
    public void setOnLoadMoreListener(ActionCallback load){
        loadMoreListener = load;
    }
    
    public int getFootState(){
        return footState;
    }
    
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount){
        if(scrollListener!=null)
            scrollListener.onScroll(view,firstVisibleItem,visibleItemCount,totalItemCount);
        // Fires only while a touch scroll or fling is under way, and only when the last item is
        // visible: for example, first 15 plus 5 visible equals 20 total. It can fire on each such
        // scroll event.
        if((scrollState!=SCROLL_STATE_IDLE)
                &&(loadMoreListener!=null)
                &&(firstVisibleItem+visibleItemCount==totalItemCount)){
            if(footState!=STATE_LOADING){
                loadMoreListener.onAction();
            }
        }
    }
    
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState){
        this.scrollState=scrollState;
        if(scrollListener!=null)
            scrollListener.onScrollStateChanged(view, scrollState);
    }
    
    /**
     * Leaves the internal listener on the superclass in place; the given listener is only stored
     * and called from the two callbacks above.
     */
    @Override
    public void setOnScrollListener(OnScrollListener l){
        this.scrollListener=l;
    }
}
