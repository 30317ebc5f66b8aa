/*
 * A one-method lookup so that views can come from any root, not only a fragment's view.
 */
package com.hn.view.inject;

import android.view.View;

/**
 * Resolves a view id for ViewInjector.
 */
public interface IViewFinder {

    View findView(int id);
}
