/*
 * Activity that forwards its lifecycle and input events to a WindowDelegate created in the
 * constructor. The delegate gets its container once, when content is first set: the layout must
 * include a view with id uiwindowview_content that is a UIWindowViewContainer. Lifecycle methods
 * call super first and then the delegate. Input goes to the delegate first and falls back to the
 * default handling only when the delegate returns false.
 */
package com.hn.app;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.hn.client.consignee.R;

public class UIWindowActivity extends ActivityBase
{
	/**
	 * Guards onContentChanged, so a second content change throws instead of replacing the
	 * container.
	 */
	boolean contentSet = false;
	
	WindowDelegate delegate = null;
	UIFragment fragment = null;
	
	public UIWindowActivity() 
	{
		delegate = new WindowDelegateImpl( this );
	}
	
	@Override
	public void onContentChanged() 
	{
		super.onContentChanged();
		
		if( contentSet )
		{
			throw new RuntimeException( "UIWindowActivity@" + hashCode() + " has set content view!" );
		}
		
		// A missing view throws here. A view of another type fails the cast below with
		// ClassCastException.
		View contentView = findViewById( R.id.uiwindowview_content );
		if ( contentView == null )
		{
			throw new RuntimeException( "UIWindowActivity@" + hashCode() + " can not find UIWindowView Container!" );
		}
		
		UIWindowViewContainer container = (UIWindowViewContainer)contentView;
		delegate.setContainer( container );
		
		contentSet = true;
	}
	
	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		
		// The delegate always receives a fresh empty Bundle, never savedInstanceState, so it
		// starts without saved state.
		delegate.onCreate( new Bundle() );
	}
	
	public FragmentDispatcher  getDispatcher()
	{
		// Resolved on each call through the delegate's host.
		return delegate.getHost().getDispatcher();
	}
	
	
	@Override
	public void onRestart() {
		super.onRestart();
		
		delegate.onRestart();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		delegate.onStart();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		delegate.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		delegate.onPause();
	}
	
	@Override
	public void onStop() {
		super.onStop();
		
		delegate.onStop();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		delegate.onDestroy();
	}
	
	@Override
	public boolean dispatchKeyEvent( KeyEvent event ) {
		return delegate.dispatchKeyEvent( event ) ? true
				: super.dispatchKeyEvent( event );
	}
	
	@Override
	public boolean dispatchKeyShortcutEvent( KeyEvent event ) {
		return delegate.dispatchKeyShortcutEvent( event ) ? true
				: super.dispatchKeyShortcutEvent( event );
	}
	
	@Override
	public boolean dispatchTouchEvent( MotionEvent ev ) {
		return delegate.dispatchTouchEvent( ev ) ? true
				: super.dispatchTouchEvent( ev );
	}
	
	@Override
	public boolean dispatchTrackballEvent( MotionEvent event ) {
		// Trackball events are routed to the delegate's generic-motion handler.
		return delegate.dispatchGenericMotionEvent( event ) ? true
				: super.dispatchTrackballEvent( event );
	}
	
	@Override
	public boolean onKeyLongPress( int keyCode, KeyEvent event ) {
		return super.onKeyLongPress( keyCode, event );
	}
	
	@Override
	public boolean onKeyMultiple( int keyCode, int repeatCount, KeyEvent event ) {
		return super.onKeyMultiple( keyCode, repeatCount, event );
	}

}
