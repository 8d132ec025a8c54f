package com.velmetia.kyslidetood;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;

import com.velmetia.kyslidetood.AD.ADSDK;
import com.velmetia.kyslidetood.AD.MyApp;
import com.velmetia.kyslidetood.Bean.TodoBeanSqlUtil;
import com.brabevel.slideviewsdklibrary.SlideViewSDK;
import com.brabevel.yyviewsdklibrary.Dialog.util.BackgroundExecutor;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * What the tests share: the build type, the main looper, dialogs, the handle's window.
 */
public abstract class TestBase {

    @After
    public void tearDownStatics() {
        // the handle and the ad flag are static and outlive a test's application
        SlideViewSDK.destroy();
        ADSDK.mIsGDT = false;
        // so that the dialog utils' static dialogs are not left showing for the next test
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
    }

    /** Marks the app debuggable, as a debug build's manifest does. */
    static void debugBuild() {
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits for the background work (the first-run sample) to end, then delivers its event. */
    static void waitForSeed() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        BackgroundExecutor.execute(done::countDown);
        done.await(10, TimeUnit.SECONDS);
        idle();
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Types the text into the shown editor and taps OK. */
    static void enterText(String text) {
        Dialog editor = latestDialog();
        ((EditText) editor.findViewById(R.id.editText)).setText(text);
        editor.findViewById(R.id.tv_sure).performClick();
    }

    /** Taps row {@code position} of a list, as its adapter builds it. */
    static void clickRow(ListView listView, int position) {
        listView.getAdapter().getView(position, null, listView).performClick();
    }

    /** The windows shown over other apps: the edge handle, and the panel when open. */
    static List<View> overlayViews() {
        WindowManager wm = (WindowManager) MyApp.getContext().getSystemService(Context.WINDOW_SERVICE);
        List<View> overlays = new ArrayList<>();
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (((WindowManager.LayoutParams) view.getLayoutParams()).type
                    == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                overlays.add(view);
            }
        }
        return overlays;
    }

    /** Drops the open store, as a restart of the app does; the next use opens the file again. */
    static void restartStore() throws Exception {
        Field field = TodoBeanSqlUtil.class.getDeclaredField("mInstance");
        field.setAccessible(true);
        field.set(null, null);
    }
}
