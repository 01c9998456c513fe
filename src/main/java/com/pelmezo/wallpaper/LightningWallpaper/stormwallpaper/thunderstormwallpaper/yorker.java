/*
 * Builds a screen with two configurable buttons, a finish button, text views and an optional
 * rating bar, reading every label and key from the "sexo" preferences file. onCreate loads stored
 * strings and counters, decodes a Gson-serialized shrink config, and uses the spikes daily show
 * and click counts against weekday limits to decide whether to show an ad for the spiderman
 * placement and whether to preload one for exitPlacement. The first button opens a store-style
 * link (counted in "deepan"), a link built from luis, or starts miller; the second button shows
 * the preloaded exit ad or finishes. From the second resume on, onResume compares the "mahmud"
 * marker with stored values to decide whether to stay open, and writes totally back as the marker.
 */
package com.pelmezo.wallpaper.LightningWallpaper.stormwallpaper.thunderstormwallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

/**
 * Most state lives in fields filled once in onCreate; the inner listeners read them later through
 * the outer instance.
 */
public class yorker extends Activity {
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * Each value comes from the preferences file with "" as the default, so later equality checks
     * compare against "" when a key is absent; mobile is set to "" and never read.
     */
    String loaded, jaigopal, totally, spiderman, exitPlacement, stem, diarrhea, vendan, guitarist, grave, handbook, hire, slaves,
            mummy, luis, systemic, zamir, attempts, mobile, optimized, alec, risky, ville, violent;
    private InterstitialAd interstitialAd;
    /**
     * Added to the link intent in NavigateListener.
     */
    int linkFlags;
    /**
     * Counters read with default 0. deepan counts link opens made through notebooks, and theorem
     * counts how often ratingBart1 hid the second button.
     */
    long resumeCount, magnet, helpdesk, theorem, deepan, twins, accurately, travellers;
    Button following, followers;
    /**
     * Assigned a fresh shrink in onCreate; ratingBart1 declares a local of the same name and does
     * not use this field.
     */
    shrink rideshare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With readAgain false, the defaults from R.xml.sexo are applied only if they have not
        // been applied before, so values already stored are kept.
        PreferenceManager.setDefaultValues(this, "sexo", 0, R.xml.sexo, false);

        // Starting at 0 means the onResume that follows onCreate raises it to 1 and skips the
        // marker check.
        resumeCount = 0;

        rideshare = new shrink();
        preferences = getSharedPreferences("sexo", 0);
        loaded = preferences.getString("loaded", "");
        jaigopal = preferences.getString("jaigopal", "");
        totally = preferences.getString("totally", "");
        spiderman = preferences.getString("spiderman", "");
        exitPlacement = preferences.getString("asaoasav", "");
        stem = preferences.getString("stem", "");
        diarrhea = preferences.getString("diarrhea", "");
        mobile = "";
        vendan = preferences.getString("vendan", "");
        guitarist = preferences.getString("guitarist", "");
        grave = preferences.getString("grave", "");
        handbook = preferences.getString("handbook", "");
        attempts = preferences.getString("attempts", "");
        hire = preferences.getString("hire", "");
        slaves = preferences.getString("slaves", "");
        alec = preferences.getString("alec", "");
        optimized = preferences.getString("optimized", "");
        mummy = preferences.getString("mummy", "");
        luis = preferences.getString("luis", "");
        violent = preferences.getString("violent", "");
        risky = preferences.getString("risky", "");
        ville = preferences.getString("ville", "");
        systemic = preferences.getString("systemic", "");
        zamir = preferences.getString("zamir", "");
        // If "girl" is missing, the systemic value is parsed instead; a non-numeric value throws
        // NumberFormatException and onCreate stops there.
        linkFlags = Integer.parseInt(preferences.getString("girl", systemic));
        SharedPreferences sharedPref = getSharedPreferences("sexo", 0);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Starts the marker at totally, a value onResume accepts as a reason to stay open.
        editor.putString("mahmud", totally);
        editor.apply();

        Gson gson = new Gson();
        String json = preferences.getString("abhyudita", "");
        // The calls below read fields of config without a null check, so "abhyudita" must hold a
        // JSON object; Gson returns null for an empty string.
        shrink config = gson.fromJson(json, shrink.class);

        magnet = preferences.getLong("magnet", 0);
        helpdesk = preferences.getLong("helpdesk", 0);
        accurately = preferences.getLong("accurately", 0);
        travellers = preferences.getLong("travellers", 0);
        twins = preferences.getLong("twins", 0);
        deepan = preferences.getLong("deepan", 0);
        theorem = preferences.getLong("theorem", 0);

        setContentView(R.layout.georgetown);

        following = (Button) findViewById(R.id.xanax);
        String d = preferences.getString("quincy", "");
        following.setText(d);
        followers = (Button) findViewById(R.id.montenegro);
        String c = preferences.getString("railway", "");
        followers.setText(c);

        // The first button runs the rating and link flow, and the second runs the exit-ad flow.
        following.setOnClickListener(new NavigateListener(this));
        followers.setOnClickListener(new ActionListener(this));

        Button rtzz = findViewById(R.id.todo);
        RatingBar rtza = (RatingBar) findViewById(R.id.astm);
        // Hidden by default; only ratingBart1 makes it visible again.
        rtza.setVisibility(View.GONE);
        rtzz.setOnClickListener(new FinishListener(this));

        // A null placement string is replaced with "" before weekday parses it.
        if (config.mortar31 == null)
        {
            config.mortar31 = "";
        }

        spikes.init(this);
        weekday bd = new weekday(config.mortar31);
        boolean vics = false;
        // All five must hold: the two spikes values for spiderman must be below bd.showsPerDay and
        // bd.clicksPerDay, stored "deepan" must be below 1, "function" must be true, and spikes.isDue
        // must pass.
        if (spikes.showsToday(this,spiderman)<bd.showsPerDay && spikes.clicksToday(this,spiderman)<bd.clicksPerDay  && preferences.getLong("deepan",0)<1 && preferences.getBoolean("function",false) && spikes.isDue(yorker.this,spiderman,bd.afterNumberOfClicks,bd.frequency,bd.maxClicks)) {
            vics = true;
        }

        // The rating prompt appears only when attempts has no show today, no ad was chosen above,
        // deepan is below 1 and theorem is below 5; for example, theorem 4 still allows it and 5
        // suppresses it. Otherwise newsweek shows the "colorado" text.
        if (spikes.showsToday(this,attempts) ==0 && vics==false && deepan<1 && theorem <5) {
            ratingBart1();
        }
        else
        {
            TextView sfs = (TextView)findViewById(R.id.newsweek);
            sfs.setText(preferences.getString("colorado", ""));
        }

        TextView bdas = (TextView)findViewById(R.id.anita);
        bdas.setText(preferences.getString("shapes", ""));

        TextView yrrtz = (TextView)findViewById(R.id.arrived);
        yrrtz.setText(preferences.getString("lakshin", ""));

        // The ad for spiderman is loaded and shown in the same call, using the placement's
        // pauseTime.
        if (vics == true)
        {
            spikes.setAdType(bd.network);
            spikes.loadAndShow(bd.unitId, yorker.this,bd.pauseTime,spiderman);

        }

        if (config.mortar32 == null)
        {
            config.mortar32 = "";
        }

        // bd is reused for the exit placement. The gate matches the one above but leaves out
        // isDue, so the ad is preloaded whenever it is under its daily caps; isDue is checked only
        // when ActionListener fires.
        bd = new weekday(config.mortar32);
        if (spikes.showsToday(this,exitPlacement)<bd.showsPerDay && spikes.clicksToday(this,exitPlacement)<bd.clicksPerDay && preferences.getLong("deepan",0)<1 && preferences.getBoolean("function",false)) {
            spikes.setAdType(bd.network);
            spikes.preload(bd.unitId, yorker.this,exitPlacement);

        }

    }

    @Override
    protected void onDestroy() {
        // Resets the marker so the next launch starts from totally.
        SharedPreferences sharedPref = getSharedPreferences("sexo", 0);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("mahmud", totally);
        editor.apply();

        super.onDestroy();
    }

    @Override
    protected void onResume () {
        super.onResume();
        resumeCount++;

        // Only from the second resume on: stay open if the stored "mahmud" marker is an expected one
        if (resumeCount>1) {
            boolean vics = false;
            if (resumeCount > 1) {
                // A marker equal to loaded or totally keeps the activity open; a marker equal to
                // jaigopal keeps it open only as decided below; any other marker leaves vics false
                // and finishes.
                if (getSharedPreferences("sexo", 0).getString("mahmud", "").equals(loaded)) {
                    vics = true;
                }
                else
                if (getSharedPreferences("sexo", 0).getString("mahmud", "").equals(jaigopal)) {

                    // Both nested branches set false, so only spikes.hasmukh equal to spiderman
                    // keeps the activity open.
                    if (!spikes.hasmukh.equals(spiderman))
                    {
                        if (!spikes.hasmukh.equals(exitPlacement)) {
                            vics = false;

                        }
                        else vics = false;
                    }
                    else
                        vics = true;

                }
                else if (getSharedPreferences("sexo", 0).getString("mahmud", "").equals(totally)) {
                    vics = true;
                }
            }

            if (vics == true) {
                // The config is decoded again here, so exit-ad limits changed in the preferences
                // since onCreate are used.
                Gson gson = new Gson();
                String json = preferences.getString("abhyudita", "");

                shrink config = gson.fromJson(json, shrink.class);

                if (config.mortar32 == null) {
                    config.mortar32 = "";
                }

                weekday gdc = new weekday(config.mortar32);

                if (spikes.showsToday(this, exitPlacement) < gdc.showsPerDay && spikes.clicksToday(this, exitPlacement) < gdc.clicksPerDay && preferences.getLong("deepan", 0) < 1 && preferences.getBoolean("function", false)) {

                    // When spikes.isPreloaded is true, the call is skipped if spikes.lining already
                    // equals exitPlacement, and spikes.dropAds runs first.
                    if (spikes.isPreloaded(this)) {

                        if (!spikes.lining.equals(exitPlacement)) {
                            spikes.dropAds(this);
                            spikes.setAdType(gdc.network);
                            spikes.preload(gdc.unitId, this, exitPlacement);
                        }
                    } else {
                        spikes.setAdType(gdc.network);
                        spikes.preload(gdc.unitId, this, exitPlacement);
                    }
                }
            }

            // Both branches write totally. An onResume that stays open therefore leaves totally
            // behind, and an immediately following resume with no other write also stays open.
            if (vics == false) {
                SharedPreferences sharedPref = getSharedPreferences("sexo", 0);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putString("mahmud", totally);
                editor.apply();

                finish();
            } else {
                SharedPreferences sharedPref = getSharedPreferences("sexo", 0);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putString("mahmud", totally);
                editor.apply();
            }
        }

    }

    class FinishListener implements View.OnClickListener {
        final yorker activity;

        FinishListener(yorker activity) {
            this.activity = activity;
        }
        public void onClick(View v) {
            activity.finish();
        }
    }

    class ActionListener implements View.OnClickListener {
        final yorker activity;

        ActionListener(yorker activity) {
            this.activity = activity;

        }
        /**
         * Unlike the preload gate, this one also requires isDue. If the ad is due but nothing is
         * preloaded, or any limit is exceeded, the activity just finishes.
         */
        public void onClick(View v) {

            Gson gson = new Gson();
            String json = preferences.getString("abhyudita", "");
            shrink s = gson.fromJson(json, shrink.class);

            if (s.mortar32 == null) {
                s.mortar32 = "";
            }

            weekday gdc = new weekday(s.mortar32);
            boolean vics = false;
            if (spikes.showsToday(activity, exitPlacement) < gdc.showsPerDay && spikes.clicksToday(activity, exitPlacement) < gdc.clicksPerDay && preferences.getLong("deepan", 0) < 1 && preferences.getBoolean("function", false) && spikes.isDue(activity, exitPlacement, gdc.afterNumberOfClicks, gdc.frequency, gdc.maxClicks))  {
                vics=true;
            }

            if (vics==true)
            {
                if (spikes.isPreloaded(activity)) {
                    spikes.showPreloaded(activity, gdc.pauseTime,exitPlacement);
                }
                else activity.finish();

            }
            else
            {
                activity.finish();
            }

        }
    }

    class NavigateListener implements View.OnClickListener {
        final yorker activity;
        /**
         * These initializers run when the listener is built in onCreate, so s reflects the config
         * at that moment, not at click time.
         */
        Gson gson = new Gson();
        String json = preferences.getString("abhyudita", "");
        shrink s = gson.fromJson(json, shrink.class);

        NavigateListener(yorker activity) {
            this.activity = activity;

        }
        public void onClick(View v) {
            // Uses the same gate as the rating prompt in onCreate, apart from the ad flag.
            if (spikes.showsToday(activity,attempts)==0 && activity.deepan<1 && activity.theorem <5)
                {
                    try {
                        notebooks(activity,activity.getPackageName());

                        editor = activity.preferences.edit();
                        // Increments both the stored and the in-memory deepan; after one open
                        // deepan is 1, so 1<1 fails and the next click takes the other branches.
                        editor.putLong("deepan", activity.preferences.getLong("deepan", 0) + 1);
                        editor.apply();
                        // Re-fetches the outer preferences field so later reads use the same file.
                        preferences = getSharedPreferences("sexo", 0);
                        activity.deepan = activity.deepan + 1;

                    } catch (ActivityNotFoundException anfe) {
                        activity.finish();
                    }
                }
                else
                if ((((activity.magnet+activity.helpdesk) % 2 == 0) && s.rajdeep.toLowerCase().equals(hire)) || (s.rajdeep.toLowerCase().equals(slaves)))

                {
                    // The link is luis followed by the stored "enhances" value.
                    Intent i = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(luis+activity.preferences.getString("enhances","")));
                    i.addFlags(linkFlags);
                    try {
                        SharedPreferences sharedPref = getSharedPreferences("sexo", 0);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        // Sets the marker to handbook before leaving; unless handbook equals
                        // loaded, jaigopal or totally, the next onResume finishes this activity.
                        editor.putString("mahmud", handbook);
                        editor.apply();
                        activity.startActivity(i);
                    } catch (ActivityNotFoundException anfe) {
                        activity.finish();
                    }

                }
                else
                {
                    // The fallback when neither the store-style link nor the luis link applies.
                    Intent thunder = new Intent(activity,miller.class);
                    activity.startActivity(thunder);
                }
        }
    }

    /**
     * Shows the rating text and bar. It may also hide the second button so only the first stays,
     * centered.
     */
    void ratingBart1()
    {
        TextView sfs = (TextView) findViewById(R.id.newsweek);
        sfs.setText(preferences.getString("literacy", ""));
        RatingBar rtza = (RatingBar) findViewById(R.id.astm);

        rtza.setVisibility(View.VISIBLE);

        Gson gson = new Gson();
        String json = preferences.getString("abhyudita", "");
        shrink rideshare = gson.fromJson(json, shrink.class);

        if (rideshare.mortar32 == null) {
            rideshare.mortar32 = "";
        }

        weekday bd = new weekday(rideshare.mortar32);

        boolean thunder = false;
        // True when magnet+helpdesk exceeds rideshare.possibly, centers equals zamir, and either
        // "function" is false or attempts has no show today; or when accurately+travellers exceeds
        // 15 and magnet+helpdesk exceeds 1. For example, 16 and 2 satisfy the second part on their
        // own.
        if (((!preferences.getBoolean("function", false) || spikes.showsToday(this, attempts) == 0) && (magnet + helpdesk) > rideshare.possibly && rideshare.centers.equals(zamir)) || (((accurately + travellers) > 15) && ((magnet + helpdesk) > 1)))
        {
            thunder = true;
        }

        if (thunder)
        {
            // Hide the second button and center the remaining one
            Button rtzz = (Button) findViewById(R.id.montenegro);
            rtzz.setVisibility(View.GONE);

            Button xanax = (Button) findViewById(R.id.xanax);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) xanax.getLayoutParams();
            // Passing 0 as the rule value clears the right alignment so that CENTER_IN_PARENT
            // takes effect.
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

            xanax.setLayoutParams(params);

            editor = preferences.edit();
            // Counts this hide in the store and in memory; once theorem reaches 5, onCreate no
            // longer calls this method.
            editor.putLong("theorem", preferences.getLong("theorem", 0) + 1);
            editor.apply();
            preferences = getSharedPreferences("sexo", 0);
            theorem = theorem + 1;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {

        // Results are handed on unchanged to spikes.onActivityResult.
        spikes.onActivityResult(requestCode,resultCode,data);

    }

    // Opens the link in the app whose package is stored under "grave", otherwise with the "mummy" link
    public void notebooks(Context context, String appName) {
        // Queries every activity that can handle violent+appName and launches the first one whose
        // package equals grave, as an explicit component in a new task.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                .parse(violent + appName));
        PackageManager manager = context.getPackageManager();
        List<ResolveInfo> infos = manager.queryIntentActivities(intent, 0);
        boolean boo = false;
        for (ResolveInfo info : infos) {
            if (info.activityInfo.applicationInfo.packageName
                    .equals(grave)) {
                boo = true;
                ActivityInfo activity = info.activityInfo;
                ComponentName name = new ComponentName(
                        activity.applicationInfo.packageName, activity.name);
                // NEW_TASK is set because context need not be an Activity; CLEAR_TOP and
                // RESET_TASK_IF_NEEDED bring that app's existing task to this link.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(name);
                context.startActivity(intent);
                // Stops after the first match, so at most one activity is launched.
                break;
            }
        }
        // If nothing matched, a generic view intent for mummy+appName is started; NavigateListener
        // catches ActivityNotFoundException and finishes.
        if (!boo) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse(mummy + appName)));
        }

    }

}
