package com.belnevio.wallpaper.dragondulalwallpaper;

import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;

/**
 * The app's start in its host: launches the manifest's launcher activity in Robolectric through to
 * the resumed gallery and prints what it shows. Run with `mvn -q test -Dtest=Start`.
 */
public class Start extends AppHost {

    @Test
    public void start() {
        dorothy screen = launch().get();
        Gallery gallery = screen.findViewById(R.id.calgary);
        ImageView preview = screen.findViewById(R.id.nets);
        int selected = gallery.getSelectedItemPosition();
        System.out.println("Screen:     " + screen.getTitle() + " (" + screen.getLocalClassName() + ", launcher activity)");
        System.out.println("Wallpapers: " + gallery.getCount() + " in the gallery");
        System.out.println("Previewed:  " + screen.getResources().getStringArray(R.array.pedro)[selected]
                + " (item " + (selected + 1) + ")" + (preview.getDrawable() == null ? ", not decoded" : ", decoded"));
    }
}
