/*
 * Base class for screens driven through a FragmentDispatcher. Its lifecycle hooks do nothing
 * except set calledSuper to true. Its fields are package-private, so classes in com.hn.app can
 * fill in the activity, view, arguments and state. Key events flow from dispatchKeyEvent to
 * onKeyUp or onKeyDown. An uncanceled back-key release reaches onBackPressed, which asks the
 * dispatcher to pop this fragment. instantiate builds subclasses by class name through a class
 * cache shared by all callers.
 */
package com.hn.app;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class UIFragment  extends AbstractUIFragment
			implements KeyEvent.Callback, FragmentCallbacks {

	/**
	 * Loaded classes keyed by name. A class is added only after it passes the UIFragment check in
	 * instantiate, so later lookups skip both loading and checking.
	 */
	private final static Map<String, Class<?>> fragmentClasses
			= new HashMap<>();

	boolean calledSuper = true;
	boolean hidden = false;
	boolean added = false;
	boolean detached = false;
	int containerId;
	int index = -1;
	String tag;
	Bundle arguments;
	View view = null;
	Activity activity;
	FragmentDispatcher dispatcher;
	private Handler handler;
	private Context context;
	FragmentKind kind = FragmentKind.NONE;
	/**
	 * Starts at NONE. isResumed is true only while this is RESUMED.
	 */
	FragmentState state = FragmentState.NONE;

	public void onAttach( Activity activity ) {
		calledSuper = true;
	}

	public void onCreate( Bundle savedInstanceState ) {
		calledSuper = true;
	}

	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
		return null;
	}

	@Override
	public void onViewCreated( View view, Bundle savedInstanceState ) {

	}

	public void onActivityCreated( Bundle savedInstanceState ) {
		calledSuper = true;
	}

	public void onRestart() {
		calledSuper = true;
	}

	public void onStart() {
		calledSuper = true;
	}

	public void onResume() {
		calledSuper = true;
	}

	public void onPause() {
		calledSuper = true;
	}

	public void onStop() {
		calledSuper = true;
	}

	public void onDestroyView() {
		calledSuper = true;
	}

	public void onDestroy() {
		calledSuper = true;
	}

	public void onDetach() {
		calledSuper = true;
	}

	@Override
	public boolean dispatchKeyEvent( KeyEvent event ) {
		// Only ACTION_UP and ACTION_DOWN are routed, and any other action returns false. For a
		// released, uncanceled back key, onKeyUp returns true, so this method returns true as
		// well.
		return ( event.getAction() == KeyEvent.ACTION_UP
				&& onKeyUp( event.getKeyCode(), event ) )
				|| ( event.getAction() == KeyEvent.ACTION_DOWN
				&& onKeyDown( event.getKeyCode(), event ) );
	}

	@Override
	public boolean dispatchKeyShortcutEvent( KeyEvent event ) {
		return onKeyShortcut( event.getKeyCode(), event );
	}

	@Override
	public boolean dispatchTouchEvent( MotionEvent ev ) {
		return onTouchEvent( ev );
	}

	@Override
	public boolean dispatchGenericMotionEvent( MotionEvent ev ) {
		return onGenericMotionEvent( ev );
	}


	public boolean onTouchEvent( MotionEvent event ) {
		return false;
	}

	public boolean onKeyShortcut( int keyCode, KeyEvent event ) {
		return false;
	}

	public boolean onGenericMotionEvent( MotionEvent event ) {

		return false;
	}


	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event ) {

		return false;
	}

	@Override
	public boolean onKeyUp( int keyCode, KeyEvent event ) {
		boolean handled = false;
		boolean canceledFlag = event.isCanceled();

		// Canceled releases and every other key fall through and return false, leaving the event
		// unhandled.
		if ( keyCode == KeyEvent.KEYCODE_BACK && !canceledFlag ) {
			onBackPressed();
			handled = true;
		}
		return handled;
	}

	@Override
	public boolean onKeyLongPress( int keyCode, KeyEvent event ) {

		return false;
	}

	@Override
	public boolean onKeyMultiple( int keyCode, int count, KeyEvent event ) {

		return false;
	}

	public void onBackPressed() {
		popSelf();
	}

	public final void popSelf() {
		// When no dispatcher is set, the back release is still reported as handled by onKeyUp, but
		// nothing is popped.
		FragmentDispatcher dispatcher = getDispatcher();
		if ( dispatcher != null ) {
			dispatcher.popFragment( this, false );
		}
	}

	public final FragmentDispatcher getDispatcher() {
		return dispatcher;
	}

	public final boolean isResumed() {
		return state == FragmentState.RESUMED;
	}

	public final Activity getActivity() {
		return activity;
	}

	public final Context getContext() {
		// Created on the first call and reused afterward, so it keeps wrapping whichever activity
		// was set at that moment.
		if ( context == null ) {
			context = new ContextWrapper( activity );
		}

		return context;
	}

	public final Handler getHandler() {
		if ( handler == null )
			handler = new Handler( Looper.getMainLooper() );
		return handler;
	}

	public final void runOnMainThread( Runnable action ) {
		// On the main thread the action runs at once. From any other thread it is queued on the
		// main looper, so the caller returns before the action runs.
		if ( Thread.currentThread() != Looper.getMainLooper().getThread() ) {
			getHandler().post( action );
		}
		else {
			action.run();
		}
	}

	public final Bundle getArguments() {
		return arguments;
	}

	/**
	 * There is one display mode: display pushes the fragment.
	 */
	public int getDisplayMode() {
		return 0;
	}

	public View getView() {
		return view;
	}

	public View findViewById( int id ) {
		return view == null ? null : view.findViewById( id );
	}

	public static UIFragment instantiate( Context context, String className, Bundle args ) {
		try {
			Class<?> clazz = fragmentClasses.get( className );
			if ( clazz == null ) {
				// Class not found in the cache, see if it's real, and try to add it
				clazz = context.getClassLoader().loadClass( className );
				// The check happens before caching, so a name that is not a UIFragment is loaded
				// and rejected again on every call.
				if ( !UIFragment.class.isAssignableFrom( clazz ) ) {
					throw new Fragment.InstantiationException( "Trying to instantiate a class " + className
							+ " that is not a UIFragment", new ClassCastException() );
				}

				fragmentClasses.put( className, clazz );
			}

			// newInstance needs a public no-argument constructor. Without one,
			// InstantiationException or IllegalAccessException is caught below.
			UIFragment fragment = (UIFragment)clazz.newInstance();
			if ( args != null ) {
				// Points the bundle at the fragment's class loader so custom Parcelable values
				// inside it can be unmarshalled. A null args leaves arguments null.
				args.setClassLoader( fragment.getClass().getClassLoader() );
				fragment.arguments = args;
			}

			return fragment;
		} catch ( ClassNotFoundException e ) {
			throw new Fragment.InstantiationException( "Unable to instantiate UIFragment " + className
					+ ": make sure class name exists, is public, and has an empty constructor that is public", e );
		} catch ( InstantiationException e ) {
			throw new Fragment.InstantiationException( "Unable to instantiate UIFragment " + className
					+ ": make sure class name exists, is public, and has an empty constructor that is public", e );
		} catch ( IllegalAccessException e ) {
			throw new Fragment.InstantiationException( "Unable to instantiate UIFragment " + className
					+ ": make sure class name exists, is public, and has an empty constructor that is public", e );
		}
	}
}
