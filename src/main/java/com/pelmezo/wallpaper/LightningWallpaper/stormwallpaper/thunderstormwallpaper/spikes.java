/*
 * Runs one interstitial flow on whichever network adType equals among the three type strings that
 * init reads, and keeps per-day counters in the "sexo" preferences. A caller runs setAdType and
 * init first, can consult isDue, showsToday and clicksToday, then either calls loadAndShow, which
 * shows on load, or calls preload and later isPreloaded and showPreloaded. A nonzero pause time
 * goes through the gratis activity, whose result must be passed to onActivityResult before showAd
 * runs. All state is static and shared: prefs is reassigned by most calls, rootActivity and
 * toastContext come from the latest request, and showOnLoad tells showAd which slot to use.
 */
package com.pelmezo.wallpaper.LightningWallpaper.stormwallpaper.thunderstormwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

/**
 * Static holder for one interstitial flow across AdMob, Facebook Audience Network and Unity Ads.
 * It has two slots. The loadAndShow slot (admobInterstitial, facebookInterstitial, atreyu/council)
 * shows the ad as soon as it loads. The preload slot (plea, facebookInterstitialAlt, lansing/cope)
 * preloads an ad that showPreloaded shows later. Every new request replaces the previous object in
 * its slot.
 */
public class spikes {

    /**
     * Rebuilt by every AdMob request in loadAndShow and preload, so both slots share the latest
     * one.
     */
    private static AdRequest adRequest;

    private static com.google.android.gms.ads.InterstitialAd admobInterstitial;

    /**
     * AdMob object of the preload slot. showAd shows it when showOnLoad is false.
     */
    public static com.google.android.gms.ads.InterstitialAd plea;

    private static InterstitialAd facebookInterstitial;

    private static InterstitialAd facebookInterstitialAlt;

    /**
     * Unity game ids, the part before "#": atreyu for the loadAndShow slot and lansing for the
     * preload slot.
     */
    public static String atreyu="", lansing="";

    /**
     * Unity placement ids, the part after "#": council is shown by the loadAndShow slot and cope
     * by the preload slot.
     */
    public static String council="", cope="";

    /**
     * Placement of the latest loadAndShow, used as the suffix of that slot's "options" click
     * counters.
     */
    public static String htdocs;

    /**
     * Placement of the latest preload, used as the suffix of that slot's "options" click counters.
     */
    public static String lining;

    public static String importing;

    /**
     * Set to the placement by showPreloaded and showLoaded.
     */
    public static String hasmukh;

    /**
     * Lower-cased network name from setAdType. Every branch compares it with the three type
     * strings below.
     */
    private static String adType;

    /**
     * The type strings are read by init from the "rocking", "banjo" and "rhythms" preferences.
     */
    private static String admobType;

    private static String facebookType;

    private static String unityType;

    /**
     * Set by init. They stay null until init runs, and the counter key builders need them.
     */
    private static String empty;
    private static String logSuffix;
    private static String dashSeparator;

    /**
     * Activity of the latest loadAndShow or preload. It is used for toasts, and showLoaded uses it
     * to build the gratis intent.
     */
    private static Context toastContext;

    /**
     * Activity of the latest request. isPreloaded and showPreloaded compare class names against
     * it, and Unity shows use it.
     */
    private static Activity rootActivity;

    /**
     * The "sexo" preferences (mode 0). Most methods reassign it, and showAd and onActivityResult
     * use whatever was stored last.
     */
    private static SharedPreferences prefs;

    /**
     * Application context, set only by showPreloaded. isPreloaded and showAd toast through it, so
     * it is null until showPreloaded has run.
     */
    private static Context appContext;

    private static Activity currentActivity;

    /**
     * showLoaded sets it to true and showPreloaded sets it to false. showAd uses it to pick the
     * loadAndShow slot or the preload slot.
     */
    private static boolean showOnLoad;

    /**
     * init resets it to 0, and each loadAndShow or preload raises it by one.
     */
    private static int requestCount;

    /**
     * Request code shared by both startActivityForResult calls and onActivityResult. init reads it
     * from "lesbianas", falling back to the "tarun" value.
     */
    private static int requestCode;

    private static String requestCodeFallback;

    private static String placementDetail;


    /**
     * Must run before loadAndShow, preload, isPreloaded or showAd, which dereference adType. A
     * null type throws here.
     */
    public static void setAdType(String type) {
        adType = type.toLowerCase();
    }

    public static void init(final Activity lokac) {
        // The guard makes this run only once per process, on the first call while facebookType is
        // still null. It must run before showsToday and clicksToday, which use dashSeparator and
        // empty.
        if (facebookType == null) {
            prefs = lokac.getSharedPreferences("sexo", 0);
            requestCount = 0;
            empty = "";
            logSuffix = prefs.getString("optimized", empty);
            requestCodeFallback = prefs.getString("tarun", empty);
            facebookType = prefs.getString("banjo", empty);
            admobType = prefs.getString("rocking", empty);
            unityType = prefs.getString("rhythms", empty);
            // If the chosen string does not parse as an int, this throws out of init after
            // facebookType is already set. Later calls then skip the guard, and dashSeparator
            // stays null.
            requestCode = Integer.parseInt(prefs.getString("lesbianas", requestCodeFallback));
            dashSeparator = "-";
        }
    }

    /**
     * Returns today's "torque" count for the placement. showPreloaded and showLoaded raise it once
     * per show attempt.
     */
    public static long showsToday(Activity theActivity, String placementId) {
        // java.sql.Date.toString gives the local date as yyyy-mm-dd. Removing the dashes gives an
        // eight-digit day key, so the counters start again at local midnight.
        String dateString = new Date(System.currentTimeMillis()).toString();

        // The key is "torque" plus yyyymmdd plus the placement id.
        String countLabel = "torque" + dateString.replace(dashSeparator, empty) + placementId;
        prefs = theActivity.getSharedPreferences("sexo", 0);
        // A key that has not been written yet reads as 0.
        Long adCount = prefs.getLong(countLabel, 0);

        return adCount;
    }

    /**
     * Returns today's "options" count for the placement. Click callbacks and Unity finish
     * callbacks raise it.
     */
    public static long clicksToday(Activity theActivity, String placementId) {
        String dateString = new Date(System.currentTimeMillis()).toString();

        String countLabel = "options" + dateString.replace(dashSeparator, empty) + placementId;
        prefs = theActivity.getSharedPreferences("sexo", 0);
        Long adCount = prefs.getLong(countLabel, 0);

        return adCount;
    }

    /**
     * Raises the persistent, not per-day, "cereal" counter on every call and then decides whether
     * this call is due. Example: with afterNumberOfClicks 2 and frequency 3, counts 3, 6 and 9
     * give x equal to 0, 3 and 6 and return true, while count 4 gives x equal to 1 and returns
     * false. A frequency of 0 throws ArithmeticException.
     */
    public static Boolean isDue(Activity theActivity, String thePlacementId, Long afterNumberOfClicks, Long frequency, Long maxClicks) {
        prefs = theActivity.getSharedPreferences("sexo", 0);
        SharedPreferences.Editor editor = prefs.edit();

        String countLabel = "cereal" + thePlacementId;
        Long adCount = prefs.getLong(countLabel, 0) + 1;

        // The count is stored before the decision, so calls that are not due still advance it.
        editor.putLong(countLabel, adCount);
        editor.apply();

        prefs = theActivity.getSharedPreferences("sexo", 0);
        // The "current" counter is read with a default of 0, and maxClicks caps it.
        Long currentCount = prefs.getLong("current" + thePlacementId, 0);

        Long x = adCount - afterNumberOfClicks - 1;
        // All three must hold: past the first afterNumberOfClicks calls, on a multiple of
        // frequency after that, and under maxClicks.
        if (adCount > afterNumberOfClicks && (x % frequency == 0) && currentCount < maxClicks) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Requests an ad for the loadAndShow slot and shows it from the load callback. Only the AdMob
     * path uses time, handing it to showLoaded. Exceptions thrown during setup, including a null
     * adType, are printed and, when the "packs" preference is true, toasted.
     */
    public static void loadAndShow(final String unitId, final Activity lokac, final Long time, final String placement) {
        prefs = lokac.getSharedPreferences("sexo", 0);
        try {
            rootActivity = lokac;
            toastContext = lokac;
            htdocs = placement;
            importing = placement;
            placementDetail = placementDetail;
            // isPreloaded reports false until this counter has been raised at least once.
            requestCount++;
            if (adType.equals(admobType)) {
                admobInterstitial = new com.google.android.gms.ads.InterstitialAd(lokac);
                admobInterstitial.setAdUnitId(unitId);
                adRequest = new AdRequest.Builder().build();

                // AdMob callbacks. A load shows the ad, a departure to another app counts as a
                // click, and a load failure is reported.
                admobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        if (admobInterstitial != null) {
                            // Goes through showLoaded so the show is counted and can be delayed
                            // behind gratis.
                            showLoaded(rootActivity, time, placement);
                        }
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Adds one to today's click counter for htdocs and to a second counter
                        // whose suffix is the string stored under "attempts".
                        SharedPreferences.Editor editor = prefs.edit();
                        String dateString = new Date(System.currentTimeMillis()).toString();
                        String countLabel = "options" + dateString.replace(dashSeparator, empty) + htdocs;
                        editor.putLong(countLabel, prefs.getLong(countLabel, 0) + 1);

                        String countLabel2 = "options" + dateString.replace(dashSeparator, empty) + prefs.getString("attempts", empty);
                        editor.putLong(countLabel2, prefs.getLong(countLabel2, 0) + 1);
                        editor.apply();
                        // Reads the same "sexo" file again through the latest rootActivity.
                        prefs = rootActivity.getSharedPreferences("sexo", 0);
                    }

                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // The error code is printed together with logSuffix. The toast below
                        // appears only while "packs" is true.
                        System.out.println(errorCode + logSuffix);
                        if (prefs.getBoolean("packs", false)) {
                            Toast.makeText(toastContext, errorCode + logSuffix, Toast.LENGTH_LONG).show();
                        }
                    }
                });

                admobInterstitial.loadAd(adRequest);
            } else if (adType.equals(facebookType)) {
                // Facebook callbacks. An error is reported, a load shows the ad at once, and a
                // click is counted under htdocs and "attempts".
                facebookInterstitial = new InterstitialAd(lokac, unitId);
                facebookInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());

                        if (prefs.getBoolean("packs", false)) {
                            Toast.makeText(toastContext, adError.getErrorMessage() , Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Unlike the AdMob path, this shows directly and skips showLoaded. No
                        // "torque" count is recorded and gratis is never started.
                        if (facebookInterstitial != null) {
                            facebookInterstitial.show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // The click counting matches the AdMob onAdLeftApplication handler.
                        SharedPreferences.Editor editor = prefs.edit();
                        String dateString = new Date(System.currentTimeMillis()).toString();
                        String countLabel = "options" + dateString.replace(dashSeparator, empty) + htdocs;
                        editor.putLong(countLabel, prefs.getLong(countLabel, 0) + 1);

                        String countLabel2 = "options" + dateString.replace(dashSeparator, empty) + prefs.getString("attempts", empty);
                        editor.putLong(countLabel2, prefs.getLong(countLabel2, 0) + 1);
                        editor.apply();
                        prefs = rootActivity.getSharedPreferences("sexo", 0);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }

                });
                facebookInterstitial.loadAd();
            } else if (adType.equals(unityType)) {
                // Unity ids arrive as "gameId#placementId"
                String[] split = unitId.split("#");
                // Cleared first, so a malformed id leaves both ids empty.
                atreyu = "";
                council = "";
                // Any other part count requests nothing and toasts the "pathways" message.
                if (split.length == 2) {
                    atreyu = split[0];
                    council = split[1];
                    // When the placement is already ready, no listener is set up and nothing is
                    // shown in this call.
                    if (!UnityAds.isReady(council)) {
                        IUnityAdsListener unityListener = new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String readyPlacement) {
                                // Readiness events for other placements are ignored.
                                if (readyPlacement.equals(council)) {
                                    UnityAds.show(rootActivity, council);
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String startedPlacement) {
                            }

                            @Override
                            public void onUnityAdsFinish(String finishedPlacement, UnityAds.FinishState state) {
                                // A completed finish and an error finish both add to the "options"
                                // counters, and a skipped finish adds nothing.
                                if (state == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String dateString = new Date(System.currentTimeMillis()).toString();
                                    String countLabel = "options" + dateString.replace(dashSeparator, empty) + htdocs;
                                    editor.putLong(countLabel, prefs.getLong(countLabel, 0) + 1);

                                    String countLabel2 = "options" + dateString.replace(dashSeparator, empty) + prefs.getString("attempts", empty);
                                    editor.putLong(countLabel2, prefs.getLong(countLabel2, 0) + 1);
                                    editor.apply();
                                    prefs = rootActivity.getSharedPreferences("sexo", 0);

                                } else if (state == UnityAds.FinishState.SKIPPED) {

                                } else if (state == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String dateString = new Date(System.currentTimeMillis()).toString();
                                    String countLabel = "options" + dateString.replace(dashSeparator, empty) + htdocs;
                                    editor.putLong(countLabel, prefs.getLong(countLabel, 0) + 1);

                                    String countLabel2 = "options" + dateString.replace(dashSeparator, empty) + prefs.getString("attempts", empty);
                                    editor.putLong(countLabel2, prefs.getLong(countLabel2, 0) + 1);
                                    editor.apply();
                                    prefs = rootActivity.getSharedPreferences("sexo", 0);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                                System.out.println(message);

                                if (prefs.getBoolean("packs", false)) {
                                    Toast.makeText(toastContext, message, Toast.LENGTH_LONG).show();
                                }
                            }
                        };
                        // Initialises Unity with the game id, using the "packs" flag as the
                        // test-mode argument.
                        UnityAds.initialize(rootActivity, atreyu, unityListener, prefs.getBoolean("packs", false));
                    }
                } else {
                    if (prefs.getBoolean("packs", false)) {
                        Toast.makeText(toastContext, prefs.getString("pathways", empty), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception ex) {
            System.out.println(ex.getMessage());

            if (prefs.getBoolean("packs", false)) {
                Toast.makeText(toastContext, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Preloads an interstitial, not shown yet. isPreloaded tests readiness and showPreloaded shows
     * it. Clicks and Unity finishes here are counted under lining.
     */
    public static void preload(final String adId, final Activity activity, String placement) {
        // Unlike loadAndShow, none of the load callbacks here shows the ad. Readiness is polled
        // later by isPreloaded.
        prefs = activity.getSharedPreferences("sexo", 0);
        try {
            rootActivity = activity;
            toastContext = activity;
            placementDetail = placementDetail;
            lining = placement;
            importing = placement;

            // Shared with loadAndShow, so a request in either slot makes isPreloaded willing to
            // check.
            requestCount++;
            if (adType.equals(admobType)) {
                plea = new com.google.android.gms.ads.InterstitialAd(activity);
                plea.setAdUnitId(adId);
                adRequest = new AdRequest.Builder().build();

                // AdMob preload callbacks. A load does nothing, a departure counts a click under
                // lining, and a failure is logged with tag "parse".
                plea.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor = prefs.edit();
                        String dateString = new Date(System.currentTimeMillis()).toString();
                        String countLabel = "options" + dateString.replace(dashSeparator, empty) + lining;
                        editor.putLong(countLabel, prefs.getLong(countLabel, 0) + 1);

                        String countLabel2 = "options" + dateString.replace(dashSeparator, empty) + prefs.getString("attempts", empty);
                        editor.putLong(countLabel2, prefs.getLong(countLabel2, 0) + 1);
                        editor.apply();
                        prefs = rootActivity.getSharedPreferences("sexo", 0);
                    }

                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("parse", errorCode + logSuffix);
                        if (prefs.getBoolean("packs", false)) {
                            Toast.makeText(toastContext, errorCode + logSuffix, Toast.LENGTH_LONG).show();
                        }
                    }
                });

                plea.loadAd(adRequest);
            } else if (adType.equals(facebookType)) {
                // Facebook preload object. isPreloaded reads its isAdLoaded and showAd shows it.
                facebookInterstitialAlt = new InterstitialAd(activity, adId);
                facebookInterstitialAlt.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("parse", adError.getErrorMessage() + logSuffix);
                        if (prefs.getBoolean("packs", false)) {
                            Toast.makeText(toastContext, adError.getErrorMessage() , Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // The click is counted under lining and "attempts", in the same way as the
                        // loadAndShow slot.
                        SharedPreferences.Editor editor = prefs.edit();
                        String dateString = new Date(System.currentTimeMillis()).toString();
                        String countLabel = "options" + dateString.replace(dashSeparator, empty) + lining;
                        editor.putLong(countLabel, prefs.getLong(countLabel, 0) + 1);

                        String countLabel2 = "options" + dateString.replace(dashSeparator, empty) + prefs.getString("attempts", empty);
                        editor.putLong(countLabel2, prefs.getLong(countLabel2, 0) + 1);
                        editor.apply();
                        prefs = rootActivity.getSharedPreferences("sexo", 0);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }

                });
                facebookInterstitialAlt.loadAd();
            } else if (adType.equals(unityType)) {
                // Same "gameId#placementId" split as loadAndShow, but here a malformed id fails
                // silently with both ids left empty.
                String[] split = adId.split("#");
                lansing = "";
                cope = "";
                if (split.length == 2) {
                    lansing = split[0];
                    cope = split[1];
                    if (!UnityAds.isReady(cope)) {
                        IUnityAdsListener unityListener = new IUnityAdsListener() {
                            // Nothing is shown on readiness. isPreloaded polls
                            // UnityAds.isReady(cope) instead.
                            @Override
                            public void onUnityAdsReady(String readyPlacement) {
                            }

                            @Override
                            public void onUnityAdsStart(String startedPlacement) {
                            }

                            @Override
                            public void onUnityAdsFinish(String finishedPlacement, UnityAds.FinishState state) {
                                // A completed finish and an error finish both add to the "options"
                                // counters under lining, and a skipped finish adds nothing.
                                if (state == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String dateString = new Date(System.currentTimeMillis()).toString();
                                    String countLabel = "options" + dateString.replace(dashSeparator, empty) + lining;
                                    editor.putLong(countLabel, prefs.getLong(countLabel, 0) + 1);

                                    String countLabel2 = "options" + dateString.replace(dashSeparator, empty) + prefs.getString("attempts", empty);
                                    editor.putLong(countLabel2, prefs.getLong(countLabel2, 0) + 1);
                                    editor.apply();
                                    prefs = rootActivity.getSharedPreferences("sexo", 0);

                                } else if (state == UnityAds.FinishState.SKIPPED) {

                                } else if (state == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String dateString = new Date(System.currentTimeMillis()).toString();
                                    String countLabel = "options" + dateString.replace(dashSeparator, empty) + lining;
                                    editor.putLong(countLabel, prefs.getLong(countLabel, 0) + 1);

                                    String countLabel2 = "options" + dateString.replace(dashSeparator, empty) + prefs.getString("attempts", empty);
                                    editor.putLong(countLabel2, prefs.getLong(countLabel2, 0) + 1);
                                    editor.apply();
                                    prefs = rootActivity.getSharedPreferences("sexo", 0);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                                System.out.println(message);

                                if (prefs.getBoolean("packs", false)) {
                                    Toast.makeText(toastContext, message, Toast.LENGTH_LONG).show();
                                }
                            }

                        };
                        // Initialises Unity with the preload game id, using "packs" as the
                        // test-mode flag.
                        UnityAds.initialize(rootActivity, lansing, unityListener, prefs.getBoolean("packs", false));
                    }
                }
            } else {
                if (prefs.getBoolean("packs", false)) {
                    Toast.makeText(toastContext, activity.getSharedPreferences("sexo", 0).getString("pathways", empty), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
            Log.e("parse", ex.getMessage() + logSuffix);

            if (prefs.getBoolean("packs", false)) {
                Toast.makeText(toastContext, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * True only when a preloaded ad is ready and the caller has the same class as the activity that
     * last requested an ad. Without any request, or with a mismatch, it returns false.
     */
    public static boolean isPreloaded(Activity lokac) {
        // rootActivity is null until a loadAndShow or preload has run.
        if (rootActivity == null) {
            return false;
        }

        if (lokac == null) {
            return false;
        }

        prefs = lokac.getSharedPreferences("sexo", 0);
        // The class-name match ties the preloaded ad to the kind of screen that requested it.
        if (!rootActivity.getLocalClassName().equals(lokac.getLocalClassName())) {
            return false;
        }

        try {
            // Guarded by the try, so a null adType is logged instead of being thrown.
            if (requestCount == 0) {
                return false;
            }

            if (adType.equals(admobType)) {
                if (plea == null) {
                    return false;
                }

                // For AdMob and Facebook, readiness comes from the preload-slot object itself.
                return plea.isLoaded();
            } else if (adType.equals(facebookType)) {
                if (facebookInterstitialAlt == null) {
                    return false;
                }

                return facebookInterstitialAlt.isAdLoaded();
            } else if (adType.equals(unityType)) {
                // As a side effect this clears the loadAndShow-slot Unity ids. After that, a
                // showOnLoad showAd would show an empty placement.
                atreyu = "";
                council = "";
                // Unity readiness is checked only for the preload placement cope.
                return UnityAds.isReady(cope);
            } else {
                // An unknown adType toasts "pathways" and falls through to return false.
                if (prefs.getBoolean("packs", false)) {
                    Toast.makeText(appContext, prefs.getString("pathways", empty), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception ex) {
            Log.e("parse", ex.getMessage() + logSuffix);

            if (prefs.getBoolean("packs", false)) {
                Toast.makeText(appContext, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

        return false;
    }


    /**
     * Shows the ad that preload loaded. A zero time shows it at once. Any other time first starts
     * gratis; the ad shows only once onActivityResult sees RESULT_OK. If no request was made yet,
     * rootActivity is null, the exception is caught, and nothing is shown.
     */
    public static void showPreloaded(Activity activity, long time, String placement) {
        prefs = activity.getSharedPreferences("sexo", 0);
        // Cleared before anything can fail, so a later showAd from onActivityResult uses the
        // preload slot.
        showOnLoad = false;
        try {
            currentActivity = activity;
            appContext = activity.getApplicationContext();

            // On a screen-class mismatch, the "horse" message is toasted and the method returns
            // before any counter changes.
            if(!rootActivity.getLocalClassName().equals(currentActivity.getLocalClassName())) {
                if (prefs.getBoolean("packs", false)) {
                    Toast.makeText(appContext, prefs.getString("horse", empty), Toast.LENGTH_LONG).show();
                }
                return;
            }

            hasmukh = placement;

            SharedPreferences.Editor editor = prefs.edit();
            String dateString = new Date(System.currentTimeMillis()).toString();
            // The show is counted as soon as the screen matches, whether or not the ad is loaded
            // or later shown. Like showsToday, the key is "torque" plus yyyymmdd plus the
            // placement.
            String countLabel = "torque" + dateString.replace(dashSeparator, empty) + placement;
            editor.putLong(countLabel, prefs.getLong(countLabel, 0) + 1);

            String countLabel2 = "torque" + dateString.replace(dashSeparator, empty) + prefs.getString("attempts", empty);
            editor.putLong(countLabel2, prefs.getLong(countLabel2, 0) + 1);
            editor.apply();
            prefs = activity.getSharedPreferences("sexo", 0);

            if (time != 0) {
                // gratis receives the pause time as "illicit" and the stored "inadequate" string.
                Intent pauseIntent = new Intent(appContext, gratis.class);
                pauseIntent.putExtra("illicit", time);
                pauseIntent.putExtra(
                        "inadequate",
                        prefs.getString("inadequate", empty)
                );
                // The caller's activity receives the result and must pass it to onActivityResult.
                currentActivity.startActivityForResult(pauseIntent, requestCode);
            } else {
                // A zero time shows at once from the preload slot.
                showAd();
            }
        } catch (Exception ex) {
            Log.e("parse", ex.getMessage() + logSuffix);

            if (prefs.getBoolean("packs", false)) {
                Toast.makeText(appContext, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Used by the loadAndShow path when an ad loads. It sets showOnLoad so that showAd picks the
     * loadAndShow-slot objects. It needs rootActivity and toastContext from loadAndShow, and its
     * catch block logs nothing.
     */
    public static void showLoaded(Activity lokac, long time, String placement) {
        prefs = lokac.getSharedPreferences("sexo", 0);
        // Set before the try, so even a failed count leaves showAd pointed at the loadAndShow
        // slot.
        showOnLoad = true;
        try {
            hasmukh = placement;

            SharedPreferences.Editor editor = prefs.edit();
            String dateString = new Date(System.currentTimeMillis()).toString();
            // Raises the same "torque" counters as showPreloaded, so showsToday counts both paths.
            String countLabel = "torque" + dateString.replace(dashSeparator, empty) + placement;
            editor.putLong(countLabel, prefs.getLong(countLabel, 0) + 1);

            String countLabel2 = "torque" + dateString.replace(dashSeparator, empty) + prefs.getString("attempts", empty);
            editor.putLong(countLabel2, prefs.getLong(countLabel2, 0) + 1);
            editor.apply();
            prefs = lokac.getSharedPreferences("sexo", 0);

            if (time != 0) {
                // This value is written only on the delayed path. showAd overwrites "mahmud"
                // again just before showing.
                prefs.edit().putString("mahmud", prefs.getString("loaded", empty)).apply();
                Intent pauseIntent = new Intent(toastContext, gratis.class);
                pauseIntent.putExtra("illicit", time);
                pauseIntent.putExtra(
                        "inadequate",
                        prefs.getString("inadequate", empty)
                );
                // Started from rootActivity, which is the activity that made the loadAndShow
                // request, so that activity receives the result.
                rootActivity.startActivityForResult(pauseIntent, requestCode);
            } else {
                showAd();
            }
        } catch (Exception ex) {

            if (prefs.getBoolean("packs", false)) {
                Toast.makeText(toastContext, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Releases both slots of the current network. AdMob references are set to null. Facebook
     * objects are destroyed but stay in their fields. Unity has nothing to release.
     */
    public static void dropAds(Activity theActivity) {
        try {
            if (adType == null) {
                return;
            }
            if (adType.equals(admobType)) {

                if (plea != null) {
                    plea = null;
                }

                if (admobInterstitial != null) {
                    admobInterstitial = null;
                }
            } else if (adType.equals(facebookType)) {
                if (facebookInterstitialAlt != null) {
                    facebookInterstitialAlt.destroy();
                }
                if (facebookInterstitial != null) {
                    facebookInterstitial.destroy();
                }
            } else if (adType.equals(unityType)) {

            } else {
                // An unknown adType toasts "pathways" through the given activity.
                if (prefs.getBoolean("packs", false)) {
                    Toast.makeText(theActivity, prefs.getString("pathways", empty), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception ex) {
            Log.e("parse", ex.getMessage());

            if (prefs.getBoolean("packs", false)) {
                Toast.makeText(theActivity, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Only a result carrying the request code loaded by init and RESULT_OK shows the ad. A
     * cancelled result skips it.
     */
    static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes are ignored, so the caller can pass every result through here.
        if (requestCode == spikes.requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                showAd();
            }
        }
    }

    /**
     * Shows the ad of the slot that showOnLoad selects on the current network. Before each show,
     * the "jaigopal" string is copied into "mahmud". A missing AdMob or Facebook object is skipped
     * silently.
     */
    static void showAd() {
        try {
            // Read once, before the branch, and written only just before a show call.
            String pending = prefs.getString("jaigopal", empty);
            if (spikes.adType.equals(admobType)) {
                if (showOnLoad) {
                    if (admobInterstitial != null) {
                        prefs.edit().putString("mahmud", pending).apply();
                        admobInterstitial.show();
                    }
                } else {
                    if (plea != null) {
                        prefs.edit().putString("mahmud", pending).apply();
                        plea.show();
                    }
                }
            } else if (spikes.adType.equals(facebookType)) {
                if (showOnLoad) {
                    if (facebookInterstitial != null) {
                        prefs.edit().putString("mahmud", pending).apply();
                        facebookInterstitial.show();
                    }
                } else {
                    if (facebookInterstitialAlt != null) {
                        prefs.edit().putString("mahmud", pending).apply();
                        facebookInterstitialAlt.show();
                    }
                }
            } else if (spikes.adType.equals(unityType)) {
                // Unity is shown without a readiness check, using council for the loadAndShow slot
                // and cope for the preload slot.
                if (showOnLoad) {
                    prefs.edit().putString("mahmud", pending).apply();
                    UnityAds.show(rootActivity, council);
                } else {
                    prefs.edit().putString("mahmud", pending).apply();
                    UnityAds.show(rootActivity, cope);
                }
            } else {
                // An unknown adType toasts "pathways" through appContext.
                if (prefs.getBoolean("packs", false)) {
                    Toast.makeText(appContext, prefs.getString("pathways", empty), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception ex) {
            // Any exception is logged with tag "parse" and toasted only while "packs" is true.
            Log.e("parse", ex.getMessage());

            if (prefs.getBoolean("packs", false)) {
                Toast.makeText(appContext, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
