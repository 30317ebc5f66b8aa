/*
 * The same shape as InjectView, with isClick in place of clickable. ViewInjector checks this one
 * first when a field has both.
 */
package com.hn.view.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field that ViewInjector sets to the view with this id. Unless isClick is false, the
 * injector also sets its click listener on that view.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewId {

    int id();

    boolean isClick() default true;
}
