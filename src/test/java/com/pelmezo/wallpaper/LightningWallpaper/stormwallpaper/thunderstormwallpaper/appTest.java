/*
 * Base for the Robolectric test classes. Before each test it resets static ad state and fills the
 * "sexo" preferences with distinct marker values and an empty config. It also offers helpers that
 * write a config, build a rule line, launch yorker and read a TextView. Subclasses edit sexo or
 * call config before start(), and start again for each variant they check.
 */
package com.pelmezo.wallpaper.LightningWallpaper.stormwallpaper.thunderstormwallpaper;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.google.gson.Gson;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Set;

/**
 * Starts yorker as the launcher does, with a config written into "sexo" (made-up values).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class appTest {
    /**
     * java.sql.Date.toString gives yyyy-mm-dd in the default time zone. Dropping the dashes leaves
     * the eight-digit day used in the daily counter keys, as in "options" + TODAY + "p-exit".
     */
    static final String TODAY = new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "");

    SharedPreferences sexo;

    @Before
    public void freshState() throws Exception {
        // spikes (init reads the types once) and the Unity stand-in keep static state for the
        // whole run: every test starts from none.
        field(spikes.class, "facebookType").set(null, null);
        // These are private statics reached through reflection. asked holds the placement ids
        // queried before UnityAds was initialised and is emptied with the flag.
        field(UnityAds.class, "initialized").set(null, false);
        ((Set<?>) field(UnityAds.class, "asked").get(null)).clear();
        // hasmukh starts each test as "p-exit", the same value stored under "asaoasav".
        spikes.hasmukh = "p-exit";

        sexo = RuntimeEnvironment.getApplication().getSharedPreferences("sexo", 0);
        // Each key gets its own value, so an assertion on a copied marker such as "mahmud" shows
        // which key it came from. commit writes synchronously, before the activity starts.
        sexo.edit().putString("loaded", "m-loaded").putString("jaigopal", "m-shown").putString("totally", "m-idle")
                .putString("handbook", "m-link").putString("spiderman", "p-open").putString("asaoasav", "p-exit")
                .putString("attempts", "p-all").putString("rocking", "gnet").putString("banjo", "fnet")
                .putString("rhythms", "unet").putString("lesbianas", "7").putString("girl", "0")
                .putBoolean("function", true).commit();
        // Empty rule lines parse to zeros and empty strings, so no ad runs unless a test calls
        // config again.
        config("", "", "");
    }

    void config(String openRule, String exitRule, String rajdeep) {
        shrink config = new shrink();
        config.mortar31 = openRule;
        config.mortar32 = exitRule;
        config.rajdeep = rajdeep;
        config.centers = "";
        // Gson writes the shrink fields by name. centers is empty and possibly is left at 0.
        sexo.edit().putString("abhyudita", new Gson().toJson(config)).commit();
    }

    /** A weekday line: at most 5 shows and 5 clicks a day, every time, at most 5 in all. */
    static String rule(String type, long time, String unitId) {
        // For example, rule("gnet", 1000, "unit-1") gives "5,1000,5,0,1,5,gnet,unit-1". The fields
        // are shows per day, pause time, clicks per day, after number of clicks, frequency, max
        // clicks, network and unit id, in the order weekdayTest checks.
        return "5," + time + ",5,0,1,5," + type + "," + unitId;
    }

    /**
     * setup takes the activity all the way to resumed. Tests therefore call pause().resume() on
     * the returned controller to act out coming back to the screen.
     */
    static ActivityController<yorker> start() {
        return Robolectric.buildActivity(yorker.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
    }

    /**
     * Only fields declared on that class itself are found, not inherited ones. A wrong name throws
     * NoSuchFieldException.
     */
    static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    static String text(yorker screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
