/*
 * Tests the gallery's set, save and share buttons and the storage permission step that guards
 * saving and sharing. Each test selects a wallpaper, clicks a button, and checks the device
 * wallpaper, the Downloads folder, the media store rows and the intents the gallery starts. The
 * after-action screen is built from the intent the gallery started.
 */
package com.belnevio.wallpaper.dragondulalwallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

public class GalleryActionsTest extends AppHost {

    /**
     * Save and share ask for both permissions; granting them before a click skips the request.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /** Launches the gallery and selects item position, as a tap on its thumbnail does. */
    private dorothy select(int position) {
        dorothy gallery = launch().get();
        ImageView preview = gallery.findViewById(R.id.nets);
        // The preview's centre colour before selecting is the signal that decoding finished. If
        // the new wallpaper had the same centre colour, idleUntil would run all its 1000 rounds
        // before the check.
        int before = colour(preview);
        ((Gallery) gallery.findViewById(R.id.calgary)).setSelection(position);
        idleUntil(() -> colour(preview) != before);
        // Compares the preview's centre pixel with the full image's corner pixel, so this holds
        // only for wallpapers whose two pixels agree.
        assertEquals(pixel(position), colour(preview));
        return gallery;
    }

    private File[] downloads() {
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles();
        // listFiles returns null when the folder does not exist yet, which is read as no
        // downloads.
        return files == null ? new File[0] : files;
    }

    @Test
    public void setMakesTheSelectedWallpaperTheDevicesAndOpensAfterAction() throws Exception {
        dorothy gallery = select(1);
        gallery.findViewById(R.id.epic).performClick();

        // The system wallpaper must come from the selected image (position 1), not from the one
        // shown at launch.
        assertEquals(pixel(1), shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
        assertEquals(1, prefs.getLong("playground", 0));
        assertEquals(1, prefs.getLong("pushkar", 0));
        judges after = afterAction(gallery).get();
        assertEquals(prefs.getString("appearance", null), text(after, R.id.harishankar));
    }

    @Test
    public void saveWritesTheSelectedWallpaperToDownloadsAndTheMediaStore() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        dorothy gallery = select(2);
        gallery.findViewById(R.id.aces).performClick();

        File[] saved = downloads();
        assertEquals(1, saved.length);
        String name = app.getResources().getStringArray(R.array.pedro)[2];
        assertTrue(saved[0].getName().contains(name));
        // The saved file must match the raw resource byte for byte, so the image is copied rather
        // than decoded and re-encoded.
        try (InputStream original = app.getResources().openRawResource(wallpaper(2))) {
            assertArrayEquals(original.readAllBytes(), Files.readAllBytes(saved[0].toPath()));
        }
        // The row is accepted only because freshProcess registers LegacyMediaStore, which keeps
        // the _data column.
        ShadowContentResolver.InsertStatement row = shadowOf(app.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getUri());
        ContentValues values = row.getContentValues();
        assertEquals(saved[0].getAbsolutePath(), values.getAsString(MediaStore.Images.Media.DATA));
        assertEquals(prefs.getString("equipped", null) + "/*", values.getAsString(MediaStore.Images.Media.MIME_TYPE));
        assertTrue(values.containsKey(MediaStore.Images.Media.DATE_ADDED));
        assertEquals(1, prefs.getLong("cardiac", 0));
        assertEquals(1, prefs.getLong("emporium", 0));
        assertEquals(prefs.getString("defeated", null) + saved[0].getName(), text(afterAction(gallery).get(), R.id.harishankar));

        // Saving the same wallpaper again must leave the first file's bytes unchanged.
        byte[] first = Files.readAllBytes(saved[0].toPath());
        gallery.findViewById(R.id.aces).performClick();
        assertArrayEquals(first, Files.readAllBytes(saved[0].toPath()));
    }

    @Test
    public void shareSendsAPngOfTheSelectedWallpaperThroughTheFileProvider() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        dorothy gallery = select(1);
        gallery.findViewById(R.id.ecological).performClick();

        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(prefs.getString("stance", null), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(app.getPackageName(), uri.getAuthority());
        assertEquals("image/png", send.getType());
        // The shared file sits in the cache subfolder named by the value under "doubt", and takes
        // its name from the URI's last segment.
        File shared = new File(new File(app.getCacheDir(), prefs.getString("doubt", null)), uri.getLastPathSegment());
        assertEquals(pixel(1), BitmapFactory.decodeFile(shared.getPath()).getPixel(0, 0));
    }

    @Test
    public void withoutPermissionActionsAskFirstAndRunOnlyWhenGranted() {
        dorothy gallery = select(2);
        gallery.findViewById(R.id.aces).performClick();
        assertEquals(0, downloads().length);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(gallery).getLastRequestedPermission().requestedPermissions[0]);
        // The permission request starts the dialog activity. Taking it off the queue here lets the
        // later null check see only activities started after the denial.
        shadowOf(gallery).getNextStartedActivity(); // the permission dialog

        gallery.onRequestPermissionsResult(0, STORAGE, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(0, downloads().length);
        assertNull(shadowOf(gallery).getNextStartedActivity());

        // Permissions are granted before the result is delivered, so the gallery's own check
        // passes when it runs the pending save.
        shadowOf(app).grantPermissions(STORAGE);
        gallery.onRequestPermissionsResult(0, STORAGE, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(1, downloads().length);
        assertEquals(judges.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());

        // Once permissions are held, share opens the chooser directly with no second request.
        gallery.findViewById(R.id.ecological).performClick();
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    }
}
