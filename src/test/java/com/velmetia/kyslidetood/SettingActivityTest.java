/*
 * Exercises the handle settings screen under each of the eight activity classes in SCREENS, which
 * all show the same view ids. `open` grants overlay permission before building, since without it
 * the screen asks for the permission and finishes before any handle is shown. Tests move seek
 * bars, tap the switch rows and type a hide time into the editor dialog. They then check two
 * things: the values SlideViewSDK reads back, and the live handle window found through
 * `overlayViews`. Between screens the loop clears the "DataUtil_1" preferences, so each screen's
 * switch taps flip the same starting values.
 */
package com.velmetia.kyslidetood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velmetia.kyslidetood.AD.MyApp;
import com.velmetia.kyslidetood.Activity.Todo001;
import com.velmetia.kyslidetood.Activity.Todo002;
import com.velmetia.kyslidetood.Activity.Todo003;
import com.velmetia.kyslidetood.Activity.Todo004;
import com.velmetia.kyslidetood.Activity.Todo005;
import com.velmetia.kyslidetood.Activity.Todo006;
import com.velmetia.kyslidetood.Activity.Todo007;
import com.velmetia.kyslidetood.Activity.TodoSettingActivity;
import com.brabevel.slideviewsdklibrary.SlideViewSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

/**
 * The handle's settings screen, under its eight layouts.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends TestBase {

    /**
     * One entry per screen class; every test that loops over this expects each class to carry the
     * same controls and to show the handle on setup.
     */
    private static final Class<?>[] SCREENS = {TodoSettingActivity.class, Todo001.class, Todo002.class,
            Todo003.class, Todo004.class, Todo005.class, Todo006.class, Todo007.class};

    private static Activity open(Class<?> screen) {
        // Must be set before the build, because the check runs during creation and would otherwise
        // close the screen.
        ShadowSettings.setCanDrawOverlays(true);
        return (Activity) Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
    }

    /**
     * In each settings row, child 1 is the toggle; the tests click it directly rather than the
     * row.
     */
    private static Checkable switchOf(Activity activity, int id) {
        return (Checkable) ((ViewGroup) activity.findViewById(id)).getChildAt(1);
    }

    private static String hideTimeTitle(Activity activity) {
        ViewGroup row = activity.findViewById(R.id.id_hide_time_layout);
        return ((TextView) row.getChildAt(0)).getText().toString();
    }

    /**
     * Tapping the row opens a text editor dialog, which `enterText` fills and confirms.
     */
    private static void editHideTime(Activity activity, String text) {
        activity.findViewById(R.id.id_hide_time_layout).performClick();
        enterText(text);
    }

    @Test
    public void withoutPermissionItAsksForItAndCloses() {
        ShadowSettings.setCanDrawOverlays(false);

        // Only `create()` runs, because the screen is expected to finish from within creation. The
        // test asserts that it finishes, that the next started intent asks for overlay permission,
        // and that no handle was added.
        Activity activity = Robolectric.buildActivity(TodoSettingActivity.class).create().get();

        assertTrue(activity.isFinishing());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                shadowOf(MyApp.getInstance()).getNextStartedActivity().getAction());
        assertTrue(overlayViews().isEmpty());
    }

    @Test
    public void controlsSetTheHandleAtOnceAndBackRemovesTheHandleItShowed() {
        for (Class<?> screen : SCREENS) {
            Activity activity = open(screen);
            // Opening the screen shows the handle, so the first overlay view is the handle window
            // whose live properties are checked below.
            View handle = overlayViews().get(0);

            ((SeekBar) activity.findViewById(R.id.id_seekbar_alpha)).setProgress(80);
            assertEquals(80, SlideViewSDK.getSlidViewAlpha(activity));
            // Progress maps to view alpha as progress / 100, so 80 gives 0.8 on the visible
            // handle.
            assertEquals(0.8f, handle.getAlpha(), 0.001f);
            ((SeekBar) activity.findViewById(R.id.id_seekbar_width)).setProgress(10);
            assertEquals(10, SlideViewSDK.getSlidViewWidth(activity));
            ((SeekBar) activity.findViewById(R.id.id_seekbar_height)).setProgress(50);
            assertEquals(50, SlideViewSDK.getSlidViewHeight(activity));
            ((SeekBar) activity.findViewById(R.id.id_seekbar_top)).setProgress(40);
            assertEquals(40, SlideViewSDK.getSlidViewTop(activity));
            int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
            // With a width setting of 10, the handle's width must be one tenth of the display
            // width, in integer division; for example, a 1080 px display gives 108.
            assertEquals(screenWidth / 10, handle.getLayoutParams().width);

            ((View) switchOf(activity, R.id.id_vibrary_layout)).performClick();
            // Vibration starts on and left-side sliding starts off, so a single tap turns the
            // first off and the second on.
            assertFalse(SlideViewSDK.getVibrary(activity));
            ((View) switchOf(activity, R.id.id_left_layout)).performClick();
            assertTrue(SlideViewSDK.getLeftSlide(activity));

            editHideTime(activity, "5000");
            assertEquals(5000, SlideViewSDK.getSlidViewHideTime(activity));
            // The row title is rebuilt from the stored number as soon as the editor is confirmed.
            assertEquals("延时消失时间：5000毫秒", hideTimeTitle(activity));

            ((ViewGroup) activity.findViewById(R.id.id_title_bar)).getChildAt(0).performClick();
            // Leaving through the title bar must finish the screen and remove the handle that
            // opening it added.
            assertTrue(activity.isFinishing());
            assertTrue(overlayViews().isEmpty());

            // Resets the stored settings so the next screen's toggle taps start from the same
            // defaults.
            activity.getSharedPreferences("DataUtil_1", 0).edit().clear().commit();
        }
    }

    @Test
    public void systemBackAlsoRemovesTheHandleItShowed() {
        for (Class<?> screen : SCREENS) {
            ShadowSettings.setCanDrawOverlays(true);
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup();
            // Exactly one overlay is present, so the previous iteration's handle is already gone
            // and this screen added its own.
            assertEquals(1, overlayViews().size());

            // System back followed by the full lifecycle down to destroy must also take the handle
            // away.
            controller.get().onBackPressed();
            controller.pause().stop().destroy();

            assertTrue(overlayViews().isEmpty());
        }
    }

    @Test
    public void aHideTimeThatIsNoNumberIsStoredAsZero() {
        Activity activity = open(TodoSettingActivity.class);

        // Text that is not a number is stored as 0, and the title row shows 0 too.
        editHideTime(activity, "abc");

        assertEquals(0, SlideViewSDK.getSlidViewHideTime(activity));
        assertEquals("延时消失时间：0毫秒", hideTimeTitle(activity));
    }

    @Test
    public void resumeReloadsEveryControl() {
        // These are stored before the screen opens, so the controls must be filled from storage on
        // resume. Left sliding and hide time are left alone, so they show their defaults: off and
        // 3000.
        SlideViewSDK.setSlidViewAlpha(MyApp.getContext(), 30);
        SlideViewSDK.setSlidViewWidth(MyApp.getContext(), 7);
        SlideViewSDK.setSlidViewHeight(MyApp.getContext(), 20);
        SlideViewSDK.setSlidViewTop(MyApp.getContext(), 60);
        SlideViewSDK.setVibrary(MyApp.getContext(), false);

        Activity activity = open(TodoSettingActivity.class);

        assertEquals(30, ((SeekBar) activity.findViewById(R.id.id_seekbar_alpha)).getProgress());
        assertEquals(7, ((SeekBar) activity.findViewById(R.id.id_seekbar_width)).getProgress());
        assertEquals(20, ((SeekBar) activity.findViewById(R.id.id_seekbar_height)).getProgress());
        assertEquals(60, ((SeekBar) activity.findViewById(R.id.id_seekbar_top)).getProgress());
        assertFalse(switchOf(activity, R.id.id_vibrary_layout).isChecked());
        assertFalse(switchOf(activity, R.id.id_left_layout).isChecked());
        assertEquals("延时消失时间：3000毫秒", hideTimeTitle(activity));
    }
}

