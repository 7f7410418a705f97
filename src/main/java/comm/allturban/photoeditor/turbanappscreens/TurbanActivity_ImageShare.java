/*
 * Shows a saved image from the "imgPath" extra, lets the user share it through a FileProvider or
 * delete it after confirming in a dialog, and loads a banner ad on open. Each button action runs
 * 100 ms after the tap through a Handler on the main thread. After a delete, or after any choice
 * in the rate dialog that methodto_HandleRateus builds, the "from" extra picks the next screen:
 * "adpt" opens TurbanActivity_MyCreativity, null opens the first screen, and any other value stays
 * here. Back instead reads the "app_rater" preferences and either hands off to TurbanAppRater or
 * goes to TurbanActivity_MyCreativity.
 */
package comm.allturban.photoeditor.turbanappscreens;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.content.FileProvider;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import comm.allturban.photoeditor.R;
import comm.allturban.photoeditor.TurbanAppRater;

import java.io.File;

public class TurbanActivity_ImageShare extends AppCompatActivity {

    LinearLayout linear_delete_photo, linear_share_photo;
    ImageView userphoto_view;
    String userphoto_path;
    ImageLoader imageLoader;

    /**
     * Preferences file "rateuspreferences", where the rate dialog writes its click counters.
     */
    SharedPreferences shared_preferences;
    /**
     * These counters start at 0 in each activity instance and are never read back from
     * preferences, so a stored value counts only the clicks made in the instance that wrote it.
     */
    int neverapprateus, rateusapprateus;
    SharedPreferences.Editor shared_preferences_editor;
    
    /**
     * Holds the "from" extra; only null and "adpt" lead to another screen after a delete or a
     * rating choice.
     */
    String stringfromvalue=null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.turban_activity_imageshare);

        // Initializes the ads SDK with the app id resource before the banner requests an ad.
        MobileAds.initialize(TurbanActivity_ImageShare.this, getString(R.string.app_id));
        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Installs a VM policy built with no detections, replacing whatever policy the process had
        // before.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .build());
        /* function call to find view by id's */
        findById();

        userphoto_view = (ImageView) findViewById(R.id.saved_userimage);
        linear_delete_photo = (LinearLayout) findViewById(R.id.linear_delete);
        linear_share_photo = (LinearLayout) findViewById(R.id.linear_share);
        /* preferences class initialize & declare their editor */
        shared_preferences = getSharedPreferences("rateuspreferences", 0);
        shared_preferences_editor = shared_preferences.edit();

        // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha channel. Images are cached
        // in memory and on disk and fade in over 400 ms.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(400))
                .build();
        // WeakMemoryCache holds bitmaps through weak references, so the garbage collector may drop
        // them under memory pressure.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .memoryCache(new WeakMemoryCache())
                .defaultDisplayImageOptions(options)
        .build();

        // Gets the process-wide ImageLoader singleton and initializes it with the configuration
        // built above.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);

        Bundle extras = getIntent().getExtras();
        // The extras and "imgPath" must be present; otherwise this throws before anything is
        // shown.
        userphoto_path = extras.getString("imgPath");
        stringfromvalue = extras.getString("from");
       
        String contentUri2 = Uri.fromFile(new File(userphoto_path)).toString();
        // Uri.fromFile percent-encodes the path and decode undoes that, so a file named "my
        // photo.jpg" reaches the loader with a literal space instead of "%20".
        String contentUri = Uri.decode(contentUri2);
  
        ImageLoader.getInstance().displayImage(contentUri, userphoto_view);               

        linear_share_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The share sheet opens 100 ms after the tap, on the looper of the thread that
                // created this Handler, which here is the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/*");
                        File file = new File(userphoto_path);
                        // The authority must match a FileProvider declared in the manifest, and
                        // the file must lie under a path that provider exposes; otherwise
                        // getUriForFile throws IllegalArgumentException.
                        Uri photoURI = FileProvider.getUriForFile(TurbanActivity_ImageShare.this, "comm.allturban.photoeditor.provider", file);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
                        // Grants the app chosen in the sheet read access to the content Uri.
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(Intent.createChooser(shareIntent, "Share Picture"));
                    }
                }, 100);
            }
        });

        linear_delete_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // creating object for Dialog
                        final Dialog custom_deletepopdialogobj = new Dialog(TurbanActivity_ImageShare.this);
                        // Set Requestwindow feature
                        custom_deletepopdialogobj.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        // Set main xml file in Dialog
                        custom_deletepopdialogobj.setContentView(R.layout.turban_custom_exitpopdialog);
                        // Because the dialog can't be cancelled, back and outside taps are
                        // ignored, and only close, yes or no dismisses it.
                        custom_deletepopdialogobj.setCancelable(false);
                        ImageView popup_close_imgview = (ImageView) custom_deletepopdialogobj.findViewById(R.id.popup_close);
                        // Yes button for pop dialog
                        LinearLayout linear_yes = (LinearLayout) custom_deletepopdialogobj.findViewById(R.id.exit_yes);
                        // No button for pop dialog
                        LinearLayout linear_no = (LinearLayout) custom_deletepopdialogobj.findViewById(R.id.exit_no);
                        TextView dialogtitle_txtview = (TextView) custom_deletepopdialogobj.findViewById(R.id.dialogtitle);
                        TextView dialogmessage_txtview = (TextView) custom_deletepopdialogobj.findViewById(R.id.dialogmessage);
                        dialogtitle_txtview.setText("Delete");
                        dialogmessage_txtview.setText("Do you want to delete?");
                        popup_close_imgview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // dismissing the pop dialog
                                        custom_deletepopdialogobj.dismiss();
                                    }
                                }, 100);
                            }
                        });

                        // Yes on click listener for pop dialog
                        linear_yes.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                        // Delete image
                                        File file1 = new File(userphoto_path);
                                        // Deletes only an existing file, and rescans only if the
                                        // delete succeeded, so the media index learns the file is
                                        // gone. The dialog is dismissed either way.
                                        if (file1.exists()) {
                                            if (file1.delete()) {
                                                MediaScannerConnection.scanFile(TurbanActivity_ImageShare.this, new String[]{userphoto_path}, null, null);
                                            }
                                        }
                                        // dismiss on click
                                        custom_deletepopdialogobj.dismiss();
                                       
                                        // Picks the next screen. "adpt" in any case opens
                                        // TurbanActivity_MyCreativity and null opens the first
                                        // screen. Any other value, such as "editor", leaves this
                                        // activity open.
                                        if (stringfromvalue != null) {
                                          if (stringfromvalue.equalsIgnoreCase("adpt")) {

                                            Intent my_creation_activity=new Intent(getApplicationContext(),TurbanActivity_MyCreativity.class);
                                            startActivity(my_creation_activity);
                                            finish();
                                          }
                                        } else {

                                            Intent firstscreenIntent = new Intent(TurbanActivity_ImageShare.this, TurbanActivity_FirstScreen_App.class);
                                            startActivity(firstscreenIntent);
                                            finish();
                                        }
                                        
                                    }
                                }, 100);
                            }
                        });
                        // No on click listener for pop dialog
                        linear_no.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {

                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                        // dismissing dialog on click
                                        custom_deletepopdialogobj.dismiss();

                                    }
                                }, 100);

                            }
                        });

                        // The dialog is built fresh on each delete tap, and its listeners capture
                        // that instance in order to dismiss it.
                        custom_deletepopdialogobj.show();
                    }
                }, 100);
            }
        });

    }

    /**
     * Sets up the toolbar with an empty title and a white-tinted back arrow that calls
     * onBackPressed, so the arrow and the back key take the same route.
     */
    private void findById() {

        // Initializing Toolbar from the xml layout...
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        // Setting the title of this toolbar...
        toolbar.setTitle("");

        // Setting the title color of this toolbar to white...
        toolbar.setTitleTextColor(getResources().getColor(R.color.whitecolorvalue));

        // Set this toolbar as Activity's support action bar...
        setSupportActionBar(toolbar);

        // Turn on the home button on the action bar...
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // tint color change
        final Drawable arrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_left_arrow_angle, null);
        Drawable icon = DrawableCompat.wrap(arrow);
        DrawableCompat.setTint(icon, getResources().getColor(R.color.whitecolorvalue));
        // Adding Listener over the Navigation menu icon...
        toolbar.setNavigationIcon(icon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Shows a rate dialog that can't be cancelled, with Never, Later and Rate us buttons. Each
     * button tints its label and, 100 ms later, resets the tint, dismisses the dialog and
     * navigates by the "from" extra; Never and Rate us store a counter first. It needs onCreate to
     * have run, since it uses the preferences editor set there.
     */
    void methodto_HandleRateus() {
        // creating object for Dialog
        final Dialog apprateus_dialog = new Dialog(TurbanActivity_ImageShare.this);
        // making transparent background
        apprateus_dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // set request window feature
        apprateus_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // connect to the xml using Dialog creation
        apprateus_dialog.setContentView(R.layout.turban_apprateus_popup);
        apprateus_dialog.setCancelable(false);
        /* initializing controls of the xml **/
        final TextView iv_Never = (TextView) apprateus_dialog.findViewById(R.id.iv_Never);
        final TextView iv_Later = (TextView) apprateus_dialog.findViewById(R.id.iv_Later);
        final TextView iv_Rateus = (TextView) apprateus_dialog.findViewById(R.id.iv_Rateus);
        iv_Never.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_Never.setTextColor(getResources().getColor(R.color.selectedcolorvalue));

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // resetting the text color after the click
                        iv_Never.setTextColor(getResources().getColor(R.color.colorPrimary));
                        // Increasing the neverapprateus variable when clicking Never button on apprateus popup 
                        neverapprateus++;
                        // Storing the neverapprateus value in shared preferences
                        shared_preferences_editor.putInt("iv_Nevervalue", neverapprateus);
                        // commit writes to disk synchronously on the main thread and returns only
                        // when done.
                        shared_preferences_editor.commit();
                        // dismiss on click
                        apprateus_dialog.dismiss();
                        
                       
                        // Same next-screen rule as after a delete: "adpt" opens
                        // TurbanActivity_MyCreativity, null opens the first screen, and any other
                        // value stays.
                        if (stringfromvalue != null) {
                            if (stringfromvalue.equalsIgnoreCase("adpt")) {

                                Intent my_creation_activity=new Intent(getApplicationContext(),TurbanActivity_MyCreativity.class);
                                startActivity(my_creation_activity);
                                finish();
                            }
                        } else {

                            Intent firstscreenIntent = new Intent(TurbanActivity_ImageShare.this, TurbanActivity_FirstScreen_App.class);
                            startActivity(firstscreenIntent);
                            finish();
                        }


                    }
                }, 100);
            }
        });
        // end of never button on click

        iv_Later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                iv_Later.setTextColor(getResources().getColor(R.color.selectedcolorvalue));

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // resetting the text color after the click
                        iv_Later.setTextColor(getResources().getColor(R.color.colorPrimary));
                        // dismiss on click
                        apprateus_dialog.dismiss();

                        // Later stores nothing; it only dismisses the dialog and applies the same
                        // next-screen rule.
                        if (stringfromvalue != null) {
                            if (stringfromvalue.equalsIgnoreCase("adpt")) {

                                Intent my_creation_activity=new Intent(getApplicationContext(),TurbanActivity_MyCreativity.class);
                                startActivity(my_creation_activity);
                                finish();
                            }
                        } else {

                            Intent firstscreenIntent = new Intent(TurbanActivity_ImageShare.this, TurbanActivity_FirstScreen_App.class);
                            startActivity(firstscreenIntent);
                            finish();
                        }

                    }
                }, 100);
            }
        });
        // end of later button on click

        // Rate us button on click
        iv_Rateus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                iv_Rateus.setTextColor(getResources().getColor(R.color.selectedcolorvalue));

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // resetting the text color after the click
                        iv_Rateus.setTextColor(getResources().getColor(R.color.colorPrimary));
                        // Increasing the variable when clicking Rate us button on apprateus popup
                        rateusapprateus++;
                        // Storing the rateusapprateus value in shared preferences
                        shared_preferences_editor.putInt("iv_Rateusvalue", rateusapprateus);
                        shared_preferences_editor.commit();
                        // dismiss on click
                        apprateus_dialog.dismiss();
                        if (stringfromvalue != null) {
                            if (stringfromvalue.equalsIgnoreCase("adpt")) {

                                Intent my_creation_activity=new Intent(getApplicationContext(),TurbanActivity_MyCreativity.class);
                                startActivity(my_creation_activity);
                                finish();
                            }
                        } else {

                            Intent firstscreenIntent = new Intent(TurbanActivity_ImageShare.this, TurbanActivity_FirstScreen_App.class);
                            startActivity(firstscreenIntent);
                            finish();
                        }
                        // getting package name
                        String package_name = getPackageName();
                        // on click Intent for rate us button
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        // ACTION_VIEW on the store details address for this package needs an app
                        // that handles that web address; otherwise startActivity throws
                        // ActivityNotFoundException.
                        i.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + package_name));
                        startActivity(i);
                    }
                }, 100);
            }
        });
        // end of Rate us button on click

        apprateus_dialog.show();
    }


    @Override
    public void onBackPressed() {


        // Rating state comes from "app_rater", a separate file from the "rateuspreferences" used
        // by methodto_HandleRateus.
        SharedPreferences mPreferences = getSharedPreferences("app_rater", 0);
        // Limits are at most 5 launches and at most 2 each for the never and rate counts. A count
        // that was never stored reads as 1.
        int NUM_LAUNCH_CONFIGURATION = 5, LAUNCH_COUNTER_CONFIGURATION = 1, NEVER_COUNTER = 2;

        // get the launch count & later count & never count
        int launch_count = mPreferences.getInt("total_launch_count", LAUNCH_COUNTER_CONFIGURATION);
        int launch_never_count = mPreferences.getInt("never_count", LAUNCH_COUNTER_CONFIGURATION);
        int launch_later_count = mPreferences.getInt("rate_count", LAUNCH_COUNTER_CONFIGURATION);
        Long date_firstLaunch = mPreferences.getLong("first_launch_date_time", 0);
        Long Last_Launch = mPreferences.getLong("launch_date_time", 0);


        // A first-launch time of 0 means none is stored yet, so the rater starts without any count
        // checks.
        if (date_firstLaunch == 0L) {

            TurbanAppRater.app_launched(TurbanActivity_ImageShare.this, R.layout.turban_rate_us_layout, R.id.never, R.id.remindme, R.id.rate_now, "start");

        } else if (System.currentTimeMillis() >= Last_Launch + 86400000L /* one day */ && launch_count <= NUM_LAUNCH_CONFIGURATION && launch_never_count <= NEVER_COUNTER && launch_later_count <= NEVER_COUNTER) {


            // Reached only when at least a day has passed since the stored last launch and all
            // three counts are within their limits. For example, launch count 3, never 1, rate 2
            // and a last launch 25 hours ago shows the rater, while a launch count of 6 falls to
            // the else branch. In both rater branches this method neither starts a screen nor
            // finishes.
            TurbanAppRater.app_launched(TurbanActivity_ImageShare.this, R.layout.turban_rate_us_layout, R.id.never, R.id.remindme, R.id.rate_now, "start");
        } else {

            // Otherwise back goes to TurbanActivity_MyCreativity, whatever the "from" extra holds.
            Intent back_myCreaton_Activity = new Intent(getApplicationContext(), TurbanActivity_MyCreativity.class);
            startActivity(back_myCreaton_Activity);
            finish();

        }
    }

}
