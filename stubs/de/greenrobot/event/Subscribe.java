/*
 * Stand-in for the EventBus library (de.greenrobot.event), which no registry here serves:
 * marks a subscriber method onEvent(event, type) and names the event types it takes.
 */
package de.greenrobot.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    ThreadMode threadMode();

    int[] types();
}
