/*
 * Drives MainActivity under Robolectric. start() switches to a debug build, chooses whether the
 * first-run sample is seeded, builds the screen with setup() and waits for seeding. Each test then
 * clicks views and checks the stored to-dos, started intents, toasts, dialogs, overlay views and
 * process state. A release start instead finishes the screen and kills the process. The tests
 * cover the list and its empty view, adding, the overlay handle switch and its permission, the
 * drawer items, the feedback mail, exit, and the debug long press on the version label.
 */
package com.velmetia.kyslidetood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.velmetia.kyslidetood.AD.ADSDK;
import com.velmetia.kyslidetood.AD.MyApp;
import com.velmetia.kyslidetood.Activity.MainActivity;
import com.velmetia.kyslidetood.Activity.Todo001;
import com.velmetia.kyslidetood.Activity.Todo002;
import com.velmetia.kyslidetood.Activity.Todo003;
import com.velmetia.kyslidetood.Activity.Todo004;
import com.velmetia.kyslidetood.Activity.Todo005;
import com.velmetia.kyslidetood.Activity.Todo006;
import com.velmetia.kyslidetood.Activity.Todo007;
import com.velmetia.kyslidetood.Activity.TodoSettingActivity;
import com.velmetia.kyslidetood.Activity.WebViewActivity;
import com.velmetia.kyslidetood.Bean.TodoBean;
import com.velmetia.kyslidetood.Bean.TodoBeanSqlUtil;
import com.velmetia.kyslidetood.Util.DataUtil;
import com.velmetia.kyslidetood.Util.RandomUtil;
import com.brabevel.slideviewsdklibrary.SlideViewSDK;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends TestBase {

    /** A debug start with the first-run sample already seeded (or skipped). */
    private static MainActivity start(boolean seed) throws InterruptedException {
        // debugBuild must come first, because without it the screen finishes and kills the
        // process, as releaseStartFailsTheSignatureCheckAndExits shows.
        debugBuild();
        // With true the start seeds one sample to-do; with false the store stays empty.
        DataUtil.setFisrtData(MyApp.getContext(), seed);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for seeding so that the stored data and the list have settled before the tests
        // check them.
        waitForSeed();
        return activity;
    }

    @Test
    public void releaseStartFailsTheSignatureCheckAndExits() {
        // Calls only create(), without debugBuild, so the screen is already finishing and the
        // process has been killed after onCreate.
        Activity activity = Robolectric.buildActivity(MainActivity.class).create().get();

        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void firstStartSeedsTheSampleAndShowsTheVersion() throws Exception {
        MainActivity activity = start(true);

        List<TodoBean> stored = TodoBeanSqlUtil.getInstance().searchAll();
        assertEquals(1, stored.size());
        // The sample is one to-do with five sub-items, the list shows it and the empty view is
        // hidden.
        assertEquals("示例：待办项目1", stored.get(0).getTodoName());
        assertEquals(5, stored.get(0).getActionList().size());
        assertEquals(1, ((ListView) activity.findViewById(R.id.id_listview)).getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.id_empty).getVisibility());
        assertEquals("当前版本：V1.0.2", ((TextView) activity.findViewById(R.id.id_version)).getText().toString());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void anEmptyStoreShowsTheEmptyView() throws Exception {
        MainActivity activity = start(false);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_empty).getVisibility());
    }

    @Test
    public void addSavesTheTodoAndListsIt() throws Exception {
        MainActivity activity = start(false);

        activity.findViewById(R.id.id_add).performClick();
        idle();
        // After the add click, the entered text becomes the stored to-do's name, it appears in the
        // list, and a toast confirms it.
        enterText("买牛奶");

        assertEquals("买牛奶", TodoBeanSqlUtil.getInstance().searchAll().get(0).getTodoName());
        assertEquals(1, ((ListView) activity.findViewById(R.id.id_listview)).getAdapter().getCount());
        assertEquals("添加成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adDrawReachesTheTopOfItsRange() {
        // Draws 200 times from the range 0 to 1. Every draw must be 0 or 1 and at least one must
        // be 1, which shows the upper bound is reachable; a false failure would take 200 zeros in
        // a row. The range 0 to 0 must give 0.
        boolean top = false;
        for (int i = 0; i < 200; i++) {
            int drawn = RandomUtil.getRandomNum(0, 1);
            assertTrue(drawn == 0 || drawn == 1);
            top |= drawn == 1;
        }
        assertTrue(top);
        assertEquals(0, RandomUtil.getRandomNum(0, 0));
    }

    @Test
    public void resumeAfterEveryTodoIsDeletedElsewhereListsNone() throws Exception {
        // setFisrtData is not called here, and the start still seeds one sample to-do.
        debugBuild();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitForSeed();
        ListView list = controller.get().findViewById(R.id.id_listview);
        assertEquals(1, list.getAdapter().getCount());

        // Deletes the to-do behind the screen's back, so pausing and resuming must reload from the
        // store to show nothing.
        TodoBeanSqlUtil.getInstance().delByID(TodoBeanSqlUtil.getInstance().searchAll().get(0).getTodoID());
        controller.pause().resume();

        // Accepts either no adapter or an empty one.
        assertTrue(list.getAdapter() == null || list.getAdapter().getCount() == 0);
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.id_empty).getVisibility());
    }

    @Test
    public void leavingTheScreenUnregistersItFromTheBus() {
        debugBuild();
        DataUtil.setFisrtData(MyApp.getContext(), false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // setup() leaves the screen registered on the default EventBus, and destroy() must
        // unregister it.
        assertTrue(EventBus.getDefault().isRegistered(controller.get()));

        controller.pause().stop().destroy();

        assertFalse(EventBus.getDefault().isRegistered(controller.get()));
    }

    @Test
    public void addWithEmptyTextOnlyWarns() throws Exception {
        MainActivity activity = start(false);
        ADSDK.mIsGDT = true;

        // The title-bar add button with empty text stores nothing, shows the empty-text toast and
        // leaves the dialog closed.
        activity.findViewById(R.id.top_add).performClick();
        enterText("");

        assertTrue(TodoBeanSqlUtil.getInstance().searchAll().isEmpty());
        assertEquals(activity.getString(R.string.nepty), ShadowToast.getTextOfLatestToast());
        assertFalse(latestDialog().isShowing());
    }

    private static View switchOf(Activity activity) {
        // The switch is the second child of the id_slide_switch group.
        return ((ViewGroup) activity.findViewById(R.id.id_slide_switch)).getChildAt(1);
    }

    @Test
    public void handleSwitchWithPermissionShowsAndRemovesTheHandle() throws Exception {
        // Grants the overlay permission in Robolectric's settings. The first click on the switch
        // then stores the flag and adds one overlay view, and the second click clears both.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = start(false);

        switchOf(activity).performClick();
        assertTrue(DataUtil.getShowFlow(MyApp.getContext()));
        assertEquals(1, overlayViews().size());

        switchOf(activity).performClick();
        assertFalse(DataUtil.getShowFlow(MyApp.getContext()));
        assertTrue(overlayViews().isEmpty());
    }

    @Test
    public void handleSwitchWithoutPermissionTurnsBackOffAndAsksForIt() throws Exception {
        // Without the permission, the click sets the switch back to off, leaves the flag false and
        // opens the system overlay-permission screen.
        ShadowSettings.setCanDrawOverlays(false);
        MainActivity activity = start(false);

        switchOf(activity).performClick();

        assertFalse(((android.widget.Checkable) switchOf(activity)).isChecked());
        assertFalse(DataUtil.getShowFlow(MyApp.getContext()));
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                shadowOf(MyApp.getInstance()).getNextStartedActivity().getAction());
    }

    @Test
    public void startShowsTheHandleOnlyWithPermissionAndStoredFlag() throws Exception {
        DataUtil.setShowFlow(MyApp.getContext(), true);
        // With the stored flag on, a start without permission must show no handle and a second
        // start with permission must show exactly one.
        SlideViewSDK.destroy();
        ShadowSettings.setCanDrawOverlays(false);
        start(false);
        assertTrue(overlayViews().isEmpty());

        ShadowSettings.setCanDrawOverlays(true);
        start(false);
        assertEquals(1, overlayViews().size());
    }

    @Test
    public void titleBarBackOpensTheDrawerAndMenuOpensSettings() throws Exception {
        MainActivity activity = start(false);
        ViewGroup titleBar = activity.findViewById(R.id.id_title_bar);

        DrawerLayout drawer = activity.findViewById(R.id.id_drawlayout);
        titleBar.getChildAt(0).performClick();
        // Advances the clock one second so the drawer's slide can run to its end.
        idleFor(1000);
        drawer.computeScroll(); // the frame that ends the slide: Robolectric draws none itself
        idle();
        assertTrue(drawer.isDrawerOpen(Gravity.START));

        titleBar.getChildAt(2).performClick();
        assertEquals(TodoSettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedbackMailCarriesThePhoneAndVersionOrWarnsWithoutAMailApp() throws Exception {
        MainActivity activity = start(false);

        activity.findViewById(R.id.id_bt_quetion).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("意见反馈：V1.0.2", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The mail subject carries the version, and the body must include the device model.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(android.os.Build.MODEL));

        // checkActivities(true) makes Robolectric reject intents that nothing can handle, so the
        // second click finds no mail app and shows the pnsp toast.
        shadowOf(MyApp.getInstance()).checkActivities(true);
        activity.findViewById(R.id.id_bt_quetion).performClick();
        assertEquals(activity.getString(R.string.pnsp), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawerOpensUpdateAgreementPolicyAndShares() throws Exception {
        MainActivity activity = start(false);

        activity.findViewById(R.id.id_bt_update).performClick();
        // Update opens the market page for this package. Agreement and policy open WebViewActivity
        // with a title and a URL under ADSDK.HOST, and both share buttons start a chooser.
        assertEquals("market://details?id=com.velmetia.kyslidetood",
                shadowOf(activity).getNextStartedActivity().getDataString());

        activity.findViewById(R.id.id_server).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("《服务协议》", page.getStringExtra("title"));
        assertEquals(ADSDK.HOST + "/server.html", page.getStringExtra("url"));

        activity.findViewById(R.id.id_private).performClick();
        assertEquals(ADSDK.HOST + "/private.html", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

        activity.findViewById(R.id.bt_share_list).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        activity.findViewById(R.id.bt_share_sdk).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void exitAsksFirstThenExits() throws Exception {
        MainActivity activity = start(false);

        activity.findViewById(R.id.id_bt_exit).performClick();
        // Cancel keeps the screen open. A second exit confirmed with tv_sure finishes the screen
        // and kills the process.
        latestDialog().findViewById(R.id.tv_cancel).performClick();
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.id_bt_exit).performClick();
        latestDialog().findViewById(R.id.tv_sure).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void debugLongPressOnTheVersionOpensTheSevenScreensInOrder() throws Exception {
        MainActivity activity = start(false);
        idle();

        // performLongClick returns true only when a long-click listener handled the press.
        assertTrue(activity.findViewById(R.id.id_version).performLongClick());

        List<String> started = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            started.add(intent.getComponent().getClassName());
        }
        Collections.reverse(started);
        List<String> expected = new ArrayList<>();
        for (Class<?> c : new Class<?>[]{Todo001.class, Todo002.class, Todo003.class, Todo004.class,
                Todo005.class, Todo006.class, Todo007.class}) {
            expected.add(c.getName());
        }
        assertEquals(expected, started);
    }
}
