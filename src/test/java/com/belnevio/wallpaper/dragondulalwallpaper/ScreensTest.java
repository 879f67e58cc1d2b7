/*
 * Drives the after-action screen (judges) and the more-apps screen (december) and checks their
 * texts, visibilities, layout rules, counters and started intents against the values in AppHost's
 * prefs. Each test launches the app, or relaunches it with an altered config, opens screens
 * through afterSet and reads each started intent through click. Store pages open on the web unless
 * installStoreApp has put the store app on the device, and ads are checked through the networks
 * that shown() lists.
 */
package com.belnevio.wallpaper.dragondulalwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

public class ScreensTest extends AppHost {

    /** Sets the selected wallpaper, which opens the after-action screen. */
    private ActivityController<judges> afterSet(dorothy gallery) {
        gallery.findViewById(R.id.epic).performClick();
        return afterAction(gallery);
    }

    /** Puts the store app ("abhimoda") on the device, handling the store URIs. */
    private void installStoreApp() {
        // Only the package and the filter matter here: the filter takes the scheme of the
        // "stopping" URI, so from then on store links resolve to the "abhimoda" package.
        ComponentName store = new ComponentName(prefs.getString("abhimoda", null), "Store");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme(Uri.parse(prefs.getString("stopping", null)).getScheme());
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(store);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(store, filter);
    }

    /**
     * Robolectric removes the intent it returns, so two calls in a row read two different intents;
     * it gives null where the click started nothing.
     */
    private Intent click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Asserts that the intent opens the store page of the package: in the store app where it is, else on the web. */
    private void assertStorePage(Intent intent, String packageName, boolean storeApp) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The package is appended to the prefix with no separator, and a web link must carry no
        // component.
        assertEquals(prefs.getString(storeApp ? "stopping" : "teaches", null) + packageName, intent.getDataString());
        assertEquals(storeApp ? prefs.getString("abhimoda", null) : null, intent.getComponent() == null ? null : intent.getComponent().getPackageName());
    }

    @Test
    public void afterActionShowsTheConfigAndItsButtonsWork() {
        dorothy gallery = launch().get();
        ActivityController<judges> controller = afterSet(gallery);
        judges screen = controller.get();
        assertEquals(prefs.getString("deepesh", null), text(screen, R.id.shachin));
        assertEquals(prefs.getString("appearance", null), text(screen, R.id.harishankar));
        assertEquals(prefs.getString("foregoing", null), text(screen, R.id.vault));
        assertEquals(prefs.getString("wholesale", null), text(screen, R.id.charlie));

        // With no store app, the first vault click opens this app's web store page and sets
        // "esteem" to 1; a pause and resume leaves the screen open.
        assertStorePage(click(screen, R.id.vault), app.getPackageName(), false);
        assertEquals(1, prefs.getLong("esteem", 0));
        controller.pause().resume();
        assertFalse(screen.isFinishing());

        // A second vault click starts december instead, and once that screen is set up, the same
        // pause and resume finishes the after-action screen.
        Intent more = click(screen, R.id.vault);
        assertEquals(december.class.getName(), more.getComponent().getClassName());
        Robolectric.buildActivity(december.class, more).setup();
        controller.pause().resume();
        assertTrue(screen.isFinishing());

        // New screens are opened because the earlier one is finishing; charlie and suicide each
        // close theirs.
        judges next = afterSet(gallery).get();
        next.findViewById(R.id.charlie).performClick();
        assertTrue(next.isFinishing());
        judges last = afterSet(gallery).get();
        last.findViewById(R.id.suicide).performClick();
        assertTrue(last.isFinishing());
    }

    @Test
    public void ratingPromptShowsUntilRatedAndOneButtonAfterManyActions() {
        dorothy gallery = launch().get();
        // "fabric" sets how many actions keep the charlie button: with "3", the loop runs actions
        // 1 to 4 and charlie is gone only on action 4.
        long achal = Long.parseLong(prefs.getString("fabric", null));
        judges screen = null;
        for (int action = 1; action <= achal + 1; action++) {
            screen = afterSet(gallery).get();
            assertEquals(prefs.getString("expose", null), text(screen, R.id.whenever));
            assertEquals(View.VISIBLE, screen.findViewById(R.id.brigade).getVisibility());
            assertEquals(action > achal ? View.GONE : View.VISIBLE, screen.findViewById(R.id.charlie).getVisibility());
        }
        // Without charlie, vault is centred rather than aligned right.
        int[] rules = ((RelativeLayout.LayoutParams) screen.findViewById(R.id.vault).getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(1, prefs.getLong("cigarette", 0));

        // Rating through vault makes the next screen show the "oracle" text and hide brigade.
        screen.findViewById(R.id.vault).performClick();
        judges rated = afterSet(gallery).get();
        assertEquals(prefs.getString("oracle", null), text(rated, R.id.whenever));
        assertEquals(View.GONE, rated.findViewById(R.id.brigade).getVisibility());
    }

    @Test
    public void onceRatedAMatchingHritishOpensTheConfiguredPage() {
        // hritish gets the "necessary" value upper-cased, and the test expects it to count as a
        // match.
        dorothy gallery = relaunch(config -> config.hritish = prefs.getString("necessary", null).toUpperCase()).get();
        installStoreApp();
        judges screen = afterSet(gallery).get();
        assertStorePage(click(screen, R.id.vault), app.getPackageName(), true);

        Intent page = click(screen, R.id.vault);
        assertEquals(prefs.getString("localities", null) + prefs.getString("shantanu", null), page.getDataString());
        int flags = Integer.parseInt(prefs.getString("slug", null));
        // Masking with the flags checks that each bit in "slug" is set, while other bits are
        // allowed.
        assertEquals(flags, page.getFlags() & flags);
        assertEquals(prefs.getString("madhusudan", null), prefs.getString("activate", null));
    }

    @Test
    public void continueShowsThePreloadedAfterActionAd() {
        dorothy gallery = relaunch(config -> config.acapulco32 = rule(0, "mayotte")).get();
        judges screen = afterSet(gallery).get();
        // Setting the wallpaper alone shows no ad; the continue click shows one AdMob ad and
        // leaves the screen open.
        assertTrue(shown().isEmpty());
        screen.findViewById(R.id.charlie).performClick();
        assertEquals(List.of("AdMob"), shown());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void moreAppsShowsItsEntriesAndOpensTheirStorePages() {
        launch();
        december screen = Robolectric.buildActivity(december.class).setup().get();
        assertEquals(prefs.getString("adil", null), text(screen, R.id.abigail));
        assertEquals(prefs.getString("mahaniya", null), text(screen, R.id.bail));
        assertEquals(prefs.getString("fixes", null), text(screen, R.id.markus));
        assertEquals(prefs.getString("omprakash", null), text(screen, R.id.padres));
        assertEquals(prefs.getString("omprakash", null), text(screen, R.id.sources));
        // The cast throws unless the background is a plain ColorDrawable.
        assertEquals(Color.BLACK, ((ColorDrawable) screen.findViewById(R.id.mainLL).getBackground()).getColor());

        // The order matters: yajna opens on the web before installStoreApp, and conduct opens in
        // the store app after it.
        assertStorePage(click(screen, R.id.sgml), prefs.getString("yajna", null), false);
        installStoreApp();
        assertStorePage(click(screen, R.id.street), prefs.getString("conduct", null), true);

        shadowOf(screen).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(prefs.getString("teaches", null) + app.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(prefs.getString("checkpoint", null), share.getType());

        // A second december is built because typo has finished the first one.
        View typo = screen.findViewById(R.id.typo);
        typo.performClick();
        assertTrue(screen.isFinishing());
        december other = Robolectric.buildActivity(december.class).setup().get();
        ((ViewGroup) other.findViewById(R.id.typo).getParent()).getChildAt(1).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void moreAppsLoadsItsAdByItsRule() {
        // Setting up december alone is enough for its FacebookAds ad to be shown.
        relaunch(config -> config.acapulco41 = rule(0, "turks"));
        Robolectric.buildActivity(december.class).setup();
        assertEquals(List.of("FacebookAds"), shown());
    }
}
