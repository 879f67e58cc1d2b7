package com.belnevio.wallpaper.dragondulalwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start in its host: launches the manifest's launcher activity in Robolectric through to
 * the resumed gallery and prints what it shows. Run with `mvn -q test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        String name = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(name);
        Activity screen = Robolectric.buildActivity(dorothy.class, launch).setup().visible().get();
        Gallery gallery = screen.findViewById(R.id.calgary);
        ImageView preview = screen.findViewById(R.id.nets);
        for (int i = 0; i < 100 && preview.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        int selected = gallery.getSelectedItemPosition();
        System.out.println("Screen:     " + screen.getTitle() + " (" + screen.getLocalClassName() + ", launcher activity)");
        System.out.println("Wallpapers: " + gallery.getCount() + " in the gallery");
        System.out.println("Previewed:  " + screen.getResources().getStringArray(R.array.pedro)[selected]
                + " (item " + (selected + 1) + ")" + (preview.getDrawable() == null ? ", not decoded" : ", decoded"));
    }
}
