/*
 * Tests the app's interstitial ad flow through AppHost. Each test publishes a config to the
 * Firebase database, starts the launcher activity again, and then checks which networks logged a
 * show (via shown()) and the counters that Interstitials keeps in the shared preferences. Launch
 * ads go through a countdown activity started for result, and the test hands that result back by
 * hand. Preloaded ads fire when the gallery's adapter is asked for enough cells. Tests that loop
 * over NETWORKS call freshProcess and clear the preferences on each round, so every network starts
 * from a first launch.
 */
package com.belnevio.wallpaper.dragondulalwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

public class AdFlowTest extends AppHost {

    /** The config keys that name AdMob, Facebook and Unity. */
    private static final String[] NETWORKS = {"mayotte", "turks", "labrador"};

    /**
     * Each getView call stands for one cell scrolled into view, and the index wraps modulo the
     * item count, so any number of cells can be requested. An adapter with no items would make the
     * modulo throw ArithmeticException.
     */
    private void scroll(Gallery gallery, long cells) {
        for (int i = 0; i < cells; i++) gallery.getAdapter().getView(i % gallery.getCount(), null, gallery);
    }

    /** The countdown's message: the one view in the layout that steals builds. */
    private static TextView message(steals screen) {
        // Takes the first child of the first child of the content view, so this cast breaks if the
        // countdown layout gains a wrapper or reorders its views.
        return (TextView) ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
    }

    @Test
    public void configIsPublishedWhenMissingAndDownloadedOnlyWhenNewer() {
        // The first launch must publish the bundled config when the database holds none. It is
        // then read back and compared with the version and value stored in the preferences.
        launch();
        long version = Long.parseLong(prefs.getString("pathfinder", null));
        holders[] published = new holders[1];
        // The assertions that follow read published[0] at once, so this relies on the single-value
        // callback having run before addListenerForSingleValueEvent returns.
        remote().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override public void onDataChange(DataSnapshot snapshot) { published[0] = snapshot.getValue(holders.class); }
            @Override public void onCancelled(DatabaseError error) { }
        });
        assertEquals(version, published[0].amatuer);
        assertEquals(Long.parseLong(prefs.getString("walt", null)), published[0].cube.kanchan);
        assertEquals(version, prefs.getLong("satyendra", 0));
        String cached = prefs.getString("lasted", null);

        // A config with the same version, and then one versioned 999, must both leave the cached
        // JSON untouched. The assertion holds only if neither counts as newer than the cached
        // version.
        publish(version, config -> config.currencies = 99);
        launch();
        publish(999, config -> config.currencies = 99);
        launch();
        assertEquals(cached, prefs.getString("lasted", null));

        // One version higher is newer, so the download replaces both the stored version and the
        // cached JSON; the currencies value of 99 shows the new copy was kept.
        publish(version + 1, config -> config.currencies = 99);
        launch();
        assertEquals(version + 1, prefs.getLong("satyendra", 0));
        assertEquals(99, new Gson().fromJson(prefs.getString("lasted", null), bonuses.class).currencies);
    }

    @Test
    public void withoutNetworkTheCachedConfigIsUsed() {
        relaunch(config -> config.acapulco21 = rule(0, "mayotte"));
        assertEquals(List.of("AdMob"), shown());
        long version = prefs.getLong("satyendra", 0);

        // With no active network the newer config is not fetched. The stored version stays the
        // same, and the cached rule still shows AdMob a second time.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        publish(version + 1, config -> config.acapulco21 = "");
        launch();
        assertEquals(version, prefs.getLong("satyendra", 0));
        assertEquals(List.of("AdMob", "AdMob"), shown());
    }

    @Test
    public void launchAdWaitsForTheCountdownAndShowsOnItsResult() {
        // A 3000 ms delay makes the gallery start the countdown for result instead of showing the
        // ad at once.
        dorothy gallery = relaunch(config -> config.acapulco21 = rule(3000, "mayotte")).get();
        ShadowActivity.IntentForResult countdown = shadowOf(gallery).getNextStartedActivityForResult();
        steals screen = Robolectric.buildActivity(steals.class, countdown.intent).setup().get();
        TextView message = message(screen);
        assertEquals(prefs.getString("tell", null), message.getText().toString());
        // The value under "activate" equals the one under "housing" while the countdown runs and
        // equals the one under "maze" after its result arrives.
        assertEquals(prefs.getString("housing", null), prefs.getString("activate", null));

        // Advancing the clock 2900 ms and then 100 ms more shows the countdown finishes at exactly
        // the 3000 ms delay, not before. The ad waits for the result, not for the finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(screen.isFinishing());
        assertTrue(shown().isEmpty());
        // Robolectric does not route results between activities built separately, so the
        // countdown's result code and intent are handed to the gallery here.
        shadowOf(gallery).receiveResult(countdown.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());

        assertEquals(List.of("AdMob"), shown());
        assertEquals(prefs.getString("maze", null), prefs.getString("activate", null));
        assertEquals(1, Interstitials.showsToday(gallery, prefs.getString("reeves", null)));
    }

    @Test
    public void theCountdownMessageIsLightTextOnADarkWindow() {
        dorothy gallery = relaunch(config -> config.acapulco21 = rule(3000, "mayotte")).get();
        steals screen = Robolectric.buildActivity(steals.class, shadowOf(gallery).getNextStartedActivityForResult().intent).setup().get();
        TextView message = message(screen);
        TypedValue window = new TypedValue();
        // Passing true resolves references, so window.data is read as the background's colour
        // value.
        assertTrue(screen.getTheme().resolveAttribute(android.R.attr.windowBackground, window, true));
        assertTrue(Color.luminance(window.data) < 0.2f);
        assertTrue(Color.luminance(message.getCurrentTextColor()) > 0.8f);
    }

    @Test
    public void leavingTheCountdownOrAnotherRequestShowsNothing() {
        dorothy gallery = relaunch(config -> config.acapulco21 = rule(3000, "mayotte")).get();
        ShadowActivity.IntentForResult countdown = shadowOf(gallery).getNextStartedActivityForResult();
        steals screen = Robolectric.buildActivity(steals.class, countdown.intent).setup().get();
        // Backing out yields the countdown's cancel result. A stray RESULT_OK for a different
        // request code must not show the ad either.
        screen.onBackPressed();
        shadowOf(gallery).receiveResult(countdown.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        Interstitials.onCountdownResult(countdown.requestCode + 1, Activity.RESULT_OK, null);
        assertTrue(shown().isEmpty());
    }

    @Test
    public void launchAdShowsOnEachNetwork() throws Exception {
        for (String network : NETWORKS) {
            freshProcess();
            prefs.edit().clear().commit();
            dorothy gallery = relaunch(config -> config.acapulco21 = rule(0, network)).get();
            // Only the Unity rule uses the "game#placement" id built by rule(), and only that
            // network records a click with its show.
            assertEquals(network.equals("labrador") ? 1 : 0, Interstitials.clicksToday(gallery, prefs.getString("reeves", null)));
        }
        assertEquals(List.of("AdMob", "FacebookAds", "UnityAds"), shown());
    }

    @Test
    public void preloadedAdShowsAfterScrollingAndAgainAfterComingBack() throws Exception {
        for (String network : NETWORKS) {
            freshProcess();
            prefs.edit().clear().commit();
            // The rule goes into acapulco22, the preloaded slot, not acapulco21, the launch slot
            // used above.
            ActivityController<dorothy> start = relaunch(config -> config.acapulco22 = rule(0, network));
            Gallery gallery = start.get().findViewById(R.id.calgary);
            String placement = prefs.getString("called", null);
            long currencies = Long.parseLong(prefs.getString("expires", null));
            int before = shown().size();

            // Scrolling the value stored under "expires" plus 6 cells triggers exactly one show.
            // After pause and resume, the value stored under "siddhanta" plus 1 cells triggers a
            // second show.
            scroll(gallery, currencies + 6);
            assertEquals(before + 1, shown().size());
            assertEquals(1, Interstitials.showsToday(start.get(), placement));
            assertEquals(network.equals("labrador") ? 1 : 0, Interstitials.clicksToday(start.get(), placement));

            start.pause().resume();
            scroll(gallery, Long.parseLong(prefs.getString("siddhanta", null)) + 1);
            assertEquals(before + 2, shown().size());
        }
        assertEquals(List.of("AdMob", "AdMob", "FacebookAds", "FacebookAds", "UnityAds", "UnityAds"), shown());
    }

    @Test
    public void economistReadsEightFieldsOrGivesNoRule() {
        // Spaces around fields are trimmed, a 0 in the fifth field is read as 1, the network name
        // is lowercased and the unit id keeps its case.
        economist rule = new economist(" 2, 300 ,4, 5, 0, 6, AdMob , Unit-Id");
        assertEquals(List.of(2L, 300L, 4L, 5L, 1L, 6L), List.of(rule.carton, rule.brokeback, rule.sweeping, rule.veterans, rule.liens, rule.italia));
        assertEquals("admob", rule.villagers);
        assertEquals("Unit-Id", rule.cleansing);
        // The cases cover seven fields, a non-number second field, a blank or non-number fourth
        // field, and an empty sixth field. Each must yield zero numbers and empty strings.
        for (String malformed : new String[] {"2,300,4,5,1,6,admob", "2,x,4,5,1,6,admob,unit", "2,300,4, ,1,6,admob,unit", "2,300,4,x,1,6,admob,unit", "2,300,4,5,1,,admob,unit"}) {
            economist none = new economist(malformed);
            assertEquals(List.of(0L, 0L, 0L, 0L), List.of(none.carton, none.brokeback, none.sweeping, none.liens));
            assertEquals("", none.villagers + none.cleansing);
        }
    }

    @Test
    public void takeTurnCountsEveryCallAndPassesEveryWheyCallsBelowTheDepreciation() {
        Activity screen = Robolectric.buildActivity(steals.class).setup().get();
        StringBuilder passes = new StringBuilder();
        // With arguments 2, 3 and 1, calls 3 and 6 pass, giving FFTFFT. The counter under "dropsp"
        // reaches 6 because every call counts, passing or not.
        for (int call = 1; call <= 6; call++) passes.append(Interstitials.takeTurn(screen, "p", 2L, 3L, 1L) ? 'T' : 'F');
        assertEquals("FFTFFT", passes.toString());
        assertEquals(6, prefs.getLong("dropsp", 0));
        // A stored 1 under "hannoverq" makes the call for placement "q" fail even with arguments
        // 0, 1 and 1.
        prefs.edit().putLong("hannoverq", 1).commit();
        assertFalse(Interstitials.takeTurn(screen, "q", 0L, 1L, 1L));
    }

    @Test
    public void theDayLimitCountsOnlyTodaysShows() {
        // java.sql.Date prints yyyy-mm-dd, so dropping the dashes gives yesterday's key in
        // yyyymmdd form.
        String yesterday = new java.sql.Date(System.currentTimeMillis() - 86_400_000L).toString().replace("-", "");
        relaunch(config -> {
            config.acapulco21 = rule(0, "mayotte");
            prefs.edit().putLong("balance" + yesterday + prefs.getString("reeves", null), 5).commit();
        });
        // Counting relaunch's second start, six launches carry the rule. Exactly five shows means
        // the day limit of 5 counts today alone and ignores yesterday's stored 5.
        for (int i = 0; i < 5; i++) launch();
        assertEquals(5, shown().size());
    }

    @Test
    public void cutOffAndDebugFirmwareStopAdsAndDebugTurnsOnErrorToasts() {
        relaunch(config -> {
            config.acapulco21 = rule(0, "mayotte");
            // A kanchan of 0 leaves "blends" false. The next config sets it to 10 with the
            // firmware string stored under "mapped", which sets both flags, and no launch in the
            // test shows an ad.
            config.kanchan = 0;
        });
        assertFalse(prefs.getBoolean("blends", true));
        publish(prefs.getLong("satyendra", 0) + 1, config -> {
            config.kanchan = 10;
            config.firmware = prefs.getString("mapped", null);
        });
        launch();
        assertTrue(prefs.getBoolean("blends", false));
        assertTrue(prefs.getBoolean("girls", false));
        assertTrue(shown().isEmpty());
    }

    @Test
    public void aPreloadedAdOnAnUnknownNetworkOnlyToastsWhileScrolling() {
        ActivityController<dorothy> start = relaunch(config -> {
            // The network field names no known network, so scrolling only raises the toast stored
            // under "gallon".
            config.acapulco22 = "5, 0, 5, 0, 1, 11, none, unit";
            config.firmware = prefs.getString("mapped", null);
        });
        start.pause().resume();
        scroll(start.get().findViewById(R.id.calgary), Long.parseLong(prefs.getString("expires", null)) + 6);
        assertEquals(prefs.getString("gallon", null), ShadowToast.getTextOfLatestToast());
        assertTrue(shown().isEmpty());
    }

    @Test
    public void aPreloadedAdIsRefusedToAnotherScreen() {
        dorothy gallery = relaunch(config -> config.acapulco22 = rule(0, "mayotte")).get();
        judges other = Robolectric.buildActivity(judges.class).setup().get();
        // The preloaded ad belongs to the gallery activity: readiness is false for another
        // activity, and showing it there records no show.
        assertTrue(Interstitials.isPreloadedReady(gallery));
        assertFalse(Interstitials.isPreloadedReady(other));
        Interstitials.showPreloaded(other, 0, prefs.getString("called", null));
        assertEquals(0, Interstitials.showsToday(gallery, prefs.getString("called", null)));
        assertTrue(shown().isEmpty());
    }
}
