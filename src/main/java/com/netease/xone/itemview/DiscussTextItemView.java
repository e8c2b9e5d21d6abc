/*
 * Binds text content into a DiscussTextView held by a recycled item view. The text is shown either
 * as rich text or as static text, and the style code may enlarge the font. Span clicks on that
 * text are routed back to this object, which is a RichTextClickHandler.
 */
package com.netease.xone.itemview;

import android.content.Context;
import android.view.View;

import com.netease.log.Logger;
import app.util.MethodTrace;
import com.netease.xone.R;
import com.netease.xone.widget.richtext.DiscussTextView;

import protocol.meta.AppInfo;
import protocol.meta.AppInfoDetail;

public class DiscussTextItemView extends RichTextClickHandler implements IRenderInfoBase {
	
	private static final String TAG = DiscussTextItemView.class.getSimpleName();
	
	private View itemView;
	private DiscussTextView textView;
	
	public DiscussTextItemView(View view) {
		super();
		
		this.itemView = view;

        this.textView = (DiscussTextView) itemView.findViewById(R.id.text);
        // Registering this object routes span clicks in the text to the inherited
        // RichTextClickHandler behaviour.
        this.textView.setSpanClickListener(this);
    }
	
	public void bindText(Context context, String content, Boolean richtext, int style) {
        Logger.log(TAG, MethodTrace.getCurrentMethodName());
        
        // A null richtext flag is treated as false, so the content is shown as static text.
        if(richtext != null && richtext) {
            textView.setRichText(content);
        } else {
            textView.setStaticText(content);
        }
        
        // Only style 1 changes the size, to 18. Style 0 and any other value leave the view's
        // current size as it is.
        switch(style) {
        case 1:
            textView.setTextSize(18f);
            break;
        case 0:
        default:
            break;
        }
    }

    /**
     * Both renderView overloads do nothing for this item type.
     */
    @Override
    public void renderView(Context context, AppInfo info) {
    }

    @Override
    public void renderView(Context context, AppInfoDetail info) {
    } 
}
