/*
 * Activity that lists eight entries built from strings in the "farhat" preferences, plus a share
 * action and an optional interstitial launch. onCreate reads every string once, with "" when a key
 * is missing, and fills each entry's name and label. Each entry's image tap sends a package string
 * to trustpass, which opens it with a matching installed app or falls back to a second URI prefix.
 * onCreate also writes shoes into "activate", which judges.onResume compares when it comes back to
 * the front. The launch uses limits that economist parses from bonuses.acapulco41, and the
 * counters that Interstitials keeps under the key darpan.
 */
package com.belnevio.wallpaper.dragondulalwallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

public class december extends Activity {

    /**
     * Filled in onCreate from "farhat". puppies and signalling are the URI prefixes trustpass puts
     * before a package name. ellu is the package an installed handler must have. motorcycle is the
     * share MIME type. darpan is the key passed to every Interstitials counter call.
     */
    String puppies,signalling,reptiles,visor,ellu,motorcycle,darpan;
    SharedPreferences momma;
    SharedPreferences.Editor warranty;

    /**
     * bearings is the "" default for every preference lookup below, and the empty input handed to
     * Gson.
     */
    String wires,bearings,shoes;

    /**
     * Closes this screen, the same as the typo button's listener.
     */
    public void exits(View view)
    {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subbarao);


        ((Button) this.findViewById(R.id.typo))
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        finish();
                    }
                });

        // judges opens the same preferences file, so values written there, such as "esteem" and
        // "activate", are seen here.
        momma = getSharedPreferences("farhat", Context.MODE_PRIVATE);

        bearings = "";


        shoes = momma.getString("gymnastics", bearings);
        darpan = momma.getString("ekambar", bearings);
        puppies = momma.getString("stopping", bearings);
        signalling = momma.getString("teaches", bearings);

        reptiles = momma.getString("localities", bearings);
        visor = momma.getString("thoughts", bearings);
        ellu = momma.getString("abhimoda", bearings);
        motorcycle = momma.getString("checkpoint", bearings);
        wires = momma.getString("dalapathi", bearings);

        // judges.onResume compares "activate" with its own stored values when it resumes, and
        // finishes unless one matches. apply updates the in-memory value at once, so that
        // comparison already sees shoes.
        SharedPreferences pref = getSharedPreferences("farhat", Context.MODE_PRIVATE);
        pref.edit().putString("activate",shoes).apply();


        TextView appName = (TextView) findViewById(R.id.abigail);
        String s_appName = momma.getString("adil", bearings);
        appName.setText(s_appName);

        TextView icon1 = (TextView) findViewById(R.id.bail);
        String s_icon1 = momma.getString("mahaniya", bearings);
        icon1.setText(s_icon1);

        ImageView appImg = (ImageView) findViewById(R.id.sgml);
        TextView appLabel = (TextView) findViewById(R.id.padres);
        // Every label reads the same "omprakash" key, so all eight labels show identical text.
        // Only the name and the tap target differ from entry to entry.
        String s_appImg = momma.getString("omprakash", bearings);
        appLabel.setText(s_appImg);

        // The package string is read from preferences at tap time, not at creation, so the tap
        // uses whatever "yajna" holds when the image is tapped.
        appImg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                trustpass(december.this ,momma.getString("yajna", bearings));
            }
        });



        TextView appName2 = (TextView) findViewById(R.id.technology);
        String s_appName2 = momma.getString("gifts", bearings);
        appName2.setText(s_appName2);

        ImageView appImg2 = (ImageView) findViewById(R.id.love);
        TextView appLabel2 = (TextView) findViewById(R.id.sukrit);
        String s_appImg2 = momma.getString("omprakash", bearings);
        appLabel2.setText(s_appImg2);

        // Same pattern as the first entry, with the target stored under "client".
        appImg2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                trustpass(december.this ,momma.getString("client", bearings));
            }
        });


        TextView appName3 = (TextView) findViewById(R.id.bracelets);
        String s_appName3 = momma.getString("councillor", bearings);
        appName3.setText(s_appName3);

        ImageView appImg3 = (ImageView) findViewById(R.id.historians);
        TextView appLabel3 = (TextView) findViewById(R.id.firstly);
        String s_appImg3 = momma.getString("omprakash", bearings);
        appLabel3.setText(s_appImg3);

        // Target stored under "snake".
        appImg3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                trustpass(december.this ,momma.getString("snake", bearings));
            }
        });


        TextView appName4 = (TextView) findViewById(R.id.frankly);
        String s_appName4 = momma.getString("lodged", bearings);
        appName4.setText(s_appName4);

        ImageView appImg4 = (ImageView) findViewById(R.id.enlisted);
        TextView appLabel4 = (TextView) findViewById(R.id.duplicated);
        String s_appImg4 = momma.getString("omprakash", bearings);
        appLabel4.setText(s_appImg4);

        // Target stored under "abhijvala".
        appImg4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                trustpass(december.this ,momma.getString("abhijvala", bearings));
            }
        });


        TextView appName5= (TextView) findViewById(R.id.steady);
        String s_appName5 = momma.getString("friction", bearings);
        appName5.setText(s_appName5);

        ImageView appImg5 = (ImageView) findViewById(R.id.issuing);
        TextView appLabel5 = (TextView) findViewById(R.id.kissed);
        String s_appImg5 = momma.getString("omprakash", bearings);
        appLabel5.setText(s_appImg5);

        // Target stored under "treadmill".
        appImg5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                trustpass(december.this ,momma.getString("treadmill", bearings));

            }
        });




        TextView appName6= (TextView) findViewById(R.id.sigma);
        String s_appName6 = momma.getString("tula", bearings);
        appName6.setText(s_appName6);

        ImageView appImg6 = (ImageView) findViewById(R.id.avery);
        TextView appLabel6 = (TextView) findViewById(R.id.probate);
        String s_appImg6 = momma.getString("omprakash", bearings);
        appLabel6.setText(s_appImg6);

        // Target stored under "betty".
        appImg6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                trustpass(december.this ,momma.getString("betty", bearings));
            }
        });


        TextView appName7= (TextView) findViewById(R.id.excessive);
        String s_appName7 = momma.getString("saddle", bearings);
        appName7.setText(s_appName7);

        ImageView appImg7 = (ImageView) findViewById(R.id.deals);
        TextView appLabel7 = (TextView) findViewById(R.id.teresa);
        String s_appImg7 = momma.getString("omprakash", bearings);
        appLabel7.setText(s_appImg7);

        // Target stored under "actuarial".
        appImg7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                trustpass(december.this ,momma.getString("actuarial", bearings));
            }
        });

        TextView appName8= (TextView) findViewById(R.id.markus);
        String s_appName8 = momma.getString("fixes", bearings);
        appName8.setText(s_appName8);

        ImageView appImg8= (ImageView) findViewById(R.id.street);
        TextView appLabel8 = (TextView) findViewById(R.id.sources);
        String s_appImg8 = momma.getString("omprakash", bearings);
        appLabel8.setText(s_appImg8);

        // Target stored under "conduct".
        appImg8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                trustpass(december.this ,momma.getString("conduct", bearings));
            }
        });


        RelativeLayout lay = (RelativeLayout) findViewById(R.id.mainLL);
        // Sets a black background for the whole layout, whatever the layout file declares.
        lay.setBackgroundColor(Color.rgb(0,0,0));


        // The next line dereferences d2, so "lasted" must hold a JSON object for this screen to
        // open.
        bonuses d2 = new Gson().fromJson(momma.getString("lasted", bearings), bonuses.class);
        // A null rule becomes "", which splits into one part. economist then leaves every limit at
        // 0 and both strings empty.
        if(d2.acapulco41==null)
            d2.acapulco41="";

        // Called before any other Interstitials call in this method.
        Interstitials.readSettings(this);

        // carton caps showsToday and sweeping caps clicksToday. veterans, liens and italia go to
        // takeTurn, villagers to useNetwork, and cleansing and brokeback to loadAndShow.
        economist ee = new economist(d2.acapulco41);




        // All five checks must pass: both Interstitials counts for darpan under the rule's carton
        // and sweeping limits, "esteem" still 0, "blends" set, and takeTurn passing with the
        // remaining rule numbers. Because these are && checks, takeTurn is called only when the
        // first four hold.
        if(Interstitials.showsToday(this,darpan)<ee.carton && Interstitials.clicksToday(this,darpan)<ee.sweeping && momma.getLong("esteem", 0) < 1 && momma.getBoolean("blends", false) && Interstitials.takeTurn(this,darpan,ee.veterans,ee.liens,ee.italia))
        {
            // The network is selected before loadAndShow, which receives the ad string, this
            // activity, brokeback and the counter key.
            Interstitials.useNetwork(ee.villagers);
            Interstitials.loadAndShow(ee.cleansing,this,ee.brokeback,darpan);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
       // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.dwijain, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only action_share is handled here. Any other item falls through to the default handling.
        switch(id){
            case R.id.action_share:
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                // The shared text is signalling followed directly by this app's package name, with
                // no separator. For example, prefix "p/" and package "a.b" give "p/a.b".
                share.putExtra(Intent.EXTRA_TEXT, signalling + getPackageName());
                // The MIME type comes from the stored string; when "checkpoint" is missing it is
                // "".
                share.setType(motorcycle);
                startActivity(share);
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }
    /**
     * Opens puppies+packageName with the installed app whose package equals ellu. If no such
     * handler exists, it opens signalling+packageName instead. If that has no handler either,
     * nothing opens and the screen stays.
     */
    public void trustpass(Context ctx, String packageName){
        // The URI is the plain concatenation puppies + packageName. With both empty it parses to
        // an empty URI.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(puppies+packageName));
        final PackageManager pm = ctx.getPackageManager();
        // Flag 0 applies no extra filtering. If the list is empty, the loop is skipped and the
        // fallback below runs.
        List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
        boolean found = false;
        for (ResolveInfo info : list){
            // The first handler whose application package equals ellu wins, and the break stops
            // the search. Other handlers are never launched.
            if (info.activityInfo.applicationInfo.packageName.equals(ellu)){
                final ComponentName name = new ComponentName(info.activityInfo.applicationInfo.packageName,info.activityInfo.name);
                // These flags open the target in its own task, reset that task if needed and clear
                // activities above it. setComponent then pins the intent to the matched activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(name);
                ctx.startActivity(intent);
                found = true;
                break;
            }
        }
        // Runs only when no handler matched ellu. Any ActivityNotFoundException from the fallback
        // is swallowed, so the tap has no visible effect.
        if (!found) {
            try {
                ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(signalling+packageName)));
            } catch (ActivityNotFoundException e) {
            }
        }
    }


    @Override
    protected void onActivityResult(int rc, int rk, Intent km)
    {
        // Every result goes to Interstitials.onCountdownResult, and super is not called.
        Interstitials.onCountdownResult(rc, rk, km);
    }
}
