// Host glue, not project code: Robolectric 4.18.1's WallpaperManager shadow names this SDK 36 class,
// which android-all 15 lacks; without it setWallpaper throws NoClassDefFoundError.
package android.app.wallpaper;

public class WallpaperDescription {
}
