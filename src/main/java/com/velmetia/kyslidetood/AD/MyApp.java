/*
 * Keeps the application object in a static field that getContext() and getInstance() return, and
 * starts the two YY libraries as the process begins. Lifecycle callbacks keep a list of live
 * activities, which exit() uses to finish every screen before it kills the process.
 * showSlideView() sets the handle's listener and then creates the handle, and initAD() passes the
 * application to ADSDK. Both getters return null until onCreate has run.
 */
package com.velmetia.kyslidetood.AD;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Process;

import com.velmetia.kyslidetood.Util.LayoutDialogUtil;
import com.brabevel.slideviewsdklibrary.SlideViewSDK;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * The application object. getContext() hands out this object itself, so the dialogs can tell the
 * application context (shown as overlays) from an activity.
 */
public class MyApp extends Application {

    /**
     * Set once in onCreate and read by both static getters.
     */
    private static MyApp mInstance;

    /**
     * Holds each activity from onActivityCreated until onActivityDestroyed, in creation order.
     */
    private final List<Activity> mActivityList = new ArrayList<>();

    public static Context getContext() {
        return mInstance;
    }

    public static MyApp getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the SDK inits run, so getContext() is already non-null while they run.
        mInstance = this;
        YYSDK.init(this);
        YYPerUtils.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivityList.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivityList.remove(activity);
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
        });
    }

    /**
     * Shows the edge handle; touching it opens the to-do panel over whatever app is in front.
     */
    public void showSlideView() {
        // The listener is set before createView, so a touch on the new handle already finds it.
        SlideViewSDK.setOnSlideViewListener(new SlideViewSDK.OnSlideViewListener() {
            @Override
            public void result(boolean isSave) {
                LayoutDialogUtil.getInstance().showTodoDialog(MyApp.this);
            }
        });
        SlideViewSDK.createView(this);
    }

    public void initAD() {
        ADSDK.getInstance().init(this);
    }

    /**
     * Finishes every open screen, then ends the process.
     */
    public void exit() {
        // Iterates over a copy, so onActivityDestroyed removing entries from mActivityList cannot
        // cause a ConcurrentModificationException in this loop.
        for (Activity activity : new ArrayList<>(mActivityList)) {
            activity.finish();
        }
        // finish() only requests the close and the process ends straight after, so the activities'
        // later lifecycle steps may not run.
        Process.killProcess(Process.myPid());
    }
}
