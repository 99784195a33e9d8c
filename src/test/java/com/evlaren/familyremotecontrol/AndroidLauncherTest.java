/*
 * Drives AndroidLauncher through Robolectric. Each test builds the Activity, then feeds it keys,
 * clicks, game messages or clock jumps. It then checks views, dialogs, toasts, stored preferences,
 * the music volume and the Intents the launcher starts. Waits are simulated by idling the main
 * looper for a span, which also moves the clock the launcher reads. That lets timing rules such as
 * the 3 s Back window, the 5 s menu hold and the 60 s reminder interval be checked to within a few
 * hundred milliseconds. Statics on AndroidLauncher are reset before every test because they
 * outlive any one Activity.
 */
package com.evlaren.familyremotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
    /**
     * Fetched anew before each test; preferences and started Intents are read through it.
     */
    private Application app;
    private AudioManager audio;
    /**
     * Counted by the InterstitialAd subclass from countInterstitials; JUnit makes a new test
     * instance per test, so it starts at 0 each time.
     */
    private int interstitialsShown;

    /**
     * Clears each static the launcher keeps, so an earlier test's menu, vibration, rating or
     * Back-press state does not carry into this one.
     */
    @Before
    public void resetStatics() {
        // Robolectric keeps the app's static fields from one test to the next.
        app = RuntimeEnvironment.getApplication();
        AndroidLauncher.aMgr = null;
        AndroidLauncher.abuilder2 = null;
        AndroidLauncher.displayingMenu = false;
        AndroidLauncher.vibrationEnabled = false;
        AndroidLauncher.ratingLoaded = false;
        // A zero here, with the clock moved an hour ahead below, leaves a test's first Back press
        // far apart from any earlier one.
        AndroidLauncher.lastBack = 0;
        AndroidLauncher.mFirebaseAnalytics = null;
        CommonResources.deVueltaDeUnAd = 0;
        audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // The app's clock (System.currentTimeMillis) is Robolectric's: start it far from 0.
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
    }

    /**
     * setup() runs create, start, post-create, resume and visible, so the returned launcher
     * already has a measured layout, which the height checks rely on.
     */
    private AndroidLauncher start() {
        return Robolectric.buildActivity(AndroidLauncher.class).setup().get();
    }

    private SharedPreferences prefs(String name) {
        // Mode 0 is Context.MODE_PRIVATE; the tests open the same named files the launcher writes
        // ("localPreferences", "votos", "FamilyRemoteControl").
        return app.getSharedPreferences(name, 0);
    }

    /**
     * idleFor runs every task due within the span and advances the clock by it, so both delayed
     * posts and time comparisons in the launcher see the wait.
     */
    private static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Only the ACTION_DOWN half is sent; the idle afterwards runs whatever the key handling
     * posted, such as a toast or a menu change, before the test checks.
     */
    private static void key(AndroidLauncher launcher, int keyCode) {
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(AndroidLauncher launcher, int id) {
        launcher.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Two Back presses with no wait between them fall inside the 3 s window and open the menu; the
     * assert stops the test early if that set-up failed.
     */
    private static void openMenu(AndroidLauncher launcher) {
        key(launcher, KeyEvent.KEYCODE_BACK);
        key(launcher, KeyEvent.KEYCODE_BACK);
        assertEquals(View.VISIBLE, launcher.miMenu.getVisibility());
    }

    /** Puts a loaded interstitial in place that counts its showings. */
    private void countInterstitials(AndroidLauncher launcher) {
        launcher.mInterstitialAd = new InterstitialAd(launcher) {
            @Override
            public void show() {
                interstitialsShown++;
                super.show();
            }
        };
        launcher.mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    private int volume() {
        // The music stream is the one the launcher sets at start and the one that volume keys and
        // game messages 1 and 2 move.
        return audio.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    private Intent nextStarted() {
        // Pops the oldest started Intent not yet read, or null when there is none, so successive
        // calls see successive starts.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void startLaysOutBannerOverGameWithMenuHidden() throws Exception {
        // A file left in the cache before start must be gone afterwards, which checks that the
        // launcher clears its cache directory on creation.
        File stale = new File(app.getCacheDir(), "stale.tmp");
        assertTrue(stale.createNewFile());

        AndroidLauncher launcher = start();

        assertTrue((launcher.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // getRules() is indexed by rule verb: TRUE marks a boolean rule that is set, and BELOW
        // holds the anchor view's id.
        int[] rules = ((RelativeLayout.LayoutParams) launcher.adView.getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_TOP]);
        rules = ((RelativeLayout.LayoutParams) launcher.gameView.getLayoutParams()).getRules();
        assertEquals(launcher.adView.getId(), rules[RelativeLayout.BELOW]);
        assertTrue(launcher.adView.getHeight() > 0);
        assertTrue(launcher.adView.getBottom() <= launcher.gameView.getTop());
        assertEquals(View.INVISIBLE, launcher.miMenu.getVisibility());
        // The start volume is two thirds of the maximum, rounded: a maximum of 15 gives 15 / 1.5 =
        // 10.
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        assertEquals(Math.round(max / 1.5f), volume());
        assertFalse(stale.exists());
        assertTrue(launcher.mInterstitialAd.isLoaded());
        assertNotNull(AndroidLauncher.mFirebaseAnalytics);
    }

    @Test
    public void firstRunNoticeStaysUntilAccepted() {
        start();
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        assertEquals(app.getString(R.string.cookies_Titulo), shadowOf(notice).getTitle());
        // True here only shows the flag has not been cleared, since an absent key also reads as
        // true.
        assertTrue(prefs("localPreferences").getBoolean("isFirstRun", true));

        notice.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(prefs("localPreferences").getBoolean("isFirstRun", true));
    }

    @Test
    public void reminderWaitsForTheNoticeAndItsInterval() {
        // The controller is kept so that pause().resume() can re-run onResume, where the reminder
        // is checked.
        ActivityController<AndroidLauncher> controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        // Clears the first-run notice from the record so that only a dialog opened later is found.
        ShadowAlertDialog.reset();
        pass(11000);
        controller.pause().resume();
        assertNull("not before the notice is accepted", ShadowAlertDialog.getLatestAlertDialog());

        // commit() writes at once, so the next resume sees the notice as accepted.
        prefs("localPreferences").edit().putBoolean("isFirstRun", false).commit();
        countInterstitials(controller.get());
        controller.pause().resume();
        AlertDialog reminder = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you like Family Remote Control?", shadowOf(reminder).getTitle());
        // The reminder's neutral button shows one interstitial.
        reminder.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, interstitialsShown);

        ShadowAlertDialog.reset();
        // 59 s after the reminder is inside its interval, so no dialog appears; 2 s more, at 61 s,
        // brings a new one.
        pass(59000);
        controller.pause().resume();
        assertNull("a full interval away", ShadowAlertDialog.getLatestAlertDialog());
        pass(2000);
        controller.pause().resume();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        controller.pause().stop().destroy();
        ShadowAlertDialog.reset();
        // After the first Activity is destroyed, a second one must show its own reminder: the
        // dialog's context is a wrapper whose base must be the new Activity.
        ActivityController<AndroidLauncher> again = Robolectric.buildActivity(AndroidLauncher.class).setup();
        pass(11000);
        again.pause().resume();
        reminder = ShadowAlertDialog.getLatestAlertDialog();
        assertSame("shown on the new Activity", again.get(), ((ContextWrapper) reminder.getContext()).getBaseContext());
    }

    @Test
    public void backTwiceOpensTheMenuAndLaterHidesIt() {
        AndroidLauncher launcher = start();
        countInterstitials(launcher);
        // A single Back only shows the backAgain toast and leaves the menu hidden.
        key(launcher, KeyEvent.KEYCODE_BACK);
        assertEquals(app.getString(R.string.backAgain), ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, launcher.miMenu.getVisibility());

        // 2.9 s is inside the 3 s window, and MENU completes the pair like a second Back; opening
        // the menu also shows one interstitial.
        pass(2900);
        key(launcher, KeyEvent.KEYCODE_MENU);
        assertEquals(View.VISIBLE, launcher.miMenu.getVisibility());
        assertEquals(1, interstitialsShown);

        // Back does not hide the menu during its first 5 s: at 4.9 s it stays, and 5.1 s after
        // opening, HOME hides it and clears displayingMenu.
        pass(4900);
        key(launcher, KeyEvent.KEYCODE_BACK);
        assertEquals("kept for 5 s", View.VISIBLE, launcher.miMenu.getVisibility());
        pass(200);
        key(launcher, KeyEvent.KEYCODE_HOME);
        assertEquals(View.INVISIBLE, launcher.miMenu.getVisibility());
        assertFalse(AndroidLauncher.displayingMenu);
    }

    @Test
    public void backPressesOverThreeSecondsApartOnlyWarn() {
        AndroidLauncher launcher = start();
        key(launcher, KeyEvent.KEYCODE_BACK);
        pass(3100);
        // With 3.1 s between them, each press only warns, which gives two toasts and no menu.
        key(launcher, KeyEvent.KEYCODE_BACK);
        assertEquals(View.INVISIBLE, launcher.miMenu.getVisibility());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void volumeKeysMoveTheMusicVolume() {
        AndroidLauncher launcher = start();
        int before = volume();
        // Each volume key moves the stream by one step; starting at two thirds of the maximum
        // leaves room in both directions.
        key(launcher, KeyEvent.KEYCODE_VOLUME_UP);
        assertEquals(before + 1, volume());
        key(launcher, KeyEvent.KEYCODE_VOLUME_DOWN);
        key(launcher, KeyEvent.KEYCODE_VOLUME_DOWN);
        assertEquals(before - 1, volume());
    }

    @Test
    public void exitSavesSettingsAndFinishes() {
        AndroidLauncher launcher = start();
        openMenu(launcher);
        click(launcher, R.id.btnVibrationON);
        click(launcher, R.id.btnExitApp);
        assertTrue(launcher.isFinishing());
        // The saved true, against a default of false, shows the menu's choice reached storage by
        // the time the Activity is finishing.
        assertTrue(prefs("FamilyRemoteControl").getBoolean("vibrationEnabled", false));
    }

    @Test
    public void exitWaitsTwoSecondsAfterAStoreOrShareAction() {
        AndroidLauncher launcher = start();
        openMenu(launcher);
        // A store button blocks exit for 2 s, so at 1.9 s exit is ignored; share blocks it longer,
        // still open at 21 s and finishing at 22.1 s.
        click(launcher, R.id.btnGet1);
        pass(1900);
        click(launcher, R.id.btnExitApp);
        assertFalse(launcher.isFinishing());
        click(launcher, R.id.btnShareApp);
        pass(21000);
        click(launcher, R.id.btnExitApp);
        assertFalse("share holds it for 22 s", launcher.isFinishing());
        pass(1100);
        click(launcher, R.id.btnExitApp);
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void menuBackHidesItAndStartsTheRatingOnce() {
        AndroidLauncher launcher = start();
        openMenu(launcher);
        // Back in the menu hides it and creates the static apiPuntuacion, whose view miMenuRating
        // is then attached to a parent.
        click(launcher, R.id.btnBack);
        assertEquals(View.INVISIBLE, launcher.miMenu.getVisibility());
        API_Puntuacion rating = AndroidLauncher.apiPuntuacion;
        assertNotNull(rating);
        assertNotNull(launcher.miMenuRating.getParent());

        pass(6000);
        openMenu(launcher);
        click(launcher, R.id.btnBack);
        // Leaving the menu a second time reuses the same apiPuntuacion object instead of building
        // another.
        assertSame(rating, AndroidLauncher.apiPuntuacion);
    }

    @Test
    public void getAppButtonsOpenTheirStorePages() {
        AndroidLauncher launcher = start();
        openMenu(launcher);
        // Buttons and package suffixes are paired by index; each click must start one store Intent
        // flagged FLAG_ACTIVITY_NEW_TASK.
        int[] buttons = {R.id.btnGet1, R.id.btnGet2, R.id.btnGet3, R.id.btnGet4};
        String[] apps = {"familypiano", "familyxylophone", "familyballoons", "familyguitar"};
        for (int i = 0; i < 4; i++) {
            click(launcher, buttons[i]);
            Intent store = nextStarted();
            assertEquals("market://details?id=com.evlaren." + apps[i], store.getDataString());
            assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        }
    }

    @Test
    public void storePageFallsBackToTheWebWithoutAMarket() {
        AndroidLauncher launcher = start();
        String web = "https://play.google.com/store/apps/details?id=com.evlaren.familyguitar";
        // The browser entry resolves only the web form of the page, and checkActivities(true)
        // makes starting an unresolved Intent throw, so the store-scheme start fails and the web
        // one must follow.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(app).checkActivities(true);
        openMenu(launcher);
        click(launcher, R.id.btnGet4);
        assertEquals(web, nextStarted().getDataString());
    }

    @Test
    public void purchaseOpensTheNoAdsStorePage() {
        AndroidLauncher launcher = start();
        openMenu(launcher);
        click(launcher, R.id.btnPurchase);
        // The purchase button leads to the store page of the no-ads package.
        assertEquals("market://details?id=com.evlaren.familyremotecontrolnoads", nextStarted().getDataString());
    }

    @Test
    public void shareOffersTheStoreLink() {
        AndroidLauncher launcher = start();
        openMenu(launcher);
        click(launcher, R.id.btnShareApp);
        // Share wraps an ACTION_SEND Intent in a chooser; the inner Intent, under EXTRA_INTENT,
        // carries the app name as subject and its store link as text.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Family Remote Control", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://play.google.com/store/apps/details?id=com.evlaren.familyremotecontrol",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void vibrationChoiceIsHighlightedSavedAndRestored() {
        ActivityController<AndroidLauncher> controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        AndroidLauncher launcher = controller.get();
        openMenu(launcher);
        // The button's background is a ripple over an inset shape, which carries the filter.
        Drawable on = ((LayerDrawable) launcher.findViewById(R.id.btnVibrationON).getBackground()).getDrawable(0);
        Drawable off = ((LayerDrawable) launcher.findViewById(R.id.btnVibrationOFF).getBackground()).getDrawable(0);
        // Vibration starts off, so the OFF button carries the shared pressedFilter; clicking ON
        // moves the filter to ON and clears it from OFF.
        assertSame(AndroidLauncher.pressedFilter, off.getColorFilter());
        click(launcher, R.id.btnVibrationON);
        assertSame(AndroidLauncher.pressedFilter, on.getColorFilter());
        assertNull(off.getColorFilter());
        // With the menu shown and vibration on, the status answer is 117.
        assertEquals(117, launcher.mensajeParaActivity(0));

        controller.pause().stop();
        // The statics are cleared after stop, so the restarted launcher can only get vibration
        // back from storage; 127 is its answer with the menu hidden and vibration on.
        AndroidLauncher.vibrationEnabled = false;
        AndroidLauncher.displayingMenu = false;
        AndroidLauncher restarted = start();
        assertEquals(127, restarted.mensajeParaActivity(0));
    }

    @Test
    public void gameMessagesReachTheActivity() {
        AndroidLauncher launcher = start();
        // 227 is the answer right after start, with the menu hidden and vibration off.
        assertEquals(227, launcher.mensajeParaActivity(0));
        int before = volume();
        // Messages 1 and 2 raise and lower the music volume by one step, like the volume keys.
        launcher.mensajeParaActivity(1);
        assertEquals(before + 1, volume());
        launcher.mensajeParaActivity(2);
        assertEquals(before, volume());

        // A one-slot array lets the anonymous subclass count loads from inside.
        int[] bannerLoads = new int[1];
        launcher.adView = new AdView(launcher) {
            @Override
            public void loadAd(AdRequest request) {
                bannerLoads[0]++;
            }
        };
        // Messages 124 then 123 together load the banner once and show the interstitial once; the
        // idle runs whatever they post to the main thread.
        launcher.mensajeParaActivity(124);
        countInterstitials(launcher);
        InterstitialAd counted = launcher.mInterstitialAd;
        launcher.mensajeParaActivity(123);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, bannerLoads[0]);
        assertEquals(1, interstitialsShown);

        // Message 100 replaces the interstitial with a new object that is loaded again.
        launcher.mensajeParaActivity(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(counted, launcher.mInterstitialAd);
        assertTrue(launcher.mInterstitialAd.isLoaded());
    }

    /** Opens the app after the given openings, then the menu's Back starts the rating prompt. */
    private AndroidLauncher openRating(int openings, int later, boolean voted) {
        // The three rating values are seeded in "votos" before start, so the launcher's own
        // reading of them at start decides whether the prompt appears.
        prefs("votos").edit().putInt("vecesAbierto", openings).putInt("tarde", later)
                .putBoolean("votado", voted).commit();
        // resetStatics runs once per test, but a test may open the app several times, so the flag
        // is cleared before each start.
        AndroidLauncher.ratingLoaded = false;
        AndroidLauncher launcher = start();
        openMenu(launcher);
        click(launcher, R.id.btnBack);
        return launcher;
    }

    private void tapStars(AndroidLauncher launcher, float fraction) {
        View stars = launcher.findViewById(R.id.ratingbar);
        // The touch lands at the given fraction of the bar's width, 5 px from its top; DOWN and UP
        // at the same point set the rating.
        float x = stars.getWidth() * fraction;
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 5, 0));
        // 999 ms stops just short of the 1 s the launcher waits before acting on a rating, as
        // highRatingOpensTheStorePage checks.
        pass(999);
    }

    @Test
    public void highRatingOpensTheStorePage() {
        AndroidLauncher launcher = openRating(1, 0, false);
        assertEquals(View.VISIBLE, launcher.miMenuRating.getVisibility());
        tapStars(launcher, 0.7f);
        assertNull("handled 1 s later", nextStarted());
        pass(2);
        assertEquals(View.INVISIBLE, launcher.miMenuRating.getVisibility());
        assertTrue(prefs("votos").getBoolean("votado", false));
        assertEquals("market://details?id=com.evlaren.familyremotecontrol", nextStarted().getDataString());
        // A high rating pushes the next reminder back: lastReminder plus the 60 s interval lands
        // about 5 min from now, within 2 s.
        long dueIn = prefs("localPreferences").getLong("lastReminder", 0) + 60000 - ShadowSystem.currentTimeMillis();
        assertEquals(5 * 60 * 1000, dueIn, 2000);
    }

    @Test
    public void lowRatingIsDismissedForGood() {
        AndroidLauncher launcher = openRating(3, 0, false);
        // Half the bar's width counts as low: the prompt closes and votado is set, with no store
        // page.
        tapStars(launcher, 0.5f);
        pass(2);
        assertEquals(View.INVISIBLE, launcher.miMenuRating.getVisibility());
        assertTrue(prefs("votos").getBoolean("votado", false));
        assertNull(nextStarted());
        // Once votado is true, a later opening neither shows the prompt nor counts up
        // vecesAbierto.
        assertEquals(View.INVISIBLE, openRating(5, 0, true).miMenuRating.getVisibility());
        assertEquals("no opening is counted once voted", 5, prefs("votos").getInt("vecesAbierto", 0));
    }

    @Test
    public void ratingAsksEverySecondOpeningThenEveryFifthAfterLater() {
        // With tarde at 0, the prompt shows for stored counts 1 and 3 but not 0 or 2; "later"
        // hides it and stores 3 in tarde, after which a stored 5 does not show it and 9 does.
        assertEquals(View.INVISIBLE, openRating(0, 0, false).miMenuRating.getVisibility());
        assertEquals(View.INVISIBLE, openRating(2, 0, false).miMenuRating.getVisibility());
        AndroidLauncher fourth = openRating(3, 0, false);
        assertEquals(View.VISIBLE, fourth.miMenuRating.getVisibility());
        click(fourth, R.id.btn_recordar_mas_tarde);
        assertEquals(View.INVISIBLE, fourth.miMenuRating.getVisibility());
        assertEquals(3, prefs("votos").getInt("tarde", 0));

        assertEquals(View.INVISIBLE, openRating(5, 3, false).miMenuRating.getVisibility());
        assertEquals(View.VISIBLE, openRating(9, 3, false).miMenuRating.getVisibility());
    }
}
