package com.hn.app;

class PopFragmentTask implements Runnable
{
	UIFragment fragment;
	boolean inclusive;
	FragmentStackController owner;

	PopFragmentTask(FragmentStackController owner, UIFragment fragment, boolean inclusive)
	{
		this.owner = owner;
		this.fragment = fragment;
		this.inclusive = inclusive;
	}

	@Override
	public void run()
	{
		// popToFragment keeps the target, moving it to the top when not inclusive, and unlike
		// popFragmentNow never finishes the activity.
		owner.popToFragment(this.fragment, this.inclusive);
		
	}
}
