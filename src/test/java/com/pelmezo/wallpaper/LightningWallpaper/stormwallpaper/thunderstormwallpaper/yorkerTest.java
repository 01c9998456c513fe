/*
 * Checks yorker's screen as it opens. It covers the texts taken from sexo, when the rating prompt
 * astm gives way to the "colorado" text, and when montenegro is hidden and xanax centred. It also
 * covers where a xanax click leads and when coming back finishes the screen. Each case edits sexo
 * or the config, then calls start() again.
 */
package com.pelmezo.wallpaper.LightningWallpaper.stormwallpaper.thunderstormwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class yorkerTest extends appTest {

    @Test
    public void opensFromTheLauncherWithTheShippedSettings() {
        // Clearing sexo removes even appTest's values, yet all seven views must still exist and
        // astm must show.
        sexo.edit().clear().commit();
        yorker screen = start().get();

        for (int id : new int[] {R.id.xanax, R.id.montenegro, R.id.todo, R.id.astm, R.id.newsweek, R.id.anita, R.id.arrived}) {
            assertNotNull(screen.findViewById(id));
        }
        assertEquals(View.VISIBLE, screen.findViewById(R.id.astm).getVisibility());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void opensWithTheTextsOfTheConfig() {
        // Each key sets the text of one view: quincy on xanax, railway on montenegro, shapes on
        // anita, lakshin on arrived and literacy on newsweek.
        sexo.edit().putString("quincy", "Rate").putString("railway", "More").putString("shapes", "Storm")
                .putString("lakshin", "Rain").putString("literacy", "Like it?").commit();
        yorker screen = start().get();

        assertEquals("Rate", text(screen, R.id.xanax));
        assertEquals("More", text(screen, R.id.montenegro));
        assertEquals("Storm", text(screen, R.id.anita));
        assertEquals("Rain", text(screen, R.id.arrived));
        assertEquals("Like it?", text(screen, R.id.newsweek));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.astm).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.montenegro).getVisibility());
    }

    @Test
    public void ratingPromptGivesWayToColoradoAfterARatingFivePromptsOrAnAdToday() {
        sexo.edit().putString("colorado", "Thanks").commit();
        // Any one of three values alone causes the switch: deepan at 1, theorem at 5, or one p-all
        // show counted today under torque. Each is removed before the next round.
        String[] keys = {"deepan", "theorem", "torque" + TODAY + "p-all"};
        long[] values = {1, 5, 1};
        for (int i = 0; i < keys.length; i++) {
            sexo.edit().putLong(keys[i], values[i]).commit();
            yorker screen = start().get();
            assertEquals(keys[i], "Thanks", text(screen, R.id.newsweek));
            assertEquals(keys[i], View.GONE, screen.findViewById(R.id.astm).getVisibility());
            sexo.edit().remove(keys[i]).commit();
        }
    }

    @Test
    public void oneButtonPromptCentresXanaxAndCountsTheorem() {
        // With these counters, montenegro is gone and xanax is centred instead of right-aligned.
        // theorem goes from 4 to 5, both in sexo and in the field.
        sexo.edit().putLong("accurately", 10).putLong("travellers", 6).putLong("magnet", 1).putLong("helpdesk", 1)
                .putLong("theorem", 4).putString("colorado", "Thanks").commit();
        yorker screen = start().get();

        assertEquals(View.GONE, screen.findViewById(R.id.montenegro).getVisibility());
        int[] rules = ((RelativeLayout.LayoutParams) screen.findViewById(R.id.xanax).getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(5, sexo.getLong("theorem", 0));
        assertEquals(5, screen.theorem);
        // theorem has now reached 5, so a second start shows the colorado text.
        assertEquals("Thanks", text(start().get(), R.id.newsweek));
    }

    @Test
    public void oneButtonPromptAlsoFollowsPossiblyAndCenters() {
        sexo.edit().putLong("magnet", 1).putLong("helpdesk", 1).putString("zamir", "c1").commit();
        String[] centers = {"c1", "c2"};
        int[] montenegro = {View.GONE, View.VISIBLE};
        for (int i = 0; i < centers.length; i++) {
            // The raw JSON omits both rule lines. With possibly 1, a centers value equal to
            // "zamir" (c1) hides montenegro, and c2 leaves it visible.
            sexo.edit().putString("abhyudita", "{\"rajdeep\":\"\",\"centers\":\"" + centers[i] + "\",\"possibly\":1}").commit();
            assertEquals(centers[i], montenegro[i], start().get().findViewById(R.id.montenegro).getVisibility());
        }
    }

    @Test
    public void xanaxRatesInTheStoreAppElseByTheLinkAndFinishesWithoutOne() {
        String app = RuntimeEnvironment.getApplication().getPackageName();
        // violent and mummy are URL prefixes followed by the package name, and grave names the
        // store package to open.
        sexo.edit().putString("violent", "market://details?id=").putString("mummy", "https://store.test/app?id=")
                .putString("grave", "com.store.test").commit();
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "com.store.test.Details";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = "com.store.test";
        // Registering a resolver for the market URI makes the store app resolvable for that
        // intent.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app)), store);

        yorker screen = start().get();
        screen.findViewById(R.id.xanax).performClick();
        Intent rate = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.store.test.Details", rate.getComponent().getClassName());
        assertEquals("market://details?id=" + app, rate.getDataString());
        // A rating click records deepan 1.
        assertEquals(1, sexo.getLong("deepan", 0));

        // When grave names a package other than the resolver's, the https link is opened instead.
        sexo.edit().putString("grave", "com.other.test").putLong("deepan", 0).commit();
        screen = start().get();
        screen.findViewById(R.id.xanax).performClick();
        assertEquals("https://store.test/app?id=" + app, shadowOf(screen).getNextStartedActivity().getDataString());

        sexo.edit().putLong("deepan", 0).commit();
        // With checkActivities(true), starting an intent that nothing resolves throws. The test
        // expects the click to end by finishing the screen.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        screen = start().get();
        screen.findViewById(R.id.xanax).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void xanaxOpensTheLinkByRajdeepElseMiller() {
        // deepan is 1, as after a rating. girl holds the launch flags as a decimal string.
        sexo.edit().putLong("deepan", 1).putString("hire", "h").putString("slaves", "s").putString("luis", "https://link.test/")
                .putString("enhances", "page").putString("girl", String.valueOf(Intent.FLAG_ACTIVITY_NO_HISTORY)).commit();
        // Case by case: "H" with magnet 0 and "s" (equal to slaves) with magnet 1 open luis +
        // enhances, while "h" (equal to hire) with magnet 1 opens miller.
        String[] rajdeep = {"H", "s", "h"};
        long[] magnet = {0, 1, 1};
        String[] opens = {"https://link.test/page", "https://link.test/page", null};
        for (int i = 0; i < rajdeep.length; i++) {
            config("", "", rajdeep[i]);
            sexo.edit().putLong("magnet", magnet[i]).putString("mahmud", "").commit();
            ActivityController<yorker> controller = start();
            controller.get().findViewById(R.id.xanax).performClick();
            Intent opened = shadowOf(controller.get()).getNextStartedActivity();
            if (opens[i] == null) {
                assertEquals(miller.class.getName(), opened.getComponent().getClassName());
                continue;
            }
            assertEquals(opens[i], opened.getDataString());
            // The flag from girl reaches the intent, mahmud becomes m-link, and coming back
            // finishes the screen.
            assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0);
            assertEquals("m-link", sexo.getString("mahmud", ""));
            controller.pause().resume();
            assertTrue(controller.get().isFinishing());
        }
    }

    @Test
    public void todoFinishes() {
        yorker screen = start().get();
        screen.findViewById(R.id.todo).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void comingBackStaysOnlyForTheExpectedMarkers() {
        // m-loaded and m-idle stay whichever placement was shown last. m-shown stays only after
        // p-open, and m-link finishes. Each resume resets mahmud to m-idle.
        String[] markers = {"m-loaded", "m-idle", "m-shown", "m-shown", "m-link"};
        String[] shownLast = {"p-exit", "p-exit", "p-open", "p-exit", "p-exit"};
        boolean[] stays = {true, true, true, false, false};
        for (int i = 0; i < markers.length; i++) {
            ActivityController<yorker> controller = start();
            spikes.hasmukh = shownLast[i];
            sexo.edit().putString("mahmud", markers[i]).commit();
            controller.pause().resume();
            assertEquals(markers[i] + " " + shownLast[i], !stays[i], controller.get().isFinishing());
            assertEquals("m-idle", sexo.getString("mahmud", ""));
        }

        ActivityController<yorker> controller = start();
        sexo.edit().putString("mahmud", "m-link").commit();
        // Destroying the screen also resets mahmud to m-idle.
        controller.pause().stop().destroy();
        assertEquals("m-idle", sexo.getString("mahmud", ""));
    }
}
