/*
 * Owns a UiDialog whose layout comes from the theme's UIDialogLayout attribute, and fills its
 * title, content and two buttons from an AlertParams. The constructor inflates the layout once and
 * caches the views. refresh then rebuilds the visible parts from the current params, so changes to
 * the params show only after refresh runs. Content is chosen in order of priority: a custom view
 * or layout, then a list from items or an adapter, then plain message text. Cancelable and the
 * cancel and dismiss listeners are stored in the params and also set on the dialog right away.
 */
package com.hn.app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnDismissListener;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hn.client.consignee.R;

final class DialogController {
	
	//dialog
	UiDialog dialog;
	/**
	 * Created in the constructor from the same context and theme. The dialog itself is built with
	 * config.theme.
	 */
	AlertParams config;
	private ViewGroup contentView;
	private TextView titleText;
	private TextView contentText;
	private TextView button1Text;
	private ImageView button1Icon;
	private TextView button2Text;
	private ImageView button2Icon;
	private View button1;
	private View button2;
	private ViewGroup top;
	private ViewGroup content;
	private ViewGroup bottom;
	private View decor;
	
	public DialogController(Context context, int theme) {
		config = new AlertParams(context, theme);
		dialog = new UiDialog(context, config.theme);
		Window window = dialog.getWindow(); 
		// 0xffffff has zero alpha, which makes the window background transparent.
		window.setBackgroundDrawable(new ColorDrawable(0xffffff));
		int [] attrs = {R.attr.UIDialogLayout};
		TypedArray ta = dialog.getContext().obtainStyledAttributes(attrs);
		int resId = ta.getResourceId(0, 0) ;
		// A theme without UIDialogLayout gives resource id 0 and makes construction fail.
		if(resId == 0) {
			throw new RuntimeException("dialogLayout not found");
		}
		View root = LayoutInflater.from(dialog.getContext()).inflate(resId, null); 
		ta.recycle(); 
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT) ;
		dialog.setContentView(root, lp);  
		decor = findViewById(R.id.decor) ;
		top = (ViewGroup) findViewById(R.id.top);
		// Inner views are looked up inside top, content and bottom. The theme's layout must
		// therefore nest these ids in those groups, or the chained lookups throw a
		// NullPointerException.
		titleText = (TextView) top.findViewById(R.id.title_text) ;
		content = (ViewGroup) findViewById(R.id.content) ;
		contentText = (TextView) content.findViewById(R.id.content_text) ; 
		contentView = (ViewGroup) content.findViewById(R.id.content_view) ;
		bottom = (ViewGroup) findViewById(R.id.bottom) ;
		// Both buttons use the same inner ids button_text and button_icon, so each one is searched
		// only inside its own button view.
		button2 = bottom.findViewById(R.id.button2) ;
		button2Text = (TextView) button2.findViewById(R.id.button_text) ;
		button2Icon = (ImageView) button2.findViewById(R.id.button_icon) ; 
		button1 = bottom.findViewById(R.id.button1) ;
		button1Text = (TextView) button1.findViewById(R.id.button_text) ;
		button1Icon = (ImageView) button1.findViewById(R.id.button_icon) ; 
	}
	
	
	public void setCancelable(boolean cancelable) {
        config.cancelable = cancelable;
        dialog.setCancelable(cancelable);
        // Rebuilds the content so the views match the new params.
        refresh();
    }
	
	public void setOnCancelListener(OnCancelListener listener) {
        config.onCancelListener = listener;
        dialog.setOnCancelListener(config.onCancelListener);
    }
	
	public void setOnDismissListener(OnDismissListener listener) {
        config.onDismissListener = listener;
        dialog.setOnDismissListener(config.onDismissListener);
    }
	
	final void refresh() {
		applyContent();
	}
	
	 
	private void applyContent(){ 
		boolean isShowButton = false;
		// The title bar is shown when either title text or a positive title resource is set. When
		// both are set, the text wins.
		if(config.titleRes <= 0 && config.title == null) {
			top.setVisibility(View.GONE);
		} else {
			top.setVisibility(View.VISIBLE);
			if(config.title != null){
				titleText.setText(config.title) ;
			}else if(config.titleRes > 0){
				titleText.setText(config.titleRes);
			}
		}
		//content view
		View customView = null ;
		// A custom view takes priority over viewLayoutRes. The layout resource is inflated again
		// on every refresh.
		if (config.view != null || config.viewLayoutRes > 0) { 
			if(config.view != null) {
		        customView = config.view ; 
			} else if(config.viewLayoutRes > 0){ 
				customView = LayoutInflater.from(dialog.getContext()).inflate(config.viewLayoutRes, null);
			}
		}
		if(customView != null) {
			// Each branch clears contentView before adding, so repeated refreshes do not stack
			// views.
			if(contentView.getChildCount() > 0){
				contentView.removeAllViews();
			} 
			contentText.setVisibility(View.GONE);
			contentView.setVisibility(View.VISIBLE);
			contentView.addView(customView);
		} else if(config.items != null || config.adapter != null) {
			if(contentView.getChildCount() > 0){
				contentView.removeAllViews();
			} 
			contentText.setVisibility(View.GONE);
			contentView.setVisibility(View.VISIBLE);
			ListView listView = new ListView(dialog.getContext());
        	listView.setDivider(new ColorDrawable(0xffffff));
        	listView.setDividerHeight(0);
        	listView.setSelector(new ColorDrawable(0xffffff));
        	// When singleChoice is false, the list uses multiple choice mode.
        	listView.setChoiceMode(config.singleChoice ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
        	ListAdapter  adapter = config.adapter;
        	if(adapter == null) {
        		// Without an adapter, the items are shown using the default list item layout, with
        		// their text in dialog_list_item_text.
        		adapter =  new ArrayAdapter<CharSequence>(dialog.getContext(), R.layout.main_defalut_uialertdialog_list_item, R.id.dialog_list_item_text, config.items);
        	}
        	listView.setAdapter(adapter); 
        	listView.setItemChecked(config.checkedItem, true); 
        	if(config.itemClickListener != null) {
        		// The listener gets this controller, so it reads the current config when an item
        		// is clicked.
        		listView.setOnItemClickListener(new ListItemClickListener(this)); 
            }  
        	if(config.onItemSelectedListener != null) {
        		listView.setOnItemSelectedListener(new ListItemSelectedListener(this)); 
            } 
        	// If contentView has no layout params, a new object is created. In either case, width
        	// and height are set to MATCH_PARENT before the list is added.
        	LayoutParams lp = contentView.getLayoutParams();
			if(lp == null) {
				lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT) ;
			}
			lp.width = LayoutParams.MATCH_PARENT;
			lp.height = LayoutParams.MATCH_PARENT;
        	contentView.addView(listView, lp);
		} else {
			if(contentView.getChildCount() > 0){
				contentView.removeAllViews();
			} 
			contentText.setVisibility(View.VISIBLE);
			contentView.setVisibility(View.GONE);
			// Message text wins over messageRes. If neither is set, contentText keeps the text it
			// already had.
			if(config.message != null) {
				contentText.setText(config.message) ;
			}
			else if(config.messageRes > 0){
				contentText.setText(config.messageRes);
			}
		}
		
		//button1 
		if(config.positiveButtonText != null || config.positiveButtonListener != null || config.positiveButtonIcon != null) {
			// A button is shown when its text, listener or icon is set. Null text is shown as an
			// empty string.
			isShowButton = true;
			button1.setVisibility(View.VISIBLE);
			button1Text.setText(config.positiveButtonText == null ? "" : config.positiveButtonText);
			if(config.positiveButtonIcon != null){
				button1Icon.setVisibility(View.VISIBLE);
				button1Icon.setImageDrawable(config.positiveButtonIcon);
			}else{
				button1Icon.setVisibility(View.GONE);
			}
			// BUTTON1 marks this as the positive button, and closeOnTouch is passed on to the
			// click listener.
			button1.setOnClickListener(new ButtonClickListener(dialog, config.positiveButtonListener, DialogInterface.BUTTON1, config.positiveCloseOnTouch));
		} else {
			button1.setVisibility(View.GONE);
		}

		if(config.negativeButtonText != null || config.negativeButtonListener != null || config.negativeButtonIcon != null) {
			isShowButton = true;
			button2.setVisibility(View.VISIBLE);
			button2Text.setText(config.negativeButtonText == null ? "" : config.negativeButtonText);
			if(config.negativeButtonIcon != null){
				button2Icon.setVisibility(View.VISIBLE);
				button2Icon.setImageDrawable(config.negativeButtonIcon);
			}else{
				button2Icon.setVisibility(View.GONE);
			}
			button2.setOnClickListener(new ButtonClickListener(dialog, config.negativeButtonListener, DialogInterface.BUTTON2, config.negativeCloseOnTouch));
		} else {
			button2.setVisibility(View.GONE);
		}
		
		// The bottom bar is hidden when neither button is shown.
		if(isShowButton){
			bottom.setVisibility(View.VISIBLE);
		}else{
			bottom.setVisibility(View.GONE);
		}
		 
		// Each refresh sets a new decor click listener, which replaces the previous one.
		decor.setOnClickListener(new ControllerDecorClickListener(this)); 
	}
		
	public View findViewById(int id) {
        return dialog.findViewById(id);
    }
}
