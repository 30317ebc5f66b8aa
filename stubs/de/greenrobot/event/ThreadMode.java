/*
 * Stand-in for the EventBus library (de.greenrobot.event), which no registry here serves:
 * the thread a subscriber method is called on. The app only asks for MainThread.
 */
package de.greenrobot.event;

/**
 * The library's PostThread, BackgroundThread and Async modes are absent here.
 */
public enum ThreadMode {
    /** Called on the main (UI) thread. */
    MainThread
}
