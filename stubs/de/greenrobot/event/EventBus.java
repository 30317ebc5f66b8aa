/*
 * Stand-in for the EventBus library (de.greenrobot.event), which no registry here serves in the
 * form the app calls: register, unregister, and post(event, type).
 * A post calls every registered method annotated @Subscribe whose types hold the type and whose
 * first parameter accepts the event, as method(event, type), on the main thread.
 */
package de.greenrobot.event;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EventBus {

    /** One registered subscriber and its @Subscribe methods. */
    private static final class Registration {
        final Object subscriber;
        final List<Method> methods;
        volatile boolean active = true;

        Registration(Object subscriber, List<Method> methods) {
            this.subscriber = subscriber;
            this.methods = methods;
        }
    }

    private final List<Registration> registrations = new ArrayList<>();

    public EventBus() {
    }

    /** Registers the subscriber; registering it again keeps the one registration. */
    public void register(Object subscriber) {
        List<Method> methods = findMethods(subscriber.getClass());
        synchronized (registrations) {
            for (Registration r : registrations) {
                // Unlike the library, which throws an EventBusException when a subscriber
                // registers a second time, this stub returns quietly.
                if (r.subscriber == subscriber) {
                    return;
                }
            }
            registrations.add(new Registration(subscriber, methods));
        }
    }

    /** Unregisters the subscriber; events posted to it and not yet delivered are dropped. */
    public void unregister(Object subscriber) {
        synchronized (registrations) {
            for (int i = 0; i < registrations.size(); i++) {
                Registration r = registrations.get(i);
                if (r.subscriber == subscriber) {
                    r.active = false;
                    registrations.remove(i);
                    return;
                }
            }
        }
    }

    /** Posts the event with its type to the matching subscriber methods on the main thread. */
    public void post(Object event, int type) {
        List<Registration> snapshot;
        synchronized (registrations) {
            snapshot = new ArrayList<>(registrations);
        }
        // When no method matches, the library posts a NoSubscriberEvent, while this stub delivers
        // nothing and posts nothing.
        for (Registration r : snapshot) {
            for (Method m : r.methods) {
                if (accepts(m, event, type)) {
                    deliver(r, m, event, type);
                }
            }
        }
    }

    private static boolean accepts(Method m, Object event, int type) {
        Subscribe subscribe = m.getAnnotation(Subscribe.class);
        boolean typeHeld = false;
        for (int t : subscribe.types()) {
            if (t == type) {
                typeHeld = true;
                break;
            }
        }
        if (!typeHeld) {
            return false;
        }
        Class<?> eventClass = m.getParameterTypes()[0];
        // A null event reaches every non-primitive first parameter here, whereas the library's
        // post fails on a null event.
        return event == null ? !eventClass.isPrimitive() : eventClass.isInstance(event);
    }

    private static void deliver(final Registration r, final Method m, final Object event, final int type) {
        Looper mainLooper = Looper.getMainLooper();
        if (Looper.myLooper() == mainLooper) {
            invoke(r, m, event, type);
        } else {
            new Handler(mainLooper).post(new Runnable() {
                @Override
                public void run() {
                    invoke(r, m, event, type);
                }
            });
        }
    }

    private static void invoke(Registration r, Method m, Object event, int type) {
        if (!r.active) {
            return;
        }
        try {
            m.invoke(r.subscriber, event, type);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The methods annotated @Subscribe of the class and its superclasses that take (event, int);
     * a method overridden in a subclass is taken once.
     */
    private static List<Method> findMethods(Class<?> type) {
        List<Method> methods = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isBridge() || m.isSynthetic() || Modifier.isStatic(m.getModifiers())
                        || !m.isAnnotationPresent(Subscribe.class)) {
                    continue;
                }
                Class<?>[] params = m.getParameterTypes();
                if (params.length != 2 || params[1] != int.class) {
                    continue;
                }
                if (seen.add(m.getName() + "(" + params[0].getName() + ")")) {
                    m.setAccessible(true);
                    methods.add(m);
                }
            }
        }
        return methods;
    }
}
