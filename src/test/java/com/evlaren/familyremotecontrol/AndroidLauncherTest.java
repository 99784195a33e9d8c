package com.evlaren.familyremotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
    private Application app;

    @Before
    public void resetStatics() {
        // Robolectric keeps the app's static fields from one test to the next.
        app = RuntimeEnvironment.getApplication();
        AndroidLauncher.aMgr = null;
        AndroidLauncher.abuilder2 = null;
        AndroidLauncher.displayingMenu = false;
        AndroidLauncher.vibrationEnabled = false;
        AndroidLauncher.ratingLoaded = false;
        AndroidLauncher.lastBack = 0;
        CommonResources.deVueltaDeUnAd = 0;
    }

    private AndroidLauncher start() {
        return Robolectric.buildActivity(AndroidLauncher.class).setup().get();
    }

    @Test
    public void startLaysOutBannerOverGameWithMenuHidden() throws Exception {
        File stale = new File(app.getCacheDir(), "stale.tmp");
        assertTrue(stale.createNewFile());

        AndroidLauncher launcher = start();

        assertTrue((launcher.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        int[] rules = ((RelativeLayout.LayoutParams) launcher.adView.getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_TOP]);
        rules = ((RelativeLayout.LayoutParams) launcher.gameView.getLayoutParams()).getRules();
        assertEquals(launcher.adView.getId(), rules[RelativeLayout.BELOW]);
        assertTrue(launcher.adView.getBottom() <= launcher.gameView.getTop());
        assertEquals(View.INVISIBLE, launcher.miMenu.getVisibility());
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        assertEquals(Math.round(max / 1.5f), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertFalse(stale.exists());
        assertTrue(launcher.mInterstitialAd.isLoaded());
        assertNotNull(AndroidLauncher.mFirebaseAnalytics);
    }
}
