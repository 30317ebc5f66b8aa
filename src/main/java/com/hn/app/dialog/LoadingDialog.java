/*
 * A loading dialog, using the SimpleLoading theme by default, whose content is the loading layout
 * placed in BaseDialog's content area. setMessage changes only the text of that layout's message
 * view.
 */
package com.hn.app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.hn.client.consignee.R;

public class LoadingDialog extends BaseDialog {

	private TextView messageView;
	
	public LoadingDialog(Context context) {
		this(context, R.style.UIDialog_Theme_SimpleLoading);
	}
	
	public LoadingDialog(Context context,int theme) {
		super(context, theme);
		View contentView  = LayoutInflater.from(getContext()).inflate(R.layout.main_defalut_uidialog_loading_layout, null) ;
		messageView = (TextView) contentView.findViewById(R.id.message);
		setContentView(contentView); 
	}
	
	public void setMessage(CharSequence message){
		messageView.setText(message);
	}
	
}
