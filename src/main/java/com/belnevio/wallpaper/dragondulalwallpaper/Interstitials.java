/*
 * Loads and shows full-screen interstitials from one of three ad networks and keeps daily show and
 * click counters in the "farhat" SharedPreferences. A caller runs readSettings once and
 * useNetwork, then either loadAndShow, which shows the ad as soon as it loads, or preload followed
 * by isPreloadedReady and showPreloaded. Both show paths end in showChosenAd, either at once or
 * after the steals countdown activity returns RESULT_OK to onCountdownResult. Every method shares
 * state through static fields: prefs, network, hostActivity, fromLoadCallback and the placement
 * strings. Each new call overwrites the values that pending ad listeners read later. takeTurn is a
 * separate pacing check, and release drops or destroys the ad objects.
 */
package com.belnevio.wallpaper.dragondulalwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

/**
 * Static helper that loads and shows full-screen interstitials from AdMob, Facebook Audience
 * Network or Unity Ads. The network is picked by comparing the string from useNetwork with names
 * stored in the "farhat" preferences. All state is static, so each request replaces the previous
 * one's ad object, activity and placement.
 */
public class Interstitials {

    /**
     * Set to the placement by showPreloaded and showLoaded just before the show counters are
     * bumped.
     */
    public static String survive;
    /**
     * Placement passed to preload. The preload listeners read it when they build click-counter
     * keys, so a later preload changes which counter an earlier ad's click lands in.
     */
    public static String poole;
    /**
     * Placement passed to loadAndShow. The loadAndShow listeners read it for their click-counter
     * keys at callback time, not at load time.
     */
    public static String discusses;
    /**
     * Written by both loadAndShow and preload, so it holds whichever placement was requested last.
     */
    public static String vetrival;
    /**
     * Network names read in readSettings and compared with network. If two of them are equal, the
     * first matching branch of each if-chain wins.
     */
    private static String facebookNetwork;
    private static String unityNetwork;
    private static String adMobNetwork;
    /**
     * Reassigned by nearly every method, and read by listeners when their callbacks fire. A value
     * is present once any method here has run.
     */
    private static SharedPreferences prefs;
    /**
     * Request code for the countdown activity. onCountdownResult ignores results that carry any
     * other code.
     */
    private static int requestCode;
    /**
     * Set to 0 only on the first readSettings, and incremented by loadAndShow and preload without
     * ever being reduced.
     */
    private static int requestCount;
    /**
     * Lower-cased name from useNetwork. It stays null until useNetwork runs, and every equals call
     * on it then throws inside a try.
     */
    private static String network;
    /**
     * Fallback string for the "tulip" preference when parsing requestCode.
     */
    private static String tulipDefault;
    /**
     * Appended to logged and toasted error text.
     */
    private static String errorSuffix;
    private static String dateSeparator;
    private static String empty;
    /**
     * AdMob ad created by loadAndShow. showChosenAd shows it when fromLoadCallback is true.
     */
    private static InterstitialAd adMobInterstitialLoaded;
    /**
     * AdMob ad created by preload. showChosenAd shows it when fromLoadCallback is false.
     */
    public static com.google.android.gms.ads.InterstitialAd slots;
    /**
     * Shared by both AdMob paths, and rebuilt fresh before each loadAd.
     */
    private static AdRequest adRequest;
    /**
     * Facebook ad from preload. isPreloadedReady polls it, and showChosenAd shows it on the
     * preload path.
     */
    private static com.facebook.ads.InterstitialAd facebookInterstitial;
    /**
     * The loadAndShow Unity string split on "#": broncos gets the first part, passed to
     * UnityAds.initialize, and vase gets the placement to show.
     */
    public static String broncos = "";
    public static String vase = "";
    /**
     * Facebook ad from loadAndShow. Its own onAdLoaded shows it directly.
     */
    private static com.facebook.ads.InterstitialAd facebookInterstitialFull;

    /**
     * Same split as broncos and vase, but for preload: petersen goes to initialize and annual is
     * the placement that isPreloadedReady and showChosenAd use.
     */
    public static String petersen = "";
    public static String annual = "";

    /**
     * Tells showChosenAd which ad set to show: true for the loadAndShow ads, false for the preload
     * ads.
     */
    private static boolean fromLoadCallback;
    /**
     * Application context of the activity last passed to showPreloaded. showPreloaded and
     * showChosenAd use it for toasts.
     */
    private static Context appContext;
    /**
     * Activity from the latest loadAndShow or preload. It is used for the class check, for Unity
     * calls and as the starter of showLoaded's countdown.
     */
    private static Activity hostActivity;
    /**
     * Activity passed to showPreloaded. It starts the countdown, so the result comes back to it.
     */
    private static Activity currentActivity;
    /**
     * Same object as hostActivity. It is the toast context in load and preload listeners.
     */
    private static Context activityContext;

    /**
     * Must run before loadAndShow, preload, isPreloadedReady or showChosenAd, which call
     * network.equals. It is lower-cased here but the stored names are not, so they only match when
     * stored in lower case.
     */
    public static void useNetwork(final String stateAd) {
        // toLowerCase uses the default locale, so "AdMob" becomes "admob". A null argument throws
        // NullPointerException here, outside any try.
        network = stateAd.toLowerCase();
    }

    /**
     * The stored values are never null after the first run because every getString has an empty
     * default. Further calls in the same process therefore do nothing, even with a different
     * activity.
     */
    public static void readSettings(Activity activity){
        // Read the network names and settings once
        if (facebookNetwork == null) {
            // Stored in the shared prefs field, so later methods can read it before they fetch
            // their own copy.
            prefs = activity.getSharedPreferences("farhat", Context.MODE_PRIVATE);

            requestCount=0;
            empty = "";
            errorSuffix = prefs.getString("behavioral", empty);
            tulipDefault = prefs.getString("anisa", empty);
            facebookNetwork = prefs.getString("turks", empty);
            adMobNetwork = prefs.getString("mayotte", empty);
            unityNetwork = prefs.getString("labrador", empty);
            // parseInt throws NumberFormatException if the stored string is not a whole number,
            // including when both "tulip" and "anisa" are missing and the fallback is empty. That
            // exception is not caught here.
            requestCode = Integer.parseInt(prefs.getString("tulip", tulipDefault));
            // showsToday, clicksToday and every counter key call replace with dateSeparator and
            // empty. Until this line has run, those calls throw NullPointerException.
            dateSeparator = "-";

        }
    }

    /**
     * Returns today's "balance" counter for the suffix, which showPreloaded and showLoaded bump
     * once per show attempt. java.sql.Date prints yyyy-mm-dd in the default time zone, so the key
     * is "balance" + yyyymmdd + suffix and starts again at 0 each local day.
     */
    public static long showsToday(Activity activity,String stateSuffix) {
        String time = new Date(System.currentTimeMillis()).toString();
        // A null suffix is appended as the text "null", so it reads a separate counter rather than
        // failing.
        String preferenceName = "balance" + time.replace(dateSeparator, empty) + stateSuffix;
        // Also overwrites the shared prefs field as a side effect.
        prefs = activity.getSharedPreferences("farhat",Context.MODE_PRIVATE);
        // Returns 0 when the key for today has never been written.
        return Long.valueOf(prefs.getLong(preferenceName, 0));
    }

    /**
     * Returns today's "springer" counter for the suffix. It is bumped on an AdMob
     * leave-application, a Facebook click or a finished Unity ad, with the same yyyymmdd key
     * scheme as showsToday.
     */
    public static long clicksToday(Activity activity,String stateSuffix) {
        String time = new Date(System.currentTimeMillis()).toString();
        String preferenceName = "springer" + time.replace(dateSeparator, empty) + stateSuffix;
        prefs = activity.getSharedPreferences("farhat",Context.MODE_PRIVATE);
        return Long.valueOf(prefs.getLong(preferenceName, 0));
    }

    /**
     * Pacing counter per status: each call adds 1 to "drops"+status and returns true on the call
     * right after the first stateTrajectory calls, then on every stateWhey-th call after that,
     * while "hannover"+status, read here but not written in this class, stays below
     * stateDepreciation. With trajectory 2 and whey 3, calls 3, 6 and 9 return true. A stateWhey
     * of 0 makes the remainder throw ArithmeticException, and a null Long argument throws on
     * unboxing.
     */
    public static Boolean takeTurn(Activity activity, String stateStatus, Long stateTrajectory, Long stateWhey, Long stateDepreciation) {
        prefs = activity.getSharedPreferences("farhat",Context.MODE_PRIVATE);
        // The counter is saved before the test, so calls that return false still advance it.
        SharedPreferences.Editor editor = prefs.edit();
        String housing = "drops" + stateStatus;
        Long patrons = prefs.getLong(housing, 0);
        patrons = patrons + 1;
        editor.putLong(housing, patrons);
        editor.apply();
        prefs = activity.getSharedPreferences("farhat",Context.MODE_PRIVATE);
        // Defaults to 0, so with no stored value the cap passes whenever stateDepreciation is
        // positive.
        Long hannover = prefs.getLong("hannover" + stateStatus, 0);
        // Offset from the first eligible call, for example patrons 6 with trajectory 2 gives 3.
        // The remainder test below is what spaces out the true results.
        Long behaviorally = (long) (patrons - stateTrajectory - 1);

        // The patrons > stateTrajectory test comes first, so a negative offset never reaches the
        // remainder check.
        if(patrons > stateTrajectory && behaviorally % stateWhey == 0 && hannover < stateDepreciation) {
            return  true;
        } else return false ;


    }

    /**
     * Loads an interstitial and shows it as soon as it is ready. AdMob goes through showLoaded,
     * which counts the attempt and may run the countdown first. Facebook and Unity show straight
     * from their callbacks without counting.
     */
    public static void loadAndShow(final String at, final Activity activity, final Long delay, final String placement) {

        // Set before the try so the catch block can read the "girls" flag even when the code
        // inside fails early.
        prefs = activity.getSharedPreferences("farhat",Context.MODE_PRIVATE);

        try {
            // These statics are overwritten on every call. A pending listener from an earlier call
            // shows in, or counts against, the newest activity and placement.
            hostActivity = activity;
            activityContext = activity;
            discusses = placement;
            vetrival = placement;
            // isPreloadedReady returns false until loadAndShow or preload has incremented this at
            // least once.
            requestCount++;


            // There is no final else in this chain, so a network value matching none of the three
            // names loads nothing and gives no message.
            if (network.equals(adMobNetwork)) {

                // A new ad object replaces any earlier one, and only the newest is reachable for
                // showing or release.
                adMobInterstitialLoaded = new InterstitialAd(activity);
                adMobInterstitialLoaded.setAdUnitId(at);
                adRequest = new AdRequest.Builder().build();
                adMobInterstitialLoaded.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded(){
                        // release sets this field to null, so a load that finishes after release
                        // shows nothing.
                        if (adMobInterstitialLoaded != null){

                            // Runs the counting and optional countdown in showLoaded with the
                            // activity stored in hostActivity, not necessarily the activity passed
                            // to this call.
                            showLoaded(hostActivity,delay,placement);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Handle the error.

                        System.out.println(errorCode + errorSuffix);
                        // The same "girls" flag gates every toast in this class and is also passed
                        // to UnityAds.initialize as its test-mode argument.
                        if (prefs.getBoolean("girls", false)){
                            Toast.makeText(activityContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();

                        }
                    }
                    @Override
                    public void onAdOpened() {
                        // Code to be executed when the ad is displayed.
                    }

                    @Override
                    public void onAdLeftApplication() {
                        // A leave-application event adds 1 to two click counters: one keyed by the
                        // placement in discusses and one keyed by the suffix stored under
                        // "conducts".
                        SharedPreferences.Editor editor = prefs.edit();
                        String time = new Date(System.currentTimeMillis()).toString();
                        String preferenceName = "springer" + time.replace(dateSeparator, empty) + discusses;
                        long timeDuration = prefs.getLong(preferenceName, 0);
                        editor.putLong(preferenceName, timeDuration + 1);

                        // With "conducts" missing the suffix is empty, so the key is just
                        // "springer" plus the date digits.
                        preferenceName = "springer" + time.replace(dateSeparator, empty) + prefs.getString("conducts", empty);
                        timeDuration = prefs.getLong(preferenceName, 0);
                        editor.putLong(preferenceName, timeDuration + 1);

                        editor.apply();

                        // Refreshes the shared prefs field after the write.
                        prefs = hostActivity.getSharedPreferences("farhat",Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {
                    }
                });
                // Loading is asynchronous. Everything after this point happens in the listener
                // callbacks.
                adMobInterstitialLoaded.loadAd(adRequest);
            }

            else if (network.equals(facebookNetwork)) {

                // The second constructor argument is the Facebook placement ID, taken straight
                // from at.
                facebookInterstitialFull = new com.facebook.ads.InterstitialAd(activity, at);
                facebookInterstitialFull.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial displayed callback
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Errors are printed and, when "girls" is set, toasted, but there is no
                        // retry.
                        System.out.println(adError.getErrorMessage());
                        if (prefs.getBoolean("girls", false)){
                            Toast.makeText(activityContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();

                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed
                        if (facebookInterstitialFull != null) {
                            // Shows without the host-activity class check that showPreloaded does.
                            facebookInterstitialFull.show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Same two-counter update as the AdMob leave-application handler,
                        // triggered here by a click.
                        SharedPreferences.Editor editor = prefs.edit();
                        String time = new Date(System.currentTimeMillis()).toString();
                        String preferenceName = "springer" + time.replace(dateSeparator,empty) + discusses;
                        long timeDuration = prefs.getLong(preferenceName,0);
                        editor.putLong(preferenceName,timeDuration + 1);

                        preferenceName = "springer" + time.replace(dateSeparator,empty) + prefs.getString("conducts", empty);
                        timeDuration = prefs.getLong(preferenceName,0);
                        editor.putLong(preferenceName,timeDuration + 1);

                        editor.apply();

                        prefs = hostActivity.getSharedPreferences("farhat",Context.MODE_PRIVATE);

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Interstitial ad impression logged callback
                    }

                });
                // Loads asynchronously. onAdLoaded above shows the ad, and no show counter is
                // bumped on this path.
                facebookInterstitialFull.loadAd();
            }

            else if (network.equals(unityNetwork)) {
                // "id#place" gives two parts. "#place" also gives two parts, with an empty first
                // part. "id#" gives one part because trailing empty strings are dropped, and
                // "a#b#c" gives three. Every count other than two goes to the else branch.
                final String[] parts = at.split("#");

                // Cleared first, so a malformed string leaves both fields empty rather than
                // holding the previous request's values.
                broncos = "";
                vase = "";
                if (parts.length == 2) {
                    broncos = parts[0];
                    vase = parts[1];

                    // When the placement is already ready, this branch neither initializes nor
                    // calls show.
                    if (! UnityAds.isReady(vase)) {
                        // Инициализировать Unity Ads только в том случае, если загрузка не выполнена + включена проверка для проверки, готово ли рекламное расположение
                        UnityAds.initialize(hostActivity, broncos, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {
                                // Compares with the vase field when the callback runs, so a later
                                // loadAndShow with another placement redirects which ready event
                                // shows an ad.
                                if (s.equals(vase)) {
                                    UnityAds.show(hostActivity,vase);
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String s) {
                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                // COMPLETED and ERROR finishes both bump the click counters, while
                                // SKIPPED changes nothing.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String time = new Date(System.currentTimeMillis()).toString();
                                    String preferenceName = "springer" + time.replace(dateSeparator,empty) + discusses;
                                    long timeDuration = prefs.getLong(preferenceName,0);
                                    editor.putLong(preferenceName,timeDuration + 1);

                                    preferenceName = "springer" + time.replace(dateSeparator,empty) + prefs.getString("conducts", empty);
                                    timeDuration = prefs.getLong(preferenceName,0);
                                    editor.putLong(preferenceName,timeDuration + 1);

                                    editor.apply();
                                    prefs = hostActivity.getSharedPreferences("farhat",Context.MODE_PRIVATE);
                                }                            else if (finishState == UnityAds.FinishState.SKIPPED) {
                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String time = new Date(System.currentTimeMillis()).toString();
                                    String preferenceName = "springer" + time.replace(dateSeparator,empty) + discusses;
                                    long timeDuration = prefs.getLong(preferenceName,0);
                                    editor.putLong(preferenceName,timeDuration + 1);
                                    preferenceName = "springer" + time.replace(dateSeparator,empty) + prefs.getString("conducts", empty);
                                    timeDuration = prefs.getLong(preferenceName,0);
                                    editor.putLong(preferenceName,timeDuration + 1);
                                    editor.apply();
                                    prefs = hostActivity.getSharedPreferences("farhat",Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                // Prints and may toast the Unity message, without retrying.
                                System.out.println(s);
                                if (prefs.getBoolean("girls", false)){
                                    Toast.makeText(activityContext, s, Toast.LENGTH_LONG).show();

                                }
                            }
                        },prefs.getBoolean("girls", false));
                    }
                }
                else {
                    // Any exception above is caught below, so a missing useNetwork call only logs
                    // and may toast.
                    if (prefs.getBoolean("girls", false)){
                        // Reached when at does not split into exactly two parts. It toasts the
                        // text stored under "gallon".
                        Toast.makeText(activityContext,prefs.getString("gallon", empty), Toast.LENGTH_LONG).show();
                    }
                }
            }

        } catch (Exception exception) {
            // getMessage can be null, in which case "null" is printed.
            System.out.println(exception.getMessage()) ;
            if (prefs.getBoolean("girls", false)){
                Toast.makeText(activityContext, exception.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Preloads an interstitial without showing it. showPreloaded shows it later if isPreloadedReady
     * reports it ready, and uses poole for the click counters.
     */
    public static void preload(final String at, final Activity activity,final String placement) {

        // Assigned before the try, for the same reason as in loadAndShow: the catch block reads
        // it.
        prefs = activity.getSharedPreferences("farhat",Context.MODE_PRIVATE);
        try {
            hostActivity = activity;
            activityContext = activity;
            // Keys this call's click counters. Any later preload replaces it for pending listeners
            // too.
            poole = placement;
            vetrival = placement;
            // Lets isPreloadedReady pass its requestCount check.
            requestCount++;

            if (network.equals(adMobNetwork)) {
                // Replaces any earlier preloaded AdMob ad. isPreloadedReady then reports on the
                // new one.
                slots =  new com.google.android.gms.ads.InterstitialAd(activity);
                slots.setAdUnitId(at);
                adRequest = new AdRequest.Builder().build();
                slots.setAdListener(new AdListener() {

                    // No show here, unlike loadAndShow. The ad waits in slots until showChosenAd.
                    @Override
                    public void onAdLoaded() {
                        // Code to be executed when an ad finishes loading.

                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Code to be executed when an ad request fails.

                        Log.e("scans", errorCode + errorSuffix);
                        if (prefs.getBoolean("girls", false)){
                            Toast.makeText(activityContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();

                        }
                    }
                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor = prefs.edit();
                        String time = new Date(System.currentTimeMillis()).toString();
                        // Click keys use poole, so preload clicks never land in the counter for
                        // loadAndShow's placement.
                        String preferenceName = "springer" + time.replace(dateSeparator, empty) + poole;
                        long timeDuration = prefs.getLong(preferenceName, 0);
                        editor.putLong(preferenceName, timeDuration + 1);

                        preferenceName = "springer" + time.replace(dateSeparator, empty) + prefs.getString("conducts", empty);
                        timeDuration = prefs.getLong(preferenceName, 0);
                        editor.putLong(preferenceName, timeDuration + 1);

                        editor.apply();

                        prefs = hostActivity.getSharedPreferences("farhat",Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {
                    }
                });
                // Loads asynchronously. slots.isLoaded stays false until loading completes.
                slots.loadAd(adRequest);
            }

            else if (network.equals(facebookNetwork)) {

                // The second constructor argument is the Facebook placement ID taken from at.
                facebookInterstitial = new com.facebook.ads.InterstitialAd(activity, at);
                facebookInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial displayed callback
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Logs the error and may toast it. isPreloadedReady keeps returning false
                        // for this ad.
                        Log.e("scans", adError.getErrorMessage() + errorSuffix);
                        if (prefs.getBoolean("girls", false)){
                            Toast.makeText(activityContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();

                        }
                    }

                    // Left unshown; isPreloadedReady checks isAdLoaded and showChosenAd calls show.
                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor = prefs.edit();
                        String time = new Date(System.currentTimeMillis()).toString();
                        // Same two-counter bump as the other click handlers, keyed by poole and
                        // the "conducts" suffix.
                        String preferenceName = "springer" + time.replace(dateSeparator,empty) + poole;
                        long timeDuration = prefs.getLong(preferenceName,0);
                        editor.putLong(preferenceName,timeDuration + 1);

                        preferenceName = "springer" + time.replace(dateSeparator,empty) + prefs.getString("conducts", empty);
                        timeDuration = prefs.getLong(preferenceName,0);
                        editor.putLong(preferenceName,timeDuration + 1);

                        editor.apply();

                        prefs = hostActivity.getSharedPreferences("farhat",Context.MODE_PRIVATE);

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Interstitial ad impression logged callback
                    }


                });
                // Nothing is shown after this load, even once it completes.
                facebookInterstitial.loadAd();
            }

            else if (network.equals(unityNetwork)) {
                // Same "first#second" format as loadAndShow. The second part goes to annual, which
                // isPreloadedReady and showChosenAd use.
                final String[] parts = at.split("#");

                // Cleared before parsing so a malformed string leaves both empty.
                // UnityAds.isReady("") then decides readiness.
                petersen = "";
                annual = "";
                if (parts.length == 2) {
                    petersen = parts[0];
                    annual = parts[1];

                    // Only initializes when not ready. The listener's ready callback does nothing,
                    // so showing is left to showChosenAd.
                    if (! UnityAds.isReady(annual)) {
                        // Инициализировать Unity Ads только в том случае, если загрузка не выполнена + включена проверка для проверки, готово ли рекламное расположение
                        UnityAds.initialize(hostActivity, petersen, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {
                            }

                            @Override
                            public void onUnityAdsStart(String s) {
                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String time = new Date(System.currentTimeMillis()).toString();
                                    // Both COMPLETED and ERROR finishes bump the preload click
                                    // counters, and SKIPPED bumps nothing.
                                    String preferenceName = "springer" + time.replace(dateSeparator,empty) + poole;
                                    long timeDuration = prefs.getLong(preferenceName,0);
                                    editor.putLong(preferenceName,timeDuration + 1);

                                    preferenceName = "springer" + time.replace(dateSeparator,empty) + prefs.getString("conducts", empty);
                                    timeDuration = prefs.getLong(preferenceName,0);
                                    editor.putLong(preferenceName,timeDuration + 1);

                                    editor.apply();
                                    prefs = hostActivity.getSharedPreferences("farhat",Context.MODE_PRIVATE);
                                }                            else if (finishState == UnityAds.FinishState.SKIPPED) {
                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String time = new Date(System.currentTimeMillis()).toString();
                                    String preferenceName = "springer" + time.replace(dateSeparator,empty) + poole;
                                    long timeDuration = prefs.getLong(preferenceName,0);
                                    editor.putLong(preferenceName,timeDuration + 1);
                                    preferenceName = "springer" + time.replace(dateSeparator,empty) + prefs.getString("conducts", empty);
                                    timeDuration = prefs.getLong(preferenceName,0);
                                    editor.putLong(preferenceName,timeDuration + 1);
                                    editor.apply();
                                    prefs = hostActivity.getSharedPreferences("farhat",Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                // Printed, and toasted when "girls" is set.
                                System.out.println(s);
                                if (prefs.getBoolean("girls", false)){
                                    Toast.makeText(activityContext, s, Toast.LENGTH_LONG).show();

                                }
                            }
                        },prefs.getBoolean("girls", false));
                    }

                }
            } else {
                // Reached only when network matches none of the three names. Unlike loadAndShow,
                // this path reports it with the "gallon" text.
                if (prefs.getBoolean("girls", false)){
                    Toast.makeText(activityContext,activityContext.getSharedPreferences("farhat", Context.MODE_PRIVATE).getString("gallon", empty), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception exception) {
            // Both printed and logged. A null message shows as "null".
            System.out.println(exception.getMessage());
            Log.e("scans", exception.getMessage() + errorSuffix);
            if (prefs.getBoolean("girls", false)){
                Toast.makeText(activityContext, exception.getMessage(), Toast.LENGTH_LONG).show();

            }
        }
    }

    /**
     * True only when the caller has the same class as the activity that requested the ad, a request
     * has been made and the preloaded ad is ready. Ads loaded by loadAndShow are not checked.
     */
    public static boolean isPreloadedReady(Activity activity) {
        // hostActivity is null until loadAndShow or preload has run.
        if (hostActivity == null) {
            return false;
        }

        if (activity == null) {
            return false;
        }

        prefs = activity.getSharedPreferences("farhat",Context.MODE_PRIVATE);

        // getLocalClassName compares class names only, so another instance of the same activity
        // class also passes.
        if (!hostActivity.getLocalClassName().equals(activity.getLocalClassName())) {
            return false;
        }

        try {
            // Guards against stale state, although requestCount never goes back to 0 after the
            // first request.
            if (requestCount == 0) {
                return false;
            }

            if (network.equals(adMobNetwork)) {
                if (slots == null) {
                    return false;
                }

                // Only the preloaded AdMob ad is checked. A finished loadAndShow ad does not
                // count.
                return slots.isLoaded();
            }

            else if (network.equals(facebookNetwork)) {
                if (facebookInterstitial == null) {
                    return false;
                }

                // Reports on the preload Facebook ad only.
                return facebookInterstitial.isAdLoaded();
            }

            else if (network.equals(unityNetwork)) {
                // Clears loadAndShow's Unity keys; only the preload placement (annual) is checked.
                broncos = "";
                // Afterwards, a showChosenAd call with fromLoadCallback true passes an empty
                // placement to UnityAds.show.
                vase = "";

                // An empty annual, left by a malformed preload string, is passed as is.
                return UnityAds.isReady(annual);
            }

            else {
                if (prefs.getBoolean("girls", false)){
                    Toast.makeText(activity,prefs.getString("gallon", empty), Toast.LENGTH_LONG).show();
                }
                // Reached when network matches no stored name.
                return false;
            }
        } catch (Exception exception) {
            Log.e("scans", exception.getMessage() + errorSuffix);
            if (prefs.getBoolean("girls", false)){
                Toast.makeText(activity, exception.getMessage(), Toast.LENGTH_LONG).show();

            }
            // Every failure, including a null network, ends in false.
            return false;
        }
    }

    /**
     * Shows the ad that preload loaded, either at once or after the steals countdown when delay
     * is non-zero. Any failure, including hostActivity still null, is caught and logged.
     */
    public static void showPreloaded(Activity activity,long delay,String placement) {

        // Set before the try, so the catch block can read the flag.
        prefs = activity.getSharedPreferences("farhat",Context.MODE_PRIVATE);
        // Set before the try so showChosenAd picks slots, facebookInterstitial or annual, not the
        // loadAndShow ads.
        fromLoadCallback = false;
        try {
            // The result of the countdown started below returns to this activity.
            currentActivity = activity;
            appContext = currentActivity.getApplicationContext();

            // A null hostActivity throws here and goes to the catch. A different activity class
            // gets the "unwanted" toast, and neither counter is bumped.
            if (!hostActivity.getLocalClassName().equals(currentActivity.getLocalClassName())) {
                if (prefs.getBoolean("girls", false)){
                    Toast.makeText(appContext,prefs.getString("unwanted", empty), Toast.LENGTH_LONG).show();
                }

                return;
            }

            // Set before counting, whether the ad is shown now or after the countdown.
            survive = placement;

            // Bumps two show counters for today. With placement "home" and "conducts" set to
            // "all", both "balance"+date+"home" and "balance"+date+"all" go up by 1, even if the
            // ad later fails to show.
            SharedPreferences.Editor editor = prefs.edit();
            String time = new Date(System.currentTimeMillis()).toString();
            String preferenceName = "balance" + time.replace(dateSeparator,empty) + placement;
            long timeDuration = prefs.getLong(preferenceName,0);
            editor.putLong(preferenceName,timeDuration + 1);
            preferenceName = "balance" + time.replace(dateSeparator, empty) + prefs.getString("conducts", empty);
            timeDuration = prefs.getLong(preferenceName, 0);
            editor.putLong(preferenceName, timeDuration + 1);
            editor.apply();

            prefs = activity.getSharedPreferences("farhat",Context.MODE_PRIVATE);

            // A delay of 0 shows at once. Any other value opens steals, which for a positive value
            // shows the "ecosystems" text for that many milliseconds.
            if (delay != 0) {
                Intent intent = new Intent(appContext, steals.class);
                // Milliseconds for the countdown. steals uses the value as both the timer length
                // and the tick interval, and starts no timer unless it is positive.
                intent.putExtra("pearls", delay);
                String notice = prefs.getString("ecosystems",empty);
                intent.putExtra("ecosystems", notice);
                // The ad is shown only when this result reaches onCountdownResult with the same
                // requestCode and RESULT_OK.
                currentActivity.startActivityForResult(intent, requestCode);
            }
            else {
                // Runs right away, with fromLoadCallback false.
                showChosenAd();
            }
        } catch (Exception exception) {
            Log.e("scans", exception.getMessage() + errorSuffix);
            if (prefs.getBoolean("girls", false)){
                Toast.makeText(appContext, exception.getMessage(), Toast.LENGTH_LONG).show();

            }
        }
    }

    /**
     * Load-callback counterpart of showPreloaded, called from loadAndShow's AdMob listener. There
     * is no activity class check, and the result returns to hostActivity.
     */
    public static void showLoaded(Activity activity,long delay,String placement) {
        // Assigned before the try so the catch can read it. The flag set below is in place for the
        // next showChosenAd call, whether it runs now or after the countdown.
        prefs = activity.getSharedPreferences("farhat",Context.MODE_PRIVATE);
        // Makes showChosenAd show adMobInterstitialLoaded, facebookInterstitialFull or vase.
        fromLoadCallback = true;
        try {
            // Recorded like in showPreloaded, but without the activity class check.
            survive = placement;

            // Same two-counter show bump as showPreloaded, keyed by the placement and the
            // "conducts" suffix.
            SharedPreferences.Editor editor = prefs.edit();
            String time = new Date(System.currentTimeMillis()).toString();
            String preferenceName = "balance" + time.replace(dateSeparator,empty) + placement;
            long timeDuration = prefs.getLong(preferenceName,0);
            editor.putLong(preferenceName,timeDuration + 1);
            preferenceName = "balance" + time.replace(dateSeparator, empty) + prefs.getString("conducts", empty);
            timeDuration = prefs.getLong(preferenceName, 0);
            editor.putLong(preferenceName, timeDuration + 1);
            editor.apply();

            prefs = activity.getSharedPreferences("farhat",Context.MODE_PRIVATE);

            if (delay != 0) {
                // Copies "housing" into "activate" before the countdown opens. steals also writes
                // the same copy in its onCreate.
                prefs.edit().putString("activate",prefs.getString("housing", empty)).apply();
                Intent intent = new Intent(activityContext, steals.class);
                intent.putExtra("pearls", delay);
                String notice = prefs.getString("ecosystems",empty);
                intent.putExtra("ecosystems", notice);
                // Started from hostActivity, so the countdown result returns to the activity that
                // called loadAndShow.
                hostActivity.startActivityForResult(intent, requestCode);
            }
            else {
                // A delay of 0 shows at once.
                showChosenAd();
            }
        } catch (Exception exception) {
            // This catch only toasts and writes no log, unlike the other methods.
            if (prefs.getBoolean("girls", false)){
                Toast.makeText(activityContext, exception.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * network, hostActivity and the Unity placement strings are left unchanged. isPreloadedReady
     * then returns false for AdMob because slots is null.
     */
    public static void release(Activity activity) {
        try {
            // A null network skips everything, so calling this before useNetwork has no effect.
            if (network != null) {
                if (network.equals(adMobNetwork)) {
                    // AdMob objects are only dropped. Any load still in progress finds a null
                    // field in onAdLoaded and shows nothing.
                    if (slots != null) {
                        slots = null;
                    }

                    if (adMobInterstitialLoaded != null) {
                        adMobInterstitialLoaded = null;
                    }
                }

                else if (network.equals(facebookNetwork))  {
                    if (facebookInterstitial != null) {
                        // The destroyed Facebook objects stay in their fields. A later preload or
                        // loadAndShow replaces them.
                        facebookInterstitial.destroy();
                    }

                    if (facebookInterstitialFull != null) {
                        facebookInterstitialFull.destroy();
                    }
                }

                else if (network.equals(unityNetwork)) {
                }

                else {
                    // Reached when network matches none of the stored names.
                    if (prefs.getBoolean("girls", false)){
                        Toast.makeText(activity,prefs.getString("gallon", empty), Toast.LENGTH_LONG).show();
                    }
                }
            }

        } catch (Exception exception) {
            Log.e("scans", exception.getMessage());
            if (prefs.getBoolean("girls", false)){
                Toast.makeText(activity, exception.getMessage(), Toast.LENGTH_LONG).show();

            }
        }
    }

    /**
     * Only a RESULT_OK with the stored requestCode shows the ad. Leaving steals before its timer
     * ends returns the default RESULT_CANCELED, so no ad appears.
     */
    static void onCountdownResult(int requestCode, int resultCode,Intent data) {
        if (requestCode == Interstitials.requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // Uses whatever fromLoadCallback was last set by showPreloaded or showLoaded.
                showChosenAd();
            }
        }
    }

    /**
     * Shows the ad chosen by the last showPreloaded or showLoaded call. It relies on prefs and
     * network set by earlier calls, and exceptions are only logged.
     */
    static void showChosenAd() {
        try {
            // The text under "maze" is copied into "activate" right before each show below. It is
            // empty when the key is missing.
            String housing = prefs.getString("maze", empty);

            // If prefs or network is still null, the call throws and ends in the catch block.
            if (network.equals(adMobNetwork)) {
                // The flag picks which of the two loaded ads to show, because the loadAndShow and
                // preload ads can exist at the same time.
                if(fromLoadCallback){
                    // A null ad is skipped silently. No toast or log is written for it.
                    if (adMobInterstitialLoaded != null) {
                        prefs.edit().putString("activate", housing).apply();
                        adMobInterstitialLoaded.show();
                    }
                }
                else {
                    if (slots != null) {
                        prefs.edit().putString("activate", housing).apply();
                        // Shows without checking isLoaded, so the caller must have confirmed
                        // readiness through isPreloadedReady first.
                        slots.show();
                    }
                }
            }

            else if (network.equals(facebookNetwork))  {
                if(fromLoadCallback){
                    if (facebookInterstitialFull != null) {
                        prefs.edit().putString("activate", housing).apply();
                        facebookInterstitialFull.show();
                    }
                }
                else {
                    if (facebookInterstitial != null) {
                        prefs.edit().putString("activate", housing).apply();
                        facebookInterstitial.show();
                    }
                }

            }

            else if (network.equals(unityNetwork)) {
                if(fromLoadCallback){
                    prefs.edit().putString("activate", housing).apply();
                    // vase may have been cleared by isPreloadedReady, in which case an empty
                    // placement is passed.
                    UnityAds.show(hostActivity,vase);
                }
                else {
                    prefs.edit().putString("activate", housing).apply();
                    // Uses the preload placement and shows in hostActivity, not the activity
                    // passed to showPreloaded.
                    UnityAds.show(hostActivity,annual);
                }
            }

            else {
                // Reached when network matches none of the stored names. appContext is only set by
                // showPreloaded.
                if (prefs.getBoolean("girls", false)){
                    Toast.makeText(appContext,prefs.getString("gallon", empty), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception exception) {
            // Logged without errorSuffix, unlike the other handlers.
            Log.e("scans", exception.getMessage());
            if (prefs.getBoolean("girls", false)){
                Toast.makeText(appContext, exception.getMessage(), Toast.LENGTH_LONG).show();

            }
        }
    }
}
