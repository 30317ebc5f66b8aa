package com.hn.app;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.atomic.AtomicInteger;

public class FragmentStackController extends FragmentHostBase implements LifecycleCallbacks,FragmentCallbacks,FragmentDispatcher{
	
	private UIWindowViewContainer container=null;
	private Activity activity=null;
	
	/**
	 * Lifecycle stage of the host activity as last reported here; resumeEntryIfResumed reads it to
	 * decide whether a newly exposed top entry may be resumed.
	 */
	private FragmentState state=FragmentState.NONE;
	
	
	/**
	 * Entry ids start at 0 and are unique per controller, even across threads.
	 */
	private final AtomicInteger idCounter=new AtomicInteger(0);
	private EntryStack<StackEntry> stack=new EntryStack<StackEntry>();
	
	private ContentView currentView=null;

	private Handler handler=new Handler(Looper.getMainLooper());
	
	private FragmentDispatcher dispatcher= null;

	@Override
	public FragmentDispatcher getDispatcher()
	{
		return dispatcher;
	}


	public FragmentStackController(Activity activity)
	{
		this.activity=activity;
		// Wraps this controller; pushed fragments get callbacks that wrap this dispatcher in turn.
		dispatcher=new ForwardingDispatcher(this);
	}

	public void setContainer(UIWindowViewContainer container)
	{
		this.container=container;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		state=FragmentState.CREATED;
		createEntry(stack.peek());
	}
	
	private void createEntry(StackEntry entry)
	{
		if(null != entry)
		{
			switch (entry.fragment.state.getValue())
			{
			case 0:
				applyState(entry.fragment, FragmentState.CREATED);
			break;
			}
		}
	}
	
	@Override
	public void onPostCreate()
	{
		
	}
	
	@Override
	public void onStart()
	{
		state=FragmentState.STARTED;
		startEntry(stack.peek());
	}
	
	private void startEntry(StackEntry entry)
	{
		if(null != entry)
		{
			switch (entry.fragment.state.getValue())
			{
			case 0:
				applyState(entry.fragment, FragmentState.CREATED);
				applyState(entry.fragment, FragmentState.STARTED);
			break;
			case 1:
				applyState(entry.fragment, FragmentState.STARTED);
			break;
			// State value 5 is reached through stopEntry, so a covered or stopped fragment
			// restarts here without being created again.
			case 5:
				applyState(entry.fragment, FragmentState.STARTED);
			break;
			}
		}
	}
	
	@Override
	public void onResume()
	{
		state=FragmentState.RESUMED;
		resumeEntry(stack.peek());
	}
	
	private void resumeEntryIfResumed(StackEntry entry)
	{
		if(this.state ==FragmentState.RESUMED)
		{
			this.resumeEntry(entry);
		}
	}

	private void resumeEntry(StackEntry entry)
	{
		if(null != entry)
		{
			switch (entry.fragment.state.getValue())
			{
			case 0:
				applyState(entry.fragment, FragmentState.CREATED);
				applyState(entry.fragment, FragmentState.STARTED);
				applyState(entry.fragment, FragmentState.RESUMED);
			break;
			case 1:
				applyState(entry.fragment, FragmentState.STARTED);
				applyState(entry.fragment, FragmentState.RESUMED);
			break;
			case 2:
				applyState(entry.fragment, FragmentState.RESUMED);
			break;
			case 5:
				applyState(entry.fragment, FragmentState.STARTED);
				applyState(entry.fragment, FragmentState.RESUMED);
			break;
			// State value 4 is resumed directly, with no start call.
			case 4:			
				applyState(entry.fragment, FragmentState.RESUMED);
			break;
			}
		}
	}
	
	@Override
	public void onPause()
	{
		state=FragmentState.PAUSED;
		pauseEntry(stack.peek());
	}
	
	private void pauseEntry(StackEntry entry)
	{
		if(null != entry)
		{
			switch (entry.fragment.state.getValue())
			{
			case 3:
				applyState(entry.fragment, FragmentState.PAUSED);
			break;
			}
		}
	}
	
	@Override
	public void onStop()
	{
		state=FragmentState.STOPED;
		stopEntry(stack.peek());
	}
	/**
	 * Value 3 must pass through pause before stop, so the fragment's callbacks always arrive in
	 * order.
	 */
	private void stopEntry(StackEntry entry)
	{
		if(null != entry)
		{
			switch (entry.fragment.state.getValue())
			{
			case 3:
				applyState(entry.fragment, FragmentState.PAUSED);
				applyState(entry.fragment, FragmentState.STOPED);
			break;
			case 4:			
				applyState(entry.fragment, FragmentState.STOPED);
			break;
			}
		}
	}
	
	@Override
	public void onDestroy()
	{
		state=FragmentState.DESTROYED;
		// Each entry is destroyed while still on top, then popped, so the stack drains from top to
		// bottom.
		for(;;)
		{
			StackEntry entry = stack.peek();
			if(null == entry) break;		
			destroyEntry(entry);
			stack.pop();
		}
		state=FragmentState.FINISHED;
		
		clearStack();

	}

	/**
	 * Pops any remaining entries and marks them FINISHED without calling any lifecycle callbacks.
	 */
	private void clearStack()
	{
		for (;;)
		{
			StackEntry entry = stack.peek();
			if (null == entry)
				break;
			stack.pop();
			entry.fragment.state = FragmentState.FINISHED;
		}
	}
	
	// detaches the entry's view if shown, then drives the fragment from its current state to FINISHED
	private void destroyEntry(StackEntry entry)
	{
		if(null != entry)
		{
			// Detaches the shown view only when it is this entry's own, so a lower entry leaves the
			// top's view in place.
			if (this.currentView == entry.fragment.view) setCurrentView(null);
			switch (entry.fragment.state.getValue())
			{
			case 0:
				applyState(entry.fragment, FragmentState.FINISHED);
			break;
			case 1:
				applyState(entry.fragment, FragmentState.STARTED);
				applyState(entry.fragment, FragmentState.PAUSED);
				applyState(entry.fragment, FragmentState.STOPED);
				applyState(entry.fragment, FragmentState.DESTROYED);
				applyState(entry.fragment, FragmentState.FINISHED);
			break;
			case 2:
				applyState(entry.fragment, FragmentState.PAUSED);
				applyState(entry.fragment, FragmentState.STOPED);
				applyState(entry.fragment, FragmentState.DESTROYED);
				applyState(entry.fragment, FragmentState.FINISHED);
			break;
			case 3:
				applyState(entry.fragment, FragmentState.PAUSED);
				applyState(entry.fragment, FragmentState.STOPED);
				applyState(entry.fragment, FragmentState.DESTROYED);
				applyState(entry.fragment, FragmentState.FINISHED);
			break;
			case 4:
				applyState(entry.fragment, FragmentState.STOPED);
				applyState(entry.fragment, FragmentState.DESTROYED);
				applyState(entry.fragment, FragmentState.FINISHED);
			break;
			case 5:
				applyState(entry.fragment, FragmentState.DESTROYED);
				applyState(entry.fragment, FragmentState.FINISHED);
			break;
			case 6:
				applyState(entry.fragment, FragmentState.FINISHED);
			break;
			case 7:
				applyState(entry.fragment, FragmentState.FINISHED);
			break;
			}
		
		}
	}

	/**
	 * Swaps the single content view in the container. Passing the current view does nothing;
	 * passing null only removes it.
	 */
	private void setCurrentView(ContentView view)
	{
		if (this.currentView != view)
		{
			if (null != this.currentView)
				this.container.removeContentView(this.currentView);
			this.currentView = view;
			if (null != this.currentView)
				this.container.addView(this.currentView);
		}
	}
	
	void popToFragment(UIFragment fragment,boolean inclusive)
	{
		if (stack.size() > 0)
		{
			StackEntry entry = stack.peek();
			StackEntry target = null;
			// If the fragment occurs more than once, the last match in iteration order becomes the
			// target.
			for (StackEntry e : stack)
			{
				if (e.fragment == fragment)
					target = e;
			}
			if (null != target)
			{
				if (inclusive)
				{
					// Pops and destroys entries above the target but keeps the target itself, then
					// resumes whatever is left on top.
					for (;;)
					{
						StackEntry temp = stack.peek();
						if (null != temp)
						{
							if (temp == target)
								break;
							else
							{
								stack.pop();
								destroyEntry(temp);
							}
						} else
							break;
					}
					
					StackEntry temp = stack.peek();
					if(null != temp) this.resumeEntryIfResumed(temp);
				} else
				{
					if(target == entry)
					{
						resumeEntryIfResumed(entry);
					}else
					{
						// The old top is stopped before the target is moved to the top of the
						// stack.
						this.stopEntry(entry);
						stack.remove(target);	
						stack.add(target);
						resumeEntryIfResumed(target);
					}
				}
				
			}
		}
	}

	/**
	 * Here inclusive pops everything down to and including the target. Otherwise only the target
	 * is removed, and the next entry is resumed only if the target was on top.
	 */
	final void popFragmentNow(UIFragment fragment, boolean inclusive)
    {
		if (stack.size() > 0)
		{
			StackEntry entry = stack.peek();
			StackEntry target = null;
			for (StackEntry e : stack)
			{
				if (e.fragment == fragment)
					target = e;
			}
			if (null != target)
			{
				if (inclusive)
				{
					StackEntry temp = null;
					for(;;)
					{						
						temp = stack.pop();
						if(null==temp) break;
						destroyEntry(temp);
						if(temp == target) break;					
					}
					temp = stack.peek();
					if (null != temp) resumeEntryIfResumed(temp);
				} else
				{
					stack.remove(target);
					this.destroyEntry(target);
					StackEntry temp = stack.peek();
					if(entry == target)
					{
						if(null != temp)
						{
							resumeEntryIfResumed(temp);
						}
					}
					
				}
				
				// An emptied stack ends the hosting activity.
				if(stack.size() ==0) this.activity.finish();
				
			}
		}
    }
	
	void pushFragmentNow(Bundle args,UIFragment fragment)
	{
		if (null == fragment)
			throw new RuntimeException("pushStack error, can not put null UIFragment intance to stack");

		// A non-negative index marks a fragment already placed in a stack; pushing it twice
		// throws.
		if ((fragment != null) && (fragment.index >= 0))
			throw new RuntimeException("pushStack error UIFragment@" + fragment.hashCode() + " already in stack");

		StackEntry entry = new StackEntry();
		entry.fragment = fragment;
		entry.className = UIFragment.class.getName();
		entry.bundle = args;
		entry.hash = fragment.hashCode();
		entry.id = this.idCounter.getAndIncrement();
		entry.prepare();
		
		entry.fragment.dispatcher= new ForwardingDispatcher(this.dispatcher);
		StackEntry top=stack.peek();
		if(null != top)
		{
			// The covered top is stopped before the new entry is added, so at most one entry is
			// past the stopped state.
			stopEntry(top);
		}
		
		stack.add(entry);
		// If the host is not resumed yet, the entry waits on top until onStart or onResume drives
		// it.
		resumeEntryIfResumed(entry);
	}
	
	private void applyState(UIFragment fragment, FragmentState state)
	{
		// The state is stored before the callbacks run, so they already see the new state.
		fragment.state=state;
		switch (state.getValue())
		{
		case 1:
			applyLifecycle(fragment,FragmentKind.ATTACHED);
			applyLifecycle(fragment,FragmentKind.CREATED);
			applyLifecycle(fragment,FragmentKind.CREATEDVIEWED);
			applyLifecycle(fragment,FragmentKind.ACTIVITYCREATED);
		break;
		case 2:
			applyLifecycle(fragment,FragmentKind.STARTED);
		break;
		case 3:
			applyLifecycle(fragment,FragmentKind.RESUMED);
			ContentView contentView=(ContentView) fragment.view;
			if(null == contentView)
			{
				throw new RuntimeException("UIFragment@"+ fragment.hashCode()+ ".getView() return null");
			}
		break;
		case 4:
			applyLifecycle(fragment,FragmentKind.PAUSED);
		break;	
		case 5:
			applyLifecycle(fragment,FragmentKind.STOPED);
		break;	
		case 6:
			applyLifecycle(fragment,FragmentKind.DESTROYVIEW);
			applyLifecycle(fragment,FragmentKind.DESTROYED);
			applyLifecycle(fragment,FragmentKind.DETCHED);
		break;	
		case 7:
			applyLifecycle(fragment,FragmentKind.FINISHED);
		break;	
		}

	}

	
	private void applyLifecycle(UIFragment fragment, FragmentKind kind)
	{
		// The kind is recorded before the callback runs. calledSuper is cleared before each
		// checked callback; if the callback leaves it false, a RuntimeException is thrown.
		fragment.kind=kind;
		switch (kind.getValue())
		{
			case 1:
				fragment.activity=this.activity;
				fragment.calledSuper=false;
				fragment.onAttach(this.activity);
				if (!fragment.calledSuper)
				{
					fail("UIFragment@" + fragment.hashCode() + " did not call through to super.onAttach()");
				}
			break;
			case 2:
				fragment.calledSuper=false;
				fragment.onCreate(new Bundle());
				if (!fragment.calledSuper)
				{
					fail("UIFragment@" + fragment.hashCode() + " did not call through to super.onCreate()");
				}
			break;
			case 3:
				View rawView=fragment.onCreateView(LayoutInflater.from(this.activity),container ,null);
				if(null == rawView)
				{
					checkTrue(false,"UIFragment@"+ fragment.hashCode()+ " onCreateView return null");
				}
				// The fragment's view is replaced by a full-size ContentView wrapper; later code
				// casts fragment.view to ContentView and relies on this.
				ContentView contentView=new ContentView(this.activity);
				contentView.addView(rawView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
				fragment.view=contentView;
				fragment.onViewCreated(contentView, null);
			break;
			case 4:
				fragment.calledSuper=false;
				fragment.onActivityCreated( new Bundle());
				if (!fragment.calledSuper)
				{
					fail("UIFragment@" + fragment.hashCode() + " did not call through to super.onActivityCreated()");
				}
			break;
			case 5:
				fragment.calledSuper = false;
				fragment.onStart();
				if (!fragment.calledSuper)
				{
					fail("UIFragment@" + fragment.hashCode() + " did not call through to super.onStart()");
				}
			break;
			case 6:
				rawView = fragment.getView();
				if (null == rawView)
				{
					checkTrue(false,"UIFragment@" + fragment.hashCode() + ".getView() return null");
				}
				contentView = (ContentView) fragment.view;
				// The view is attached and focused before onResume, so the fragment resumes with
				// its view already on screen.
				setCurrentView(contentView);
				contentView.requestFocus();

				fragment.calledSuper = false;
				fragment.onResume();
				if (!fragment.calledSuper)
				{
					fail("UIFragment@" + fragment.hashCode() + " did not call through to super.onResume()");
				}
			break;
			case 7:
				fragment.calledSuper = false;
				fragment.onPause();
				if (!fragment.calledSuper) 
				{
					fail("UIFragment@"+ fragment.hashCode()	+ " did not call through to super.onPause()");
				}
			break;
			case 8:
				fragment.calledSuper = false;
				fragment.onStop();
				if (!fragment.calledSuper)
				{
					fail("UIFragment@" + fragment.hashCode() + " did not call through to super.onStop()");
				}
			break;	
			case 9:
			
				fragment.calledSuper = false;
				fragment.onDestroyView();
				if (!fragment.calledSuper) 
				{
					fail("UIFragment@"+ fragment.hashCode()	+ " did not call through to super.onDestroyView()");
				}
			break;
			case 10:
				fragment.calledSuper = false;
				fragment.onDestroy();
				if (!fragment.calledSuper)
				{
					fail("UIFragment@" + fragment.hashCode()+ "did not call through to super.onDestroy()");
				}
			break;
			case 11:
				fragment.calledSuper = false;
				fragment.onDetach();
				// Set before the super check, so it is true even when that check throws.
				fragment.detached=true;
				if (!fragment.calledSuper) 
				{
					fail("UIFragment@"+ fragment.hashCode()	+ " did not call through to super.onDetach()");
				}
			break;	
			
		}
	}
	
	private void checkTrue(boolean result,String message)
	{
		if(!result) throw new RuntimeException(message);
	}

	private void fail(String message)
	{
		throw new RuntimeException(message);
	}

	private boolean isMainThread()
	{
		return Thread.currentThread() == Looper.getMainLooper().getThread();
	}
	
	@Override
	public void pushFragmentAsync(Bundle args, UIFragment fragment)
	{
		// Runs the push at once on the main thread; otherwise it is posted to the main looper, so
		// stack changes always happen on the main thread.
		if (this.isMainThread())
		{
			this.pushFragmentNow(args, fragment);
		} else
		{
			this.handler.post(new PushFragmentTask(this, args, fragment));
		}
	}

	@Override
	public void popFragmentAsync(UIFragment fragment, boolean inclusive)
	{
		if (this.isMainThread())
		{
			this.popFragmentNow(fragment, inclusive);
		} else
			this.handler.post(new PopFragmentTask(this, fragment, inclusive));
	}

	/**
	 * Input goes only to a ready top fragment whose view is the one currently attached; otherwise
	 * the event is reported as not consumed.
	 */
	private boolean isTopActive(StackEntry top)
	{
		return top.fragment.isResumed()
				&& this.currentView == top.fragment.getView();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		StackEntry top = this.stack.peek();
		return null != top && isTopActive(top) ? top.fragment.dispatchKeyEvent(event) : false;
	}

	@Override
	public boolean dispatchKeyShortcutEvent(KeyEvent event) 
	{
		StackEntry top = this.stack.peek();
		return null !=top && isTopActive(top) ? top.fragment.dispatchKeyShortcutEvent(event)	: false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		StackEntry top = this.stack.peek();
		return null != top && isTopActive(top) ? top.fragment.dispatchTouchEvent(ev) : false;
	}
	
	@Override
	public boolean dispatchGenericMotionEvent(MotionEvent e) 
	{
		StackEntry top = this.stack.peek();
		return null != top && isTopActive(top) ? top.fragment.dispatchGenericMotionEvent(e) : false;
	}
	
}
