/*
 * Launches the app to its resumed gallery screen and checks the start. Each name in the pedro
 * array must resolve to a resource of the decoded "ibiza" type, the launch counter must read 1,
 * and the gallery must hold one item per name, with the preview showing the selected item's pixel.
 */
package com.belnevio.wallpaper.dragondulalwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;

public class LaunchTest extends AppHost {

    @Test
    public void launchDecodesConfigCountsLaunchAndFillsGallery() {
        dorothy gallery = launch().get();

        String[] names = app.getResources().getStringArray(R.array.pedro);
        for (String name : names) {
            // The decoded "ibiza" is the resource type the wallpapers are found under.
            assertNotEquals(0, app.getResources().getIdentifier(name, prefs.getString("ibiza", null), app.getPackageName()));
        }
        // One launch must leave the "diapers" counter at 1.
        assertEquals(1, prefs.getLong("diapers", 0));
        assertEquals(prefs.getString("installed", null), prefs.getString("activate", null));

        Gallery wallpapers = gallery.findViewById(R.id.calgary);
        assertEquals(names.length, wallpapers.getCount());
        int selected = wallpapers.getSelectedItemPosition();
        ImageView preview = gallery.findViewById(R.id.nets);
        assertEquals(pixel(selected), colour(preview));
    }
}
