/*
 * Covers three things: the edge handle that MyApp shows as an overlay window, the bulge view drawn
 * beside it, and the to-do panel dialog that a touch on the handle opens over other apps. Before
 * each test, `showTheHandle` grants overlay permission, shows the handle and keeps its view in
 * `mHandle`; the shared teardown destroys it again. Touches are dispatched straight to the handle
 * view, and the main looper is advanced with `idleFor` so the hide timer can run. Panel tests add
 * to-dos through the editor dialog, then check both the store and the panel's list.
 */
package com.velmetia.kyslidetood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.content.Intent;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import com.velmetia.kyslidetood.AD.MyApp;
import com.velmetia.kyslidetood.Activity.MainActivity;
import com.velmetia.kyslidetood.Bean.TodoBeanSqlUtil;
import com.brabevel.slideviewsdklibrary.SlideBackgroundViewLeft;
import com.brabevel.slideviewsdklibrary.SlideViewSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Proxy;
import java.util.Locale;

/**
 * The edge handle, its bulge view, and the to-do panel it opens over other apps.
 */
@RunWith(RobolectricTestRunner.class)
public class SlideHandleTest extends TestBase {

    /**
     * The handle window found in `showTheHandle`; each test reuses it for touches and alpha
     * checks.
     */
    private View mHandle;

    @Before
    public void showTheHandle() {
        ShadowSettings.setCanDrawOverlays(true);
        MyApp.getInstance().showSlideView();
        mHandle = overlayViews().get(0);
    }

    /**
     * Builds an event at (1,1) with down and event time both set to now, and delivers it to the
     * handle view.
     */
    private void touch(int action) {
        long now = SystemClock.uptimeMillis();
        mHandle.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
    }

    /** Touches the handle and gives back the panel it opened. */
    private Dialog openPanel() {
        // A full down/up pair; the `top_home` check confirms that the newest dialog is the panel
        // and not some other dialog.
        touch(MotionEvent.ACTION_DOWN);
        touch(MotionEvent.ACTION_UP);
        Dialog panel = latestDialog();
        assertNotNull(panel.findViewById(R.id.top_home));
        return panel;
    }

    private static Vibrator vibrator() {
        return (Vibrator) MyApp.getContext().getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Test
    public void touchVibratesShowsTheHandleOpensThePanelAsOverlayThenHides() {
        touch(MotionEvent.ACTION_DOWN);
        // With default settings, a down touch vibrates for 30 ms and raises the handle to alpha
        // 0.6.
        assertEquals(30, shadowOf(vibrator()).getMilliseconds());
        assertEquals(0.6f, mHandle.getAlpha(), 0.001f);
        Dialog panel = latestDialog();
        assertTrue(panel.isShowing());
        // The panel uses the overlay window type, so it can appear above other apps.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, panel.getWindow().getAttributes().type);

        touch(MotionEvent.ACTION_UP);
        // Waiting the stored hide time after release must fade the handle back to alpha 0.
        idleFor(SlideViewSDK.getSlidViewHideTime(MyApp.getContext()));
        assertEquals(0f, mHandle.getAlpha(), 0.001f);
    }

    @Test
    public void aFailedFirstAddLetsTheNextCallAddTheHandle() {
        // Drops the handle added in `@Before`, so `createView` starts with nothing shown.
        SlideViewSDK.destroy();
        final WindowManager real = (WindowManager) MyApp.getContext().getSystemService(Context.WINDOW_SERVICE);
        // A one-element array so the lambda can record that the single refusal has been used.
        final boolean[] refused = {false};
        // Forwards every call to the real window manager except the first `addView`, which throws
        // as the system does when the overlay permission is missing.
        final WindowManager refusingOnce = (WindowManager) Proxy.newProxyInstance(WindowManager.class.getClassLoader(),
                new Class<?>[]{WindowManager.class}, (proxy, method, args) -> {
                    if (method.getName().equals("addView") && !refused[0]) {
                        refused[0] = true;
                        throw new WindowManager.BadTokenException("permission denied for window type");
                    }
                    return method.invoke(real, args);
                });
        // Hands out the refusing proxy for WINDOW_SERVICE only; every other service comes from the
        // app context.
        Context context = new ContextWrapper(MyApp.getContext()) {
            @Override
            public Object getSystemService(String name) {
                return Context.WINDOW_SERVICE.equals(name) ? refusingOnce : super.getSystemService(name);
            }
        };

        // The first failure must reach the caller, and the second call must still add the view, as
        // the single overlay then shows.
        assertThrows(WindowManager.BadTokenException.class, () -> SlideViewSDK.createView(context));
        SlideViewSDK.createView(context);

        assertEquals(1, overlayViews().size());
    }

    @Test
    public void bulgeDrawsUnderALocaleWithADecimalComma() {
        Locale locale = Locale.getDefault();
        // German formats decimals with a comma; the test passes if drawing under that locale
        // throws nothing.
        Locale.setDefault(Locale.GERMANY);
        try {
            SlideBackgroundViewLeft bulge = new SlideBackgroundViewLeft(MyApp.getContext());
            long now = SystemClock.uptimeMillis();
            // A down at (50,200) gives the bulge a touch point to draw around.
            bulge.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 200, 0));
            bulge.draw(new Canvas(Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888)));
        } finally {
            // Restored in `finally` so later tests run under the original locale even if drawing
            // throws.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void touchDoesNotVibrateWhenVibrationIsOff() {
        // With vibration switched off, a touch must neither start the vibrator nor record any
        // duration.
        SlideViewSDK.setVibrary(MyApp.getContext(), false);

        touch(MotionEvent.ACTION_DOWN);

        assertFalse(shadowOf(vibrator()).isVibrating());
        assertEquals(0, shadowOf(vibrator()).getMilliseconds());
    }

    @Test
    public void panelAddsAsOverlayAndListsTheTodo() {
        Dialog panel = openPanel();
        // The store starts empty, so the panel shows its empty view.
        assertEquals(View.VISIBLE, panel.findViewById(R.id.id_empty).getVisibility());

        panel.findViewById(R.id.id_add).performClick();
        Dialog editor = latestDialog();
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, editor.getWindow().getAttributes().type);
        // Confirming the editor saves the to-do, hides the empty view and gives the list one row.
        enterText("回电话");

        assertEquals("回电话", TodoBeanSqlUtil.getInstance().searchAll().get(0).getTodoName());
        assertEquals(View.GONE, panel.findViewById(R.id.id_empty).getVisibility());
        assertEquals(1, ((ListView) panel.findViewById(R.id.id_listview)).getAdapter().getCount());

        // The top add button opens the same editor; a second entry makes two rows.
        panel.findViewById(R.id.top_add).performClick();
        enterText("买菜");
        assertEquals(2, ((ListView) panel.findViewById(R.id.id_listview)).getAdapter().getCount());
    }

    @Test
    public void panelClosesAndHomeOpensTheMainScreenInANewTask() {
        Dialog panel = openPanel();
        // Close dismisses the panel; opening it again gives the dialog used for the home check.
        panel.findViewById(R.id.top_close).performClick();
        assertFalse(panel.isShowing());

        panel = openPanel();
        panel.findViewById(R.id.top_home).performClick();
        assertFalse(panel.isShowing());
        Intent home = shadowOf(MyApp.getInstance()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The main screen is started from the application context, which Android allows only with
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
