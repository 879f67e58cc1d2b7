package com.belnevio.wallpaper.dragondulalwallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.List;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.stream.Collectors;

/** What the tests share: a fresh process, the app's start as the launcher makes it, and its preferences. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {

    /** Statics as a new process has them, read before the first test touches them. */
    private static final Map<Field, Object> FRESH = new HashMap<>();

    Application app;
    SharedPreferences prefs;

    @Before
    public void freshProcess() throws Exception {
        // Robolectric keeps one class loader for all tests; a real start gets new statics.
        for (Class<?> type : new Class<?>[] {Interstitials.class, UnityAds.class, FirebaseDatabase.class, FileProvider.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) || field.isSynthetic() || field.isEnumConstant()) continue;
                field.setAccessible(true);
                Object value = field.get(null);
                if (value instanceof Collection) {
                    ((Collection<?>) value).clear();
                } else if (value instanceof Map) {
                    ((Map<?, ?>) value).clear();
                } else if (Modifier.isFinal(field.getModifiers())) {
                    continue;
                } else if (FRESH.containsKey(field)) {
                    field.set(null, FRESH.get(field));
                } else {
                    FRESH.put(field, value);
                }
            }
        }
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new LegacyMediaStore());
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("farhat", 0);
    }

    /** Starts the launcher activity and waits for its preview to be decoded. */
    ActivityController<dorothy> launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<dorothy> controller = Robolectric.buildActivity(dorothy.class, intent).setup();
        ImageView preview = controller.get().findViewById(R.id.nets);
        idleUntil(() -> preview.getDrawable() != null);
        return controller;
    }

    /** The after-action screen that the gallery opened, built from the intent it started. */
    ActivityController<judges> afterAction(dorothy gallery) {
        Intent next = shadowOf(gallery).getNextStartedActivity();
        assertEquals(judges.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(judges.class, next).setup();
    }

    /** A rule as economist reads it: day limit 5 of shows and of clicks, takeTurn always passes. */
    String rule(long delay, String network) {
        String id = network.equals("labrador") ? "game#placement" : "unit";
        return "5, " + delay + ", 5, 0, 1, 11, " + prefs.getString(network, null) + ", " + id;
    }

    DatabaseReference remote() {
        return FirebaseDatabase.getInstance().getReference(prefs.getString("balagovind", null) + prefs.getString("anymore", null));
    }

    /** Puts a config of the given version into the remote database, the cached one changed by edit. */
    void publish(long version, Consumer<bonuses> edit) {
        holders newer = new holders();
        newer.cube = new Gson().fromJson(prefs.getString("lasted", null), bonuses.class);
        newer.amatuer = version;
        edit.accept(newer.cube);
        remote().setValue(newer);
    }

    /** Starts the app once, publishes a newer config changed by edit, and starts it again. */
    ActivityController<dorothy> relaunch(Consumer<bonuses> edit) {
        launch().pause().stop().destroy();
        publish(prefs.getLong("satyendra", 0) + 1, edit);
        return launch();
    }

    /** The ad networks whose ads were shown, in order. */
    static List<String> shown() {
        return ShadowLog.getLogs().stream().filter(log -> log.msg.startsWith("showed")).map(log -> log.tag).collect(Collectors.toList());
    }

    /** Runs the main looper until the condition holds; background tasks post to it. */
    static void idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!condition.getAsBoolean()) sleep();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Host glue: the media store as a legacy-storage app (targetSdk 28) has it, keeping rows as given.
     * Robolectric's FakeMediaProvider applies the scoped-storage rules, which refuse _data.
     */
    static class LegacyMediaStore extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) { return ContentUris.withAppendedId(uri, 1); }
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The full-size wallpaper at the position. */
    int wallpaper(int position) {
        String name = app.getResources().getStringArray(R.array.pedro)[position];
        return app.getResources().getIdentifier(name, "drawable", app.getPackageName());
    }

    /** A pixel of the full-size wallpaper at the position. */
    int pixel(int position) {
        return BitmapFactory.decodeResource(app.getResources(), wallpaper(position)).getPixel(0, 0);
    }

    static int colour(ImageView view) {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }
}
