/*
 * Activity with two buttons and an optional rating bar, driven by strings and counters in the
 * "farhat" preferences. onCreate parses the acapulco31 rule to decide whether to launch an
 * interstitial at once. It shows the rating bar only when that launch won't happen and "esteem"
 * and "cigarette" are under their limits. It then preloads an interstitial for the second button
 * under the acapulco32 rule. The heat button, via devil, opens this app's own package through
 * trustpass, opens a stored URI, or starts december. The universal button, via involving, shows
 * the preloaded interstitial or closes the screen. On later resumes, onResume reads "activate",
 * which this class and december both write, to decide whether to stay open. It resets "activate"
 * to kaplan each time.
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
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

public class judges extends Activity {

    /**
     * Read once in onCreate with "" as the default. natesh, literally and balakumara are the keys
     * passed to the Interstitials counters. kaplan, repayment, throttle and asia are the values
     * written to or compared with "activate".
     */
    String charms , serious, puppies, signalling, reptiles,visor,ellu,natesh,maagh,throttle,asia,balakumara;
    String kaplan,plaster,electrons,lauderdale,luxurious;
    String galveston,literally, queensland ,repayment;
    SharedPreferences momma ;
    SharedPreferences.Editor warranty;

    Button heat,universal;

    private InterstitialAd reunion;

    String bearings,hockey,scarf;

    /**
     * Counts onResume calls since onCreate, so the first resume after creation can be told apart
     * from returns.
     */
    long dome;

    /**
     * Copies of long counters from preferences. capitol mirrors "esteem" and mustafa mirrors
     * "cigarette". Both are incremented here alongside their preference writes, so later checks in
     * the same instance see the new counts without a reread.
     */
    long voltage,weekday,actresses,contains,capitol,mustafa,stays;

    int unemployed;

    bonuses k;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dome=0;


        k=new bonuses();

        momma = getSharedPreferences("farhat", Context.MODE_PRIVATE);

        kaplan = momma.getString("yields", "");
        natesh = momma.getString("numbering", "");
        literally =  momma.getString("loch", "");
        repayment =  momma.getString("housing", "");
        throttle =  momma.getString("maze", "");
        asia =  momma.getString("madhusudan", "");
        balakumara =  momma.getString("conducts", "");
        lauderdale = momma.getString("lasers", "");
        maagh = momma.getString("necessary", "");
        ellu = momma.getString("abhimoda", "");




        bearings = "";

        luxurious = momma.getString("behavioral", "");

        queensland  = momma.getString("equipped", "");
        charms = momma.getString("chipset", "");
        serious = momma.getString("etiology", "");

        galveston = momma.getString("tease", "");
        plaster = momma.getString("heramba", "");
        electrons = momma.getString("brew", "");


        puppies = momma.getString("stopping", "");
        signalling = momma.getString("teaches", "");
        reptiles = momma.getString("localities", "");
        visor = momma.getString("thoughts", "");

        hockey = momma.getString("punish", "");


        scarf= momma.getString("sample", "");
        // Either "slug" or, when it is missing, the "punish" string must hold an int literal.
        // Integer.parseInt is not wrapped, so any other value stops onCreate with
        // NumberFormatException. The result is later used as intent flags.
        unemployed=Integer.parseInt(momma.getString("slug", hockey));


        SharedPreferences pref = getSharedPreferences("farhat", Context.MODE_PRIVATE);
        // Starts "activate" at kaplan. onResume treats kaplan as a value that keeps this screen
        // open.
        pref.edit().putString("activate",kaplan).apply();





        // Parsed once here, and parsed again from the same key if the rating branch below runs.
        bonuses d2 = new Gson().fromJson(momma.getString("lasted", bearings), bonuses.class);


        weekday =  momma.getLong("playground", 0);
        actresses =  momma.getLong("cardiac", 0);

        voltage =  momma.getLong("pushkar", 0);

        stays =  momma.getLong("emporium", 0);

        contains =  momma.getLong("diapers", 0);
        capitol =  momma.getLong("esteem", 0);

        mustafa =  momma.getLong("cigarette", 0);



        // The layout is set after the preference reads and before any findViewById call.
        setContentView(R.layout.charuvindha);


        heat= (Button) findViewById(R.id.vault);
        heat.setText(momma.getString("foregoing", ""));


        universal= (Button) findViewById(R.id.charlie);
        universal.setText(momma.getString("wholesale", ""));

        // Constructing devil here also parses "lasted" into its field, so devil works from the
        // value seen at creation.
        heat.setOnClickListener(new devil());

        universal.setOnClickListener(new involving());




        Button exit = (Button) findViewById(R.id.suicide);


        RatingBar rat = (RatingBar) findViewById(R.id.brigade);

        // The rating bar starts hidden, and only the branch below can show it.
        rat.setVisibility(View.GONE);
        exit.setOnClickListener(new meru());




        if(d2.acapulco31==null) d2.acapulco31="";

        Interstitials.readSettings(this);

        economist ee = new economist(d2.acapulco31);
        // pp is the rule check without takeTurn, and p adds takeTurn. Because of &&, takeTurn runs
        // only when pp holds.
        boolean pp = Interstitials.showsToday(this,natesh)<ee.carton && Interstitials.clicksToday(this,natesh)<ee.sweeping && momma.getLong("esteem", 0) < 1 && momma.getBoolean("blends", false);
        boolean p = pp && Interstitials.takeTurn(this,natesh,ee.veterans,ee.liens,ee.italia) ;



        // The rating bar shows only when showsToday for balakumara is 0, the p launch will not
        // happen, "esteem" is 0, and "cigarette" is below 5.
        if(Interstitials.showsToday(this,balakumara)==0 && !p && capitol<1 && mustafa<5)
        {
            TextView txt = (TextView) findViewById(R.id.whenever);
            txt.setText(momma.getString("expose", ""));
            rat.setVisibility(View.VISIBLE);

            // Re-reads "lasted", so d2 below reflects the stored string at this point.
            d2 = new Gson().fromJson(momma.getString("lasted", bearings), bonuses.class);

            if(d2.acapulco32==null) d2.acapulco32="";

            economist ee2 = new economist(d2.acapulco32);

            // Either the first group holds (blends off or no balakumara shows, weekday+actresses
            // above achal, and clicked equal to scarf), or the second group holds on its own. For
            // example, voltage 10 and stays 6 give 16 > 15, and weekday 1 and actresses 1 give 2 >
            // 1, so the second group passes.
            if(((!momma.getBoolean("blends", false) || Interstitials.showsToday(this,balakumara)==0) && ((weekday+actresses)>d2.achal) && (d2.clicked.equals(scarf))) || ((voltage+stays)>15 && (weekday+actresses)>1))
            {
                // Hides universal and centres heat in its place. The right-alignment rule is
                // cleared (value 0) before centring, and setLayoutParams applies the change.
                universal.setVisibility(View.GONE);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)heat.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);

                heat.setLayoutParams(layoutParams);

                warranty = momma.edit();
                // Adds one to "cigarette" and to its copy mustafa. Once the count reaches 5,
                // neither this rating branch nor devil's first branch is taken again.
                warranty.putLong("cigarette", momma.getLong("cigarette", 0) + 1);
                warranty.apply();
                momma = getSharedPreferences("farhat", Context.MODE_PRIVATE);

                mustafa=mustafa+1;



            }
        }
        else
        {
            TextView txt = (TextView) findViewById(R.id.whenever);
            // Without the rating bar, the prompt text comes from "oracle" instead of "expose".
            txt.setText(momma.getString("oracle", ""));
        }


        TextView namer = (TextView) findViewById(R.id.shachin);
        namer.setText(momma.getString("deepesh", ""));

        TextView des = (TextView) findViewById(R.id.harishankar);
        des.setText(momma.getString("likes", ""));


        // The immediate launch runs only after every view has its text and listener.
        if(p)
        {
            Interstitials.useNetwork(ee.villagers);
            Interstitials.loadAndShow(ee.cleansing,this,ee.brokeback,natesh);
        }


        if(d2.acapulco32==null) d2.acapulco32="";


        // d2 here is the second parse if the rating branch ran, otherwise the first.
        economist ee2 = new economist(d2.acapulco32);



        // Preloads for literally under the acapulco32 limits, without takeTurn. involving applies
        // takeTurn at click time before it shows the ad.
        if(Interstitials.showsToday(this,literally)<ee2.carton && Interstitials.clicksToday(this,literally)<ee2.sweeping && momma.getLong("esteem", 0) < 1 && momma.getBoolean("blends", false))
        {
            Interstitials.useNetwork(ee2.villagers);
            Interstitials.preload(ee2.cleansing,this,literally);
        }

    }




    @Override
    protected void onDestroy() {
        SharedPreferences pref = getSharedPreferences("farhat", Context.MODE_PRIVATE);
        // Resets "activate" to kaplan so a stale value does not outlive this screen.
        pref.edit().putString("activate",kaplan).apply();
        super.onDestroy();

    }



    @Override
    protected void onResume() {
        super.onResume();



        // The first resume after onCreate brings dome to 1 and skips every check. For example,
        // open this screen (dome 1), tap heat to start december, then return: dome becomes 2 and
        // the checks run.
        dome++;
        boolean dsb=false;
        if(dome > 1)
        {
            if(dome > 1)
            {
                // dsb is true when "activate" equals repayment or kaplan, or when it equals
                // throttle while Interstitials.survive equals natesh. Any other value leaves dsb
                // false, and the screen finishes.
                if(!(getSharedPreferences("farhat", Context.MODE_PRIVATE).getString("activate", "").equals(repayment)))
                {
                    if(getSharedPreferences("farhat", Context.MODE_PRIVATE).getString("activate", "").equals(throttle))
                    {
                        if(!(Interstitials.survive.equals(natesh)))
                        {
                            Interstitials.survive.equals(literally);
                            dsb = false;
                        }
                        else
                        {
                            dsb = true;
                        }
                    }
                    else if(!(getSharedPreferences("farhat", Context.MODE_PRIVATE).getString("activate", "").equals(kaplan)))
                    {
                        dsb = false;
                    }
                    else
                    {
                        dsb = true;
                    }
                }
                else
                {
                    dsb = true;
                }


            }

            // When staying open, the preload for literally is refreshed under the current
            // acapulco32 limits.
            if(dsb)
            {
                bonuses d2 = new Gson().fromJson(momma.getString("lasted", bearings), bonuses.class);

                if(d2.acapulco32==null) d2.acapulco32="";
                economist ee2 = new economist(d2.acapulco32);

                if(Interstitials.showsToday(this,literally)<ee2.carton && Interstitials.clicksToday(this,literally)<ee2.sweeping && momma.getLong("esteem", 0) < 1 && momma.getBoolean("blends", false))
                {
                    // When isPreloadedReady is true, release and the launch are skipped if
                    // Interstitials.poole already equals literally. When isPreloadedReady is false,
                    // the launch happens directly.
                    if(Interstitials.isPreloadedReady(this))
                    {
                        if(!(Interstitials.poole.equals(literally)))
                        {
                            Interstitials.release(this);
                            Interstitials.useNetwork(ee2.villagers);
                            Interstitials.preload(ee2.cleansing,this,literally);
                        }
                    }
                    else
                    {
                        Interstitials.useNetwork(ee2.villagers);
                        Interstitials.preload(ee2.cleansing,this,literally);
                    }
                }
            }

            // Both branches write kaplan back, so the next resume starts its comparison fresh.
            // Only the !dsb branch closes the screen.
            if(!dsb)
            {
                SharedPreferences pref = getSharedPreferences("farhat", Context.MODE_PRIVATE);
                pref.edit().putString("activate",kaplan).apply();
                finish();
            }
            else
            {
                SharedPreferences pref = getSharedPreferences("farhat", Context.MODE_PRIVATE);
                pref.edit().putString("activate",kaplan).apply();
            }
        }
    }

    @Override
    protected void onActivityResult (int rc, int rk, Intent km)
    {
        // Results go only to Interstitials, and super is not called.
        Interstitials.onCountdownResult(rc, rk, km);
    }




    /**
     * Listener for the exit button; it closes the screen.
     */
    class meru implements View.OnClickListener
    {

        public void onClick(View v) {
            finish();
        }

    }




    /**
     * Same lookup as december.trustpass, except the fallback is not caught here. A failed start
     * throws ActivityNotFoundException to the caller, and devil catches it and finishes.
     */
    public void trustpass(Context ctx, String packageName){
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(puppies+packageName));
        final PackageManager pm = ctx.getPackageManager();
        List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
        boolean found = false;
        for (ResolveInfo info : list){
            if (info.activityInfo.applicationInfo.packageName.equals(ellu)){
                final ComponentName name = new ComponentName(info.activityInfo.applicationInfo.packageName,info.activityInfo.name);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(name);
                ctx.startActivity(intent);
                found = true;
                break;
            }
        }
        if (!found) {
            ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(signalling+packageName)));
        }

    }





    /**
     * Second button. It proceeds only when the acapulco32 rule holds, takeTurn passes and
     * isPreloadedReady is true. Any failed check closes the screen.
     */
    class involving implements View.OnClickListener
    {


        public void onClick(View v) {

            // Re-reads "lasted" at click time, so the limits reflect the current stored rule.
            bonuses dclk = new Gson().fromJson(momma.getString("lasted", bearings), bonuses.class);


            if(dclk.acapulco32==null) dclk.acapulco32="";
            economist ee2 = new economist(dclk.acapulco32);

            if(Interstitials.showsToday(judges.this,literally)<ee2.carton && Interstitials.clicksToday(judges.this,literally)<ee2.sweeping && momma.getLong("esteem", 0) < 1 && momma.getBoolean("blends", false))
            {
                // takeTurn is called only after the counter and preference checks pass.
                if(Interstitials.takeTurn(judges.this,literally,ee2.veterans,ee2.liens,ee2.italia))
                {

                    if(Interstitials.isPreloadedReady(judges.this))
                    {
                        // The screen stays open here. Results returned to this activity go to
                        // Interstitials through onActivityResult.
                        Interstitials.showPreloaded(judges.this,ee2.brokeback,literally);
                    }
                    else
                    {

                        judges.this.finish();
                    }
                }
                else
                {
                    judges.this.finish();
                }
            }
            else
            {
                judges.this.finish();
            }

        }

    }



    /**
     * Chooses one of three actions per tap. The checks use fields as they stand at tap time, so
     * earlier increments of capitol and mustafa already count.
     */
    class devil implements View.OnClickListener
    {
        bonuses clever = new Gson().fromJson(momma.getString("lasted", bearings), bonuses.class);
        public void onClick(View v) {

            // The same guard as the rating bar, but without the check on the immediate launch.
            if(Interstitials.showsToday(judges.this,balakumara)==0 && capitol<1 && mustafa < 5)
            {
                try
                {
                    // Increments run only if trustpass does not throw. Once "esteem" reaches 1,
                    // this branch and every Interstitials check that needs "esteem" < 1, here and
                    // in december, stay off.
                    trustpass(judges.this, getPackageName());
                    warranty = momma.edit();
                    warranty.putLong("esteem", momma.getLong("esteem", 0) + 1);
                    warranty.apply();
                    momma = getSharedPreferences("farhat", Context.MODE_PRIVATE);

                    capitol = capitol + 1;
                }
                catch(ActivityNotFoundException anfe)
                {
                    // The exception comes from trustpass, so "esteem" and capitol are left
                    // unchanged.
                    finish();
                }
            }
            else if ( (((weekday + actresses)%2 == 0) && clever.hritish.toLowerCase().equals(lauderdale)) || clever.hritish.toLowerCase().equals(maagh))
            {
                // The URI is reptiles followed by the "shantanu" string, and the flags come from
                // unemployed.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(reptiles+momma.getString("shantanu", "")));
                intent.addFlags(unemployed);

                try
                {
                    // "activate" is set to asia before the start, so on return onResume compares
                    // asia with repayment, throttle and kaplan.
                    SharedPreferences pref = getSharedPreferences("farhat", Context.MODE_PRIVATE);
                    pref.edit().putString("activate",asia).apply();

                    startActivity(intent);
                }
                catch(ActivityNotFoundException anfe)
                {
                    finish();
                }

            }
            else
            {
                // december writes its own value into "activate" in its onCreate, and this screen's
                // next onResume compares that value.
                startActivity(new Intent(judges.this, december.class));
            }

        }


    }





}
