/*
 * Resolves view ids with findViewById under the root view given at construction; the fragments
 * pass it to ViewInjector to fill their @ViewId fields.
 */
package com.hn.client.ui;

import android.view.View;

import com.hn.view.inject.IViewFinder;

final class ViewFinder implements IViewFinder {
    
    private View rootView;
    
    public ViewFinder(View rootView){
        this.rootView = rootView;
    }

    @Override
    public View findView(int id) { 
        return this.rootView.findViewById(id);
    }
}
