/*
 * Message dialog with a cancel button, styled with CustomDialog and filled from
 * widget_custom_dialog. The cancel button (through DialogCancelListener) and the back key each run
 * the optional DismissCallback first and then dismiss. The callback field is package-visible so
 * that listener can read it.
 */
package com.netease.xone.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.netease.xone.R;

public class CustomMessageDialog extends Dialog {
    DismissCallback callback;
    
    private boolean backPressed = false;
    private TextView messageView;

    public CustomMessageDialog(Context context, String message, DismissCallback callback) {
        super(context, R.style.CustomDialog);
        this.setContentView(LayoutInflater.from(context).inflate(R.layout.widget_custom_dialog, null));

        messageView = (TextView) this.findViewById(R.id.dlg_text);
        // A null or empty message leaves the layout's own text in place.
        if(!TextUtils.isEmpty(message)){
            messageView.setText(message);
        }
        TextView cancelButton = (TextView) this.findViewById(R.id.dlg_cancel);
        cancelButton.setOnClickListener(new DialogCancelListener(this));
        
        this.callback = callback;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Back-down is consumed and only remembered; the dialog closes on the matching back-up.
    	if(keyCode == KeyEvent.KEYCODE_BACK){
        	backPressed = true;
        	return true;
        }
    	backPressed = false;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
    	if(keyCode == KeyEvent.KEYCODE_BACK){
    		// A back-up with no back-down seen by this dialog, such as one whose press began
    		// before the dialog had focus, only resets the flag.
    		if(backPressed){
    			if(callback != null){
                    callback.onDismiss();
                }
                dismiss();
    		}
    		backPressed = false;
            return true;
    	}
    	// Any other key clears the flag, so a back-up arriving after another key does not close
    	// the dialog.
    	backPressed = false;
        return super.onKeyUp(keyCode, event);
    }
}
