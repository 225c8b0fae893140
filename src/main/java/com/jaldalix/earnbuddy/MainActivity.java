/*
 * Builds the app's home screen and routes the user to each earning task: watch videos, read news,
 * a daily bonus, scratch card, spinner, math quiz and ad watching, plus a navigation drawer.
 * onCreate binds the views, preloads a StartApp ad and an AppLovin interstitial, and registers a
 * Firebase listener that fills the reward amounts, the ad break length and the outbound links.
 * onResume reloads the point total, the task counters and the last bonus date from the "EarnBuddy"
 * preferences, so rewards written by callbacks show on the screen only after the next resume. Most
 * task taps first pass checkvpn(), and timed tasks compare the current time with a cooldown end
 * stored as a millisecond string in that task's own preferences file. onDestroy detaches the
 * Firebase listener that onCreate attached.
 */
package com.jaldalix.earnbuddy;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import cn.iwgang.countdownview.CountdownView;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.RewardedVideoAd;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.startapp.sdk.adsbase.StartAppAd;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.net.NetworkInterface;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Also serves as the drawer's item listener, so menu taps arrive in onNavigationItemSelected.
 */
public class MainActivity extends AppCompatActivity implements  NavigationView.OnNavigationItemSelectedListener{

    /**
     * Facebook interstitial. Nothing in this class assigns it, so onDestroy destroys it only when
     * it is non-null.
     */
    private InterstitialAd interstitialAd;
    /**
     * Filled from the Firebase config snapshot. They stay null until the first snapshot arrives,
     * and the click handlers return early while that is so.
     */
    String work_video_link,installnow_link, privacy_link, telegram_link;
    /**
     * Shared by the timer dialogs that the scratch, math, spinner and watch-ads handlers build.
     * Each tap replaces these with a new dialog.
     */
    AlertDialog.Builder mBuilder;
    CountdownView mCountdownView;
    View mView;
    private RewardedVideoAd rewardedVideoAd;
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    /**
     * Interstitial preloaded in onCreate. The daily bonus and watch-ads handlers render it. It
     * stays null until AppLovin calls adReceived.
     */
    private AppLovinAd loadedAd;
    /**
     * Kept so onDestroy can remove the same listener from the database root.
     */
    private ValueEventListener configListener;
    private StartAppAd startAppAd;
    private ImageView menu;
    private TextView emailtextid,tv_point;
    private DrawerLayout mNavDrawer;
    private LinearLayout watchvideos,readnews,redeem,invite,aboutus,adView,home,lldailychecking, llscratchcard,llspinner,llwatchads,llmathquiz,btn_installnow;
    String name,email;
    /**
     * The counters and server_date are copied from the "EarnBuddy" preferences in onResume.
     * daily_checking_point and watchads_point come from Firebase. current_date holds today as a
     * yyyyMMdd integer.
     */
    int point, currentScratch, serial, spincount, server_date,installnow_server_date,daily_checking_point, current_date,mathcount,watchadscount,watchads_point;
    float dollarcount;
    int visit_server_date ,quiz_install_complete,watchcount,newscount;
    /**
     * Minutes to wait between ad watches, read from "break_time_watchads" in the config.
     */
    long break_time;
    /**
     * True while countdownForvisit's timer is ticking. onResume uses it to decide whether to
     * cancel that timer.
     */
    boolean isrunning=false;
    CountDownTimer countDownTimer;
    /**
     * Points added when the visit countdown finishes.
     */
    private int taskpoint = 10;
    private final String TAG = MainActivity.class.getSimpleName();

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Turns off StartApp's splash ad before the interstitial below is requested, so only the
        // interstitial shows.
        StartAppAd.disableSplash();
        StartAppAd.showAd(getApplicationContext());

        menu = findViewById(R.id.menu);
        readnews = findViewById(R.id.readnews);
        watchvideos = findViewById(R.id.watchvideos);
        tv_point = findViewById(R.id.tv_point);
        lldailychecking = findViewById(R.id.lldailychecking);
        llscratchcard =  findViewById(R.id.llscratchcard);
        llspinner = findViewById(R.id.llspinner);
        llmathquiz = findViewById(R.id.llmathquiz);
        llwatchads = findViewById(R.id.llwatchads);
        btn_installnow = findViewById(R.id.btn_installnow);
        home = findViewById(R.id.home);
        invite = findViewById(R.id.invite);
        redeem = findViewById(R.id.redeem);
        aboutus = findViewById(R.id.aboutus);
        mNavDrawer = findViewById(R.id.drawer);
        NavigationView navigationView = findViewById(R.id.nav_view);

        // The toggle keeps the drawer's open and closed state in sync. syncState must run after
        // the listener is added.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mNavDrawer , R.string.navigation_drawer_open,R.string.navigation_drawer_close);
        mNavDrawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(MainActivity.this);
        // A null tint list lets the menu icons keep their own colours.
        navigationView.setItemIconTintList(null);
        // The email label sits in the drawer header, so it is found through the header view and
        // not the activity layout.
        View header = navigationView.getHeaderView(0);
        emailtextid = header.findViewById(R.id.emailtextid);

        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the drawer from the left edge. onNavigationItemSelected closes it again
                // through GravityCompat.START.
                mNavDrawer.openDrawer(Gravity.LEFT);
            }
        });


        /** Load Ads */
        startAppAd =new StartAppAd(this);
        startAppAd.loadAd();
        // Asks AppLovin for the next interstitial and keeps it in loadedAd. If the request fails,
        // loadedAd keeps its earlier value.
        AppLovinSdk.getInstance(this).getAdService().loadNextAd (AppLovinAdSize.INTERSTITIAL,  new AppLovinAdLoadListener() {
            @Override
            public void adReceived(final AppLovinAd ad){
                loadedAd = ad;
            }
            @Override
            public void failedToReceiveAd(int errorCode) {

            }
        });


        // Listens on the whole database root, so any change there runs onDataChange again and
        // overwrites every config field below.
        configListener = FirebaseDatabase.getInstance().getReference().addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Joining with "" turns the value into text first. parseInt then accepts it
                // whether the database stores it as a number or as a numeric string.
                String daily_checking_point_str = "" + dataSnapshot.child("daily_checking_point")
                        .getValue();
                daily_checking_point= Integer.parseInt(daily_checking_point_str);

                // Firebase returns whole numbers as Long, which is why a direct cast works here.
                // The value is in minutes.
                break_time = (long) dataSnapshot.child("break_time_watchads").getValue();

                // Because of the "" concatenation these links are never null after the first
                // snapshot. A missing key becomes the text "null".
                work_video_link =""+dataSnapshot.child("work_video_link").getValue();
                privacy_link = ""+dataSnapshot.child("privacy_link").getValue();
                telegram_link = ""+dataSnapshot.child("telegram_link").getValue();
                installnow_link = ""+dataSnapshot.child("installnow_link").getValue();

                String watchads_point_str = "" + dataSnapshot.child("watchads_point")
                        .getValue();
                watchads_point= Integer.parseInt(watchads_point_str);

            }
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });

        // A yyyyMMdd date read as an int grows with each later day. Comparing two such numbers
        // therefore orders the calendar days. Example: the first of a month is larger than the
        // last day of the month before, because the month digits come first.
        Date date = new Date();
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        String currentDate = dateFormat.format(date);
        current_date = Integer.parseInt(currentDate);

        watchvideos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkvpn() is true only when a network interface named tun0 is up. Otherwise the
                // user gets a warning dialog and stays on this screen.
                if (checkvpn() == true) {
                    startActivity(new Intent(getApplicationContext(), WatchVideos.class));
                    // Finishing here removes the home screen from the back stack. The task screen
                    // must start MainActivity again to return.
                    finish();
                }else {
                    android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(MainActivity.this);
                    alertDialog.setTitle("Warning...");
                    alertDialog.setMessage("This offer is not available in your country. This offer only for US,UK or Canada.");
                    alertDialog.setCancelable(false);
                    alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    android.app.AlertDialog alertDialog1 = alertDialog.create();
                    alertDialog1.show();
                }
            }
        });

        readnews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkvpn() == true) {
                    startActivity(new Intent(getApplicationContext(), ReadNews.class));
                    finish();
                }else{
                    android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(MainActivity.this);
                    alertDialog.setTitle("Warning...");
                    alertDialog.setMessage("This offer is not available in your country.Only for US,UK or Canada");
                    alertDialog.setCancelable(false);
                    alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    android.app.AlertDialog alertDialog1 = alertDialog.create();
                    alertDialog1.show();
                }
            }
        });

        // Daily bonus handler. It can be collected once per calendar day, judged by comparing
        // today's yyyyMMdd number with the stored server_date.
        lldailychecking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkvpn() == true) {
                    // Today is recomputed on each tap, so a screen left open past midnight still
                    // sees the new day.
                    Date date = new Date();
                    DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
                    String currentDate = dateFormat.format(date);
                    current_date = Integer.parseInt(currentDate);
                    // server_date defaults to 0 in onResume, so a user who has never collected
                    // passes this check. Once today's date is stored, the same day gives an equal
                    // value and falls through to the toast.
                    if (current_date > server_date) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                        // The dialog layout is inflated against the content root only for layout
                        // params. Passing false keeps it unattached until setView.
                        ViewGroup viewGroup = findViewById(android.R.id.content);
                        View dialogueView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_dollar, viewGroup, false);
                        TextView wincointext = dialogueView.findViewById(R.id.wincointext);
                        Button collectid = dialogueView.findViewById(R.id.collectid);
                        wincointext.setText("Collect your \n " + String.valueOf(daily_checking_point) + " Bonus !");
                        collectid.setText("Get Bonus");
                        builder.setView(dialogueView);

                        final AlertDialog alertDialog1 = builder.create();
                        // The transparent window background leaves only the custom layout's own
                        // shape visible.
                        alertDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        alertDialog1.show();
                        // setCancelable(false) means the dialog can be closed only through the
                        // collect button.
                        alertDialog1.setCancelable(false);
                        collectid.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                alertDialog1.dismiss();
                                // A new interstitial dialog is built for each collect. It renders
                                // the preloaded loadedAd and does not fetch a new ad.
                                AppLovinInterstitialAdDialog interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(MainActivity.this), MainActivity.this);
                                interstitialAd.showAndRender(loadedAd);
                                interstitialAd.setAdDisplayListener(new AppLovinAdDisplayListener() {
                                    @Override
                                    public void adDisplayed(AppLovinAd appLovinAd) {

                                        // The reward is added when the ad is displayed, not when
                                        // it is closed. point is the in-memory copy that onResume
                                        // loaded, so it must be current before adding.
                                        point = point + daily_checking_point;
                                        SharedPreferences sharedPreferences = getSharedPreferences("EarnBuddy", MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sharedPreferences.edit();
                                        editor.putInt("point", point);
                                        editor.apply();

                                        // The same preferences file is written a second time,
                                        // under "server_date". This is what blocks a second bonus
                                        // today once onResume reloads it.
                                        SharedPreferences sharedPreferences1 = getSharedPreferences("EarnBuddy", MODE_PRIVATE);
                                        SharedPreferences.Editor editor1 = sharedPreferences1.edit();
                                        editor1.putInt("server_date", current_date);
                                        editor1.apply();
                                    }

                                    @Override
                                    public void adHidden(AppLovinAd appLovinAd) {

                                    }
                                });
                                //==========================Ad Load Listener================================

                                interstitialAd.setAdLoadListener(new AppLovinAdLoadListener() {
                                    @Override
                                    public void adReceived(AppLovinAd appLovinAd) {

                                    }

                                    @Override
                                    public void failedToReceiveAd(int i) {

                                    }
                                });
                            }
                        });
                    } else {
                        // The bonus was already taken today, so only a toast is shown.
                        Toast.makeText(MainActivity.this, "No more for today...", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(MainActivity.this);
                    alertDialog.setTitle("Warning...");
                    alertDialog.setMessage("This offer is not available in your country.Only for US,UK or Canada");
                    alertDialog.setCancelable(false);
                    alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    android.app.AlertDialog alertDialog1 = alertDialog.create();
                    alertDialog1.show();
                }

           }
        });

        // Scratch card handler. It is gated by a cooldown end time stored in milliseconds in its
        // own "scratchtime" preferences file, presumably by the scratch screen.
        llscratchcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkvpn() == true) {
                    SharedPreferences sharedPreferencesTime = getSharedPreferences("scratchtime",MODE_PRIVATE);
                    // The default "0" makes the first ever tap pass, since the current time is
                    // always greater than zero.
                    String savedTime= sharedPreferencesTime.getString("scratchtime", "0");
                    long SavedTimedb = Long.parseLong(savedTime);
                    long currentTime = System.currentTimeMillis();
                    // Once the stored end time is in the past, the scratch screen opens. Before
                    // that, a countdown of the remaining time is shown.
                    if (currentTime > SavedTimedb) {
                        // Any count of one or more is reset to 0 before the screen opens, so a new
                        // cooldown window starts from a fresh count. Both branches open the same
                        // activity.
                        if (currentScratch == 1 || currentScratch >= 1){

                            SharedPreferences sharedPreferences = getSharedPreferences("EarnBuddy", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putInt("currentScratch", 0);
                            editor.apply();
                            startActivity(new Intent(getApplicationContext(), ScratchCard.class));
                            finish();
                        }else {
                            startActivity(new Intent(getApplicationContext(), ScratchCard.class));
                            finish();
                        }
                    }else{
                        mBuilder = new AlertDialog.Builder(MainActivity.this);
                        mView = getLayoutInflater().inflate(R.layout.dialog_timer, null);
                        mCountdownView = mView.findViewById(R.id.ll);
                        // The countdown runs for the remaining milliseconds. Example: an end time
                        // 90000 ms after now shows one minute thirty seconds.
                        mCountdownView.start(SavedTimedb-currentTime);
                        mBuilder.setView(mView);
                        final AlertDialog dialog = mBuilder.create();
                        // The timer dialog can be dismissed freely. It only informs and changes no
                        // state.
                        dialog.setCancelable(true);
                        dialog.show();
                    }
                }else{
                    android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(MainActivity.this);
                    alertDialog.setTitle("Warning...");
                    alertDialog.setMessage("This offer is not available in your country.Only for US,UK or Canada");
                    alertDialog.setCancelable(false);
                    alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    android.app.AlertDialog alertDialog1 = alertDialog.create();
                    alertDialog1.show();
                }

            }
        });

        // Math quiz handler. It follows the scratch card pattern but uses the "mathtime" file and
        // a threshold of 11 on mathcount.
        llmathquiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkvpn() == true) {
                    SharedPreferences sharedPreferencesTime = getSharedPreferences("mathtime", MODE_PRIVATE);
                    String savedTime = sharedPreferencesTime.getString("mathtime", "0");
                    long SavedTimedb = Long.parseLong(savedTime);

                    long currentTime = System.currentTimeMillis();
                    if (currentTime > SavedTimedb) {
                        // At 11 or more the count is reset to 0 before the quiz opens. Lower
                        // counts open the quiz unchanged.
                        if (mathcount == 11 || mathcount >= 11) {

                            SharedPreferences sharedPreferences = getSharedPreferences("EarnBuddy", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putInt("mathcount", 0);
                            editor.apply();
                            startActivity(new Intent(getApplicationContext(), MathQuiz.class));
                            finish();
                        } else {
                            startActivity(new Intent(getApplicationContext(), MathQuiz.class));
                            finish();
                        }
                    } else {
                        mBuilder = new AlertDialog.Builder(MainActivity.this);
                        mView = getLayoutInflater().inflate(R.layout.dialog_timer, null);
                        mCountdownView = mView.findViewById(R.id.ll);
                        mCountdownView.start(SavedTimedb - currentTime);
                        mBuilder.setView(mView);
                        final AlertDialog dialog = mBuilder.create();
                        dialog.setCancelable(true);
                        dialog.show();
                    }
                }else{
                    android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(MainActivity.this);
                    alertDialog.setTitle("Warning...");
                    alertDialog.setMessage("This offer is not available in your country.Only for US,UK or Canada");
                    alertDialog.setCancelable(false);
                    alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    android.app.AlertDialog alertDialog1 = alertDialog.create();
                    alertDialog1.show();
                }
            }
        });

        // Spinner handler. Same pattern, with the "spintime" file and a reset of spincount at 11
        // or more.
        llspinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkvpn() == true) {
                    SharedPreferences sharedPreferencesTime = getSharedPreferences("spintime", MODE_PRIVATE);
                    String savedTime = sharedPreferencesTime.getString("spintime", "0");
                    long SavedTimedb = Long.parseLong(savedTime);

                    long currentTime = System.currentTimeMillis();
                    // This is a strict greater-than test, so the task unlocks only after the
                    // stored millisecond has passed.
                    if (currentTime > SavedTimedb) {
                        if (spincount == 11 || spincount >= 11) {

                            SharedPreferences sharedPreferences = getSharedPreferences("EarnBuddy", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putInt("spincount", 0);
                            editor.apply();
                            startActivity(new Intent(getApplicationContext(), Spinner.class));
                            finish();

                        } else {
                            startActivity(new Intent(getApplicationContext(), Spinner.class));
                            finish();
                        }
                    } else {
                        mBuilder = new AlertDialog.Builder(MainActivity.this);
                        mView = getLayoutInflater().inflate(R.layout.dialog_timer, null);
                        mCountdownView = mView.findViewById(R.id.ll);
                        mCountdownView.start(SavedTimedb - currentTime);
                        mBuilder.setView(mView);
                        final AlertDialog dialog = mBuilder.create();
                        dialog.setCancelable(true);
                        dialog.show();
                    }
                }else{
                    android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(MainActivity.this);
                    alertDialog.setTitle("Warning...");
                    alertDialog.setMessage("This offer is not available in your country.Only for US,UK or Canada");
                    alertDialog.setCancelable(false);
                    alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    android.app.AlertDialog alertDialog1 = alertDialog.create();
                    alertDialog1.show();
                }
            }
        });

        // Watch-ads handler. It shows the preloaded interstitial when no break is pending and
        // starts a new break each time an ad is displayed.
        llwatchads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkvpn() == true) {
                    SharedPreferences sharedPreferencesTime = getSharedPreferences("watchtime", MODE_PRIVATE);
                    String savedTime = sharedPreferencesTime.getString("watchtime", "0");
                    // Long.parseLong accepts the value because adDisplayed below stores it with
                    // String.valueOf of a long.
                    long SavedTimedb = Long.parseLong(savedTime);

                    long currentTime = System.currentTimeMillis();
                    if (currentTime > SavedTimedb) {
                        AppLovinInterstitialAdDialog interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(MainActivity.this), MainActivity.this);
                        interstitialAd.showAndRender(loadedAd);
                        interstitialAd.setAdDisplayListener(new AppLovinAdDisplayListener() {
                            @Override
                            public void adDisplayed(AppLovinAd appLovinAd) {
                                // Adds the Firebase-configured watchads_point to the in-memory
                                // total and saves it. The on-screen total refreshes on the next
                                // onResume.
                                point = point + watchads_point;
                                SharedPreferences sharedPreferences = getSharedPreferences("EarnBuddy", MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putInt("point", point);
                                editor.apply();

                                // Converts break_time from minutes to milliseconds and adds it to
                                // now. Example: a break_time of 5 gives now plus 300000 ms, so the
                                // tile stays locked for five minutes.
                                long breaktime = System.currentTimeMillis() + break_time * 60 * 1000;
                                // The end time is kept in its own "watchtime" file, separate from
                                // "EarnBuddy", and read back by the check at the top of this
                                // handler.
                                SharedPreferences sharedPreferencesTime = getSharedPreferences("watchtime", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editortime = sharedPreferencesTime.edit();
                                editortime.putString("watchtime", String.valueOf(breaktime));
                                editortime.apply();
                            }

                            @Override
                            public void adHidden(AppLovinAd appLovinAd) {

                            }
                        });
                        //==========================Ad Load Listener================================

                        interstitialAd.setAdLoadListener(new AppLovinAdLoadListener() {
                            @Override
                            public void adReceived(AppLovinAd appLovinAd) {

                            }

                            @Override
                            public void failedToReceiveAd(int i) {

                            }
                        });

                    } else {

                        // A break is still running, so the remaining time is shown with the shared
                        // timer dialog.
                        mBuilder = new AlertDialog.Builder(MainActivity.this);
                        mView = getLayoutInflater().inflate(R.layout.dialog_timer, null);
                        mCountdownView =  mView .findViewById(R.id.ll);
                        mCountdownView.start(SavedTimedb - currentTime);
                        mBuilder.setView(mView);
                        final AlertDialog dialog = mBuilder.create();
                        dialog.setCancelable(true);
                        dialog.show();
                    }
                }else{
                    android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(MainActivity.this);
                    alertDialog.setTitle("Warning...");
                    alertDialog.setMessage("This offer is not available in your country.Only for US,UK or Canada");
                    alertDialog.setCancelable(false);
                    alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    android.app.AlertDialog alertDialog1 = alertDialog.create();
                    alertDialog1.show();
                }
            }
        });

        // Opens the configured install link in whatever app handles ACTION_VIEW for that URI.
        // There is no VPN check here.
        btn_installnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first config snapshot the link is still null, so the tap does
                // nothing.
                if (installnow_link == null) return;
                Uri search = Uri.parse(installnow_link);
                Intent webIntent = new Intent(Intent.ACTION_VIEW, search);
                startActivity(webIntent);
                Toast.makeText(getApplicationContext(),"Please Wait...",Toast.LENGTH_SHORT).show();
            }
        });

        // Invite and Redeem open without the tun0 check and close this screen.
        invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Invite.class));
                finish();
            }
        });

        redeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Redeem.class));
                finish();
            }
        });

        // The about-us tile reuses telegram_link and does not use a separate link.
        aboutus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (telegram_link == null) return;
                Uri search = Uri.parse(telegram_link);
                Intent webIntent = new Intent(Intent.ACTION_VIEW, search);
                startActivity(webIntent);
                Toast.makeText(getApplicationContext(),"Please Wait...",Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Handles drawer menu taps. Task entries go through the same tun0 check as the tiles, and link
     * entries open the Firebase-configured URLs.
     */
    @Override
    public boolean onNavigationItemSelected( MenuItem item) {
        switch (item.getItemId()) {
            // The invite entry behaves like the invite tile, opening Invite and finishing this
            // activity.
            case R.id.refderid:
                startActivity(new Intent(getApplicationContext(), Invite.class));
                finish();
                break;
            case R.id.privacy:
                // break and not return is used so the drawer still closes at the bottom even when
                // the link has not loaded.
                if (privacy_link == null) break;
                Uri search = Uri.parse(privacy_link);
                Intent webIntent = new Intent(Intent.ACTION_VIEW, search);
                startActivity(webIntent);
                Toast.makeText(getApplicationContext(),"Please Wait...",Toast.LENGTH_SHORT).show();
                break;
            case R.id.rating:
                // The store page URL is built from this app's own package name, so it follows the
                // installed package.
                search = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                webIntent = new Intent(Intent.ACTION_VIEW, search);
                startActivity(webIntent);
                MDToast.makeText(getApplicationContext(),"Please Wait...",Toast.LENGTH_SHORT).show();
                break;
            case R.id.mathid:
                // Unlike the quiz tile, this entry opens MathQuiz directly. It skips the mathtime
                // cooldown and the mathcount reset.
                if (checkvpn() == true) {
                    startActivity(new Intent(getApplicationContext(), MathQuiz.class));
                    finish();
                }else{
                    android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(MainActivity.this);
                    alertDialog.setTitle("Warning...");
                    alertDialog.setMessage("This offer is not available in your country.Only for US,UK or Canada");
                    alertDialog.setCancelable(false);
                    alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    android.app.AlertDialog alertDialog1 = alertDialog.create();
                    alertDialog1.show();
                }
                break;
            case R.id.spinid:
                // Unlike the spinner tile, this path also skips the spintime cooldown and the
                // spincount reset.
                if (checkvpn() == true) {
                    startActivity(new Intent(getApplicationContext(), Spinner.class));
                    finish();
                }else{
                    android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(MainActivity.this);
                    alertDialog.setTitle("Warning...");
                    alertDialog.setMessage("This offer is not available in your country.Only for US,UK or Canada");
                    alertDialog.setCancelable(false);
                    alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    android.app.AlertDialog alertDialog1 = alertDialog.create();
                    alertDialog1.show();
                }
                break;
            case R.id.telegram:
                if (telegram_link == null) break;
                search = Uri.parse(telegram_link);
                webIntent = new Intent(Intent.ACTION_VIEW, search);
                startActivity(webIntent);
                Toast.makeText(getApplicationContext(),"Please Wait...",Toast.LENGTH_SHORT).show();
                break;
            case R.id.youtube:
                if (work_video_link == null) break;
                search = Uri.parse(work_video_link);
                webIntent = new Intent(Intent.ACTION_VIEW, search);
                startActivity(webIntent);
                Toast.makeText(getApplicationContext(),"Please Wait...",Toast.LENGTH_SHORT).show();
                break;
        }
        // Every item, handled or not, closes the drawer. Returning true marks the item as
        // selected.
        mNavDrawer.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * Runs a 60-second countdown that toasts the seconds left each second and then awards
     * taskpoint. It also records today's date under "visit_server_date". If onResume runs first,
     * it cancels the timer and nothing is awarded.
     */
    void countdownForvisit() {
        // The timer runs 60000 ms in total with a tick every 1000 ms, so about sixty
        // remaining-seconds toasts are shown.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick( long l) {
                // l is the milliseconds left. Integer division gives whole seconds, for example
                // 42500 ms shows as 42.
                String ti = String.valueOf(l / 1000);
                MDToast.makeText(getApplicationContext(), "Wait :"+ " "+ti,MDToast.LENGTH_LONG).show();
                // Set on every tick, so isrunning is true from the first tick until onFinish
                // clears it.
                isrunning=true;
            }

            @Override
            public void onFinish() {
                isrunning=false;
                // Adds 10 points to the in-memory total and saves it. The on-screen total is not
                // updated here.
                point= point+taskpoint;
                SharedPreferences sharedPreferences = getSharedPreferences("EarnBuddy", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("point", point);
                editor.apply();

                SharedPreferences sharedPreferences1 = getSharedPreferences("EarnBuddy", MODE_PRIVATE);
                SharedPreferences.Editor editor1 = sharedPreferences1.edit();
                // Stores today's yyyyMMdd number. Code elsewhere can then limit this reward to
                // once per day.
                editor1.putInt("visit_server_date", current_date);
                editor1.apply();
                MDToast.makeText(getApplicationContext(), "You Can Back Now",MDToast.LENGTH_LONG).show();
            }
        }.start();

    }

    /**
     * Reloads the shared state each time the screen comes forward. Values that callbacks or other
     * activities write into "EarnBuddy" take effect here.
     */
    @Override
    protected void onResume() {
        // currentScratch, spincount and mathcount drive the resets in the tile handlers, and each
        // defaults to 0 when the key is absent.
        currentScratch = getSharedPreferences("EarnBuddy", MODE_PRIVATE).getInt("currentScratch", 0);
        spincount = getSharedPreferences("EarnBuddy", MODE_PRIVATE).getInt("spincount", 0);
        mathcount = getSharedPreferences("EarnBuddy", MODE_PRIVATE).getInt("mathcount", 0);
        watchadscount = getSharedPreferences("EarnBuddy", MODE_PRIVATE).getInt("watchadscount", 0);
        email = getSharedPreferences("EarnBuddy",MODE_PRIVATE).getString("email","");
        emailtextid.setText(email);
        // The point total is read fresh from preferences. Every reward path adds to this copy, so
        // a stale value would overwrite newer totals.
        point = getSharedPreferences("EarnBuddy", MODE_PRIVATE).getInt("point", 0);
        tv_point.setText(String.valueOf(point));
        dollarcount=getSharedPreferences("EarnBuddy", MODE_PRIVATE).getFloat("dollarcount", 0.0F);
        // server_date drives the once-a-day test in the daily bonus handler. A value of 0 means no
        // bonus has been collected yet.
        server_date = getSharedPreferences("EarnBuddy", MODE_PRIVATE).getInt("server_date", 0);
        installnow_server_date = getSharedPreferences("EarnBuddy", MODE_PRIVATE).getInt("installnow_server_date", 0);
        super.onResume();
        // If the visit countdown is still ticking when the user comes back, it is cancelled. The
        // reward in onFinish then never runs.
        if(isrunning)
        {
            countDownTimer.cancel();
        }
    }

     /**
      * Returns true only if an interface named exactly tun0 is up. Other interface names return
      * false, as does any error while listing interfaces.
      */
     public boolean checkvpn() {
         List<String> networkList = new ArrayList<String>();
         try {
             // Collections.list copies the Enumeration into a List so the for-each loop can walk
             // it.
             List<NetworkInterface> interfaces = Collections.list(
                     NetworkInterface.getNetworkInterfaces());

             for (NetworkInterface netint : interfaces) {
                 // Interfaces that exist but are down are left out, so only active ones count.
                 if (netint.isUp())
                     networkList.add(netint.getName());
             }
         } catch (Exception ignored) {
         }
         return networkList.contains("tun0");
     }

     @Override
    protected void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // Removes the root listener registered in onCreate, so config updates stop reaching this
        // destroyed activity.
        FirebaseDatabase.getInstance().getReference().removeEventListener(configListener);
        super.onDestroy();
    }
}
