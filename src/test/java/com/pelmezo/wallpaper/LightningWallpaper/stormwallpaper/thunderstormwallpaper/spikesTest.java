/*
 * Drives yorker's ad flow through the spikes helpers, using appTest's rule lines and ad SDK
 * classes that load and show within the call itself. Each test sets a config, starts yorker and
 * checks four things: the daily counters read by showsToday and clicksToday, the marker left in
 * "mahmud", the gratis pause, and whether the screen finishes. pause() plays the gratis step by
 * hand. It takes the started intent, builds gratis from it, presses Back or advances the main
 * looper, and feeds the result back to yorker.
 */
package com.pelmezo.wallpaper.LightningWallpaper.stormwallpaper.thunderstormwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class spikesTest extends appTest {

    /** Runs the pause that spikes started from the screen and hands its result back. */
    private static void pause(yorker screen, boolean back) {
        // This throws a NullPointerException if nothing was started for a result, so each caller
        // must trigger the pause first.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(gratis.class.getName(), request.getComponent().getClassName());
        // gratis is built from yorker's own intent, so its text and delay come from yorker's
        // extras. Here the "inadequate" preference "Ad soon" is expected to arrive as the text.
        gratis wait = Robolectric.buildActivity(gratis.class, request).setup().get();
        assertEquals("Ad soon", ((TextView) wait.findViewById(R.id.inadequate)).getText().toString());
        if (back) {
            wait.onBackPressed();
        } else {
            assertFalse(wait.isFinishing());
            // Advancing 1000 ms fires gratis's delayed Runnable, matching the 1000 that the tests
            // pass to rule(). The screen was not finishing just before, so the result comes from
            // the timer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        }
        assertTrue(wait.isFinishing());
        assertEquals(back ? Activity.RESULT_CANCELED : Activity.RESULT_OK, shadowOf(wait).getResultCode());
        // receiveResult delivers the result to yorker's onActivityResult. On RESULT_OK the tests
        // then expect "m-shown".
        shadowOf(screen).receiveResult(request, shadowOf(wait).getResultCode(), shadowOf(wait).getResultIntent());
    }

    @Test
    public void openAdOfAdmobIsCountedThenShownAfterThePause() {
        sexo.edit().putString("inadequate", "Ad soon").commit();
        config(rule("gnet", 1000, "unit-1"), "", "");
        ActivityController<yorker> controller = start();
        yorker screen = controller.get();

        // Shows are counted at start, before the pause runs, for both the placement and the p-all
        // total.
        assertEquals(1, spikes.showsToday(screen, "p-open"));
        assertEquals(1, spikes.showsToday(screen, "p-all"));
        assertEquals("m-loaded", sexo.getString("mahmud", ""));
        pause(screen, false);
        assertEquals("m-shown", sexo.getString("mahmud", ""));
        // Coming back after the open ad leaves the screen open, unlike the exit flow.
        controller.pause().resume();
        assertFalse(screen.isFinishing());
    }

    @Test
    public void openAdOfAdmobIsSkippedOnBackAndShownAtOnceWithoutATime() {
        sexo.edit().putString("inadequate", "Ad soon").commit();
        config(rule("gnet", 1000, "unit-1"), "", "");
        // Back cancels the pause, so the marker stays m-loaded.
        pause(start().get(), true);
        assertEquals("m-loaded", sexo.getString("mahmud", ""));

        // A pause time of 0 skips gratis entirely. The ad is shown during start and nothing is
        // started for a result.
        config(rule("gnet", 0, "unit-1"), "", "");
        yorker screen = start().get();
        assertEquals("m-shown", sexo.getString("mahmud", ""));
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
    }

    @Test
    public void openAdOfFacebookIsShownOnLoad() throws Exception {
        config(rule("fnet", 1000, "unit-1"), "", "");
        yorker screen = start().get();
        InterstitialAd ad = (InterstitialAd) field(spikes.class, "facebookInterstitial").get(null);
        assertNotNull(ad);
        // The Facebook ad loads and shows inside start. show clears its loaded flag, so it already
        // reads false here, and no activity was started.
        assertFalse(ad.isAdLoaded());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void openAdOfUnityIsShownWhenReadyAndItsFinishCounted() {
        // isReady stays false until initialize, which then reports every placement asked for as
        // ready. The unit id carries the game id before "#", as the debug-toast test shows.
        config(rule("unet", 0, "game#place"), "", "");
        yorker screen = start().get();
        // The COMPLETED finish is counted as one click for the placement and for p-all.
        assertEquals(1, spikes.clicksToday(screen, "p-open"));
        assertEquals(1, spikes.clicksToday(screen, "p-all"));
    }

    @Test
    public void exitButtonShowsThePreloadedAdAfterThePauseAndTheScreenFinishes() {
        sexo.edit().putString("inadequate", "Ad soon").commit();
        // Only the exit rule is set, so start shows nothing but loads the exit ad in advance.
        config("", rule("gnet", 1000, "unit-2"), "");
        ActivityController<yorker> controller = start();
        yorker screen = controller.get();
        assertTrue(spikes.isPreloaded(screen));

        // The click counts the exit show and starts the pause. After the pause, plea is shown, so
        // it is no longer loaded, and coming back finishes the screen.
        screen.findViewById(R.id.montenegro).performClick();
        assertEquals(1, spikes.showsToday(screen, "p-exit"));
        pause(screen, false);
        assertEquals("m-shown", sexo.getString("mahmud", ""));
        assertFalse(spikes.plea.isLoaded());
        controller.pause().resume();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void exitButtonShowsFacebookAndUnityAdsAtOnce() {
        for (String type : new String[] {"fnet", "unet"}) {
            config("", rule(type, 0, "game#place"), "");
            // mahmud is cleared each round, so m-shown reflects this start only. With a 0 pause
            // the ad shows during the click, and the click itself does not finish the screen.
            sexo.edit().putString("mahmud", "").commit();
            yorker screen = start().get();
            screen.findViewById(R.id.montenegro).performClick();
            assertEquals(type, "m-shown", sexo.getString("mahmud", ""));
            assertFalse(type, screen.isFinishing());
        }
    }

    @Test
    public void exitButtonFinishesWithoutAReadyAdOrPastTheDailyLimit() {
        // Spaces are removed when the line is read, so " " becomes an empty unit id that fails to
        // load. The click then finishes at once.
        config("", rule("gnet", 0, " "), "");
        yorker screen = start().get();
        screen.findViewById(R.id.montenegro).performClick();
        assertTrue(screen.isFinishing());

        config("", rule("gnet", 0, "unit-2"), "");
        // Five under the "options" key for today reaches the rule's limit of 5. The click finishes
        // the screen, and showsToday stays 0.
        sexo.edit().putLong("options" + TODAY + "p-exit", 5).commit();
        screen = start().get();
        screen.findViewById(R.id.montenegro).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(0, spikes.showsToday(screen, "p-exit"));
    }

    @Test
    public void exitAdIsPreloadedAgainOnResumeOnlyWhenNoneOfOursIsReady() {
        config("", rule("gnet", 0, "unit-2"), "");
        ActivityController<yorker> controller = start();
        com.google.android.gms.ads.InterstitialAd first = spikes.plea;
        assertTrue(first.isLoaded());

        // While plea is still loaded for p-exit, resume keeps the same instance.
        controller.pause().resume();
        assertSame(first, spikes.plea);

        // With lining naming another placement, resume loads a new exit ad and sets lining back to
        // p-exit.
        spikes.lining = "p-other";
        controller.pause().resume();
        assertNotSame(first, spikes.plea);
        assertTrue(spikes.plea.isLoaded());
        assertEquals("p-exit", spikes.lining);

        first = spikes.plea;
        // Showing clears the loaded flag, which also makes resume load a fresh ad.
        first.show();
        controller.pause().resume();
        assertNotSame(first, spikes.plea);
        assertTrue(spikes.plea.isLoaded());
    }

    @Test
    public void dailyLimitsStopTheOpenAd() {
        config(rule("gnet", 1000, "unit-1"), "", "");
        for (String counter : new String[] {"torque", "options"}) {
            // Either counter at 5 for p-open stops the open ad: start leaves the counter at 5 and
            // starts no pause. Each key is removed before the next round, so they are tested one
            // at a time.
            sexo.edit().putLong(counter + TODAY + "p-open", 5).commit();
            yorker screen = start().get();
            assertEquals(counter, 5, sexo.getLong(counter + TODAY + "p-open", 0));
            assertNull(counter, shadowOf(screen).getNextStartedActivityForResult());
            sexo.edit().remove(counter + TODAY + "p-open").commit();
        }
    }

    @Test
    public void isDuePassesEveryFrequencyAfterTheFirstClicksBelowTheMaximum() {
        yorker screen = start().get();
        List<Long> passed = new ArrayList<>();
        for (long count = 1; count <= 10; count++) {
            // The count variable is not passed; each call advances the counter stored under
            // "currentp-x" in sexo. With 2, 3 and 5, only calls 3, 6 and 9 of ten return true.
            if (spikes.isDue(screen, "p-x", 2L, 3L, 5L)) {
                passed.add(count);
            }
        }
        assertEquals(Arrays.asList(3L, 6L, 9L), passed);
        // Setting the stored counter to 5 and making one more call leaves the next call false.
        sexo.edit().putLong("currentp-x", 5).commit();
        spikes.isDue(screen, "p-x", 2L, 3L, 5L);
        assertFalse(spikes.isDue(screen, "p-x", 2L, 3L, 5L));
    }

    @Test
    public void clickAndLeavingTheAppCountOptions() throws Exception {
        config("", rule("gnet", 0, "unit-2"), "");
        yorker screen = start().get();
        ((AdListener) field(com.google.android.gms.ads.InterstitialAd.class, "listener").get(spikes.plea)).onAdLeftApplication();

        config("", rule("fnet", 0, "unit-2"), "");
        start();
        InterstitialAd ad = (InterstitialAd) field(spikes.class, "facebookInterstitialAlt").get(null);
        ((InterstitialAdListener) field(InterstitialAd.class, "listener").get(ad)).onAdClicked(ad);

        assertEquals(2, spikes.clicksToday(screen, "p-exit"));
        assertEquals(2, spikes.clicksToday(screen, "p-all"));
    }

    @Test
    public void debugToastsTellLoadErrorsBadUnityIdsAndAnotherActivity() {
        // packs turns debug toasts on. The expected texts are the admob error code 1 followed by
        // "optimized", Facebook's own message, the Unity message for an empty game id, and
        // "pathways" for a Unity id without "#".
        sexo.edit().putBoolean("packs", true).putString("optimized", " failed").putString("pathways", "bad id")
                .putString("horse", "other screen").commit();
        String[] rules = {rule("gnet", 0, " "), rule("fnet", 0, " "), rule("unet", 0, "#place"), rule("unet", 0, "place")};
        String[] toasts = {"1 failed", "No fill: empty placement id", "Empty game id", "bad id"};
        for (int i = 0; i < rules.length; i++) {
            config(rules[i], "", "");
            start();
            assertEquals(rules[i], toasts[i], ShadowToast.getTextOfLatestToast());
        }

        config("", rule("gnet", 0, "unit-2"), "");
        start();
        // Calling showPreloaded from an activity other than yorker, here miller, toasts the
        // "horse" text.
        spikes.showPreloaded(Robolectric.buildActivity(miller.class).setup().get(), 0, "p-exit");
        assertEquals("other screen", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dropAdsDropsAdmobAdsAndDestroysFacebookAds() throws Exception {
        config("", rule("gnet", 0, "unit-2"), "");
        yorker screen = start().get();
        // dropAds sets plea to null. For Facebook it destroys the alternate interstitial, which
        // clears its loaded flag.
        spikes.dropAds(screen);
        assertNull(spikes.plea);

        config("", rule("fnet", 0, "unit-2"), "");
        screen = start().get();
        InterstitialAd ad = (InterstitialAd) field(spikes.class, "facebookInterstitialAlt").get(null);
        assertTrue(ad.isAdLoaded());
        spikes.dropAds(screen);
        assertFalse(ad.isAdLoaded());
    }
}
