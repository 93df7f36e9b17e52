/*
 * Tracks every activity from creation to destruction in one list, using lifecycle callbacks
 * registered in onCreate. onTerminate can then finish whichever activities are still open and kill
 * the process. The list is read or changed only by those callbacks and by onTerminate.
 */
package com.fenneto.out.pager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities so that onTerminate can close them all and end the process.
 */
public class PagerApplication extends Application {

    /**
     * Entries are added in onActivityCreated and removed in onActivityDestroyed, so the list holds
     * only activities not yet destroyed, in creation order.
     */
    private final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Registering here, before any activity is created, lets the list see every activity of
        // the app.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    /**
     * Ends the app: every open activity is finished, then the process is killed.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
        // Iterates over a copy because finishing an activity may lead to onActivityDestroyed
        // removing it from the live list during the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        Process.killProcess(Process.myPid());
    }
}
