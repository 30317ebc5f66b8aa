package com.hn.app;

import android.os.Bundle;

class PushFragmentTask implements Runnable
{
	final FragmentStackController owner;
	final Bundle bundle;
	final UIFragment fragment;

	PushFragmentTask(FragmentStackController owner, Bundle bundle, UIFragment fragment)
	{
		this.owner = owner;
		this.bundle = bundle;
		this.fragment = fragment;
	}

	@Override
	public void run()
	{
		// Runs on the main-looper handler that pushFragmentAsync posts to.
		owner.pushFragmentNow(bundle, fragment);
		
	}
	
}
