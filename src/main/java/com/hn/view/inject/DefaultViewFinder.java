/*
 * A finder backed by one root View. A null root makes every findView throw, and an id not found
 * under the root gives null.
 */
package com.hn.view.inject;

import android.view.View;

/**
 * Looks up ids under the root view given at construction.
 */
public class DefaultViewFinder implements IViewFinder {

    private View root;

    public DefaultViewFinder(View root) {
        this.root = root;
    }

    @Override
    public View findView(int id) {
        return this.root.findViewById(id);
    }
}
