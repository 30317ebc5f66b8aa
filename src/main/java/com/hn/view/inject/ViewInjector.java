/*
 * Binds views to fields by reflection. inject walks the declared fields once, looks up each
 * annotated id through the finder and writes the view into the field. The same click listener goes
 * to every clickable view, so that listener must tell views apart itself. Run it after the views
 * exist, because the default finder reads the fragment's view at call time.
 */
package com.hn.view.inject;

import android.view.View;

import com.hn.app.AbstractUIFragment;

import java.lang.reflect.Field;

/**
 * Sets each field of the target's class annotated with ViewId or InjectView to the view with the
 * annotation's id, and sets the click listener on it unless the annotation says it is not
 * clickable. Without a finder the views are looked up in the target fragment's view, so the
 * target must then be an AbstractUIFragment whose view exists.
 */
public class ViewInjector {

    /**
     * Any object when a finder is given; otherwise it must be an AbstractUIFragment.
     */
    private Object target;

    /**
     * Null picks the fragment-view default when inject runs.
     */
    private IViewFinder finder;

    public ViewInjector(Object target) {
        this(target, null);
    }

    public ViewInjector(Object target, IViewFinder finder) {
        this.target = target;
        this.finder = finder;
    }

    public void inject(View.OnClickListener listener) {
        IViewFinder viewFinder = this.finder;
        if (viewFinder == null) {
            // The cast throws ClassCastException if the target is not an AbstractUIFragment. A
            // null getView makes the first lookup throw.
            viewFinder = new DefaultViewFinder(((AbstractUIFragment) this.target).getView());
        }

        // getDeclaredFields covers private fields but only those of the target's own class, so
        // annotated fields in a superclass are not bound.
        for (Field field : this.target.getClass().getDeclaredFields()) {
            int id;
            boolean clickable;
            ViewId viewId = field.getAnnotation(ViewId.class);
            InjectView injectView = field.getAnnotation(InjectView.class);
            if (viewId != null) {
                id = viewId.id();
                clickable = viewId.isClick();
            } else if (injectView != null) {
                id = injectView.id();
                clickable = injectView.clickable();
            } else {
                continue;
            }

            View view = viewFinder.findView(id);
            // Lets private fields be written.
            field.setAccessible(true);
            try {
                // A field whose type cannot hold the found view makes set throw
                // IllegalArgumentException, which is not caught here.
                field.set(this.target, view);
            } catch (IllegalAccessException e) {
                // Turns the checked reflection failure into an unchecked exception so inject needs
                // no throws clause.
                throw new IllegalStateException(e);
            }
            // A missing view leaves the field null and gets no listener.
            if (clickable && view != null) {
                view.setOnClickListener(listener);
            }
        }
    }
}
