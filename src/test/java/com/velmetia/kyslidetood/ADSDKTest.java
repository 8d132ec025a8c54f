/*
 * Checks how ADSDK.showAD and freshAD decide whether to show an ad and which screen to use. The
 * tests run under Robolectric with a per-test install time, and ad settings are served from a
 * temporary JSON file named by a system property. Each test serves settings, calls into ADSDK,
 * drains the main looper with idle(), and then checks the started activity Robolectric recorded,
 * the stored ids and counters, and the booleans the listener received. Update tags, a recent
 * install, a debug build and a missing network are each checked as reasons for giving no ad.
 */
package com.velmetia.kyslidetood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.velmetia.kyslidetood.AD.ADSDK;
import com.velmetia.kyslidetood.AD.GDT.GdtRewardVideoActivity;
import com.velmetia.kyslidetood.AD.MyApp;
import com.brabevel.yyhttplibrary.Core.YYHttpSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Ads, as a release build with the app-info stand-in pointed at a file.
 */
@RunWith(RobolectricTestRunner.class)
public class ADSDKTest extends TestBase {

    /**
     * Gives each test a fresh folder for the settings file, which is removed afterwards.
     */
    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    /**
     * Collects every value the listener receives, in order, so tests can check both how many
     * answers came and what they were.
     */
    private final List<Boolean> mResults = new ArrayList<>();

    private final ADSDK.OnADFinishListener mListener = new ADSDK.OnADFinishListener() {
        @Override
        public void result(boolean showAD) {
            mResults.add(showAD);
        }
    };

    /**
     * By default the app was installed an hour ago, and at that age the tests expect ads to run;
     * aFreshInstallGetsNoAdYet overrides this with one minute.
     */
    @Before
    public void installedAnHourAgo() {
        installedMinutesAgo(60);
    }

    @After
    public void clearTheSetting() {
        // Clears the property so that a later test without serve() finds no settings file.
        System.clearProperty(YYHttpSDK.APP_INFO_FILE_PROPERTY);
    }

    private static void installedMinutesAgo(int minutes) {
        Context app = MyApp.getContext();
        // Writes firstInstallTime into Robolectric's package info. For 60 minutes this is now
        // minus 3,600,000 ms, and the L suffix keeps the multiplication in long.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .firstInstallTime = System.currentTimeMillis() - minutes * 60_000L;
    }

    /** Points the app-info stand-in at a file that holds this app's ad settings. */
    private void serve(int adType, String vivoTag) throws Exception {
        // Only GDT reward ids 01 and 05 and TT reward id 01 are served. vivoTag goes into
        // update_tag_vv, and the other update tags stay empty.
        String entry = "{\"adtype\":" + adType + ",\"t_app_id\":\"t-app\",\"t_splash_id\":\"t-splash\","
                + "\"t_reward_id01\":\"t-r1\",\"g_app_id\":\"g-app\",\"g_splash_id\":\"g-splash\","
                + "\"g_reward_id01\":\"g-r1\",\"g_reward_id05\":\"g-r5\",\"update_tag_hw\":\"\","
                + "\"update_tag_mi\":\"\",\"update_tag_vv\":\"" + vivoTag + "\",\"update_tag_op\":\"\","
                + "\"update_tag_tt\":\"\"}";
        File file = mFolder.newFile();
        // The entry is keyed by this app's package name.
        Files.write(file.toPath(), ("{\"com.velmetia.kyslidetood\":" + entry + "}").getBytes(StandardCharsets.UTF_8));
        System.setProperty(YYHttpSDK.APP_INFO_FILE_PROPERTY, file.getPath());
    }

    /** Asks for an ad and gives back the screen it started, or null. */
    private static String showAD(ADSDK.OnADFinishListener listener, boolean splash) {
        ADSDK.getInstance().showAD(MyApp.getContext(), splash, listener);
        // Runs queued main-thread work so that a start posted by showAD is recorded before it is
        // read.
        idle();
        Intent started = shadowOf(MyApp.getInstance()).getNextStartedActivity();
        // The short class name is relative to the package, for example
        // ".AD.GDT.GdtSplashActivity".
        return started == null ? null : started.getComponent().getShortClassName();
    }

    @Test
    public void theStoredTypesAdRunsAndTheCallerGetsItsResult() throws Exception {
        serve(0, "");
        ADSDK.getInstance().showAD(MyApp.getContext(), false, mListener);
        idle();

        // The served type 0 is stored, and a reward request of that type leads to the GDT reward
        // screen.
        assertEquals(0, ADSDK.getADType(MyApp.getContext()));
        assertEquals("g-r1", ADSDK.getG_REWARD_VIDEO_ID1(MyApp.getContext()));
        Intent started = shadowOf(MyApp.getInstance()).getNextStartedActivity();
        assertEquals(GdtRewardVideoActivity.class.getName(), started.getComponent().getClassName());

        // Building the screen runs its onCreate, which loads one ad and finishes the screen. The
        // counter moving from 1 to 2 (1 % 5 + 1) shows that it started at slot one, and the caller
        // gets one true answer.
        Activity ad = Robolectric.buildActivity(GdtRewardVideoActivity.class, started).setup().get();
        idle();
        assertTrue(ad.isFinishing());
        assertEquals(2, ADSDK.getGDTRewardNum(MyApp.getContext()));
        assertEquals(1, mResults.size());
        assertEquals(Boolean.TRUE, mResults.get(0));
    }

    @Test
    public void eachTypePicksItsNetworkAndTypeTwoAlternates() throws Exception {
        // Type 1 sends both reward and splash requests to TT, and type 0 sends splash to GDT. With
        // type 2, the four calls below alternate TT, GDT, TT, GDT.
        serve(1, "");
        assertEquals(".AD.TouTiao.TTRewardVideoActivity", showAD(mListener, false));
        assertEquals(".AD.TouTiao.TTSplashActivity", showAD(mListener, true));

        serve(0, "");
        assertEquals(".AD.GDT.GdtSplashActivity", showAD(mListener, true));

        serve(2, "");
        assertEquals(".AD.TouTiao.TTRewardVideoActivity", showAD(mListener, false));
        assertEquals(".AD.GDT.GdtRewardVideoActivity", showAD(mListener, false));
        assertEquals(".AD.TouTiao.TTSplashActivity", showAD(mListener, true));
        assertEquals(".AD.GDT.GdtSplashActivity", showAD(mListener, true));
    }

    @Test
    public void aChannelNamedInTheUpdateTagsGetsNoAd() throws Exception {
        serve(0, "VV");

        // With "VV" in update_tag_vv, no screen starts and the listener gets false. The served
        // settings are still stored, as mIsGDT and the reward id show.
        assertNull(showAD(mListener, false));
        assertEquals(Boolean.FALSE, mResults.get(0));
        assertTrue(ADSDK.mIsGDT);
        assertEquals("g-r1", ADSDK.getG_REWARD_VIDEO_ID1(MyApp.getContext()));
    }

    @Test
    public void withoutTheServiceTheStoredTypeStillRuns() {
        // Stores type 0 directly, with no settings file served, to show that showAD acts on the
        // stored type.
        ADSDK.setADType(MyApp.getContext(), 0);

        assertEquals(".AD.GDT.GdtRewardVideoActivity", showAD(mListener, false));
    }

    @Test
    public void aFreshInstallGetsNoAdYet() throws Exception {
        serve(0, "");
        // With one minute since install, showAD answers false and starts no screen.
        installedMinutesAgo(1);

        assertNull(showAD(mListener, false));
        assertEquals(Boolean.FALSE, mResults.get(0));
    }

    @Test
    public void debugBuildsNeverShowAds() throws Exception {
        serve(0, "");
        // A debug build is refused in the same way, even with valid settings.
        debugBuild();

        assertNull(showAD(mListener, false));
        assertEquals(Boolean.FALSE, mResults.get(0));
    }

    @Test
    public void offlineAnswersFalseAtOnceWithoutARequest() throws Exception {
        serve(0, "");
        ConnectivityManager cm = (ConnectivityManager) MyApp.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline.
        shadowOf(cm).setActiveNetworkInfo(null);

        ADSDK.getInstance().showAD(MyApp.getContext(), false, mListener);

        // The answer is checked before idle(), which shows that the false answer arrives
        // synchronously inside showAD.
        assertEquals(Boolean.FALSE, mResults.get(0));
        idle();
        // After idling, the stored type is still 1 rather than the served 0, and no screen has
        // started.
        assertEquals(1, ADSDK.getADType(MyApp.getContext()));
        assertNull(shadowOf(MyApp.getInstance()).getNextStartedActivity());
    }

    @Test
    public void freshADStoresTheConfig() throws Exception {
        // With no file served, freshAD answers false. Once type 2 is served, it answers true and
        // stores the type and the TT splash id.
        ADSDK.getInstance().freshAD(MyApp.getContext(), mListener);
        idle();
        assertEquals(Boolean.FALSE, mResults.get(0));

        serve(2, "");
        ADSDK.getInstance().freshAD(MyApp.getContext(), mListener);
        idle();
        assertEquals(Boolean.TRUE, mResults.get(1));
        assertEquals(2, ADSDK.getADType(MyApp.getContext()));
        assertEquals("t-splash", ADSDK.getT_SPLASH_ID(MyApp.getContext()));
    }

    @Test
    public void theRewardCounterPicksTheIdAndWrapsAfterFive() throws Exception {
        serve(0, "");
        // Calling freshAD with a null listener only stores the served ids, here including g-r5 for
        // slot five.
        ADSDK.getInstance().freshAD(MyApp.getContext(), null);
        idle();
        // Counter 5 selects ids[4], and 5 % 5 + 1 then wraps the counter back to 1.
        ADSDK.setGDTRewardNum(MyApp.getContext(), 5);
        final List<String> messages = new ArrayList<>();
        // Replaces the shared result listener so that the message from the load call can be
        // checked for the chosen id.
        ADSDK.mOnADResultListener = new ADSDK.OnADResultListener() {
            @Override
            public void result(boolean result, String msg) {
                messages.add(msg);
            }
        };

        Robolectric.buildActivity(GdtRewardVideoActivity.class).setup();
        idle();

        assertTrue(messages.get(0).contains("g-r5"));
        assertEquals(1, ADSDK.getGDTRewardNum(MyApp.getContext()));
    }
}
