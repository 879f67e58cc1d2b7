/*
 * Shows a gallery of wallpaper images bundled with the app and lets the user set, save or share
 * the selected one. It also gates interstitial ads on a config that is cached in the
 * SharedPreferences file "farhat" and refreshed from a Firebase Realtime Database path. onCreate
 * first loads key/value settings from a raw resource into preferences and copies them into string
 * fields. It then resets the per-launch counters, builds the gallery and compares the cached
 * config version with the remote one, downloading or publishing as needed before applyConfig
 * decides whether to show or preload ads. Gallery scrolling (getView), later resumes and the ad
 * gates all reread the cached config JSON from preferences, so the "lasted"/"satyendra" pair is
 * the state they share. A streamline AsyncTask decodes the full-size image of each selected item
 * into the preview view.
 */
package com.belnevio.wallpaper.dragondulalwallpaper;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

public class dorothy extends Activity implements AdapterView.OnItemSelectedListener,
        View.OnClickListener {

    /**
     * Full-size image resource ids resolved from the names in R.array.pedro; applyWallpaper, share
     * and streamline index it by gallery position.
     */
    private ArrayList<Integer> monitoring;
    /**
     * Thumbnail resource ids from R.array.integers; the adapter's count and images come from this
     * list, so a position is only usable in monitoring if both lists line up.
     */
    private ArrayList<Integer> helsinki;
    private Gallery centric;
    private ImageView halloween;
    private Bitmap income;
    /**
     * Current background decode, replaced on each selection and cancelled in onDestroy if still
     * running.
     */
    private streamline mobil;

    SharedPreferences momma;
    SharedPreferences.Editor warranty;
    /**
     * Parsed from the same key as brewers; it is the bound for every Random.nextInt here, so it
     * must be at least 1, and it is also passed as the PNG quality in share.
     */
    int damn;

    /**
     * Read only in onItemSelected; while true, selecting an item starts no decode.
     */
    boolean rotterdam;
    boolean selvakumaran;
    /**
     * Counts getView calls since the last gallery ad attempt; getView compares it with the config
     * thresholds.
     */
    int scarlet = 0;
    /**
     * Remembers which action waits for the permission result: 1 is save, 2 is share.
     */
    int microscope;
    int mukul;

    /**
     * Counts onResume calls since onCreate; the first resume of a launch makes it 1.
     */
    long dome = 0;

    /**
     * Version number given to the default config; cached and remote versions are compared against
     * it.
     */
    long brewers;
    long mercury;
    /**
     * Random draw in 1..damn for this launch; applyConfig disables ads when it exceeds the
     * config's kanchan.
     */
    long purity;

    FirebaseDatabase turanyu;
    DatabaseReference vikas;

    /**
     * Set to true once the version query returns, whether it succeeds or is cancelled.
     */
    boolean loyal;

    bonuses mLocalConfig;
    /**
     * Last config parsed from "lasted"; applyConfig, getView and tryShowGalleryAd each overwrite
     * it, and onResume reads it.
     */
    bonuses clever;
    holders diablo;
    bonuses almost;
    holders baroque;

    holders thursday;

    /**
     * Number of gallery ad attempts this launch; 0 selects the currencies threshold, any later
     * value the labelling threshold.
     */
    long tenure = 0;

    String  darpan;
    String andreas;
    String breakfast;
    String bearings;

    String folded;
    String orders ;
    String brochures;
    String wires;
    String charms  ;
    String electrons;

    String queensland ;
    String exploded ;

    String kaplan ;

    String nitish ;

    String mais;

    String literally;

    String luxurious;

    String pulin;

    String galveston ;

    String repayment ;

    String throttle;

    String shoes ;

    String saatatya;

    String plaster;

    String devaraj ;

    String invest;

    String blender ;

    String suffered ;

    String attendees ;
    String scarf ;
    /**
     * Version of the cached config; 0 means none was found in preferences.
     */
    Long footage;

    /**
     * Version read from the remote "amatuer" node, or null before the reply arrives.
     */
    Long varij;

    String whichever;
    String randhir;
    String serious;
    String sticks;
    String hockey;
    String natesh ;

    /**
     * Resource name of the wallpaper last saved; save sets it and onSaved builds a path from it.
     */
    String hire;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both counters restart on each creation, so resume and gallery ad counting begin again.
        dome = 0;

        tenure = 0;

        // Mode 0 is MODE_PRIVATE. Every later reread uses this same file name.
        momma = getSharedPreferences("farhat",0);
        warranty = momma.edit();


        // This must run before the getString calls below, because every key they read is written
        // by loadSettings. apply() updates the in-memory preferences at once, so the reads that
        // follow see the new values.
        loadSettings();

        // Default for every missing key, so a missing setting reads as this value and later
        // comparisons against it detect absence.
        bearings = "";

        saatatya = momma.getString("anisa", bearings);

        hockey = momma.getString("punish", bearings);

        whichever = momma.getString("punishment", bearings);

        devaraj = momma.getString("outcomes", bearings);
        invest = momma.getString("stem", bearings);
        sticks = momma.getString("installed", bearings);
        blender = momma.getString("reeves", bearings);
        suffered = momma.getString("called", bearings);

        kaplan = momma.getString("yields", bearings);

        natesh = momma.getString("numbering", bearings);
        literally = momma.getString("loch", bearings);
        shoes = momma.getString("gymnastics", bearings);

        darpan = momma.getString("ekambar", bearings);
        nitish = momma.getString("thompson", bearings);
        mais = momma.getString("balagovind", bearings);

        throttle = momma.getString("maze", bearings);
        repayment = momma.getString("housing", bearings);
        attendees = momma.getString("mapped", bearings);

        randhir = momma.getString("inhibition", bearings);
        luxurious = momma.getString("behavioral", bearings);
        queensland = momma.getString("equipped", bearings);
        exploded = momma.getString("doubt", bearings);

        charms = momma.getString("chipset", bearings);
        wires = momma.getString("dalapathi", bearings);
        serious = momma.getString("etiology", bearings);
        galveston = momma.getString("tease", bearings);

        plaster = momma.getString("heramba", bearings);
        electrons = momma.getString("brew", bearings);
        andreas = momma.getString("ethiopia", bearings);
        breakfast = momma.getString("ubiquitous", bearings);

        orders = momma.getString("fabulous", bearings);
        scarf = momma.getString("sample", bearings);
        brochures = momma.getString("ibiza", bearings);

        folded = momma.getString("stance", bearings);
        // Needs "pathfinder", or failing that "anisa", to hold a decimal number, otherwise
        // parseLong throws and onCreate stops here.
        brewers = Long.parseLong(momma.getString("pathfinder", saatatya));

        mercury = Long.parseLong(momma.getString("dharmachandra", saatatya));

        // Same key as brewers, so damn and brewers hold the same number. For example, "pathfinder"
        // = 100 gives brewers 100 and damn 100.
        damn = Integer.parseInt(momma.getString("pathfinder", saatatya));


        try {
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        scarlet = 0;

        Interstitials.readSettings(this);

        // With damn = 100 this is 1..100.
        purity = new Random().nextInt(damn) + 1;

        warranty = momma.edit();

        warranty.putString("activate", sticks);

        // Cumulative launch counter, one more on each onCreate.
        warranty.putLong("diapers", momma.getLong("diapers",0) + 1);

        // These three counters restart each launch; onWallpaperSet increments "playground" and
        // onSaved increments "cardiac".
        warranty.putLong("playground", 0);

        warranty.putLong("cardiac", 0);

        warranty.putLong("cigarette", 0);

        // Each of the eight "hannover"+name keys gets its own independent draw in 1..damn on every
        // launch.
        int ackivink = new Random().nextInt(damn) + 1;
        warranty.putLong("hannover"+devaraj,ackivink);

        int ithachivink = new Random().nextInt(damn) + 1;
        warranty.putLong("hannover"+invest,ithachivink);

        int ithachivinkrandom = new Random().nextInt(damn) + 1;
        warranty.putLong("hannover"+blender,ithachivinkrandom);

        int ithachivinkrandomval = new Random().nextInt(damn) + 1;
        warranty.putLong("hannover"+suffered,ithachivinkrandomval);

        int ithachivinkrandomvald = new Random().nextInt(damn) + 1;
        warranty.putLong("hannover"+natesh,ithachivinkrandomvald);

        int ithachivinkrandomvalds = new Random().nextInt(damn) + 1;
        warranty.putLong("hannover"+literally,ithachivinkrandomvalds);

        int ithachivinkrandomvaldsd = new Random().nextInt(damn) + 1;
        warranty.putLong("hannover"+darpan,ithachivinkrandomvaldsd);

        int ithachivinkrandomvaldsrt = new Random().nextInt(damn) + 1;
        warranty.putLong("hannover"+nitish,ithachivinkrandomvaldsrt);

        // Every ad gate requires "blends"; it starts true each launch and only applyConfig's
        // random draw clears it.
        warranty.putBoolean("blends",true);

        // "girls" starts false on each launch and gates the error toasts. Only applyConfig() can
        // turn it back on.
        warranty.putBoolean("girls",false);

        warranty.putString("ecosystems", momma.getString("tell", bearings));

        // Committed before the gallery is built and before any config code reads these keys back.
        warranty.apply();

        momma = getSharedPreferences("farhat",0);


        // Builds the views and the adapter; getView rereads "lasted" on each call, which is stored
        // by the end of onCreate.
        buildGallery();

        Gson gsonIS = new Gson();
        String jsonIS = momma.getString("lasted", bearings); //returns '' if nothing is stored

        diablo = new holders();

        footage = 0L;

        // A stored config is restored together with its version; without one, footage stays 0.
        if(!jsonIS.equals(bearings)){
            diablo.cube = gsonIS.fromJson(jsonIS, bonuses.class);
            footage = momma.getLong("satyendra", 0L);
            diablo.amatuer = footage;
        }

        // With no local config, storeDefaultConfig stores a default config tagged with version
        // brewers, so a cached version always exists after this point.
        if(footage==0){
            storeDefaultConfig();
            footage = brewers;
        }

        // Without a network, or on any failure before the query, the cached config is applied only
        // when its version is at least brewers.
        if(isOnline()){
            try{
                if(isPlayServicesAvailable(this)){

                    varij = null;

                    turanyu = FirebaseDatabase.getInstance();
                    vikas = turanyu.getReference(mais+momma.getString("anymore", bearings)).child("amatuer");

                    loyal = false;
                    // The version sits in the "amatuer" child of the same path whose whole node
                    // downloadConfig later reads as a holders object.
                    turanyu.getReference(mais+momma.getString("anymore", bearings)).child("amatuer").addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            loyal = true;



                            varij = dataSnapshot.getValue(Long.class);
                            // With no remote version, publishDefaultConfig publishes the default
                            // config and the remote version is then treated as brewers.
                            if(varij==null){publishDefaultConfig();varij = brewers;}
                            // For example, with cached version 5: remote 5 applies the cache,
                            // remote 7 downloads, and remote 999 applies the cache only if 5 >=
                            // brewers.
                            if(varij.equals(footage)){
                                applyConfig();
                            }else if(varij==999 && footage>=brewers){
                                applyConfig();
                            }else{
                                downloadConfig();
                            }

                        }
                        @Override
                        public void onCancelled(DatabaseError errorIS) {
                            loyal = true;
                            if(getSharedPreferences("farhat",0).getBoolean("girls",false)){
                                Toast.makeText(dorothy.this, errorIS.getMessage(), Toast.LENGTH_LONG).show();
                            }
                            // For example, with brewers 3 and a cached version 2, nothing is
                            // applied, so no ad is loaded from onCreate.
                            if(footage>=brewers){
                                applyConfig();
                            }

                        }
                    });

                }
                else{
                    if(getSharedPreferences("farhat",0).getBoolean("girls",false)){
                        Toast.makeText(this, "passions", Toast.LENGTH_LONG).show();
                    }
                    if(footage>=brewers){
                        applyConfig();
                    }
                }
            }
            catch(Exception errorIS){
                if(getSharedPreferences("farhat",0).getBoolean("girls",false)){
                    Toast.makeText(this, errorIS.getMessage(), Toast.LENGTH_LONG).show();
                }
                if(footage>=brewers){
                    applyConfig();
                }
            }
        }else{
            if(footage>=brewers){
                applyConfig();
            }
        }

    }

    /**
     * The answer arrives in onRequestPermissionsResult, which resumes the action recorded in
     * microscope.
     */
    private void requestStoragePermission() {
        ActivityCompat.requestPermissions(this, new String[ ] {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, mukul);
    }

    /**
     * This builds the same default config as storeDefaultConfig, but writes it to the remote path
     * instead of local preferences. Any missing numeric key makes parseLong("") throw.
     */
    private void publishDefaultConfig() {

        almost = new bonuses();
        almost.kanchan = Long.parseLong( momma.getString("walt", bearings));
        almost.joomla = 0L;
        almost.currencies = Long.parseLong( momma.getString("expires", bearings));
        almost.labelling = Long.parseLong( momma.getString("siddhanta", bearings));

        almost.achal = Long.parseLong( momma.getString("fabric", bearings));
        almost.clicked = momma.getString("shapes", bearings);
        almost.hritish = momma.getString("president", bearings);
        almost.vikram = momma.getString("shantanu", bearings);

        // applyConfig compares firmware with attendees, so the default config takes that branch
        // when randhir equals attendees.
        almost.firmware = randhir;

        // Empty ad slots: economist is then built from an empty string for both acapulco21 and
        // acapulco22.
        almost.acapulco11 = bearings;
        almost.acapulco12 = bearings;
        almost.acapulco21 = bearings;
        almost.acapulco22 = bearings;
        almost.acapulco31 = bearings;
        almost.acapulco32 = bearings;
        almost.acapulco41 = bearings;
        almost.acapulco42 = bearings;

        // Wraps the version and config in the same shape that downloadConfig reads back with
        // getValue(holders.class).
        holders holder = new holders();

        holder.amatuer = brewers;
        holder.cube = almost;

        // Writes the whole node, so its "amatuer" child becomes brewers and later launches find a
        // remote version.
        turanyu.getReference(mais+momma.getString("anymore", bearings)).setValue(holder);
    }

    /**
     * This writes the default config and its version to preferences. Restoring in onCreate and
     * reading in applyConfig and getView all depend on the keys "lasted" and "satyendra".
     */
    private void storeDefaultConfig() {

        almost = new bonuses();
        almost.kanchan = Long.parseLong( momma.getString("walt", bearings));
        almost.joomla = 0L;
        almost.currencies = Long.parseLong( momma.getString("expires", bearings));
        almost.labelling = Long.parseLong( momma.getString("siddhanta", bearings));

        almost.achal = Long.parseLong( momma.getString("fabric", bearings));
        almost.clicked = momma.getString("shapes", bearings);
        almost.hritish = momma.getString("president", bearings);
        almost.vikram = momma.getString("shantanu", bearings);

        almost.firmware = randhir;

        almost.acapulco11 = bearings;
        almost.acapulco12 = bearings;
        almost.acapulco21 = bearings;
        almost.acapulco22 = bearings;
        almost.acapulco31 = bearings;
        almost.acapulco32 = bearings;
        almost.acapulco41 = bearings;
        almost.acapulco42 = bearings;

        Gson gsonWS = new Gson();
        String jsonWS = gsonWS.toJson(almost);

        // Tagging the default with brewers makes the footage >= brewers checks in onCreate pass
        // for it.
        warranty.putLong("satyendra", brewers);
        warranty.putString("lasted", jsonWS);
        warranty.apply();
        momma = getSharedPreferences("farhat",0);

    }

    /**
     * This replaces the cached config and version with the remote copy, then applies it. If the
     * remote value is null, nothing is cached and applyConfig is not called.
     */
    private void downloadConfig() {

        turanyu.getReference(mais+momma.getString("anymore", bearings)).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // Cleared first so that a missing node leaves null rather than an earlier
                // download.
                thursday = null;
                thursday = dataSnapshot.getValue(holders.class);

                if(thursday!=null){

                    warranty = momma.edit();
                    Gson gsonPW = new Gson();
                    String jsonPW = gsonPW.toJson(thursday.cube);
                    warranty.putString("lasted", jsonPW);
                    warranty.putLong("satyendra", thursday.amatuer);
                    warranty.apply();
                    momma = getSharedPreferences("farhat",0);
                    applyConfig();

                }

            }
            @Override
            public void onCancelled(DatabaseError errorIS){
                // Unlike the other error toasts, this one is not gated by the "girls" flag.
                Toast.makeText(dorothy.this, "thereafter", Toast.LENGTH_LONG).show();}
        });

    }

    /**
     * Reads the cached config and either sets "girls" or runs the two ad gates for the blender and
     * suffered slots. It assumes "lasted" holds JSON; callers reach it only after a config has
     * been cached.
     */
    private void applyConfig() {

        Gson gsonNC = new Gson();
        clever = gsonNC.fromJson(momma.getString("lasted", bearings), bonuses.class);

        // For example, with damn 100 and kanchan 30, a draw of 31..100 turns ads off for this
        // launch, a 70% chance.
        if(purity>clever.kanchan){
            warranty.putBoolean("blends", false);
            warranty.apply();
            momma = getSharedPreferences("farhat",0);
        }

        // A matching firmware turns on the error toasts and loads no ads at all.
        if(clever.firmware.equals(attendees)){
            warranty.putBoolean("girls", true);
            warranty.apply();
            momma = getSharedPreferences("farhat",0);
        }
        else{


            // economist receives an empty string rather than null when the slot is missing.
            if(clever.acapulco21==null){clever.acapulco21="";}
            economist mYC = new economist(clever.acapulco21);

            // All five conditions must hold. The && order also means the Interstitials.takeTurn
            // check runs only when the cheaper checks pass.
            if( Interstitials.showsToday(this, blender) < mYC.carton
                    && Interstitials.clicksToday(this, blender) < mYC.sweeping
                    && momma.getLong("esteem",0)<1
                    && momma.getBoolean("blends",false)
                    && Interstitials.takeTurn(this, blender, mYC.veterans, mYC.liens, mYC.italia) )
            {
                // The network is chosen before loading, and this slot loads and shows in one step.
                Interstitials.useNetwork(mYC.villagers);
                Interstitials.loadAndShow(mYC.cleansing, this, mYC.brokeback,blender);


            }

            // The second slot only preloads; tryShowGalleryAd or onResume shows or refreshes it
            // later.
            if(clever.acapulco22==null){clever.acapulco22="";}
            economist mYD = new economist(clever.acapulco22);

            if( Interstitials.showsToday(this, suffered) < mYD.carton
                    && Interstitials.clicksToday(this, suffered) < mYD.sweeping
                    && momma.getLong("esteem",0)<1
                    && momma.getBoolean("blends",false) )
            {
                Interstitials.useNetwork(mYD.villagers);
                Interstitials.preload(mYD.cleansing, this, suffered);
            }
        }
    }

    /**
     * Only the write permission is checked; the request also lists read.
     */
    public boolean hasStoragePermission() {

        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Called from streamline.onPostExecute so the next decoded preview can recycle the one it
     * replaces.
     */
    static void setPreviewBitmap(dorothy imageShot, Bitmap b) {
        imageShot.income = b;
    }

    static void setDecodeTask(dorothy imageShot, streamline ecological) {
        imageShot.mobil = ecological;
    }



    private void applyWallpaper(int pos) {

        // The gallery position indexes monitoring directly; try-with-resources closes the raw
        // stream after setWallpaper.
        try (InputStream raw = getResources().openRawResource(monitoring.get(pos))) {
            setWallpaper(raw);
            setResult(RESULT_OK);

            // Runs only when setWallpaper did not throw.
            onWallpaperSet();


        } catch (IOException Error) {
            Log.e("tangible", Error.getMessage());
        }
    }

    /**
     * This is the same gate as the second block of applyConfig, plus the takeTurn and
     * isPreloadedReady checks, and it calls showPreloaded instead.
     */
    private void tryShowGalleryAd() {


        Gson gsonVK = new Gson();
        clever = gsonVK.fromJson(momma.getString("lasted", bearings), bonuses.class);

        if(clever.acapulco22==null){clever.acapulco22="";}
        economist mYD = new economist(clever.acapulco22);

        if( Interstitials.showsToday(this, suffered) < mYD.carton
                && Interstitials.clicksToday(this, suffered) < mYD.sweeping
                && momma.getLong("esteem",0)<1
                && momma.getBoolean("blends",false)
                && Interstitials.takeTurn(this, suffered, mYD.veterans, mYD.liens, mYD.italia)
                && Interstitials.isPreloadedReady(this) )
        {
            // Shows the ad preloaded for the suffered slot by applyConfig or onResume.
            Interstitials.showPreloaded(this, mYD.brokeback, suffered);
        }

    }

    /**
     * Resolves each name to a resource id of type brochures in packageName. Names that do not
     * resolve return 0 and are skipped, so a list can end up shorter than its array.
     */
    private void addImages(Resources res, String packageName, int pedro, int pics) {
        String[] extras = res.getStringArray(pedro);
        for (String extra : extras) {
            int resId = res.getIdentifier(extra, brochures, packageName);
            // For example, if the 5th of 24 names fails, monitoring.get(4) points at the 6th name,
            // while save still reads the 5th name from R.array.pedro.
            if (resId != 0) {
                monitoring.add(resId);
            }
        }

        // Now add items from the integers array
        extras = res.getStringArray(pics);
        for (String extra : extras) {
            int resId = res.getIdentifier(extra, brochures, packageName);
            if (resId != 0) {
                helsinki.add(resId);
            }
        }
    }

    /**
     * Load the list of images.
     */

    private void loadImages() {
        // init list
        helsinki = new ArrayList<Integer>(24);
        // 24 is only the initial capacity; addImages appends every resolved id.
        monitoring = new ArrayList<Integer>(24);

        // init extras
        addImages(getResources(), getApplication().getPackageName(), R.array.pedro,
                R.array.integers);
    }

    /**
     * Supplies thumbnails from helsinki and, on each getView, advances the counter that triggers
     * gallery ads.
     */
    private class ImageAdapter extends BaseAdapter {

        private LayoutInflater lipstick;

        ImageAdapter() {
            lipstick = getLayoutInflater();
        }

        /**
         * The gallery's positions come from helsinki, yet applyWallpaper, share and streamline use
         * the same position in monitoring.
         */
        public int getCount() {
            return helsinki.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int pos, View convertView, ViewGroup parent) {
            ImageView picture;

            // Counts every view request, recycled views included, not distinct images.
            scarlet++;

            Gson gsonSM = new Gson();
            clever = gsonSM.fromJson(momma.getString("lasted", bearings), bonuses.class);
            if(clever!=null){

                // For example, with currencies 10 the first attempt comes when scarlet reaches 16
                // (16-5 > 10). With labelling 8, each later attempt comes on the 9th call after a
                // reset.
                if(tenure == 0){
                    if (scarlet-5  > clever.currencies) {
                        tryShowGalleryAd();
                        scarlet = 0;
                        tenure++;
                    }
                }else{
                    if (scarlet  > clever.labelling) {
                        tryShowGalleryAd();
                        scarlet = 0;
                        tenure++;
                    }
                }



            }



            if (convertView == null) {

                // A recycled view is reused as is; a new one is inflated from R.layout.secret,
                // whose root must be an ImageView for this cast.
                picture = (ImageView) lipstick.inflate(R.layout.secret, parent, false);
            } else {
                picture = (ImageView) convertView;
            }

            // populate
            int imageId = helsinki.get(pos);

            picture.setImageResource(imageId);
            Drawable imageDrawable = picture.getDrawable();
            if (imageDrawable != null) {
                imageDrawable.setDither(true);
            } else {
                Log.e("democrat", String.format("lighter", imageId, pos));
            }

            return picture;

        }
    }

    @Override
    public void onClick(View v) {
        // The three buttons set the wallpaper, save it and share it, each for the item selected at
        // the time of the click.
        switch (v.getId()) {
            case R.id.epic:
                applyWallpaper(centric.getSelectedItemPosition());
                break;

            case R.id.aces:

                // From API 23 storage permission is granted at runtime, so the action is recorded
                // in microscope and repeated after the grant. Below 23 it is granted at install.
                if(Build.VERSION.SDK_INT>=23){
                    if (hasStoragePermission()) {
                        if (save(centric.getSelectedItemPosition())) onSaved();
                    } else {microscope = 1; requestStoragePermission();}
                }else{
                    if (save(centric.getSelectedItemPosition())) onSaved();
                }

                break;

            case R.id.ecological:

                if(Build.VERSION.SDK_INT>=23){
                    if (hasStoragePermission()) {
                        share(centric.getSelectedItemPosition());
                    } else {microscope = 2; requestStoragePermission();}
                }else{
                    share(centric.getSelectedItemPosition());
                }

                break;

        }
    }


    private void share(int position) {
        Intent intent=null;
        try (InputStream raw = getResources().openRawResource(monitoring.get(position))) {
            final Bitmap bm= BitmapFactory.decodeStream(raw);

            // Works inside a directory named exploded in the app's cache directory.
            File file = new File(getCacheDir(), exploded);
            file.mkdirs();
            // The name is appended to the directory path by string concatenation; the URI below
            // names the same file only if galveston is the path separator.
            FileOutputStream out = new FileOutputStream(file + galveston + queensland +charms + plaster);
            // Picture's quality is set by the second argument
            bm.compress(Bitmap.CompressFormat.PNG, damn, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            // If writing fails, no share intent is sent.
            return;
        }

        File imagePath = new File(getCacheDir(), exploded);
        // The authority must match a FileProvider declared for the app; getUriForFile throws if
        // the file is outside that provider's configured paths.
        Uri contentUri = FileProvider.getUriForFile(this, "com.belnevio.wallpaper.dragondulalwallpaper", new File(imagePath, queensland +charms + plaster));

        if (contentUri != null) {
            intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            // temp permission for receiving app to read this file

            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
            // The chooser is titled with the folded setting.
            intent.putExtra(Intent.EXTRA_STREAM, contentUri); startActivity(Intent.createChooser(intent, folded));
        }
    }


    @Override
    protected void onDestroy() {
        // Ads are released before the activity is torn down.
        Interstitials.release(this );
        super.onDestroy();
        // A decode still running is cancelled so onPostExecute does not touch the views of a
        // destroyed activity.
        if (mobil != null && mobil.getStatus() != AsyncTask.Status.FINISHED) {
            mobil.cancel(true);
            mobil = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        momma = getSharedPreferences("farhat",0);
        // The first resume after onCreate leaves dome at 1 and does nothing; only later resumes
        // reach the block below.
        dome++;

        if(dome>1){
            boolean showing = false;
            if(dome==2){
                showing = true;
            }
            if(dome>2){
                showing = true;
            }

            if(showing){
                // clever was last set by applyConfig or getView, and one of them must have run
                // before this dereference.
                if(clever.acapulco22==null){clever.acapulco22="";}
                economist mYD = new economist(clever.acapulco22);

                if( Interstitials.showsToday(this, suffered) < mYD.carton
                        && Interstitials.clicksToday(this, suffered) < mYD.sweeping
                        && momma.getLong("esteem",0)<1
                        && momma.getBoolean("blends",false) )
                {
                    // A ready ad preloaded for another slot (poole differs) is released and
                    // replaced with one for suffered. When none is ready, one is preloaded.
                    if(Interstitials.isPreloadedReady(this)){
                        if(!Interstitials.poole.equals(suffered)){
                            Interstitials.release(this);
                            Interstitials.useNetwork(mYD.villagers);
                            Interstitials.preload(mYD.cleansing, this, suffered);
                        }
                    }else{
                        Interstitials.useNetwork(mYD.villagers);
                        Interstitials.preload(mYD.cleansing, this, suffered);
                    }
                }
            }

            if(!showing){
                finish();
            }
        }
    }

    /**
     * Copies "appearance" into "likes", increments the per-launch "playground" and cumulative
     * "pushkar" counters, then opens judges.
     */
    public void onWallpaperSet() {
        warranty = momma.edit();
        warranty.putString("likes", momma.getString("appearance", bearings) );
        warranty.putLong("playground", momma.getLong("playground",0) + 1);
        warranty.putLong("pushkar", momma.getLong("pushkar",0) + 1);
        warranty.apply();
        momma = getSharedPreferences("farhat",0);
        startActivity(new Intent(this, judges.class));
    }

    public void onSaved() {
        warranty = momma.edit();
        // Built from the same pieces that follow "coolpix" in save's path, with "defeated" in
        // front.
        warranty.putString("likes", momma.getString("defeated", bearings) + momma.getString("coolpix", bearings) + wires + hire +charms + electrons);
        warranty.putLong("cardiac", momma.getLong("cardiac",0) + 1);
        warranty.putLong("emporium", momma.getLong("emporium",0) + 1);
        warranty.apply();
        momma = getSharedPreferences("farhat",0);
        startActivity(new Intent(this, judges.class));
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
        // Cancels both the decode in progress and the task, so only the latest selection's image
        // reaches the preview.
        if (mobil != null && mobil.getStatus() != AsyncTask.Status.FINISHED) {
            mobil.prasham();
        }
        // Each selection starts a fresh task; with setCallbackDuringFling(false) this happens once
        // a fling stops.
        if (!rotterdam) {
            // Start decoding the full resolution image
            mobil = (streamline) new streamline(this).execute(pos);
        }
    }

    /**
     * Background task used to load bitmaps into the main image view
     */
    class streamline extends AsyncTask<Integer, Void, Bitmap> {


        /**
         * Each task has its own options, so requestCancelDecode stops only this task's decode.
         */
        BitmapFactory.Options decodeOpts;
        dorothy host;

        streamline(dorothy imageShot) {
            host = imageShot;
            decodeOpts = new BitmapFactory.Options();
            decodeOpts.inDither = false;
            // Decodes at full 32-bit quality without dithering; the view's drawable is dithered
            // afterwards.
            decodeOpts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        void prasham() {
            decodeOpts.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            // A task cancelled before it starts skips the decode.
            if (isCancelled()) {
                return null;
            }

            try {
                // If memory runs out the result is null, and the current preview stays in place.
                return BitmapFactory.decodeResource(host.getResources(),
                        host.monitoring.get(params[0]), decodeOpts);
            } catch (OutOfMemoryError Error) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap b) {
            if (b == null) {
                return;
            }
            // mCancel is set by requestCancelDecode in prasham, which covers a decode that
            // finished despite the cancel request.
            if (!isCancelled() && !decodeOpts.mCancel) {
                // The previous preview is recycled before the new bitmap replaces it.
                if (host.income != null) {
                    host.income.recycle();
                }
                final ImageView view = host.halloween;
                view.setImageBitmap(b);
                dorothy.setPreviewBitmap(host, b);

                Drawable loadedDrawable = view.getDrawable();
                loadedDrawable.setFilterBitmap(true);
                loadedDrawable.setDither(true);
                view.postInvalidate();
                // Clearing the host's reference marks that no decode is pending.
                dorothy.setDecodeTask(host, null);
            } else {
                // Cancelled
                b.recycle();
            }
        }
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only the first result is checked. requestStoragePermission lists WRITE_EXTERNAL_STORAGE
        // first.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            // A denial, or an empty result, leaves the pending action undone.
            if(microscope==1){
                if (save(centric.getSelectedItemPosition())) onSaved();
            }

            if(microscope==2){
                share(centric.getSelectedItemPosition());
            }

        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every activity result is forwarded, whatever its request code.
        Interstitials.onCountdownResult(requestCode, resultCode, data);

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }



    private boolean save(int position) {
        // hire comes from the raw name array at the same position, so it matches monitoring only
        // if no name was skipped in addImages.
        final String wallpaperNames[] = getResources().getStringArray(R.array.pedro);
        hire = wallpaperNames[position];

        // Path: public Downloads directory + galveston + "coolpix" setting + wires + name + charms
        // + electrons.
        String saveDirectory =String.valueOf( Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + galveston + momma.getString("coolpix", bearings)) + wires + hire +charms + electrons;
        File file = new File(saveDirectory);

        // The resource is found again by name, not through monitoring. Only an IOException from
        // the copy is caught below.
        InputStream in = getResources().openRawResource(
                getResources().getIdentifier( hire,brochures,getPackageName()));

        try {
            copy(in,file);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;

    }

    public void copy (InputStream in, File dstFile) throws IOException {

        // Try-with-resources on an existing variable (Java 9 form) closes the input stream when
        // copying ends.
        try (in) {
            // Creates missing parent directories.
            dstFile.getParentFile().mkdirs();
            dstFile.createNewFile();

            // The stream truncates an existing file, so saving again replaces its earlier bytes.
            try (FileOutputStream out = new FileOutputStream(dstFile)) {
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }
        }

        // Registered only after both streams are closed, so the media store sees the complete
        // file.
        addToMediaStore(dstFile);

    }

    private void addToMediaStore(File dstFile) {
        // add the image to the media store
        ContentValues values = new ContentValues();

        // The column names and the MIME prefix come from the loaded settings. The row stores the
        // absolute path just written and the current time in milliseconds.
        values.put(wires+andreas, dstFile.getAbsolutePath());
        values.put(orders, queensland+"/*");
        values.put(breakfast, System.currentTimeMillis());
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

    }

    /**
     * Returns true when the directory already exists or mkdirs creates it, and logs and returns
     * false when creation fails.
     */
    public static boolean ensureFolder (String dir){
        final File myDir = new File(dir);

        if (!myDir.exists()) {

            boolean success = myDir.mkdirs();
            if (!success) {
                Log.e("coins :: ", "burgers");
                return false;
            }

        }

        return true;

    }

    /**
     * True only when Google Play services reports SUCCESS on this device.
     */
    public boolean isPlayServicesAvailable(Context activity) {
        GoogleApiAvailability api = GoogleApiAvailability.getInstance();

        return api.isGooglePlayServicesAvailable(activity)
                == ConnectionResult.SUCCESS;
    }

    /**
     * Reads raw resource indratan, decodes it with dharendra and stores each line's quoted key and
     * value as a preference string. Its return value is always "".
     */
    private String loadSettings() {

        InputStream inputStream = null;
        BufferedReader reader = null;

        try {
            inputStream = getResources().openRawResource(R.raw.indratan);
            reader = new BufferedReader(new InputStreamReader(inputStream));
            // One read call fills a buffer sized by available(); the text is expected to be hex
            // pairs for dharendra.
            char[] cb = new char[inputStream.available()];
            reader.read(cb);
            reader.close();

            // The key passed to dharendra is itself the hex text produced by preferable.
            String xmlKEYsATK = dharendra(new String(cb), preferable("com.belnevio.wallpaper.dragondulalwallpapergoogle", "repapllawlaludnogard.repapllaw.nogard.moc"));

            // Put the decoded key/value pairs into the preferences
            String[] parts = xmlKEYsATK.split("\n");
            warranty = momma.edit();
            for (int i = 0; i < parts.length; i++) {
                // Splitting on quotes puts the key at index 1 and the value at index 3. For
                // example, name="k" value="v" gives [name=, k,  value=, v]. Lines with fewer than
                // three quotes are skipped.
                String[] keyValue = parts[i].split("\"");

                if (keyValue.length > 3) {
                    String key = keyValue[1];
                    String value = keyValue[3];
                    warranty.putString(key, value);
                }
            }
            warranty.apply();
            momma = getSharedPreferences("farhat",0);

        } catch (IOException e) {
           // Read failures are only logged, so onCreate goes on with whatever settings preferences
           // already held.
           Log.e("ContentValues", e.getMessage());
        } finally {
            if (reader != null)
                try {
                    reader.close();
                } catch (IOException e) {
                    Log.e("ContentValues", e.getMessage());
                }
        }

        return "";
    }

    /**
     * loadImages must run before the adapter is set, because getCount reads helsinki.
     */
    private void buildGallery() {


        scarlet = 0;
        setContentView(R.layout.toast);
        loadImages();
        setContentView(R.layout.toast);

        // initialize the UI
        centric = (Gallery) findViewById(R.id.calgary);
        centric.setAdapter(new ImageAdapter());
        centric.setOnItemSelectedListener(this);
        // onItemSelected fires only when a fling stops, not for every item passed during it.
        centric.setCallbackDuringFling(false);
        findViewById(R.id.epic).setOnClickListener(this);
        findViewById(R.id.aces).setOnClickListener(this);
        findViewById(R.id.ecological).setOnClickListener(this);
        halloween = (ImageView) findViewById(R.id.nets);
    }





    /**
     * Each pair of hex digits becomes one byte that is XORed with the key character at half its
     * index. For example, "41" (65) with key char 0x20 gives 0x61. The key is doubled until it
     * covers half the data, and an odd-length input makes substring throw.
     */
    private static String dharendra(String data, String key) {
        StringBuilder errorBuilder = new StringBuilder();
        while (key.length() < data.length() / 2) key = key + key;
        for (int i = 0; i < data.length(); i += 2) {
            errorBuilder.append(Character.toString((char) (Integer.parseInt(data.substring(i, i + 2), 16) ^ key.charAt(i / 2))));
        }
        return errorBuilder.toString();
    }

    /**
     * The reverse direction: each character is XORed with the repeated key and written as two hex
     * digits, zero-padded. For example, 0x61 with 0x20 gives "41"; results above 0xFF give more
     * than two digits.
     */
    private static String preferable(String data, String key) {
        String errorKey = "";
        while (key.length() < data.length()) key = key + key;
        for (int i = 0; i < data.length(); i++) {
            String first = Integer.toHexString(Integer.valueOf(data.charAt(i)) ^ Integer.valueOf(key.charAt(i)));
            if (first.length() < 2) first = "0" + first;
            if (i == 0) errorKey = first; else errorKey += first;
        }
        return errorKey;
    }

    /**
     * getActiveNetworkInfo returns null when there is no default network, which counts as offline
     * here.
     */
    private boolean isOnline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

}
