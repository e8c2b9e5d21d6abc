/*
 * Grid page of emoticon icons that reports item selection and long presses to listeners.
 * setEmoticonMap must run before the view is attached. It turns each map entry into an IconItem in
 * the map's order, and onAttachedToWindow builds the adapter from those items, throwing if no map
 * was set. Touch events drive a LongPressChecker: a press is scheduled on down, followed during
 * moves and handled as a long click on up. scrollState, which this class only reads, limits this
 * to the idle and fling states.
 */
package com.netease.xone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.netease.xone.adapter.ImageGridAdapter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ViewPagerChild extends GridView {
    
    /**
     * Kept only so onAttachedToWindow can check that a map was set.
     */
    private LinkedHashMap<String, Integer> emoticonMap;
    
    /**
     * One IconItem per map entry, in the map's iteration order; the adapter is built over this
     * list.
     */
    private List<IconItem> items = new LinkedList<IconItem>();
    
    private EmoticonSelectListener emoticonListener;
    /**
     * Gets onItemAction when a view is selected and onTextAction when the selection is cleared.
     */
    EmoticonActionListener selectionListener;
    
    /**
     * View most recently passed to selectView; its tag is cast to String.
     */
    private View selectedView;
    
    /**
     * Holds an AbsListView.OnScrollListener state; the default 0 is SCROLL_STATE_IDLE.
     */
    int scrollState;
    
    /**
     * Created anew on each attach.
     */
    ImageGridAdapter adapter;
    
    /**
     * Built with this view, so it exists from construction on.
     */
    private LongPressChecker touchHandler = new LongPressChecker(this);
    
    public ViewPagerChild(Context context) {
        super(context);
    }
    
    public ViewPagerChild(Context context, AttributeSet attrs) {
        super(context, attrs);
        
    }
    
    public ViewPagerChild(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    /**
     * Reports the cleared view's tag through onTextAction, then forgets the view; with nothing
     * selected, no callback fires.
     */
    protected void clearSelection () {
        if(selectedView != null) {
            if( selectionListener != null) {
                selectionListener.onTextAction( (String)selectedView.getTag() );
            }
            selectedView = null;
        }
    }
    
    /**
     * A null view is ignored and keeps any earlier selection; the id passed to onItemAction is
     * always null.
     */
    protected void selectView(View view) {
        if( view != null) {
            selectedView = view;
            if( selectionListener != null)
                selectionListener.onItemAction(view, (String)this.selectedView.getTag(), null);
        }
    }
    
    public void setEmoticonListener(EmoticonSelectListener listener) {
        emoticonListener = listener;
    }
    
    public void setSelectionListener(EmoticonActionListener listener) {
        selectionListener = listener;
    }
    
    /**
     * Forwards a chosen key; without a listener the key is dropped.
     */
    protected void onEmoticonSelected(String key) {
        if (emoticonListener != null)
            emoticonListener.onEmoticonSelected(key);
    }
    
    public void setEmoticonMap(LinkedHashMap<String, Integer> map) {
        this.emoticonMap = map;
        Set<Map.Entry<String, Integer>> entrys = emoticonMap.entrySet();
        // Cleared so a second call replaces the icons instead of appending to them.
        items.clear();
        for(Map.Entry<String, Integer> entry : entrys){
            IconItem item = new IconItem();
            item.resourceId = entry.getValue();
            item.title = entry.getKey();
            items.add(item);
        }
    }
    
    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        
        // Checks the map rather than items, so an empty map still passes.
        if( this.emoticonMap == null)
            throw new IllegalStateException("you must set a emot map first");
        adapter = new ImageGridAdapter(getContext(), items); 
        this.setAdapter(adapter);
        // Focus stays off the grid in both touch and non-touch modes.
        this.setFocusable(false);
        this.setFocusableInTouchMode(false);
        this.setOnScrollListener(new ScrollStateListener(this) );
        
        // disable the over-scroll effect through reflection
        Method _method;
        try {
            _method = getClass().getMethod("setOverScrollMode", int.class);
            if (_method != null) {
                try {
                    // Failures are only printed, and the grid then keeps its default over-scroll
                    // behaviour.
                    _method.invoke(this, 2);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // Truncated to whole pixels for hit testing.
        final int touchX = (int) ev.getX();
        final int touchY = (int) ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each down starts a pending press at the touch point; the event still reaches
                // GridView below.
                touchHandler.schedulePress(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
                // A long click is handled on release only when the grid is not being dragged. The
                // pending press is cancelled either way.
                if( scrollState == ViewPagerChild.OnScrollListener.SCROLL_STATE_IDLE || scrollState == ViewPagerChild.OnScrollListener.SCROLL_STATE_FLING) {
                    touchHandler.handleLongClick(touchX, touchY);
                }
                touchHandler.cancelPress();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves only matter while a view is pressed.
                if(touchHandler.hasPressedView()) {
                    
                    if( scrollState == ViewPagerChild.OnScrollListener.SCROLL_STATE_IDLE || scrollState == ViewPagerChild.OnScrollListener.SCROLL_STATE_FLING) {
                        // Returning true keeps the move from GridView, so the grid does not scroll
                        // while the press follows the finger.
                        touchHandler.updatePressedView(touchX, touchY);
                        return true;
                    }
                    // During a touch scroll the press is dropped and the move falls through to
                    // GridView, which scrolls.
                    touchHandler.cancelPress();
                }
                break;
            default:
                break;
        }
        
        return super.onTouchEvent(ev);
    }

}
