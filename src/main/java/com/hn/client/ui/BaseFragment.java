package com.hn.client.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hn.app.AbstractUIFragment;

public class BaseFragment extends AbstractUIFragment {

    private Activity activity;

    private View view;

    private Handler handler;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return this.activity;
    }

    /**
     * Keeps the activity, so getActivity() and getContext() give it from here on.
     */
    public void onAttach(Activity activity) {
        this.setActivity(activity);
    }

    public View getView() {
        return this.view;
    }

    public void setView(View view) {
        this.view = view;
    }

    /**
     * The activity itself serves as the context.
     */
    public Context getContext() {
        return this.activity;
    }

    /**
     * Keeps the inflated view as this fragment's view, so getView() gives it from here on; the page
     * fragments inject their fields from it in onViewCreated.
     */
    public void injectViews(View view) {
        this.setView(view);
    }

    /**
     * Created on first use and bound to the main looper, so anything posted to it runs on the UI
     * thread.
     */
    public final Handler getHandler() {
        if (this.handler == null) {
            this.handler = new Handler(Looper.getMainLooper());
        }

        return this.handler;
    }

    /**
     * On the main thread the task runs at once, before this returns; from any other thread it is
     * queued and runs later.
     */
    public final void runOnUiThread(Runnable task) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            this.getHandler().post(task);
        } else {
            task.run();
        }
    }

    /**
     * The lifecycle hooks below do nothing here; subclasses override what they need.
     */
    public void onCreate(Bundle savedInstanceState) {

    }

    /**
     * Returning null means no view unless a subclass overrides this.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onActivityCreated(Bundle savedInstanceState) {

    }

    public void onViewStateRestored() {

    }

    public void onStart() {

    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onStop() {

    }

    public void onDestroyView() {

    }

    public void onDestroy() {

    }

    public void onDetach() {

    }
}
