/*
 * Shows the image files saved in the app's folder on external storage as a two-column grid, newest
 * first, and lets the user open one image or select several to share or delete. onCreate sets up
 * the banner and interstitial ads and the image loader, then getCreationFiles fills
 * FolderImageStringList, which the inner adapter reads for every cell. A long-press, or a tap once
 * a selection exists, toggles an item's checked flag and records its path in both path and
 * hashMap. menuVisibility shows the delete and share actions only while something is selected, and
 * those actions work from the two selection collections.
 */
package comm.allturban.photoeditor.turbanappscreens;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import comm.allturban.photoeditor.R;
import comm.allturban.photoeditor.TurbanSelectedImagesModel;
import comm.allturban.photoeditor.TurbanUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TurbanActivity_MyCreativity extends AppCompatActivity {

    /**
     * Models backing the grid. getCreationFiles appends to this list once in onCreate, and the
     * delete handler shrinks it in place.
     */
    ArrayList<TurbanSelectedImagesModel> FolderImageStringList = new ArrayList<>();
    RecyclerView FolderImageListView;
    MenuItem delete, share;
    LinearLayout linearEmptyView;
    /**
     * Created only when at least one file was found, so it stays null while the empty view is
     * showing.
     */
    FolderImageListAdapter savedImagesAdapter;
    ImageLoader imgLoader;
    /**
     * Paths of the selected items, in the order they were selected. While this list is non-empty a
     * tap toggles selection instead of opening the image. The delete handler also rebuilds it from
     * the sorted map before it deletes.
     */
    ArrayList<String> path = new ArrayList<>();

    /**
     * Maps each selected file path to the adapter position it had when it was selected. Delete
     * uses these stored positions to remove entries from FolderImageStringList.
     */
    private HashMap<String, Integer> hashMap = new HashMap<>();

    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.turban_activity_mycreativity);

        MobileAds.initialize(this, getString(R.string.app_id));
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.full_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // An interstitial can be shown only once per load, so a new ad is requested after each
        // close to have one ready for the next back press.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        // Sets the toolbar as the action bar before the options menu is built, because the delete
        // and share items are inflated into it.
        findById();

        linearEmptyView = (LinearLayout) findViewById(R.id.linear_empty_view);
        FolderImageListView = (RecyclerView) findViewById(R.id.FolderImageListView);
        ImageLoaderConfiguration config;
        DisplayImageOptions defaultOptions;
        // ImageLoader is a process-wide singleton. It is configured here with memory and disk
        // caching, and with resetViewBeforeLoading so that a recycled cell does not keep showing
        // its previous image while the new one loads.
        imgLoader = ImageLoader.getInstance();
        defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true).resetViewBeforeLoading(true)
                .build();

        config = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(defaultOptions)
                .build();
        imgLoader.init(config);

        // The folder is the external storage root plus the app_folder_name string. It is created
        // when missing so that the listing below has a directory to read.
        File dir = new File(Environment.getExternalStorageDirectory()
                + "/"
                + getResources().getString(R.string.app_folder_name));
        if (!dir.exists()) {
            dir.mkdirs();
        }

        String path = dir.getAbsolutePath();
        getCreationFiles(path);

        // With no files the grid is hidden, the empty view is shown and no adapter is attached.
        if (FolderImageStringList.size() > 0) {
            SharedPreferences sp = getSharedPreferences("MY_PREFENCES", Context.MODE_PRIVATE);
            SharedPreferences.Editor editService = sp.edit();
            // FirstTime defaults to true. The flag is cleared and the tip is shown only when at
            // least two images exist, so a first visit with a single image leaves the tip for a
            // later visit.
            boolean odt = sp.getBoolean("FirstTime", true);
            if (odt && FolderImageStringList.size() >= 2) {
                editService.putBoolean("FirstTime", false);
                editService.apply();
                instruction();
            }

            FolderImageListView.setLayoutManager(new GridLayoutManager(this, 2));

            savedImagesAdapter = new FolderImageListAdapter(FolderImageStringList);
            FolderImageListView.setAdapter(savedImagesAdapter);
        } else {
            FolderImageListView.setVisibility(View.GONE);
            linearEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Appends one model for each regular file directly inside directoryPath, newest first by
     * last-modified time, and logs and skips subdirectories. A null listing, which is what
     * listFiles returns for a missing or unreadable directory, adds nothing. Because the method
     * appends rather than replaces, calling it twice would list every file twice.
     */
    public void getCreationFiles(String directoryPath) {

        File directory = new File(directoryPath);
        File[] filelist = directory.listFiles();
        // Arrays.asList returns a view backed by filelist, so sorting that view reorders the array
        // that the loop below walks. Sorting is skipped for zero or one file.
        if (filelist != null && filelist.length > 1) {
            List<File> files = Arrays.asList(filelist);
            Collections.sort(files, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    // This orders files in descending time. For example, if o1 was modified at 200
                    // and o2 at 100, the result is -1 and o1 comes first.
                    if (o2.lastModified() < o1.lastModified()) {
                        return -1;
                    } else if (o2.lastModified() > o1.lastModified()) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });
        }
        if (filelist != null) {
            for (int i = 0; i < filelist.length; i++) {
                String file_name = filelist[i].getPath();
                Log.e("thum", " for files : " + file_name);
                if (new File(file_name).isDirectory()) {
                    Log.e("thum", " for files is directory: " + file_name);

                } else {
                    TurbanSelectedImagesModel mImages = new TurbanSelectedImagesModel();
                    mImages.setPath(filelist[i].getPath());
                    FolderImageStringList.add(mImages);

                }
            }
        }

        Log.e("thum", "allVideo size : " + FolderImageStringList.size());
    }

    /**
     * Gives the toolbar an empty title and a white back arrow. Navigation clicks are routed to
     * onBackPressed, so the toolbar arrow also returns to the first screen and may show the
     * interstitial.
     */
    private void findById() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitle("");
        toolbar.setTitleTextColor(getResources().getColor(R.color.whitecolorvalue));
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The drawable is wrapped before setTint so the compat tint also applies on platform
        // versions without native drawable tinting.
        Drawable d = DrawableCompat.wrap(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_left_arrow_angle, null));
        DrawableCompat.setTint(d, getResources().getColor(R.color.whitecolorvalue));
        toolbar.setNavigationIcon(d);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Stores the delete and share items that menuVisibility later toggles. Both start hidden until
     * an item is selected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.turban_mycreation_menu, menu);
        delete = menu.findItem(R.id.action_delete);
        share = menu.findItem(R.id.action_share);

        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_rubbish_bin_delete_button, null);
        drawable.mutate().setColorFilter(getResources().getColor(R.color.whitecolorvalue), PorterDuff.Mode.SRC_IN);
        delete.setIcon(drawable);

        Drawable shareDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_share, null);
        shareDrawable.mutate().setColorFilter(getResources().getColor(R.color.whitecolorvalue), PorterDuff.Mode.SRC_IN);
        share.setIcon(shareDrawable);

        delete.setVisible(false);
        share.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Dereferences delete and share, so it depends on onCreateOptionsMenu having already run.
     */
    public void menuVisibility() {
        if (path.size() > 0) {
            delete.setVisible(true);
            share.setVisible(true);
        } else {
            delete.setVisible(false);
            share.setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.action_delete:
                final Dialog custom_deletepopdialogobj = new Dialog(this);
                custom_deletepopdialogobj.requestWindowFeature(Window.FEATURE_NO_TITLE);
                custom_deletepopdialogobj.setContentView(R.layout.turban_custom_exitpopdialog);
                // The dialog is not cancelable, so only the close, no and yes controls dismiss it.
                custom_deletepopdialogobj.setCancelable(false);

                ImageView popupcloseview = custom_deletepopdialogobj.findViewById(R.id.popup_close);
                LinearLayout exityeslayout = custom_deletepopdialogobj.findViewById(R.id.exit_yes);
                LinearLayout exitnolayout = custom_deletepopdialogobj.findViewById(R.id.exit_no);
                TextView dialogtitletext = custom_deletepopdialogobj.findViewById(R.id.dialogtitle);
                TextView dialogmessagetext = custom_deletepopdialogobj.findViewById(R.id.dialogmessage);
                dialogtitletext.setText("Delete");
                dialogmessagetext.setText("Do you  want to delete \nselected item(s)?");

                popupcloseview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                custom_deletepopdialogobj.dismiss();
                            }
                        }, 100);
                    }
                });

                exityeslayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The selected paths are taken in the iteration order of the map that
                        // TurbanUtils.sortByValue returns. That order decides the sequence in
                        // which the stored positions are removed from FolderImageStringList.
                        Map<String, Integer> sorted_map = TurbanUtils.sortByValue(hashMap);

                        path.clear();
                        for (String key : sorted_map.keySet()) {
                            path.add(key);
                        }

                        for (int i = 0; i < path.size(); i++) {
                            if (sorted_map.containsKey(path.get(i))) {
                                File file = new File(path.get(i));
                                if (file.exists()) {
                                    // The list entry is removed only after a successful delete. A
                                    // file that fails to delete, or no longer exists, keeps its
                                    // entry, although the selection is still cleared below.
                                    if (file.delete()) {
                                        Log.e("delete", "file deleted....");
                                        // The value is unboxed to an int, so remove(int) drops the
                                        // element at that index rather than searching for an
                                        // object.
                                        int position = hashMap.get(path.get(i));
                                        FolderImageStringList.remove(position);
                                    } else {
                                        Log.e("delete", "file not deleted....");
                                    }
                                }
                            }
                        }
                        // The selection is cleared whatever the outcome, and menuVisibility then
                        // hides both actions.
                        hashMap.clear();
                        path.clear();
                        menuVisibility();
                        savedImagesAdapter.notifyDataSetChanged();
                        Log.e("delete", "FolderImageStringList.size()...." + FolderImageStringList.size());
                        // When every image has been deleted, the grid is swapped for the empty
                        // view, just as onCreate does when the folder has no files.
                        if (FolderImageStringList.size() == 0) {
                            FolderImageListView.setVisibility(View.GONE);
                            linearEmptyView.setVisibility(View.VISIBLE);
                            menuVisibility();
                        }
                        custom_deletepopdialogobj.dismiss();
                    }
                });

                exitnolayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                custom_deletepopdialogobj.dismiss();
                            }
                        }, 100);
                    }
                });

                custom_deletepopdialogobj.show();
                break;

            // Each selected file is turned into a content URI through the FileProvider authority,
            // and the read-permission flag lets the receiving app open those URIs. The single
            // EXTRA_STREAM set inside the loop is replaced after it by the full list, which
            // ACTION_SEND_MULTIPLE expects. Sharing leaves the selection in place.
            case R.id.action_share:
                Intent intent;
                intent = new Intent();
                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                intent.setType("image/jpg");
                ArrayList<Uri> uris = new ArrayList<>();
                for (String filePath : path) {
                    File fileWithinMyDir = new File(filePath);
                    Uri photoURI = FileProvider.getUriForFile(this,
                            "comm.allturban.photoeditor.provider", fileWithinMyDir);
                    intent.putExtra(Intent.EXTRA_STREAM, photoURI);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    uris.add(photoURI);
                }
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                startActivity(Intent.createChooser(intent, "Share image using"));
                break;
        }
        // Both actions fall through to the superclass. The toolbar's up arrow is handled by its
        // own navigation listener in findById.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows a one-button tip explaining that long-pressing starts multi-selection.
     */
    private void instruction() {
        final AlertDialog alertDialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(TurbanActivity_MyCreativity.this);
        builder.setMessage("Long press to image for share or delete multiple item(s).");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog = builder.create();
        alertDialog.setTitle("Info");
        alertDialog.show();
    }

    /**
     * Reads the activity's FolderImageStringList directly for the item count and for binding. The
     * constructor records the screen size in pixels, and the screen width sets each cell's height.
     */
    class FolderImageListAdapter extends RecyclerView.Adapter<FolderImageListAdapter.MyViewHolder> {

        private int width, height;

        public FolderImageListAdapter(ArrayList<TurbanSelectedImagesModel> Image) {

            Display display = ((WindowManager) getSystemService
                    (Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            width = size.x;
            height = size.y;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            public ImageView folderimageview, selectorImg;
            public FrameLayout selector, main;

            public MyViewHolder(View view) {
                super(view);
                folderimageview = (ImageView) view.findViewById(R.id.folderimageview);
                selector = (FrameLayout) view.findViewById(R.id.selector);
                main = (FrameLayout) view.findViewById(R.id.main);
            }
        }

        @Override
        public FolderImageListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View folderimagelist = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.turban_customcreationitem, parent, false);
            return new FolderImageListAdapter.MyViewHolder(folderimagelist);
        }

        @Override
        public void onBindViewHolder(final FolderImageListAdapter.MyViewHolder holder, final int position) {

            ViewGroup.LayoutParams layoutParams = holder.main.getLayoutParams();
            // The cell height is half the screen width minus what TurbanUtils.convertDpToPixel
            // returns for 10. For example, if that returns 30 on a screen 1080 pixels wide, the
            // height is 540 - 30 = 510.
            layoutParams.height = (width / 2) - (int) TurbanUtils.convertDpToPixel(10, TurbanActivity_MyCreativity.this);
            holder.main.setLayoutParams(layoutParams);

            // Uri.fromFile percent-encodes characters such as spaces. The string is decoded back
            // before it is handed to ImageLoader as a file URI.
            String pathString = Uri.fromFile(new File(FolderImageStringList.get(position).getPath())).toString();
            pathString = Uri.decode(pathString);
            imgLoader.displayImage(pathString, holder.folderimageview);

            // With nothing selected, a tap opens TurbanActivity_ImageShare with the image path and
            // "from" set to "adpt", then finishes this screen. Otherwise the tap toggles the
            // item's selection exactly as a long-press does.
            holder.folderimageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("abc", "add click position :: " + position);
                    if (path.size() == 0) {
                        Intent i = new Intent(getApplicationContext(), TurbanActivity_ImageShare.class);
                        i.putExtra("imgPath", FolderImageStringList.get(position).getPath());
                        i.putExtra("from", "adpt");
                        startActivity(i);
                        finish();
                    } else {
                        holder.selector.setVisibility(View.VISIBLE);
                        FolderImageStringList.get(position).setChecked(!FolderImageStringList.get(position).isChecked());
                        if (FolderImageStringList.get(position).isChecked()) {
                            holder.selector.setVisibility(View.VISIBLE);
                            path.add(FolderImageStringList.get(position).getPath());
                            // The position stored here is the one captured when this holder was
                            // bound.
                            hashMap.put(FolderImageStringList.get(position).getPath(), position);
                            menuVisibility();
                        } else {
                            holder.selector.setVisibility(View.GONE);
                            path.remove(FolderImageStringList.get(position).getPath());
                            hashMap.remove(FolderImageStringList.get(position).getPath());
                            menuVisibility();
                        }
                    }
                }
            });

            // The selector overlay is restored from the model on every bind, because holders are
            // recycled between items.
            holder.selector.setVisibility(FolderImageStringList.get(position).isChecked() ? View.VISIBLE : View.GONE);
            holder.folderimageview.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    Log.e("abc", "add long click position :: " + position);
                    holder.selector.setVisibility(View.VISIBLE);
                    FolderImageStringList.get(position).setChecked(!FolderImageStringList.get(position).isChecked());
                    if (FolderImageStringList.get(position).isChecked()) {
                        holder.selector.setVisibility(View.VISIBLE);
                        path.add(FolderImageStringList.get(position).getPath());
                        hashMap.put(FolderImageStringList.get(position).getPath(), position);
                        menuVisibility();
                    } else {
                        holder.selector.setVisibility(View.GONE);
                        path.remove(FolderImageStringList.get(position).getPath());
                        hashMap.remove(FolderImageStringList.get(position).getPath());
                        menuVisibility();
                    }
                    // Returning true consumes the long-press, so the click listener does not also
                    // fire.
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return FolderImageStringList.size();
        }
    }

    /**
     * Always opens the first screen, shows the interstitial only if one has finished loading, and
     * finishes this activity without calling the superclass.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(TurbanActivity_MyCreativity.this, TurbanActivity_FirstScreen_App.class));
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
        finish();
    }
}
