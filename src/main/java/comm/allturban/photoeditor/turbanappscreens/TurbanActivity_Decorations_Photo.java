/*
 * Runs a photo-decorating screen: the photo named by the "imgPath" extra is decoded, fitted into
 * the editor area and used as the base that hairstyle, goggles, mustache, beard and cap stickers,
 * cut-out photos and resizable text stickers are stacked on. Sticker views report touches back
 * through the TouchEventListener callbacks. These keep stickerview_helpers and tstview pointing at
 * the sticker that the colour bar and opacity slider will change, while currentTextSticker is the
 * target of every text tool. Colour-multiply filters and the brightness, contrast and saturation
 * bars redraw the base photo from sourcebitmap, so adjustments never stack on one another. Other
 * screens are opened with startActivityForResult under request codes 501, 502, 503, 555 and 666,
 * and onActivityResult routes each result back into a new sticker or a new base photo. Saving
 * captures the whole editor layout, trims its transparent borders, writes a JPEG into the app
 * folder on external storage and opens the share screen.
 */
package comm.allturban.photoeditor.turbanappscreens;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import com.nostra13.universalimageloader.core.ImageLoader;
import comm.allturban.photoeditor.turbanapputils.TurbanAutoResizeTextSticker;
import comm.allturban.photoeditor.turbanapputils.TurbanHorizontalColorsBarView;
import comm.allturban.photoeditor.turbanapputils.TurbanMainStickerView;
import comm.allturban.photoeditor.turbanapputils.TurbanOnColorChangedListener;

import java.io.File;
import java.util.ArrayList;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.util.Log;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import comm.allturban.photoeditor.R;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import comm.allturban.photoeditor.turbanfingercrop.Turban_Activity_BGImageList;
import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.Window;
import comm.allturban.photoeditor.TurbanUtils;
import comm.allturban.photoeditor.turbanapputils.TurbanDpToPxHelper;
import comm.allturban.photoeditor.turbanapputils.TurbanStickerDataUtils;
import comm.allturban.photoeditor.turbanfingercrop.TurbanActivity_FingerImageCrop;
import android.app.ProgressDialog;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Sticker views created in methodto_addAppStickers register this activity as their touch listener,
 * so onDelete, onEdit, onTouchDown and onTouchUp are the paths by which a sticker gesture reaches
 * the panels. Most fields are view references filled in onCreate and findById. The listeners
 * attached in ClickHandlersfun assume those references are non-null, so that method must run after
 * every lookup.
 */
public class TurbanActivity_Decorations_Photo extends AppCompatActivity implements TurbanMainStickerView.TouchEventListener {

    /**
     * Set by saveimage to temp.jpg inside an ImageEraser folder at the external storage root.
     * creatbitmap later hands its absolute path to the crop screen, so it has to be assigned
     * before that task's onPostExecute runs.
     */
    File imageFileName;
    /**
     * Holds the file the camera app is asked to write to. It is assigned when the camera button is
     * tapped and read again in onActivityResult for request 555, so it carries the path across the
     * trip to the camera.
     */
    File camera_fileobj;
    /**
     * Destination of the saved picture. It is assigned in onOptionsItemSelected just before
     * ImageSaveHandler starts, written by its doInBackground and passed to the share screen in its
     * onPostExecute.
     */
    File stoer_filepath;
    /**
     * Assigned from make_app_directory in onCreate. That call also creates the app folder on
     * external storage, and the save path built in onOptionsItemSelected points into that folder;
     * FileOutputStream does not create missing parent folders.
     */
    File app_fileobj;
    /**
     * Base image for every brightness, contrast and saturation recomputation and for the no-filter
     * reset. It starts as the decoded photo and is replaced by the crop screen's output after
     * request 503.
     */
    Bitmap sourcebitmap = null;

    /**
     * Full save path including the timestamped name. It is kept in a field because
     * ImageSaveHandler hands it to the media scanner after the write; the local variable of the
     * same name in onCreate does not touch it.
     */
    String path;

    LinearLayout TextAlignment_Linear;
    LinearLayout TextGradient_Linear;

    /**
     * The opacity slider panel. methodtoopen_opacityseekbar and the close button toggle it with
     * show and hide animations, and most panel switches set it to GONE.
     */
    LinearLayout seekbar_LinearLayout;
    LinearLayout slider_LinearLayout;
    ImageButton ib_seekbar_Close;

    /**
     * Reused for every show or hide animation of the opacity panel; it is reloaded on each toggle,
     * so no animation state carries over between toggles.
     */
    Animation Animationobj;

    /**
     * Three colour bars built from the same parsed palette. They differ only in their listener:
     * tinting a sticker, colouring text, or colouring the text shadow.
     */
    TurbanHorizontalColorsBarView ColorFilterListView;
    TurbanHorizontalColorsBarView TextColorListView;
    TurbanHorizontalColorsBarView TextShadowListView;

    TextView txtHair;
    TextView txtGoggles;
    TextView txtMustache;
    TextView txtCap;
    TextView txtBeard;

    View viewHair;
    View viewGoggles;
    View viewMustache;
    View viewCap;
    View viewBeard;

    /**
     * Every TurbanMainStickerView added by methodto_addAppStickers, in the order added, across
     * both the cut-out-photo layer and the sticker layer; text stickers are not in it. Several
     * handlers treat its last element as the most recent sticker when none shows a border.
     */
    ArrayList<TurbanMainStickerView> stickerlist = new ArrayList<>();
    /**
     * The sticker that the colour bar and opacity slider act on. The selection loops over
     * stickerlist reassign it, and each newly added sticker replaces it. It stays null until the
     * first sticker is added, and the opacity listener checks for that.
     */
    TurbanMainStickerView tstview = null;

    /**
     * The last sticker view reported through onEdit with tag "gone" or through onTouchDown.
     * onDelete removes exactly this view from stickerlist, and visibleIs only acts when it is a
     * TurbanMainStickerView.
     */
    private View stickerview_helpers;

    LinearLayout editor_bottomLinear;

    TextView image_filter_txt;
    View image_filter_view;
    LinearLayout ImagefilterBase_Linear;

    ImageView iv_Opacity;
    SeekBar seekbar_opacityview;

    /**
     * Universal Image Loader singleton, configured once in onCreate. AppStickersAdapter calls
     * getInstance() directly and gets this same object back.
     */
    ImageLoader imgLoader;
    Context context;

    /**
     * Parsed once in onCreate with Color.parseColor, which throws IllegalArgumentException on a
     * malformed entry, so every string must stay in #RRGGBB form. The resulting int array feeds
     * the sticker, text and shadow colour bars alike.
     */
    String[] colorfilter_stringarray = {"#212121", "#616161", "#9E9E9E", "#FFFFFF", "#3E2723", "#6D4C41", "#8D6E63", "#E64A19", "#FF7043", "#FF6F00", "#FFEB3B", "#FFF59D", "#AEEA00", "#C6FF00", "#00C853", "#69F0AE", "#9E9D24", "#D4E157", "#1B5E20", "#4CAF50", "#A5D6A7", "#00695C", "#00897B", "#4DB6AC", "#00838F", "#00BCD4", "#4DD0E1", "#1565C0", "#2196F3", "#BBDEFB", "#1A237E", "#3F51B5", "#7986CB", "#4527A0", "#673AB7", "#B39DDB", "#4A148C", "#8E24AA", "#BA68C8", "#AD1457", "#E91E63", "#F06292", "#D50000", "#F44336"};

    /**
     * Position of the last sticker thumbnail tapped; -1 means none. One field serves all five
     * AppStickersAdapter instances, and each of them highlights whatever item sits at this
     * position when it rebinds.
     */
    int appstickerindex = -1;

    /**
     * Stays 0 until the layout listener in onCreate has fitted the photo once, then becomes 1.
     * Resetting the layout params triggers further layout passes, and this flag stops those passes
     * from rescaling again.
     */
    int oneTime = 0;
    /**
     * Incremented before each new text sticker and used as that sticker's view id.
     * AddUserText_borderhandler looks text stickers up by this id, so ids start at 1 and do not
     * repeat within one screen.
     */
    private int counter = 0;

    private int decorationindex = -1;

    /**
     * Index of the highlighted font in TextStyleAdapter; -1 leaves every item unhighlighted until
     * a font is tapped.
     */
    private int current_textstyle = -1;

    /**
     * Position of the highlighted filter thumbnail. It starts at 0, the first, white entry, which
     * ImageFiltersAdapter treats as no filter.
     */
    private int selectedfilter = 0;

    /**
     * Palette indexed directly by the three gradient seekbars. With 42 entries their maximum
     * becomes 41, so the starting positions 10, 25 and 40 are all valid indices.
     */
    String[] custom_textcolorarray = {"#6D4C41", "#C6FF00", "#E64A19", "#A5D6A7", "#00BCD4", "#4A148C", "#B39DDB", "#FFF59D", "#00838F", "#FFFFFF", "#00C853", "#E91E63", "#8D6E63", "#4DD0E1", "#FF7043", "#FFEB3B", "#2196F3", "#00695C", "#7986CB", "#F06292", "#1B5E20", "#616161", "#212121", "#AEEA00", "#BA68C8", "#AD1457", "#4527A0", "#9E9D24", "#3F51B5", "#D4E157", "#FF6F00", "#4DB6AC", "#673AB7", "#69F0AE", "#3E2723", "#1565C0", "#BBDEFB", "#AEEA00", "#8E24AA", "#1A237E", "#000000", "#00897B"};

    /**
     * Tints for the filter strip, one thumbnail per entry, 26 in all. Entry 0 is white, which
     * under MULTIPLY leaves colours unchanged, and ImageFiltersAdapter also treats that entry as
     * the clear-filter choice.
     */
    String[] filterstringarray = {"#FFFFFF", "#6D4C41", "#C6FF00", "#E64A19", "#A5D6A7", "#00BCD4", "#B39DDB", "#FFF59D", "#00838F", "#00C853", "#8D6E63", "#4DD0E1", "#FF7043", "#FFEB3B", "#2196F3", "#00695C", "#7986CB", "#F06292", "#616161", "#AEEA00", "#BA68C8", "#4527A0", "#9E9D24", "#FF6F00", "#69F0AE", "#BBDEFB"};


    /**
     * Fonts loaded from the app_fonts folder in onCreate, in the order listFiles returns them.
     * TextStyleAdapter shows one item per entry and uses the item position as the index.
     */
    ArrayList<Typeface> custom_typefacelist = new ArrayList<>();

    LinearLayout AppBackground_Linear;
    LinearLayout AppStickers_Linear;
    LinearLayout ColorFilter_Linear;
    LinearLayout ColorFilterBase_Linear;
    LinearLayout Adjust_Linear;
    LinearLayout usertext_Linear;
    LinearLayout CropUserPhoto_Linear;
    LinearLayout AppSticker_Linear;
    LinearLayout ChangeImage_Linear;
    /**
     * The text sticker that every text tool changes: the last one created by methodto_AddUserText
     * or tapped afterwards. It is null until the first text sticker exists, and every user of it
     * checks for that.
     */
    TurbanAutoResizeTextSticker currentTextSticker = null;
    LinearLayout AppStickers_close;
    LinearLayout ColorFilter_close;
    SeekBar Brightness_seekbar;
    SeekBar Contrast_seekbar;
    SeekBar Saturation_seekbar;
    LinearLayout AdjustImageBase_Linear;
    /**
     * Identity values: contrast 1, brightness 0 and saturation 1 give a matrix that leaves pixels
     * as they are. Each seekbar updates its own field and recomputes from all three, so the other
     * two settings carry over.
     */
    float conttrast_float = 1.0f;
    float brightness_float = 0.0f;
    float saturation_float = 1.0f;
    SeekBar TextOpacity_seekbar;
    ImageView iv_TextOpacity;
    TextView TextOpacity_txt;
    View TextOpacity_view;
    ImageView iv_CenterAlignment;
    ImageView iv_LeftAlignment;
    ImageView iv_RightAlignment;
    ImageView iv_Background;
    ImageView iv_AppStickers;
    ImageView iv_ColorFilter;
    ImageView iv_AdjustImage;
    ImageView iv_Usertext;
    ImageView iv_CropUserPhoto;
    ImageView iv_Imagefilter;
    ImageView iv_UserPhoto;
    ImageView iv_GoNext;
    ImageView iv_Previous;
    ImageView iv_ChangePhoto;
    TextView adjust_txt;
    View adjust_view;
    TextView app_background_txt;
    View app_background_view;
    LinearLayout TextColorBase_Linear;
    LinearLayout TextShadowBase_Linear;
    LinearLayout TextAlignmentBase_Linear;
    TextView TextAlignment_txt;
    View TextAlignment_view;
    LinearLayout TextGradientBase_Linear;
    LinearLayout TextStyleBase_Linear;
    LinearLayout TextBase_Linear;
    LinearLayout UsertextBase_Linear;
    LinearLayout TextOpacityBase_Linear;
    ImageView iv_TextColor;
    ImageView iv_TextShadow;
    ImageView iv_TextAlignment;
    ImageView iv_TextGradient;
    ImageView iv_TextStyle;
    TextView user_text_base_txt;
    View user_text_base_view;
    TextView TextColor_txt;
    View TextColor_view;

    RecyclerView AppHairStickerseListView;
    RecyclerView AppCapsStickerseListView;
    RecyclerView AppGogglesStickerseListView;
    RecyclerView AppBeardStickerseListView;
    RecyclerView AppMustacheStickerseListView;
    RecyclerView FiltersListView;
    RecyclerView TextStyleListView;
    TextView TextShadow_txt;
    View TextShadow_view;
    TextView TextStyle_txt;
    View TextStyle_view;
    TextView app_sticker_txt;
    View app_sticker_view;
    LinearLayout Opacity_Linear;
    LinearLayout TextOpacity_Linear;
    TextView TextGradient_txt;
    View TextGradient_view;
    SeekBar GradientR_seekbar;
    SeekBar GradientG_seekbar;
    SeekBar GradientB_seekbar;

    RelativeLayout editor_RelativeLayout_Image;
    RelativeLayout editor_RelativeLayout_Sticker;
    RelativeLayout editor_RelativeLayout;

    /**
     * Static reference to the decoded photo, set in onCreate before any filter thumbnail is bound.
     * Every thumbnail draws this bitmap under its own tint, and it is not updated when a crop
     * replaces sourcebitmap.
     */
    public static Bitmap editor_finalbitmap;

    /**
     * Absolute file paths for each sticker category, filled in onCreate from folders under the
     * app's internal files directory. Each list backs one AppStickersAdapter by reference.
     */
    ArrayList<String> app_hairstickerslist = new ArrayList<>();
    ArrayList<String> app_gogglesstickerslist = new ArrayList<>();
    ArrayList<String> app_mustachestickerslist = new ArrayList<>();
    ArrayList<String> app_beardstickerslist = new ArrayList<>();
    ArrayList<String> app_capstickerslist = new ArrayList<>();

    // --------------------------------------------------------------------------------------------------------
    // Tints the sticker whose border is shown, or else the last sticker added.
    TurbanOnColorChangedListener ColorFilterChangeListeners = new TurbanOnColorChangedListener() {
        @Override
        public void onColorChanged(int color) {
            // Becomes true when any sticker shows its border. The loop does not break, so with
            // several bordered stickers the last one in stickerlist becomes tstview.
            boolean flag = false;
            for (int i = 0; i < stickerlist.size(); i++) {
                TurbanMainStickerView msv = stickerlist.get(i);
                // A shown border is how this class marks the selected sticker:
                // methodto_addAppStickers turns it on for each new sticker, and
                // removeImageViewControll turns it off on every sticker.
                if (msv.getBorderVisbilty()) {
                    tstview = msv;
                    flag = true;
                }
            }

            if (flag) {
                AppStickers_Linear.setVisibility(View.GONE);
                tstview.setCustomColorFilter(color);
            } else if (stickerlist.size() > 0) {
                AppStickers_Linear.setVisibility(View.GONE);
                int index = stickerlist.size() - 1;
                tstview = stickerlist.get(index);
                tstview.setCustomColorFilter(color);
            } else {
                // Reached only when stickerlist is empty; nothing is tinted.
                Toast.makeText(TurbanActivity_Decorations_Photo.this, "Add stickers first!!", Toast.LENGTH_SHORT).show();
            }
        }
    };

    // --------------------------------------------------------------------------------------------------------
    TurbanOnColorChangedListener ColorFilterChangeListenersForText = new TurbanOnColorChangedListener() {
        @Override
        public void onColorChanged(int color) {
            // Without a text sticker the colour tap is ignored silently, unlike the sticker colour
            // bar, which shows a toast.
            if (currentTextSticker != null) {
                currentTextSticker.setColorText(color);
            }
        }
    };

    // --------------------------------------------------------------------------------------------------------
    TurbanOnColorChangedListener ColorShadowChangeListenersForTextShadow = new TurbanOnColorChangedListener() {
        @Override
        public void onColorChanged(int color) {
            if (currentTextSticker != null) {
                currentTextSticker.setShadowColor(color);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById below; otherwise every lookup
        // returns null.
        setContentView(R.layout.turban_activity_decoration_photo);
        context = this;

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        //Todo: ImageLoader necessary steps
        imgLoader = ImageLoader.getInstance();
        // Thumbnails are cached in memory and on disc, and the target view is cleared before each
        // load. init must run before AppStickersAdapter calls displayImage, because the library
        // refuses to display anything before it is configured.
        DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
                .resetViewBeforeLoading(true).build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).defaultDisplayImageOptions(displayImageOptions).build();
        imgLoader.init(config);

        //Todo: Bottom App layout
        findById();
        ChangeImage_Linear = (LinearLayout) findViewById(R.id.ChangeImage_Linear);
        AppSticker_Linear = (LinearLayout) findViewById(R.id.AppSticker_Linear);
        Opacity_Linear = (LinearLayout) findViewById(R.id.Opacity_Linear);
        ColorFilterBase_Linear = (LinearLayout) findViewById(R.id.ColorFilterBase_Linear);
        CropUserPhoto_Linear=(LinearLayout)findViewById(R.id.CropUserPhoto_Linear);

        ColorFilterListView =(TurbanHorizontalColorsBarView)findViewById(R.id.ColorFilterListView);
        ColorFilter_close = (LinearLayout) findViewById(R.id.ColorFilter_close);
        ColorFilter_Linear = (LinearLayout) findViewById(R.id.ColorFilter_Linear);

        AppHairStickerseListView=(RecyclerView)findViewById(R.id.AppHariStickerseListView);
        AppGogglesStickerseListView=(RecyclerView)findViewById(R.id.AppGogglesStickerseListView);
        AppMustacheStickerseListView=(RecyclerView)findViewById(R.id.AppMustacheStickerseListView);
        AppBeardStickerseListView=(RecyclerView)findViewById(R.id.AppBeardStickerseListView);
        AppCapsStickerseListView=(RecyclerView)findViewById(R.id.AppCapsStickerseListView);

        AppStickers_close = (LinearLayout) findViewById(R.id.AppStickers_close);
        editor_bottomLinear = (LinearLayout) findViewById(R.id.editor_bottomLinear);
        AppStickers_Linear = (LinearLayout) findViewById(R.id.AppStickers_Linear);

        AppBackground_Linear=(LinearLayout)findViewById(R.id.AppBackground_Linear);

        editor_RelativeLayout = (RelativeLayout) findViewById(R.id.editor_RelativeLayout);
        editor_RelativeLayout_Image = (RelativeLayout) findViewById(R.id.editor_RelativeLayout_Image);
        editor_RelativeLayout_Sticker = (RelativeLayout) findViewById(R.id.editor_RelativeLayout_Sticker);

        iv_CropUserPhoto= (ImageView) findViewById(R.id.iv_CropUserPhoto);

        iv_ColorFilter = (ImageView) findViewById(R.id.iv_ColorFilter);
        iv_UserPhoto = (ImageView) findViewById(R.id.iv_UserPhoto);
        iv_GoNext = (ImageView) findViewById(R.id.iv_GoNext);
        iv_Previous = (ImageView) findViewById(R.id.iv_Previous);
        iv_AppStickers = (ImageView) findViewById(R.id.iv_AppSticker);
        iv_Background = (ImageView) findViewById(R.id.iv_Background);

        iv_Opacity = (ImageView) findViewById(R.id.iv_Opacity);
        iv_ChangePhoto = (ImageView) findViewById(R.id.iv_ChangeImage);


        ib_seekbar_Close= (ImageButton) findViewById(R.id.ib_seekbar_Close);

        seekbar_LinearLayout= (LinearLayout) findViewById(R.id.opacity_slider_layout);
        slider_LinearLayout = (LinearLayout) findViewById(R.id.ll_slider_view);
        seekbar_opacityview = (SeekBar) findViewById(R.id.slider_view_seek_bar);

        app_sticker_view= findViewById(R.id.app_sticker_view);
        app_background_view= findViewById(R.id.app_background_view);
        user_text_base_view= findViewById(R.id.user_text_base_view);
        image_filter_view= findViewById(R.id.image_filter_view);
        adjust_view= findViewById(R.id.adjust_view);

        app_sticker_txt= (TextView)findViewById(R.id.app_sticker_txt);
        app_background_txt= (TextView)findViewById(R.id.app_background_txt);
        user_text_base_txt= (TextView)findViewById(R.id.user_text_base_txt);
        image_filter_txt= (TextView)findViewById(R.id.image_filter_txt);
        adjust_txt= (TextView)findViewById(R.id.adjust_txt);

        //Todo: Can we make this string array control change on Controller side
        int[] colors= new int[colorfilter_stringarray.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = Color.parseColor(colorfilter_stringarray[i]);
        }
        // The same int array is later passed to the text colour bar and the text shadow bar, so
        // all three offer identical colours in identical order.
        ColorFilterListView.setColors(colors);
        ColorFilterListView.setOnColorChangedListener(ColorFilterChangeListeners);

        // listFiles returns null when the folder is missing or unreadable, and the null check
        // turns that into an empty category. The order of the returned files is not specified, so
        // thumbnails appear in whatever order the file system gives.
        File fileobjecthair = new File(getFilesDir() + "/Hairstyle_Assets/hairstyles");
        File file[] = fileobjecthair.listFiles();
        if (file != null) {

            for (int i = 0; i < file.length; i++) {
                app_hairstickerslist.add(file[i].getAbsolutePath());

            }
        }

        // The adapter keeps a reference to the list rather than a copy, so it shows whatever the
        // list holds when it binds.
        AppStickersAdapter appHairStickersAdapter = new AppStickersAdapter(app_hairstickerslist);
        AppHairStickerseListView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL, false));
        AppHairStickerseListView.setAdapter(appHairStickersAdapter);

        File fileobjectgoogles = new File(getFilesDir() + "/Hairstyle_Assets/goggles");
        File files[] = fileobjectgoogles.listFiles();
        if (files != null) {

            for (int i = 0; i < files.length; i++) {
                app_gogglesstickerslist.add(files[i].getAbsolutePath());

            }
        }
        AppStickersAdapter appGogglesStickersAdapter = new AppStickersAdapter(app_gogglesstickerslist);
        AppGogglesStickerseListView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL, false));
        AppGogglesStickerseListView.setAdapter(appGogglesStickersAdapter);

        File fileobjectmustache = new File(getFilesDir() + "/Hairstyle_Assets/mustache");
        File filesmustache[] = fileobjectmustache.listFiles();
        if (filesmustache != null) {

            for (int i = 0; i < filesmustache.length; i++) {
                app_mustachestickerslist.add(filesmustache[i].getAbsolutePath());

            }
        }

        AppStickersAdapter appMustacheStickersAdapter = new AppStickersAdapter(app_mustachestickerslist);
        AppMustacheStickerseListView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL, false));
        AppMustacheStickerseListView.setAdapter(appMustacheStickersAdapter);

        File fileobjectbeard = new File(getFilesDir() + "/Hairstyle_Assets/beard");
        File filebeard[] = fileobjectbeard.listFiles();
        if (filebeard != null) {

            for (int i = 0; i < filebeard.length; i++) {
                app_beardstickerslist.add(filebeard[i].getAbsolutePath());

            }
        }

        AppStickersAdapter appBeardStickersAdapter = new AppStickersAdapter(app_beardstickerslist);
        AppBeardStickerseListView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL, false));
        AppBeardStickerseListView.setAdapter(appBeardStickersAdapter);

        File fileobjectcap = new File(getFilesDir() + "/Hairstyle_Assets/cap");
        File filecap[] = fileobjectcap.listFiles();
        if (filecap != null) {

            for (int i = 0; i < filecap.length; i++) {
                app_capstickerslist.add(filecap[i].getAbsolutePath());

            }
        }
        AppStickersAdapter appCapStickersAdapter = new AppStickersAdapter(app_capstickerslist);
        AppCapsStickerseListView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL, false));
        AppCapsStickerseListView.setAdapter(appCapStickersAdapter);

        // Creates the app folder on external storage if it is absent; the save path built in
        // onOptionsItemSelected lives inside that folder.
        app_fileobj=make_app_directory();

        DisplayMetrics met = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(met);
        int screen_height = met.heightPixels;
        int screen_width = met.widthPixels;

        UsertextBase_Linear = (LinearLayout) findViewById(R.id.UsertextBase_Linear);
        usertext_Linear = (LinearLayout) findViewById(R.id.usertext_Linear);
        ImagefilterBase_Linear = (LinearLayout) findViewById(R.id.ImagefilterBase_Linear);
        AdjustImageBase_Linear = (LinearLayout) findViewById(R.id.AdjustImageBase_Linear);
        FiltersListView = (RecyclerView) findViewById(R.id.FiltersListView);
        Adjust_Linear = (LinearLayout) findViewById(R.id.Adjust_Linear);
        Brightness_seekbar = (SeekBar) findViewById(R.id.Brightness_seekbar);
        Contrast_seekbar = (SeekBar) findViewById(R.id.Contrast_seekbar);
        Saturation_seekbar = (SeekBar) findViewById(R.id.Saturation_seekbar);

        TextBase_Linear= (LinearLayout)findViewById(R.id.TextBase_Linear);
        TextColorListView= (TurbanHorizontalColorsBarView)findViewById(R.id.TextColorListView);
        TextStyleListView=(RecyclerView)findViewById(R.id.TextStyleListView);
        TextShadowListView= (TurbanHorizontalColorsBarView)findViewById(R.id.TextShadowListView);
        TextOpacity_Linear=(LinearLayout)findViewById(R.id.TextOpacity_Linear);

        TextOpacity_seekbar=(SeekBar)findViewById(R.id.TextOpacity_seekbar);
        TextGradient_Linear=(LinearLayout)findViewById(R.id.TextGradient_Linear);

        GradientR_seekbar=(SeekBar)findViewById(R.id.GradientR_seekbar);
        GradientG_seekbar=(SeekBar)findViewById(R.id.GradientG_seekbar);
        GradientB_seekbar=(SeekBar)findViewById(R.id.GradientB_seekbar);

        // The maximum is the array's last index, so every progress value indexes a colour.
        GradientR_seekbar.setMax(custom_textcolorarray.length - 1);
        GradientG_seekbar.setMax(custom_textcolorarray.length - 1);
        GradientB_seekbar.setMax(custom_textcolorarray.length - 1);

        // These starting positions are set before ClickHandlersfun attaches the gradient
        // listeners, so they fire no callback, and no gradient is applied until a bar moves.
        GradientR_seekbar.setProgress(10);
        GradientG_seekbar.setProgress(25);
        GradientB_seekbar.setProgress(40);

        TextAlignment_Linear = (LinearLayout) findViewById(R.id.TextAlignment_Linear);
        iv_LeftAlignment= (ImageView)findViewById(R.id.iv_LeftAlignment);
        iv_CenterAlignment=(ImageView)findViewById(R.id.iv_CenterAlignment);
        iv_RightAlignment=(ImageView)findViewById(R.id.iv_RightAlignment);

        iv_Usertext = (ImageView) findViewById(R.id.iv_Usertext);
        iv_Imagefilter = (ImageView) findViewById(R.id.iv_Imagefilter);

        TextColorBase_Linear= (LinearLayout)findViewById(R.id.TextColorBase_Linear);
        TextStyleBase_Linear=(LinearLayout)findViewById(R.id.TextStyleBase_Linear);
        TextOpacityBase_Linear=(LinearLayout)findViewById(R.id.TextOpacityBase_Linear);
        TextShadowBase_Linear=(LinearLayout)findViewById(R.id.TextShadowBase_Linear);
        TextGradientBase_Linear=(LinearLayout)findViewById(R.id.TextGradientBase_Linear);
        TextAlignmentBase_Linear= (LinearLayout)findViewById(R.id.TextAlignmentBase_Linear);

        //Todo: Imagefilter icons
        iv_AdjustImage= (ImageView)findViewById(R.id.iv_AdjustImage);

        //Todo: Text Tabs icons
        iv_TextColor= (ImageView)findViewById(R.id.iv_TextColor);
        iv_TextStyle= (ImageView)findViewById(R.id.iv_TextStyle);

        Adjust_Linear = (LinearLayout) findViewById(R.id.Adjust_Linear);

        iv_TextAlignment= (ImageView)findViewById(R.id.iv_TextAlignment);
        iv_TextOpacity= (ImageView)findViewById(R.id.iv_TextOpacity);
        iv_TextShadow= (ImageView)findViewById(R.id.iv_TextShadow);
        iv_TextGradient= (ImageView)findViewById(R.id.iv_TextGradient);

        TextBase_Linear= (LinearLayout)findViewById(R.id.TextBase_Linear);

        //Todo: text tab ui views
        TextColor_view= findViewById(R.id.TextColor_view);
        TextStyle_view= findViewById(R.id.TextStyle_view);
        TextOpacity_view= findViewById(R.id.TextOpacity_view);
        TextShadow_view= findViewById(R.id.TextShadow_view);
        TextGradient_view= findViewById(R.id.TextGradient_view);
        TextAlignment_view= findViewById(R.id.TextAlignment_view);

        //Todo: text tab ui txt
        TextColor_txt= (TextView) findViewById(R.id.TextColor_txt);
        TextStyle_txt= (TextView) findViewById(R.id.TextStyle_txt);
        TextOpacity_txt= (TextView) findViewById(R.id.TextOpacity_txt);
        TextShadow_txt= (TextView) findViewById(R.id.TextShadow_txt);
        TextGradient_txt= (TextView) findViewById(R.id.TextGradient_txt);
        TextAlignment_txt= (TextView) findViewById(R.id.TextAlignment_txt);

        TextColorListView.setColors(colors);
        TextColorListView.setOnColorChangedListener(ColorFilterChangeListenersForText);

        TextShadowListView.setColors(colors);
        TextShadowListView.setOnColorChangedListener(ColorShadowChangeListenersForTextShadow);

        // Each file in app_fonts becomes one Typeface. The list index is later the
        // TextStyleAdapter position, so adding or removing a file shifts every following font.
        File fontsfolder = new File(getFilesDir() + "/Hairstyle_Assets/app_fonts");
        File[] fontsfoldreslist = fontsfolder.listFiles();
        if (fontsfoldreslist != null) {
            for (File aFilelist : fontsfoldreslist) {
                Typeface font = Typeface.createFromFile(aFilelist.getAbsolutePath());
                custom_typefacelist.add(font);
            }
        }

        FiltersListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Both adapters read fields of this activity at bind time (editor_finalbitmap and
        // custom_typefacelist), so those must be filled before the lists are first laid out.
        final ImageFiltersAdapter filtersAdapter = new ImageFiltersAdapter(this);
        FiltersListView.setAdapter(filtersAdapter);

        //---------------- text style adapter --------------------//
        TextStyleListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        final TextStyleAdapter textstyleAdapter = new TextStyleAdapter(this);
        TextStyleListView.setAdapter(textstyleAdapter);
        Bitmap image_bitmap = null;

        // This local variable shadows the field path, which stays null until a save is requested.
        String path = getIntent().getStringExtra("imgPath");
        if (path != null) {
            // Decoding runs here on the main thread. BitmapFactory.decodeFile returns null when
            // the file is missing or is not an image, and the check below treats that as a failed
            // load.
            Bitmap bitmaptest = BitmapFactory.decodeFile(path);
            iv_UserPhoto.setImageBitmap(bitmaptest);
            image_bitmap = bitmaptest;
        }
        // Without a photo there is nothing to decorate: no path, or a file that does not decode.
        if (image_bitmap == null) {
            Toast.makeText(this, "Load Image failed. Try again", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // The same bitmap is shared three ways. The crop screen's static field is read by the
        // layout listener and by methodto_addAppStickers to place cut-outs; editor_finalbitmap is
        // drawn in the filter thumbnails; sourcebitmap is the input to adjustments.
        TurbanActivity_ImageCrop.customCropviewbitmap=image_bitmap;
        editor_finalbitmap=image_bitmap;
        sourcebitmap=image_bitmap;

        Log.e("edit", " customCropviewbitmap.getWidth() :: " + TurbanActivity_ImageCrop.customCropviewbitmap.getWidth());
        Log.e("edit", " customCropviewbitmap.getHeight() :: " + TurbanActivity_ImageCrop.customCropviewbitmap.getHeight());

        // Listeners must exist before performClick, which runs the filter-tab handler at once.
        // That handler highlights the filter tab and toggles the filter strip, showing it when the
        // layout starts with it gone.
        ClickHandlersfun();
        ImagefilterBase_Linear.performClick();

        // These run before the first layout pass, so the logged sizes are typically 0. The real
        // sizes are only used inside the layout listener below.
        Log.e("edit", " editor_RelativeLayout.getWidth() :: " + editor_RelativeLayout.getWidth());
        Log.e("edit", " editor_RelativeLayout.getHeight() :: " + editor_RelativeLayout.getHeight());

        // Fits the photo into the image view once, on its first layout pass
        iv_UserPhoto.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Layout changes fire repeatedly, including after the params set below change; the
                // flag limits the fit to the first call.
                if (TurbanActivity_Decorations_Photo.this.oneTime == 0) {

                    // Square and landscape photos are fitted to the view width, portrait photos to
                    // the view height.
                    if (TurbanActivity_ImageCrop.customCropviewbitmap.getWidth() >= TurbanActivity_ImageCrop.customCropviewbitmap.getHeight()) {

                        //If width is greater, set its width according to imageview and scale height accordingly
                        int widthfit = iv_UserPhoto.getWidth();
                        // Multiplying before dividing keeps integer precision: a 1200x800 photo in
                        // a 1080 px wide view gets a height of 800 * 1080 / 1200 = 720 px.
                        int ratio = (TurbanActivity_ImageCrop.customCropviewbitmap.getHeight() * widthfit) / TurbanActivity_ImageCrop.customCropviewbitmap.getWidth();

                        // The last argument, false, scales without bilinear filtering.
                        Bitmap scaled_bitmap = Bitmap.createScaledBitmap(TurbanActivity_ImageCrop.customCropviewbitmap, widthfit, ratio, false);

                        iv_UserPhoto.setImageBitmap(scaled_bitmap);

                        TurbanActivity_Decorations_Photo.this.oneTime = 1;

                        // Sizing the editor container to the fitted photo makes the area captured
                        // on save match the picture, with no empty margins around it.
                        editor_RelativeLayout.getLayoutParams().width = widthfit;
                        editor_RelativeLayout.getLayoutParams().height = ratio;

                        iv_UserPhoto.getLayoutParams().width = widthfit;
                        iv_UserPhoto.getLayoutParams().height = ratio;

                    } else {
                        //this will work if width is less than height

                        int heightfit = iv_UserPhoto.getHeight();
                        // A 600x900 photo in a 1500 px tall view gets a width of 600 * 1500 / 900
                        // = 1000 px.
                        int ratio = (TurbanActivity_ImageCrop.customCropviewbitmap.getWidth() * heightfit) / TurbanActivity_ImageCrop.customCropviewbitmap.getHeight();

                        Bitmap scaled_bitmap = Bitmap.createScaledBitmap(TurbanActivity_ImageCrop.customCropviewbitmap, ratio, heightfit, false);
                        iv_UserPhoto.setImageBitmap(scaled_bitmap);

                        TurbanActivity_Decorations_Photo.this.oneTime = 1;

                        editor_RelativeLayout.getLayoutParams().width = ratio;
                        editor_RelativeLayout.getLayoutParams().height = heightfit;

                        iv_UserPhoto.getLayoutParams().width = ratio;
                        iv_UserPhoto.getLayoutParams().height = heightfit;
                    }
                }
            }
        });


    }

    /**
     * Called early in onCreate. It makes the toolbar the action bar with a white-tinted back arrow
     * and looks up the five category tab labels and underline views, which must be assigned before
     * ClickHandlersfun attaches listeners to them.
     */
    private void findById() {
        Toolbar actionbar = findViewById(R.id.tool_bar);
        actionbar.setTitle("");
        actionbar.setTitleTextColor(getResources().getColor(R.color.whitecolorvalue));
        setSupportActionBar(actionbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Drawable arrow = DrawableCompat.wrap(ResourcesCompat.getDrawable(getResources(),
                R.drawable.ic_left_arrow_angle, null));
        // The tint is set through DrawableCompat on a wrapped drawable, the support-library way to
        // tint on all platform levels the app supports.
        DrawableCompat.setTint(arrow, getResources().getColor(R.color.whitecolorvalue));
        actionbar.setNavigationIcon(arrow);
        actionbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow goes through onBackPressed, so when the text tools are open it closes
                // them first, the same as the hardware back key.
                onBackPressed(); // go back to previous screen when button is pressed
            }
        });
        txtGoggles = findViewById(R.id.txt_goggles);
        txtHair = findViewById(R.id.txt_hair);
        txtMustache = findViewById(R.id.txt_mustache);
        txtBeard = findViewById(R.id.txt_Beard);
        txtCap = findViewById(R.id.txt_cap);
        viewGoggles = findViewById(R.id.view_goggles);
        viewHair = findViewById(R.id.view_hair);
        viewMustache = findViewById(R.id.view_mustache);
        viewBeard = findViewById(R.id.view_Beard);
        viewCap = findViewById(R.id.view_cap);
    }
    /**
     * Inflates the edit menu but leaves only the done action visible. Each icon is tinted white
     * after mutate(), so the tint does not spill into other users of the same drawable resource.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.turban_edit_menu, menu);
        MenuItem item_done = menu.findItem(R.id.action_done);
        MenuItem item_decoration = menu.findItem(R.id.action_camera);
        MenuItem item_filter = menu.findItem(R.id.action_edit);
        item_decoration.setVisible(false);
        item_filter.setVisible(false);
        Drawable mDoneIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_done, null);
        mDoneIcon.mutate().setColorFilter(getResources().getColor(R.color.whitecolorvalue), PorterDuff.Mode.SRC_IN);
        item_done.setIcon(mDoneIcon);
        Drawable mFilIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_edit_crop, null);
        mFilIcon.mutate().setColorFilter(getResources().getColor(R.color.whitecolorvalue), PorterDuff.Mode.SRC_IN);
        item_filter.setIcon(mFilIcon);
        Drawable mDecoIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_frame_landscape, null);
        mDecoIcon.mutate().setColorFilter(getResources().getColor(R.color.whitecolorvalue), PorterDuff.Mode.SRC_IN);
        item_decoration.setIcon(mDecoIcon);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Only the done action is handled here; the toolbar's back arrow has its own listener in
     * findById.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_done:
                try {
                    // Text stickers are finalised, with empty ones removed, and every sticker
                    // border is hidden before ImageSaveHandler captures the layout, so no border
                    // ends up in the saved picture.
                    AddUserText_borderhandler();
                    removeImageViewControll();
                    try {
                        // The millisecond timestamp gives each save its own name: Stylepic_
                        // followed by the current epoch milliseconds and .jpg.
                        path = Environment.getExternalStorageDirectory() + "/"
                                + getResources().getString(R.string.app_folder_name)
                                + "/Stylepic_" + System.currentTimeMillis() + ".jpg";
                        stoer_filepath = new File(path);
                        // execute runs onPreExecute synchronously on this thread, so the layout is
                        // captured before this handler returns.
                        new ImageSaveHandler().execute();
                    } catch (Exception e) {
                        Log.e("err", e.getMessage() + "-");
                        Toast.makeText(this, "Saving failed!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // saving is skipped if preparing the image fails
                    Toast.makeText(this, "Saving failed!", Toast.LENGTH_SHORT).show();
                }
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Attaches every click and seekbar listener. It also sets the ranges of the brightness,
     * contrast, saturation and text-opacity bars, so it must run after all views are looked up and
     * after sourcebitmap is set, because a seekbar callback redraws from it.
     */
    void ClickHandlersfun() {
        // Shows the gallery icon pressed and closes the sticker, opacity and colour panels; after
        // 100 ms it resets the icon and opens the camera or gallery chooser.
        ChangeImage_Linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_ChangePhoto.setImageResource(R.drawable.galleryeditor_presed);
                iv_AppStickers.setImageResource(R.drawable.hairstyleeditor_unpresed);
                iv_Opacity.setImageResource(R.drawable.opacityeditor_unpresed);
                iv_ColorFilter.setImageResource(R.drawable.color_filtereditor_unpresed);

                AppStickers_Linear.setVisibility(View.GONE);
                seekbar_LinearLayout.setVisibility(View.GONE);
                ColorFilter_Linear.setVisibility(View.GONE);

                // The 100 ms delay lets the pressed icon show before it is reset and the dialog
                // opens; the other panel buttons use the same short delay.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        iv_ChangePhoto.setImageResource(R.drawable.galleryeditor_unpresed);
                        methodto_select_userimage();
                    }
                }, 100);
            }
        });

        // Highlights the background tab, closes the other panels and opens the background list.
        // Its result returns to onActivityResult under request code 502.
        AppBackground_Linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //top bar icons
                app_background_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                app_background_txt.setTextColor(getResources().getColor(R.color.selectedcolorvalue));
                app_background_txt.setVisibility(View.VISIBLE);
                iv_Background.setColorFilter(getResources().getColor(R.color.selectedcolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);

                app_sticker_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                app_sticker_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                app_sticker_txt.setVisibility(View.GONE);
                iv_AppStickers.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);

                user_text_base_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                user_text_base_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                user_text_base_txt.setVisibility(View.GONE);
                iv_Usertext.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);

                image_filter_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                image_filter_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                image_filter_txt.setVisibility(View.GONE);
                iv_Imagefilter.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);

                adjust_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                adjust_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                adjust_txt.setVisibility(View.GONE);
                iv_AdjustImage.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);

                ColorFilter_Linear.setVisibility(View.GONE);
                Adjust_Linear.setVisibility(View.GONE);
                FiltersListView.setVisibility(View.GONE);

                AppStickers_Linear.setVisibility(View.GONE);

                Intent autointent = new Intent(TurbanActivity_Decorations_Photo.this, Turban_Activity_BGImageList.class);
                startActivityForResult(autointent, 502);
            }
        });

        // Highlights the sticker tab and toggles the picker: a closed picker opens and hides the
        // opacity slider, while an open picker closes and brings back the bottom bar.
        AppSticker_Linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //top bar icons

                app_background_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                app_background_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                app_background_txt.setVisibility(View.GONE);
                iv_Background.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);

                app_sticker_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                app_sticker_txt.setTextColor(getResources().getColor(R.color.selectedcolorvalue));
                app_sticker_txt.setVisibility(View.VISIBLE);
                iv_AppStickers.setColorFilter(getResources().getColor(R.color.selectedcolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);

                user_text_base_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                user_text_base_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                user_text_base_txt.setVisibility(View.GONE);
                iv_Usertext.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);

                image_filter_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                image_filter_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                image_filter_txt.setVisibility(View.GONE);
                iv_Imagefilter.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);

                adjust_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                adjust_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                adjust_txt.setVisibility(View.GONE);
                iv_AdjustImage.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);

                ColorFilter_Linear.setVisibility(View.GONE);
                Adjust_Linear.setVisibility(View.GONE);
                FiltersListView.setVisibility(View.GONE);

                if (AppStickers_Linear.getVisibility() == View.GONE) {
                    AppStickers_Linear.setVisibility(View.VISIBLE);
                    seekbar_LinearLayout.setVisibility(View.GONE);
                } else {
                    AppStickers_Linear.setVisibility(View.GONE);
                    editor_bottomLinear.setVisibility(View.VISIBLE);
                }
            }
        });

        // The slider target follows the same rule as the colour bar. When a sticker shows its
        // border, tstview is left as it is here and the slider's onStartTrackingTouch picks the
        // bordered one; otherwise the newest sticker becomes tstview.
        Opacity_Linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ColorFilter_Linear.setVisibility(View.GONE);
                AppStickers_Linear.setVisibility(View.GONE);
                boolean isDraw = false;
                for (int i = 0; i < stickerlist.size(); i++) {
                    if (stickerlist.get(i).getBorderVisbilty())
                        isDraw = true;
                }

                if (isDraw) {
                    AppStickers_Linear.setVisibility(View.GONE);
                    methodtoopen_opacityseekbar();
                } else {
                    if (stickerlist.size() > 0) {
                        AppStickers_Linear.setVisibility(View.GONE);

                        methodtoopen_opacityseekbar();
                        int seekbarindex = stickerlist.size() - 1;
                        tstview = stickerlist.get(seekbarindex);
                    } else {
                        Toast.makeText(TurbanActivity_Decorations_Photo.this, "Please add sticker to apply opacity", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Toggles the colour bar. Opening it needs at least one sticker and, when none is
        // bordered, makes the newest sticker tstview; closing it also resets its icon.
        ColorFilterBase_Linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                seekbar_LinearLayout.setVisibility(View.GONE);
                AppStickers_Linear.setVisibility(View.GONE);

                if (ColorFilter_Linear.getVisibility() == View.GONE) {
                    boolean isDraw = false;
                    for (int i = 0; i < stickerlist.size(); i++) {
                        if (stickerlist.get(i).getBorderVisbilty())
                            isDraw = true;
                    }

                    if (isDraw) {
                        AppStickers_Linear.setVisibility(View.GONE);

                        ColorFilter_Linear.setVisibility(View.VISIBLE);
                    } else {
                        if (stickerlist.size() > 0) {
                            AppStickers_Linear.setVisibility(View.GONE);

                            ColorFilter_Linear.setVisibility(View.VISIBLE);
                            int seekbarindex = stickerlist.size() - 1;
                            tstview = stickerlist.get(seekbarindex);
                        } else {
                            Toast.makeText(TurbanActivity_Decorations_Photo.this, "Add sticker first !!", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    iv_ColorFilter.setImageResource(R.drawable.color_filtereditor_unpresed);
                    ColorFilter_Linear.setVisibility(View.GONE);
                }
            }
        });

        // After 100 ms the colour bar closes and the bottom bar comes back.
        ColorFilter_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        iv_ColorFilter.setImageResource(R.drawable.color_filtereditor_unpresed);
                        ColorFilter_Linear.setVisibility(View.GONE);
                        editor_bottomLinear.setVisibility(View.VISIBLE);
                    }
                }, 100);
            }
        });

        // Sends the path from this screen's own "cropImagePath" extra to the crop screen with
        // from=editor. The result comes back as request 501 and is added as a cut-out photo
        // sticker.
        CropUserPhoto_Linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppStickers_Linear.setVisibility(View.GONE);
                seekbar_LinearLayout.setVisibility(View.GONE);
                ColorFilter_Linear.setVisibility(View.GONE);

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        iv_CropUserPhoto.setImageResource(R.drawable.crop_imageeditor_unpresed);
                        Intent intent = new Intent(TurbanActivity_Decorations_Photo.this, TurbanActivity_ImageCrop.class);
                        intent.putExtra("selectedImagePath", getIntent().getStringExtra("cropImagePath"));
                        intent.putExtra("from", "editor");

                        startActivityForResult(intent, 501);

                    }
                }, 100);
            }
        });

        AppStickers_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        AppStickers_Linear.setVisibility(View.GONE);
                        editor_bottomLinear.setVisibility(View.VISIBLE);
                    }
                }, 100);
            }
        });

        // Hides the opacity slider with its hide animation only when it is visible; when it is
        // already gone the tap changes nothing.
        ib_seekbar_Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {

                        if (seekbar_LinearLayout.getVisibility() == View.VISIBLE) {
                            seekbar_LinearLayout.setVisibility(View.GONE);
                            Animationobj = AnimationUtils.loadAnimation(TurbanActivity_Decorations_Photo.this, R.anim.turban_hide_opacity_animation);
                            Animationobj.setDuration(200);
                            seekbar_LinearLayout.startAnimation(Animationobj);
                            iv_Opacity.setImageResource(R.drawable.opacityeditor_unpresed);
                        }

                    }
                }, 100);
            }
        });

        // Tapping empty editor space dismisses the keyboard, closes the text and colour panels,
        // shows the bottom bar and hides every sticker border. tstview is updated first, while the
        // bordered sticker can still be found.
        editor_RelativeLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                for (int i = 0; i < stickerlist.size(); i++) {
                    if (stickerlist.get(i).getBorderVisbilty())
                        tstview = stickerlist.get(i);
                }

                usertext_Linear.setVisibility(View.GONE);
                TextBase_Linear.setVisibility(View.GONE);
                editor_bottomLinear.setVisibility(View.VISIBLE);

                AddUserText_borderhandler();
                removeImageViewControll();
                ColorFilter_Linear.setVisibility(View.GONE);
            }
        });

        seekbar_opacityview.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
            }

            // Picks the bordered sticker when a drag starts, so the slider changes the sticker the
            // user last selected; with none bordered, tstview keeps its previous value.
            @Override
            public void onStartTrackingTouch(SeekBar arg0) {

                for (int i = 0; i < stickerlist.size(); i++) {
                    if (stickerlist.get(i).getBorderVisbilty())
                        tstview = stickerlist.get(i);
                }

            }

            // The raw progress goes to setAlphaProg. Its range is the bar's maximum from the
            // layout, because setMax is not called for this bar.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                if (tstview!=null) {
                    tstview.setAlphaProg(progress);

                }
            }
        });

        // The five category tabs share one pattern: the tapped tab's underline takes the selected
        // colour, the others turn white, and only that category's list stays visible.
        txtHair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewHair.setBackgroundColor(getResources().getColor(R.color.selectedcolorvalue));
                viewGoggles.setBackgroundColor(getResources().getColor(R.color.whitecolorvalue));
                viewMustache.setBackgroundColor(getResources().getColor(R.color.whitecolorvalue));
                viewBeard.setBackgroundColor(getResources().getColor(R.color.whitecolorvalue));
                viewCap.setBackgroundColor(getResources().getColor(R.color.whitecolorvalue));

                AppHairStickerseListView.setVisibility(View.VISIBLE);
                AppGogglesStickerseListView.setVisibility(View.GONE);
                AppMustacheStickerseListView.setVisibility(View.GONE);
                AppBeardStickerseListView.setVisibility(View.GONE);
                AppCapsStickerseListView.setVisibility(View.GONE);
            }
        });

        txtGoggles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewHair.setBackgroundColor(getResources().getColor(R.color.whitecolorvalue));
                viewGoggles.setBackgroundColor(getResources().getColor(R.color.selectedcolorvalue));
                viewMustache.setBackgroundColor(getResources().getColor(R.color.whitecolorvalue));
                viewBeard.setBackgroundColor(getResources().getColor(R.color.whitecolorvalue));
                viewCap.setBackgroundColor(getResources().getColor(R.color.whitecolorvalue));

                AppHairStickerseListView.setVisibility(View.GONE);
                AppGogglesStickerseListView.setVisibility(View.VISIBLE);
                AppMustacheStickerseListView.setVisibility(View.GONE);
                AppBeardStickerseListView.setVisibility(View.GONE);
                AppCapsStickerseListView.setVisibility(View.GONE);
            }
        });

        txtMustache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewHair.setBackgroundColor(getResources().getColor(R.color.whitecolorvalue));
                viewGoggles.setBackgroundColor(getResources().getColor(R.color.whitecolorvalue));
                viewMustache.setBackgroundColor(getResources().getColor(R.color.selectedcolorvalue));
                viewBeard.setBackgroundColor(getResources().getColor(R.color.whitecolorvalue));
                viewCap.setBackgroundColor(getResources().getColor(R.color.whitecolorvalue));

                AppHairStickerseListView.setVisibility(View.GONE);
                AppGogglesStickerseListView.setVisibility(View.GONE);
                AppMustacheStickerseListView.setVisibility(View.VISIBLE);
                AppBeardStickerseListView.setVisibility(View.GONE);
                AppCapsStickerseListView.setVisibility(View.GONE);

            }
        });

        txtBeard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewHair.setBackgroundColor(getResources().getColor(R.color.whitecolorvalue));
                viewGoggles.setBackgroundColor(getResources().getColor(R.color.whitecolorvalue));
                viewMustache.setBackgroundColor(getResources().getColor(R.color.whitecolorvalue));
                viewBeard.setBackgroundColor(getResources().getColor(R.color.selectedcolorvalue));
                viewCap.setBackgroundColor(getResources().getColor(R.color.whitecolorvalue));

                AppHairStickerseListView.setVisibility(View.GONE);
                AppGogglesStickerseListView.setVisibility(View.GONE);
                AppMustacheStickerseListView.setVisibility(View.GONE);
                AppBeardStickerseListView.setVisibility(View.VISIBLE);
                AppCapsStickerseListView.setVisibility(View.GONE);
            }
        });

        txtCap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewHair.setBackgroundColor(getResources().getColor(R.color.whitecolorvalue));
                viewGoggles.setBackgroundColor(getResources().getColor(R.color.whitecolorvalue));
                viewMustache.setBackgroundColor(getResources().getColor(R.color.whitecolorvalue));
                viewBeard.setBackgroundColor(getResources().getColor(R.color.whitecolorvalue));
                viewCap.setBackgroundColor(getResources().getColor(R.color.selectedcolorvalue));

                AppHairStickerseListView.setVisibility(View.GONE);
                AppGogglesStickerseListView.setVisibility(View.GONE);
                AppMustacheStickerseListView.setVisibility(View.GONE);
                AppBeardStickerseListView.setVisibility(View.GONE);
                AppCapsStickerseListView.setVisibility(View.VISIBLE);
            }
        });

        // Highlights the text tab, hides the bottom bar with INVISIBLE, which unlike GONE keeps
        // its space in the layout, and opens the text tools. Each tap also adds a new text sticker
        // after 100 ms.
        UsertextBase_Linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //top bar icons
                app_background_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                app_background_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                app_background_txt.setVisibility(View.GONE);
                iv_Background.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);

                app_sticker_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                app_sticker_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                app_sticker_txt.setVisibility(View.GONE);
                iv_AppStickers.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);

                user_text_base_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                user_text_base_txt.setTextColor(getResources().getColor(R.color.selectedcolorvalue));
                user_text_base_txt.setVisibility(View.VISIBLE);
                iv_Usertext.setColorFilter(getResources().getColor(R.color.selectedcolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);

                image_filter_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                image_filter_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                image_filter_txt.setVisibility(View.GONE);
                iv_Imagefilter.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);

                adjust_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                adjust_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                adjust_txt.setVisibility(View.GONE);
                iv_AdjustImage.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);

                editor_bottomLinear.setVisibility(View.INVISIBLE);

                AppStickers_Linear.setVisibility(View.GONE);
                ColorFilter_Linear.setVisibility(View.GONE);
                Adjust_Linear.setVisibility(View.GONE);
                FiltersListView.setVisibility(View.GONE);

                usertext_Linear.setVisibility(View.VISIBLE);
                TextBase_Linear.setVisibility(View.VISIBLE);

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        methodto_AddUserText();
                    }
                }, 100);
            }
        });

        // Highlights the filter tab, closes the other panels and toggles the filter strip.
        // onCreate triggers this handler once through performClick.
        ImagefilterBase_Linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //top bar icons
                app_background_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                app_background_txt.setVisibility(View.GONE);
                iv_Background.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);

                app_sticker_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                app_sticker_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                app_sticker_txt.setVisibility(View.GONE);
                iv_AppStickers.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);

                user_text_base_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                user_text_base_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                user_text_base_txt.setVisibility(View.GONE);
                iv_Usertext.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);

                image_filter_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                image_filter_txt.setTextColor(getResources().getColor(R.color.selectedcolorvalue));
                image_filter_txt.setVisibility(View.VISIBLE);
                iv_Imagefilter.setColorFilter(getResources().getColor(R.color.selectedcolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);

                adjust_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                adjust_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                adjust_txt.setVisibility(View.GONE);
                iv_AdjustImage.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);

                editor_bottomLinear.setVisibility(View.VISIBLE);

                AppStickers_Linear.setVisibility(View.GONE);
                ColorFilter_Linear.setVisibility(View.GONE);
                Adjust_Linear.setVisibility(View.GONE);
                usertext_Linear.setVisibility(View.GONE);
                TextBase_Linear.setVisibility(View.GONE);

                if (FiltersListView.getVisibility() == View.GONE)
                    FiltersListView.setVisibility(View.VISIBLE);
                else FiltersListView.setVisibility(View.GONE);
            }
        });

        // Highlights the adjust tab, closes the other panels and toggles the brightness, contrast
        // and saturation panel.
        AdjustImageBase_Linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //top bar icons
                app_background_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                app_background_txt.setVisibility(View.GONE);
                iv_Background.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);

                app_sticker_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                app_sticker_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                app_sticker_txt.setVisibility(View.GONE);
                iv_AppStickers.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);

                user_text_base_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                user_text_base_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                user_text_base_txt.setVisibility(View.GONE);
                iv_Usertext.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);

                image_filter_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                image_filter_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                image_filter_txt.setVisibility(View.GONE);
                iv_Imagefilter.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);

                adjust_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                adjust_txt.setTextColor(getResources().getColor(R.color.selectedcolorvalue));
                adjust_txt.setVisibility(View.VISIBLE);
                iv_AdjustImage.setColorFilter(getResources().getColor(R.color.selectedcolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);

                editor_bottomLinear.setVisibility(View.VISIBLE);

                AppStickers_Linear.setVisibility(View.GONE);
                ColorFilter_Linear.setVisibility(View.GONE);
                usertext_Linear.setVisibility(View.GONE);
                TextBase_Linear.setVisibility(View.GONE);
                FiltersListView.setVisibility(View.GONE);

                if (Adjust_Linear.getVisibility()==View.GONE)
                    Adjust_Linear.setVisibility(View.VISIBLE);
                else
                    Adjust_Linear.setVisibility(View.GONE);
            }
        });

        // Starting at 50 of 100 maps to brightness 50 * 5.1 - 255 = 0. The listener is attached
        // afterwards, so this starting value causes no redraw.
        Brightness_seekbar.setMax(100);
        Brightness_seekbar.setProgress(50);

        Brightness_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                // maps progress 0..100 to -255..255; only values between -170 and 220 are applied
                brightness_float = i * 5.1f - 255f;
                // Examples: progress 17 gives -168.3 and is applied, while 16 gives -173.4 and is
                // skipped. At the top end, 93 gives 219.3 and is applied, while 94 gives 224.4 and
                // is skipped. The applied range is therefore progress 17 to 93.
                if (brightness_float >= -170f && brightness_float <= 220f) {
                    // Each move builds a new full-size bitmap from sourcebitmap on the main
                    // thread, so the cost grows with the photo's pixel count.
                    Bitmap tstimage = setBrightnessContrastSaturation(conttrast_float, brightness_float, saturation_float);
                    iv_UserPhoto.setImageBitmap(tstimage);
                }

            }
        });

        // The listener is attached only after setProgress, so this starting position does not fire
        // onProgressChanged. Progress 10 maps to 1.0 below, the initial conttrast_float.
        Contrast_seekbar.setMax(30);
        Contrast_seekbar.setProgress(10);

        Contrast_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress 0 to 30 maps to contrast 0 to 3.0. For example, 15 gives 1.5, so a
                // channel value of 100 with zero brightness becomes 150.
                conttrast_float = 0.1f * i;

                Bitmap tstimage = setBrightnessContrastSaturation(conttrast_float, brightness_float, saturation_float);
                iv_UserPhoto.setImageBitmap(tstimage);
            }
        });

        // Progress 256 of 256 maps to saturation 1.0, the unchanged image. The listener is
        // attached afterwards, so setting this starting value causes no redraw.
        Saturation_seekbar.setMax(256);
        Saturation_seekbar.setProgress(256);

        Saturation_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress 128 gives 0.5, half saturation; 0 gives a fully grey image.
                saturation_float = i / 256f;
                Bitmap tstimage = setBrightnessContrastSaturation(conttrast_float, brightness_float, saturation_float);
                iv_UserPhoto.setImageBitmap(tstimage);
                Log.e("abc", " progress ::: " + i);
            }
        });

        // Opacity is progress / 100, so 50 gives 0.5, and progress 0 is skipped, so this bar never
        // sets opacity to zero. The start position is set before the listener is attached, so it
        // fires nothing.
        TextOpacity_seekbar.setProgress(100);
        TextOpacity_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if(i > 0 && currentTextSticker != null)
                    currentTextSticker.adjustOpacity(i / 100f);
            }

            @Override public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Each gradient bar picks one of three colours from custom_textcolorarray by index and
        // reads the other two bars' current positions, so the sticker always gets a full
        // three-colour gradient. For example, bars at 10, 25 and 40 pass the colours at those
        // three indices, in that order.
        GradientR_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (currentTextSticker != null) {
                    int colorR = Color.parseColor(custom_textcolorarray[progress]);
                    int colorG = Color.parseColor(custom_textcolorarray[GradientG_seekbar.getProgress()]);
                    int colorB = Color.parseColor(custom_textcolorarray[GradientB_seekbar.getProgress()]);
                    currentTextSticker.setGradient(colorR, colorG, colorB);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        GradientG_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (currentTextSticker != null) {
                    int colorR = Color.parseColor(custom_textcolorarray[GradientR_seekbar.getProgress()]);
                    int colorG = Color.parseColor(custom_textcolorarray[progress]);
                    int colorB = Color.parseColor(custom_textcolorarray[GradientB_seekbar.getProgress()]);
                    currentTextSticker.setGradient(colorR, colorG, colorB);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        GradientB_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (currentTextSticker != null) {
                    int colorR = Color.parseColor(custom_textcolorarray[GradientR_seekbar.getProgress()]);
                    int colorG = Color.parseColor(custom_textcolorarray[GradientG_seekbar.getProgress()]);
                    int colorB = Color.parseColor(custom_textcolorarray[progress]);
                    currentTextSticker.setGradient(colorR, colorG, colorB);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The three alignment icons act as a radio group: the tapped icon takes the selected
        // colour and the others take the primary colour, even when no text sticker exists and only
        // the toast appears.
        iv_LeftAlignment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_RightAlignment.setColorFilter(getResources().getColor(R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_CenterAlignment.setColorFilter(getResources().getColor(R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_LeftAlignment.setColorFilter(getResources().getColor(R.color.selectedcolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                if (currentTextSticker != null) {
                    currentTextSticker.setTextGravity(Gravity.LEFT);
                } else Toast.makeText(TurbanActivity_Decorations_Photo.this, "Add sticker first !!", Toast.LENGTH_SHORT).show();
            }
        });

        iv_CenterAlignment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_RightAlignment.setColorFilter(getResources().getColor(R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_CenterAlignment.setColorFilter(getResources().getColor(R.color.selectedcolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_LeftAlignment.setColorFilter(getResources().getColor(R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
                if (currentTextSticker != null) {
                    currentTextSticker.setTextGravity(Gravity.CENTER);
                } else Toast.makeText(TurbanActivity_Decorations_Photo.this, "Add sticker first !!", Toast.LENGTH_SHORT).show();
            }
        });

        iv_RightAlignment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_RightAlignment.setColorFilter(getResources().getColor(R.color.selectedcolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_CenterAlignment.setColorFilter(getResources().getColor(R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_LeftAlignment.setColorFilter(getResources().getColor(R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
                if (currentTextSticker != null) {
                    currentTextSticker.setTextGravity(Gravity.RIGHT);
                } else Toast.makeText(TurbanActivity_Decorations_Photo.this, "Add sticker first !!", Toast.LENGTH_SHORT).show();
            }
        });

        // The six text sub-tabs share this pattern: highlight the tapped tab, then either show its
        // panel alone or, when it was already open, hide all six panels.
        TextColorBase_Linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                TextColor_view.setBackgroundColor(getResources().getColor(R.color.selectedcolorvalue));
                TextStyle_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                TextOpacity_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                TextShadow_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                TextGradient_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                TextAlignment_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

                TextColor_txt.setTextColor(getResources().getColor(R.color.selectedcolorvalue));
                TextStyle_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                TextOpacity_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                TextShadow_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                TextGradient_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                TextAlignment_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));

                iv_TextColor.setColorFilter(getResources().getColor(R.color.selectedcolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_TextAlignment.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_TextGradient.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_TextShadow.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_TextOpacity.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_TextStyle.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);

                if (TextColorListView.getVisibility() == View.GONE) {
                    TextColorListView.setVisibility(View.VISIBLE);
                    TextStyleListView.setVisibility(View.GONE);
                    TextOpacity_Linear.setVisibility(View.GONE);
                    TextShadowListView.setVisibility(View.GONE);
                    TextGradient_Linear.setVisibility(View.GONE);
                    TextAlignment_Linear.setVisibility(View.GONE);
                }
                else {
                    iv_TextColor.setImageResource(R.drawable.font_color_unpresed);
                    TextColorListView.setVisibility(View.GONE);
                    TextStyleListView.setVisibility(View.GONE);
                    TextOpacity_Linear.setVisibility(View.GONE);
                    TextShadowListView.setVisibility(View.GONE);
                    TextGradient_Linear.setVisibility(View.GONE);
                    TextAlignment_Linear.setVisibility(View.GONE);
                }
            }
        });


        TextStyleBase_Linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                TextColor_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                TextStyle_view.setBackgroundColor(getResources().getColor(R.color.selectedcolorvalue));
                TextOpacity_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                TextShadow_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                TextGradient_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                TextAlignment_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

                TextColor_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                TextStyle_txt.setTextColor(getResources().getColor(R.color.selectedcolorvalue));
                TextOpacity_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                TextShadow_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                TextGradient_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                TextAlignment_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));

                iv_TextColor.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_TextAlignment.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_TextGradient.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_TextShadow.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_TextOpacity.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_TextStyle.setColorFilter(getResources().getColor(R.color.selectedcolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);

                if (TextStyleListView.getVisibility() == View.GONE){
                    TextStyleListView.setVisibility(View.VISIBLE);
                    TextColorListView.setVisibility(View.GONE);
                    TextOpacity_Linear.setVisibility(View.GONE);
                    TextShadowListView.setVisibility(View.GONE);
                    TextGradient_Linear.setVisibility(View.GONE);
                    TextAlignment_Linear.setVisibility(View.GONE);
                }
                else {
                    TextColorListView.setVisibility(View.GONE);
                    TextStyleListView.setVisibility(View.GONE);
                    TextOpacity_Linear.setVisibility(View.GONE);
                    TextShadowListView.setVisibility(View.GONE);
                    TextGradient_Linear.setVisibility(View.GONE);
                    TextAlignment_Linear.setVisibility(View.GONE);
                }
            }
        });

        TextOpacityBase_Linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                TextColor_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                TextStyle_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                TextOpacity_view.setBackgroundColor(getResources().getColor(R.color.selectedcolorvalue));
                TextShadow_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                TextGradient_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                TextAlignment_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

                TextColor_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                TextStyle_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                TextOpacity_txt.setTextColor(getResources().getColor(R.color.selectedcolorvalue));
                TextShadow_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                TextGradient_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                TextAlignment_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));

                iv_TextColor.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_TextAlignment.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_TextGradient.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_TextShadow.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_TextOpacity.setColorFilter(getResources().getColor(R.color.selectedcolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_TextStyle.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);

                if (TextOpacity_Linear.getVisibility() == View.GONE) {
                    TextOpacity_Linear.setVisibility(View.VISIBLE);
                    TextColorListView.setVisibility(View.GONE);
                    TextStyleListView.setVisibility(View.GONE);
                    TextShadowListView.setVisibility(View.GONE);
                    TextGradient_Linear.setVisibility(View.GONE);
                    TextAlignment_Linear.setVisibility(View.GONE);
                }
                else {
                    TextColorListView.setVisibility(View.GONE);
                    TextStyleListView.setVisibility(View.GONE);
                    TextOpacity_Linear.setVisibility(View.GONE);
                    TextShadowListView.setVisibility(View.GONE);
                    TextGradient_Linear.setVisibility(View.GONE);
                    TextAlignment_Linear.setVisibility(View.GONE);
                }
            }
        });

        TextShadowBase_Linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                TextColor_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                TextStyle_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                TextOpacity_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                TextShadow_view.setBackgroundColor(getResources().getColor(R.color.selectedcolorvalue));
                TextGradient_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                TextAlignment_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

                TextColor_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                TextStyle_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                TextOpacity_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                TextShadow_txt.setTextColor(getResources().getColor(R.color.selectedcolorvalue));
                TextGradient_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                TextAlignment_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));

                iv_TextColor.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_TextAlignment.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_TextGradient.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_TextShadow.setColorFilter(getResources().getColor(R.color.selectedcolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_TextOpacity.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_TextStyle.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);

                if (TextShadowListView.getVisibility() == View.GONE) {
                    TextOpacity_Linear.setVisibility(View.GONE);
                    TextColorListView.setVisibility(View.GONE);
                    TextStyleListView.setVisibility(View.GONE);
                    TextShadowListView.setVisibility(View.VISIBLE);
                    TextGradient_Linear.setVisibility(View.GONE);
                    TextAlignment_Linear.setVisibility(View.GONE);
                }
                else {
                    TextColorListView.setVisibility(View.GONE);
                    TextStyleListView.setVisibility(View.GONE);
                    TextOpacity_Linear.setVisibility(View.GONE);
                    TextShadowListView.setVisibility(View.GONE);
                    TextGradient_Linear.setVisibility(View.GONE);
                    TextAlignment_Linear.setVisibility(View.GONE);
                }
            }
        });

        TextGradientBase_Linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                TextColor_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                TextStyle_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                TextOpacity_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                TextShadow_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                TextGradient_view.setBackgroundColor(getResources().getColor(R.color.selectedcolorvalue));
                TextAlignment_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

                TextColor_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                TextStyle_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                TextOpacity_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                TextShadow_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                TextGradient_txt.setTextColor(getResources().getColor(R.color.selectedcolorvalue));
                TextAlignment_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));

                iv_TextColor.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_TextAlignment.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_TextGradient.setColorFilter(getResources().getColor(R.color.selectedcolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_TextShadow.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_TextOpacity.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_TextStyle.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);

                if (TextGradient_Linear.getVisibility() == View.GONE) {
                    TextOpacity_Linear.setVisibility(View.GONE);
                    TextColorListView.setVisibility(View.GONE);
                    TextStyleListView.setVisibility(View.GONE);
                    TextShadowListView.setVisibility(View.GONE);
                    TextAlignment_Linear.setVisibility(View.GONE);
                    TextGradient_Linear.setVisibility(View.VISIBLE);
                }
                else {
                    TextShadowListView.setVisibility(View.GONE);
                    TextColorListView.setVisibility(View.GONE);
                    TextStyleListView.setVisibility(View.GONE);
                    TextOpacity_Linear.setVisibility(View.GONE);
                    TextGradient_Linear.setVisibility(View.GONE);
                    TextAlignment_Linear.setVisibility(View.GONE);
                }
            }
        });

        TextAlignmentBase_Linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                TextColor_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                TextStyle_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                TextOpacity_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                TextShadow_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                TextGradient_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                TextAlignment_view.setBackgroundColor(getResources().getColor(R.color.selectedcolorvalue));

                TextColor_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                TextStyle_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                TextOpacity_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                TextShadow_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                TextGradient_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                TextAlignment_txt.setTextColor(getResources().getColor(R.color.selectedcolorvalue));

                iv_TextColor.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_TextAlignment.setColorFilter(getResources().getColor(R.color.selectedcolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_TextGradient.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_TextShadow.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_TextOpacity.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_TextStyle.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);

                if (TextAlignment_Linear.getVisibility() == View.GONE) {
                    TextOpacity_Linear.setVisibility(View.GONE);
                    TextColorListView.setVisibility(View.GONE);
                    TextStyleListView.setVisibility(View.GONE);
                    TextShadowListView.setVisibility(View.GONE);
                    TextGradient_Linear.setVisibility(View.GONE);
                    TextAlignment_Linear.setVisibility(View.VISIBLE);
                }
                else {
                    TextShadowListView.setVisibility(View.GONE);
                    TextColorListView.setVisibility(View.GONE);
                    TextStyleListView.setVisibility(View.GONE);
                    TextOpacity_Linear.setVisibility(View.GONE);
                    TextGradient_Linear.setVisibility(View.GONE);
                    TextAlignment_Linear.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Offers camera or gallery in a dialog that an outside tap does not dismiss but the back key
     * does. The camera result returns as request 555 and the gallery result as 666; both then go
     * through the finger-crop screen as request 501.
     */
    void methodto_select_userimage() {

        final Dialog select_userimage = new Dialog(this);
        select_userimage.requestWindowFeature(Window.FEATURE_NO_TITLE);
        select_userimage.setContentView(R.layout.turban_select_userimagedialog);
        select_userimage.setCancelable(true);
        select_userimage.setCanceledOnTouchOutside(false);

        ImageView popup_close = select_userimage.findViewById(R.id.popup_close);
        LinearLayout CameraButton = select_userimage.findViewById(R.id.CameraButton);
        LinearLayout GalleryButton = select_userimage.findViewById(R.id.GalleryButton);

        CameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // With external storage mounted, the capture goes to the storage root,
                        // otherwise to internal files; camera_fileobj remembers which one for
                        // request 555.
                        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                            camera_fileobj = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpeg");
                        } else {
                            camera_fileobj = new File(getFilesDir(), "temp_photo.jpeg");
                        }
                        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // EXTRA_OUTPUT asks the camera app to write the full image to that file
                        // rather than return a thumbnail in the result intent.
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(camera_fileobj));

                        startActivityForResult(takePictureIntent, 555);
                        select_userimage.dismiss();
                    }
                }, 100);
            }
        });

        GalleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // ACTION_PICK on the external images table; onActivityResult resolves the
                        // returned data URI to a file path.
                        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        i.setType("image/*");
                        startActivityForResult(i, 666);
                        select_userimage.dismiss();
                    }
                }, 100);
            }
        });

        popup_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        select_userimage.dismiss();
                    }
                }, 100);
            }
        });

        select_userimage.show();
    }

    /**
     * Toggles the opacity slider, swapping the opacity icon between pressed and unpressed and
     * playing the matching 200 ms animation.
     */
    private void methodtoopen_opacityseekbar() {
        if (seekbar_LinearLayout.getVisibility() == View.GONE) {
            seekbar_LinearLayout.setVisibility(View.VISIBLE);

            // animate the opacity bar in
            Animationobj = AnimationUtils.loadAnimation(this, R.anim.turban_show_opacity_animation);
            Animationobj.setDuration(200);
            seekbar_LinearLayout.startAnimation(Animationobj);
            iv_Opacity.setImageResource(R.drawable.opacityeditor_presed);
        } else {
            iv_Opacity.setImageResource(R.drawable.opacityeditor_unpresed);
            seekbar_LinearLayout.setVisibility(View.GONE);

            // animate the opacity bar out
            Animationobj = AnimationUtils.loadAnimation(this, R.anim.turban_hide_opacity_animation);
            Animationobj.setDuration(200);
            seekbar_LinearLayout.startAnimation(Animationobj);
        }
    }

    /**
     * Returns the app folder under the external storage root and creates it when absent; if the
     * folder cannot be made, it returns the storage root. The result is stored in app_fileobj,
     * while the save path in onOptionsItemSelected is built from the folder name directly.
     */
    File make_app_directory() {
        File dir;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            dir = Environment.getExternalStorageDirectory();
        } else {
            dir = Environment.getExternalStorageDirectory();
        }

        if (dir == null) {
            return Environment.getExternalStorageDirectory();
        }

        String mBaseFolderPath = getResources().getString(R.string.app_folder_name);
        File mFile = new File(dir, mBaseFolderPath);
        if (mFile.exists()) {
            return mFile;
        } else if (mFile.mkdirs()) {
            return mFile;
        }

        return Environment.getExternalStorageDirectory();
    }

    /**
     * Only RESULT_OK results are acted on. A cancel is only logged, and any other result code is
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Request codes: 555 camera, 666 gallery, 501 finger or square crop, 502 background
            // list, 503 square crop of a new base photo.
            if (requestCode != 666) {
                // The camera wrote straight to camera_fileobj, so that file's path, not the
                // returned intent, goes to the finger-crop screen.
                if (requestCode == 555) {
                    try {
                        Intent intent = new Intent(TurbanActivity_Decorations_Photo.this, TurbanActivity_FingerImageCrop.class);
                        intent.putExtra("SelectedUri", camera_fileobj.getAbsolutePath());
                        intent.putExtra("from", "EditorScreen");
                        startActivityForResult(intent, 501);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    switch (requestCode) {
                        case 501:
                            // The selected view is dropped from stickerlist before the cropped
                            // photo is added, so the list count stays in step with what the user
                            // sees. The eraser names its new cut-out in the result; the square crop
                            // overwrites the cut-out at this screen's "cropImagePath" in place.
                            onDelete();
                            methodto_addAppStickers(0, BitmapFactory.decodeFile(data != null && data.hasExtra("cropImagePath")
                                    ? data.getStringExtra("cropImagePath") : getIntent().getStringExtra("cropImagePath")), "image");
                            break;
                        // "Assets" means the chosen background is a packaged asset: creatbitmap
                        // decodes it, saves it to a temp file and then opens the crop screen. Any
                        // other value is a file path that goes to the crop screen directly; both
                        // paths end as request 503.
                        case 502:
                            Log.e("TAG", "502: " + data.getStringExtra("outputResultSelectedImagePath"));
                            if (data.getStringExtra("result").equalsIgnoreCase("Assets")) {
                                new creatbitmap().execute(data.getStringExtra("outputResultSelectedImagePath"));
                            } else {
                                Intent intent = new Intent(TurbanActivity_Decorations_Photo.this, TurbanActivity_ImageCrop.class);
                                intent.putExtra("selectedImagePath", data.getStringExtra("outputResultSelectedImagePath"));
                                intent.putExtra("from", "editor");
                                startActivityForResult(intent, 503);
                            }
                            break;
                        // The crop screen leaves its output in its static customCropviewbitmap,
                        // which becomes the displayed photo and the new base for later
                        // adjustments.
                        case 503:
                            sourcebitmap = TurbanActivity_ImageCrop.customCropviewbitmap;
                            iv_UserPhoto.setImageBitmap(TurbanActivity_ImageCrop.customCropviewbitmap);
                            break;
                    }
                }
            } else {
                // The gallery URI is turned into a file path by two lookups, the second tried only
                // if the first throws. If both fail, a toast appears and nothing else happens.
                if (data != null) {
                    Uri selectedImage = data.getData();
                    String point = null;
                    try {
                        point = getGalleryPathHandler1(selectedImage);
                    } catch (Exception error) {
                        try {
                            point = getGalleryPathHandler2(this.getApplicationContext(), selectedImage);
                        } catch (Exception ex) {
                            Toast.makeText(getApplicationContext(), "Load Image failed. Try again", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    try {
                        Intent intent = new Intent(TurbanActivity_Decorations_Photo.this, TurbanActivity_FingerImageCrop.class);
                        intent.putExtra("SelectedUri", point);
                        intent.putExtra("from", "EditorScreen");
                        startActivityForResult(intent, 501);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            Log.e("TAG", "502: RESULT_CANCELED");
        }
    }

    /**
     * Builds a 140 dp square sticker centred on a reference area and adds it to one of two layers.
     * "image" is for cut-out photos and is centred on the base photo bitmap; any other value is
     * for decorations and is centred on the editor layout. The new sticker shows its border, is
     * appended to stickerlist and becomes tstview.
     */
    void methodto_addAppStickers(int imgId, Bitmap bitmap, String CheckImageORSticker) {

        TurbanStickerDataUtils addisize;
        addisize = new TurbanStickerDataUtils();
        if (CheckImageORSticker.equalsIgnoreCase("image")) {
            // The top-left corner is the centre minus half of the 140 dp size. For a 1080x720 area
            // where 70 dp converts to 210 px, this gives x = 540 - 210 = 330 and y = 360 - 210 =
            // 150.
            addisize.setPOS_X((TurbanActivity_ImageCrop.customCropviewbitmap.getWidth() / 2) - (TurbanDpToPxHelper.dpToPx(TurbanActivity_Decorations_Photo.this, 70)));
            addisize.setPOS_Y((TurbanActivity_ImageCrop.customCropviewbitmap.getHeight() / 2) - (TurbanDpToPxHelper.dpToPx(TurbanActivity_Decorations_Photo.this, 70)));
        } else {
            addisize.setPOS_X(editor_RelativeLayout.getWidth() / 2 - (TurbanDpToPxHelper.dpToPx(TurbanActivity_Decorations_Photo.this, 70)));
            addisize.setPOS_Y(editor_RelativeLayout.getHeight() / 2 - (TurbanDpToPxHelper.dpToPx(TurbanActivity_Decorations_Photo.this, 70)));
        }
        addisize.setWIDTH(TurbanDpToPxHelper.dpToPx(TurbanActivity_Decorations_Photo.this, 140));
        addisize.setHEIGHT(TurbanDpToPxHelper.dpToPx(TurbanActivity_Decorations_Photo.this, 140));
        addisize.setROTATION(0f);
        // Both callers pass 0 here and supply the picture as a bitmap instead.
        addisize.setRES_ID(imgId);
        addisize.setBITMAP(bitmap);
        addisize.setCOLORTYPE("white");
        addisize.setTYPE("STICKER");

        TurbanMainStickerView stkr = new TurbanMainStickerView(this);
        stkr.setComponentInfo(addisize);


        // Cut-out photos go to the image layer. Decorations go to the sticker layer, which is then
        // brought to the front so hair, caps and similar items stay above any photo cut-outs.
        if (CheckImageORSticker.equalsIgnoreCase("image")) {

            editor_RelativeLayout_Image.addView(stkr);
        } else {
            editor_RelativeLayout_Sticker.addView(stkr);
            editor_RelativeLayout_Sticker.bringToFront();
        }

        // Showing the border marks the new sticker as selected, so the selection loops in the
        // colour and opacity tools pick it without another tap.
        stkr.setOnTouchCallbackListener(this);
        stkr.setBorderVisibility(true);

        stickerlist.add(stkr);

        tstview = stkr;
    }

    /**
     * The first back press only closes the text tools and resets the top-bar highlights. Otherwise
     * the photo file passed in as "imgPath" is deleted and the screen closes.
     */
    @Override
    public void onBackPressed() {
        if (usertext_Linear.getVisibility() == View.VISIBLE) {
            usertext_Linear.setVisibility(View.GONE);
            TextBase_Linear.setVisibility(View.GONE);
            editor_bottomLinear.setVisibility(View.VISIBLE);

            app_background_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            app_background_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
            app_background_txt.setVisibility(View.GONE);
            iv_Background.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);


            app_sticker_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            app_sticker_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
            app_sticker_txt.setVisibility(View.GONE);
            iv_AppStickers.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);

            user_text_base_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            user_text_base_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
            user_text_base_txt.setVisibility(View.GONE);
            iv_Usertext.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);

            image_filter_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            image_filter_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
            image_filter_txt.setVisibility(View.GONE);
            iv_Imagefilter.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);

            adjust_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            adjust_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
            adjust_txt.setVisibility(View.GONE);
            iv_AdjustImage.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);


        } else {
            // Removes the input photo named by the "imgPath" extra; saved pictures live at other
            // paths and are left alone.
            TurbanUtils.deleteFile(getIntent().getStringExtra("imgPath"));
            super.onBackPressed();
            finish();
        }
    }

    /**
     * Reads the DATA column for the URI through managedQuery. On any failure, including a null
     * cursor, it returns the URI's own path instead of throwing.
     */
    String getGalleryPathHandler1(Uri selectedImage) {
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        try {
            Cursor CursImage = managedQuery(selectedImage, filePathColumn, null, null, null);
            int ColumnIndex = CursImage.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            CursImage.moveToFirst();
            return CursImage.getString(ColumnIndex);
        } catch (Exception e) {
            return selectedImage.getPath();
        }
    }

    /**
     * Performs the same lookup through the content resolver. It throws when the cursor is null or
     * has no DATA column, and the caller catches that and reports it with a toast.
     */
    String getGalleryPathHandler2(Context context, Uri selectedImage) {
        String filePath = "";
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor imageCursor = context.getContentResolver().query(selectedImage, filePathColumn, null, null, null);
        int columnIndex = imageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        imageCursor.moveToFirst();
        filePath = imageCursor.getString(columnIndex);
        imageCursor.close();
        return filePath;
    }


    /**
     * Called by a sticker view, and also directly before a new cut-out is added. It removes the
     * last touched sticker from stickerlist; once the list is empty, the colour bar closes, the
     * icons reset and the sticker picker reopens unless it is already open.
     */
    @Override
    public void onDelete() {
        Log.e("delete", " on delete    ;;;;   " + stickerlist.size());
        // ArrayList.remove(Object) compares with equals; a view that is not in the list, or null,
        // leaves the list unchanged.
        stickerlist.remove(stickerview_helpers);
        Log.e("delete", " on delete    ;;;;   " + stickerlist.size());
        if (stickerlist.size() == 0) {
            ColorFilter_Linear.setVisibility(View.GONE);
            iv_ColorFilter.setImageResource(R.drawable.color_filtereditor_unpresed);
            iv_Opacity.setImageResource(R.drawable.opacityeditor_unpresed);
            if (AppStickers_Linear.getVisibility() == View.GONE) {
                iv_AppStickers.setImageResource(R.drawable.hairstyleeditor_presed);
                AppStickers_Linear.setVisibility(View.VISIBLE);
                seekbar_LinearLayout.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Runs after a touch on a sticker. It finalises text stickers, closes the opacity slider, the
     * picker and the text tools, shows the bottom bar and opens the colour bar if it is closed.
     */
    private void visibleIs() {
        if (stickerview_helpers instanceof TurbanMainStickerView) {
            boolean isWhite = ((((TurbanMainStickerView) stickerview_helpers).getColorType()) + "").equals("white");

            AddUserText_borderhandler();

            seekbar_LinearLayout.setVisibility(View.GONE);
            AppStickers_Linear.setVisibility(View.GONE);
            usertext_Linear.setVisibility(View.GONE);
            TextBase_Linear.setVisibility(View.GONE);

            editor_bottomLinear.setVisibility(View.VISIBLE);
            if (ColorFilter_Linear.getVisibility() == View.GONE) {
                AppStickers_Linear.setVisibility(View.GONE);
                ColorFilter_Linear.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Tag "gone" only records the view as the current sticker; any other tag opens the sticker
     * tools through visibleIs.
     */
    @Override
    public void onEdit(View v, String Tag) {
        if (Tag.equals("gone")) {
            if (v != stickerview_helpers) {
                stickerview_helpers = v;
            }
        } else {
            visibleIs();
        }
    }

    /**
     * A touch on a different sticker first hides every border, clearing the mark from previously
     * selected stickers; touching the same sticker again leaves borders as they are.
     */
    @Override
    public void onTouchDown(View v) {
        if (v != stickerview_helpers) {
            removeImageViewControll();
            stickerview_helpers = v;
        }

    }

    /**
     * Hides the border on every sticker in both layers. Children that are not
     * TurbanMainStickerView, such as text stickers, are skipped.
     */
    public void removeImageViewControll() {
        int count = editor_RelativeLayout_Sticker.getChildCount();
        for (int i = 0; i < count; i++) {
            View CurrentView = editor_RelativeLayout_Sticker.getChildAt(i);
            if (CurrentView instanceof TurbanMainStickerView) {
                ((TurbanMainStickerView) CurrentView).setBorderVisibility(false);
            }
        }
        int count1 = editor_RelativeLayout_Image.getChildCount();
        for (int i = 0; i < count1; i++) {
            View CurrentView = editor_RelativeLayout_Image.getChildAt(i);
            if (CurrentView instanceof TurbanMainStickerView) {
                ((TurbanMainStickerView) CurrentView).setBorderVisibility(false);
            }
        }
    }


    @Override
    public void onTouchUp(View v) {

        visibleIs();

    }

    /**
     * Finalises the existing text stickers, then creates a red one with the next counter id in the
     * sticker layer. Both the tap listener and the final assignment make it currentTextSticker, so
     * the text tools act on it at once.
     */
    void methodto_AddUserText() {
        AddUserText_borderhandler();
        counter++;
        final TurbanAutoResizeTextSticker textArt = new TurbanAutoResizeTextSticker(getApplicationContext());
        textArt.setColorText(Color.RED);
        textArt.setId(counter);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textArt.getLayoutParams();
        // Places the sticker's top-left corner 200 px above and to the left of the photo view's
        // centre; in a 1080x720 view that is left 340, top 160.
        layoutParams.leftMargin = iv_UserPhoto.getWidth() / 2 - 200;
        layoutParams.topMargin = iv_UserPhoto.getHeight() / 2 - 200;
        textArt.setLayoutParams(layoutParams);
        editor_RelativeLayout_Sticker.addView(textArt);


        // Tapping a text sticker clears sticker borders, raises the sticker above other views in
        // its layer and reopens the text tools with it as the target.
        textArt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeImageViewControll();
                textArt.bringToFront();
                editor_bottomLinear.setVisibility(View.INVISIBLE);
                usertext_Linear.setVisibility(View.VISIBLE);
                TextBase_Linear.setVisibility(View.VISIBLE);
                ColorFilter_Linear.setVisibility(View.GONE);
                AddUserText_borderhandler();
                currentTextSticker = textArt;
            }
        });
        currentTextSticker = textArt;
    }

    /**
     * For each text sticker in the sticker layer, it calls disableAll, removes the sticker if its
     * text is empty, and hides the keyboard. It runs before a new text sticker is added, before
     * saving, and whenever the editor area or a sticker is touched.
     */
    void AddUserText_borderhandler() {
        int childCount = editor_RelativeLayout_Sticker.getChildCount();
        // Backwards, so removing an empty sticker does not shift the next one past the loop.
        for (int i = childCount - 1; i >= 0; i--) {
            if (editor_RelativeLayout_Sticker.getChildAt(i) instanceof TurbanAutoResizeTextSticker) {
                TurbanAutoResizeTextSticker rc = (TurbanAutoResizeTextSticker) this.findViewById(editor_RelativeLayout_Sticker.getChildAt(i).getId());
                rc.disableAll();
                if (rc.textViewArt.getText().toString().isEmpty()) {
                    editor_RelativeLayout_Sticker.removeView(rc);
                }
                close_systemkbd(this);
            }
        }

    }

    /**
     * Hides the soft keyboard for the focused view. With no focused view nothing is done, and any
     * exception is swallowed.
     */
    void close_systemkbd(Activity activity) {
        try {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (activity.getCurrentFocus() != null) {
                inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception ex) {
        }
    }

    // Scales the RGB channels by contrast and offsets them by brightness, then applies saturation.
    Bitmap setBrightnessContrastSaturation(float contrast, float brightness, float saturation) {
        // A 4x5 colour matrix: each row gives one output channel as a weighted sum of R, G, B and
        // A plus the last column as an offset. With contrast 1.5 and brightness 20, a channel
        // value of 100 becomes 1.5 * 100 + 20 = 170; results outside 0 to 255 are clamped, and
        // alpha passes through unchanged.
        final ColorMatrix colorMatrix = new ColorMatrix(new float[]{
                contrast, 0, 0, 0, brightness,
                0, contrast, 0, 0, brightness,
                0, 0, contrast, 0, brightness,
                0, 0, 0, 1, 0});

        // A new bitmap the size of sourcebitmap is allocated on every call, so sourcebitmap itself
        // is never modified.
        Bitmap resultBitmap = Bitmap.createBitmap(sourcebitmap.getWidth(), sourcebitmap.getHeight(),
                sourcebitmap.getConfig());

        Canvas canvas = new Canvas(resultBitmap);

        Paint Bitmappaint = new Paint();
        Bitmappaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        canvas.drawBitmap(sourcebitmap, 0, 0, Bitmappaint);

        // setSaturation replaces the whole matrix, so contrast and brightness are not applied a
        // second time when the result is drawn over itself.
        colorMatrix.setSaturation(saturation);
        Bitmappaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        // Drawing the result onto its own canvas applies the saturation on top of the contrast and
        // brightness pass.
        canvas.drawBitmap(resultBitmap, 0, 0, Bitmappaint);
        return resultBitmap;
    }


    // Crops the bitmap to the bounds of its non-transparent pixels
    Bitmap methodto_trim_bitmap(Bitmap bmp) {
        // Each of the four scans stops at the first column or row holding a pixel whose value is
        // not 0, the value of fully transparent black. Example: in a 100x80 bitmap whose visible
        // pixels span x 10 to 89 and y 5 to 74, the result is 80x70. If every pixel is
        // transparent, the bounds stay -1 and createBitmap throws.
        int imgHeight = bmp.getHeight();
        int imgWidth = bmp.getWidth();
        int smallX = -1, largeX = -1, smallY = -1, largeY = -1;
        // ----loop for smallX----
        for (int i = 0; i < imgWidth && smallX == -1; i++) {
            for (int j = 0; j < imgHeight; j++) {
                if (bmp.getPixel(i, j) != Color.TRANSPARENT) {
                    smallX = i;
                    break;
                }
            }
        }
        // ----loop for largeX------
        for (int i = imgWidth - 1; i >= 0 && largeX == -1; i--) {
            for (int j = 0; j < imgHeight; j++) {
                if (bmp.getPixel(i, j) != Color.TRANSPARENT) {
                    largeX = i;
                    break;
                }
            }
        }
        // ----Loop for smallY----
        for (int i = 0; i < imgHeight && smallY == -1; i++) {
            for (int j = 0; j < imgWidth; j++) {
                if (bmp.getPixel(j, i) != Color.TRANSPARENT) {
                    smallY = i;
                    break;
                }
            }
        }
        // ----Loop for largeY----
        for (int i = imgHeight - 1; i >= 0 && largeY == -1; i--) {
            for (int j = 0; j < imgWidth; j++) {
                if (bmp.getPixel(j, i) != Color.TRANSPARENT) {
                    largeY = i;
                    break;
                }
            }
        }
        // The found bounds are inclusive, so each size counts both edge pixels.
        return Bitmap.createBitmap(bmp, smallX, smallY, largeX - smallX + 1, largeY - smallY + 1);
    }

    /**
     * Asks whether to discard changes. Yes opens the first screen and finishes this one after 100
     * ms, while no and close only dismiss the dialog; setCancelable(false) means the back key
     * cannot dismiss it.
     */
    private void backDialog() {
        final Dialog custom_exitpopdialogobj = new Dialog(TurbanActivity_Decorations_Photo.this);
        custom_exitpopdialogobj.requestWindowFeature(Window.FEATURE_NO_TITLE);
        custom_exitpopdialogobj.setContentView(R.layout.turban_custom_exitpopdialog);
        custom_exitpopdialogobj.setCancelable(false);
        final ImageView popupClose = (ImageView) custom_exitpopdialogobj.findViewById(R.id.popup_close);
        final LinearLayout exitYes = (LinearLayout) custom_exitpopdialogobj.findViewById(R.id.exit_yes);
        final LinearLayout exitNo = (LinearLayout) custom_exitpopdialogobj.findViewById(R.id.exit_no);
        final TextView dialogTitle = (TextView) custom_exitpopdialogobj.findViewById(R.id.dialogtitle);
        final TextView dialogMessage = (TextView) custom_exitpopdialogobj.findViewById(R.id.dialogmessage);
        dialogTitle.setText("Discard");
        dialogMessage.setText("Discard changes?");

        popupClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        custom_exitpopdialogobj.dismiss();
                    }
                }, 100);
            }
        });
        exitYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(TurbanActivity_Decorations_Photo.this, TurbanActivity_FirstScreen_App.class));
                        finish();

                    }
                }, 100);
            }
        });

        exitNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        custom_exitpopdialogobj.dismiss();
                    }
                }, 100);
            }
        });
        custom_exitpopdialogobj.show();
    }

    /**
     * Writes the bitmap as a quality-100 JPEG to temp.jpg inside ImageEraser at the external
     * storage root, replacing any earlier file. It returns true only when the write completes;
     * JPEG has no alpha channel, so transparent areas are not kept.
     */
    private Boolean saveimage(Bitmap bmpimage) {
        // Copy to an ARGB_8888 bitmap before writing it out as JPEG
        Bitmap mutablebitmap = bmpimage.copy(Bitmap.Config.ARGB_8888, false);
        // The return value of mkdirs is ignored; a missing folder shows up as a FileOutputStream
        // exception and a false result.
        File myDir = new File(
                Environment.getExternalStorageDirectory(),
                "ImageEraser");
        myDir.mkdirs();
        imageFileName = new File(myDir, "/temp.jpg");
        try {
            FileOutputStream fos = new FileOutputStream(imageFileName, false);
            mutablebitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            Log.d("edit", "Filed Saved Successfully");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("edit", "Failed to save File" + e.getMessage());
        }
        return false;
    }



    /**
     * Shows a "Please wait..." dialog that is dismissed once the background step, which does no
     * work, finishes.
     */
    private class ViewLoad extends AsyncTask<Void, Void, Void> {
        private ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(context);
            dialog.setMessage("Please wait...");
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Takes an asset path, decodes it in the background and saves it through saveimage; on success
     * it opens the crop screen with that temp file as request 503. The progress dialog is
     * dismissed in either case.
     */
    public class creatbitmap extends AsyncTask<String, Void, Boolean> {
        private ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(context);
            dialog.setMessage("Please wait...");
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            Bitmap bit = null;
            context.getAssets();
            //Converting assets file to bitmap
            try {
                // params[0] is a path inside the app's assets, as returned by the background list
                // with result "Assets".
                bit = BitmapFactory.decodeStream(getAssets().open(params[0]));
            } catch (IOException ex) {
                Log.e("TAG", " insdie exception :" + ex.getMessage());
            }
            Log.e("TAG", " before save:");
            return saveimage(bit);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // imageFileName is assigned by saveimage during the background step and is read here
            // only after a true result.
            if (aBoolean) {
                Intent intent = new Intent(TurbanActivity_Decorations_Photo.this, TurbanActivity_ImageCrop.class);
                intent.putExtra("selectedImagePath", imageFileName.getAbsolutePath());
                intent.putExtra("from", "editor");
                startActivityForResult(intent, 503);
            }
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }


    /**
     * Shows one thumbnail per filterstringarray entry: editor_finalbitmap tinted by that colour. A
     * tap applies the colour to iv_UserPhoto as a view colour filter, so the bitmap itself is
     * untouched, and a later adjustment, which only replaces the bitmap, keeps the tint.
     */
    class ImageFiltersAdapter extends RecyclerView.Adapter<ImageFiltersAdapter.ViewHolder> {
        class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView textfiltername;
            LinearLayout text_style_parent;
            ImageView view_bottom;

            public ViewHolder(View view) {
                super(view);
                textfiltername = (ImageView) view.findViewById(R.id.textfiltername);
                text_style_parent = (LinearLayout) view.findViewById(R.id.text_style_parent);
                view_bottom = (ImageView) view.findViewById(R.id.view_bottom);
            }
        }

        private Context mContext;

        public ImageFiltersAdapter(Context mContext) {
            this.mContext = mContext;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mContext)
                    .inflate(R.layout.turban_decoration_subitem, parent, false);

            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            holder.textfiltername.setImageBitmap(editor_finalbitmap);
            // MULTIPLY scales each channel by the tint: a pixel (200, 100, 50) under tint #FF7043
            // (255, 112, 67) becomes about (200, 43, 13).
            holder.textfiltername.setColorFilter(Color.parseColor(filterstringarray[position]), PorterDuff.Mode.MULTIPLY);
            holder.textfiltername.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Position 0 clears the tint and shows sourcebitmap again, which also
                        // drops any brightness, contrast or saturation result currently on screen.
                        if (position > 0) {
                            iv_UserPhoto.setColorFilter(Color.parseColor(filterstringarray[position]), PorterDuff.Mode.MULTIPLY);
                        } else {
                            iv_UserPhoto.setColorFilter(null);
                            iv_UserPhoto.setImageBitmap(sourcebitmap);
                        }

                        selectedfilter = position;
                        // Rebinds every item so the highlight moves to the new selection.
                        notifyDataSetChanged();
                    } catch (Exception e) {
                        Toast.makeText(mContext, "Text sticker is not selected",Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // The highlight is decided at bind time from selectedfilter, which is why a tap must
            // trigger a rebind.
            if (selectedfilter == position) {
                holder.text_style_parent.setBackgroundColor(mContext.getResources().getColor(R.color.selectedcolorvalue));
                holder.view_bottom.setVisibility(View.VISIBLE);
            } else {
                holder.text_style_parent.setBackgroundColor(Color.TRANSPARENT);
                holder.view_bottom.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return filterstringarray.length;
        }
    }
    // <!------stylish Typography------->
    class TextStyleAdapter extends RecyclerView.Adapter<TextStyleAdapter.ViewHolder> {
        class ViewHolder extends RecyclerView.ViewHolder {
            public TextView textfiltername;
            LinearLayout text_style_parent;

            public ViewHolder(View view) {
                super(view);
                textfiltername = (TextView) view.findViewById(R.id.textfiltername);
                text_style_parent = (LinearLayout) view.findViewById(R.id.text_style_parent);
            }
        }

        private Context mContext;
        private int selectedPos = -1;
        public TextStyleAdapter(Context mContext) {
            this.mContext = mContext;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mContext)
                    .inflate(R.layout.turban_recycler_fontitem, parent, false);

            return new ViewHolder(itemView);
        }

        /**
         * Binds one preview per loaded font. A tap sets that font on currentTextSticker when one
         * exists and moves the highlight in either case.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // The position is a valid index because getItemCount returns the size of
            // custom_typefacelist.
            holder.textfiltername.setTypeface(custom_typefacelist.get(position));
            holder.text_style_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (null != currentTextSticker) {
                            currentTextSticker.setFont(custom_typefacelist.get(position));
                        }
                        current_textstyle = position;
                        notifyDataSetChanged();
                    } catch (Exception e) {
                        Toast.makeText(mContext, "Text sticker is not selected",Toast.LENGTH_SHORT).show();
                    }
                }
            });

            if (current_textstyle == position) {
                holder.text_style_parent.setBackgroundResource(R.drawable.rounded_corner_shape);
                holder.textfiltername.setTextColor(mContext.getResources().getColor(R.color.selectedcolorvalue));
            } else {
                holder.text_style_parent.setBackgroundColor(Color.TRANSPARENT);
                holder.textfiltername.setTextColor(mContext.getResources().getColor(R.color.blackcolorvalue));
            }
        }
        @Override
        public int getItemCount() {
            return custom_typefacelist.size();
        }
    }
    /**
     * stoer_filepath and path must be set before execute. The outcome of the background write
     * reaches onPostExecute through saveSucceeded; on success the input photo and the ImageEraser
     * temp folder are deleted before the share screen opens.
     */
    class ImageSaveHandler extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;
        /**
         * Is save succeeded?
         */
        boolean saveSucceeded;
        Bitmap bMap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The layout is captured here, on the UI thread; only the trim and the write run in
            // the background.
            editor_RelativeLayout.postInvalidate();
            // The drawing cache has to be enabled and built before getDrawingCache returns a
            // bitmap of the layout.
            editor_RelativeLayout.setDrawingCacheEnabled(true);
            editor_RelativeLayout.buildDrawingCache();

            // The cache is copied because destroyDrawingCache releases the cache bitmap; the copy
            // is what the background step trims and writes.
            bMap = Bitmap.createBitmap(editor_RelativeLayout.getDrawingCache());
            editor_RelativeLayout.destroyDrawingCache();
            progressDialog = new ProgressDialog(TurbanActivity_Decorations_Photo.this);
            progressDialog.setMessage("Saving your image . . .");
            progressDialog.setCancelable(false);
            progressDialog.show();

        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Any failure, such as a missing folder or a capture with no visible pixels (for
                // which the trim throws), ends with saveSucceeded false.
                FileOutputStream out = new FileOutputStream(stoer_filepath);
                methodto_trim_bitmap(bMap)
                        .compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
                saveSucceeded = true;
            } catch (Exception e) {
                saveSucceeded = false;
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (saveSucceeded) {
                TurbanUtils.deleteFile(getIntent().getStringExtra("imgPath"));
                // Deletes the temporary folder, resets the shared counter in TurbanUtils and asks
                // the media scanner to index the new file so it shows up in gallery apps.
                TurbanUtils.deleteFolder("/" + getResources().getString(R.string.app_folder_name) + "/ImageEraser");
                TurbanUtils.counter = 0;
                MediaScannerConnection.scanFile(TurbanActivity_Decorations_Photo.this,
                        new String[]{path}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                                Log.e("ExternalStorage", "Scanned " + path + ":");
                                Log.e("ExternalStorage", "-> uri=" + uri);
                            }
                        });
                Intent intent = new Intent(getApplicationContext(), TurbanActivity_ImageShare.class);
                intent.putExtra("imgPath", stoer_filepath.getAbsolutePath());
                startActivity(intent);
                // finishAffinity closes this screen and the screens below it in the task with the
                // same affinity, so back from the share screen does not return to the editor.
                finishAffinity();
            } else {
                Toast.makeText(TurbanActivity_Decorations_Photo.this, "Saving failed!",Toast.LENGTH_SHORT).show();
            }
            // The dialog is dismissed on both outcomes.
            progressDialog.dismiss();
        }
    }


    /**
     * Shows the thumbnails of one sticker category, loaded by file URI through the image loader. A
     * tap decodes the full file on the main thread, adds it as a sticker, closes the picker and
     * opens the colour bar so the new sticker can be tinted at once.
     */
    class AppStickersAdapter extends RecyclerView.Adapter<AppStickersAdapter.MyViewHolder> {
        ArrayList<String> app_stickerslist;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView iv_crown;
            LinearLayout appsticker_parent;
            public MyViewHolder(View view) {
                super(view);
                iv_crown = (ImageView) view.findViewById(R.id.appsticker_image);
                appsticker_parent = (LinearLayout) view.findViewById(R.id.appsticker_parent);
            }
        }

        public AppStickersAdapter(ArrayList<String> app_stickerslist) {
            this.app_stickerslist = app_stickerslist;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.turban_appsticker_subitem, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            if (appstickerindex == position) {
                holder.appsticker_parent.setBackgroundResource(R.drawable.rounded_corner_shape);
            } else {
                holder.appsticker_parent.setBackgroundColor(Color.WHITE);
            }
            String imageUri = Uri.decode(Uri.fromFile(new File(app_stickerslist.get(position))).toString());
            ImageLoader.getInstance().displayImage(imageUri, holder.iv_crown);

            holder.iv_crown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    appstickerindex = position;
                    // The full-size file is decoded on each tap; the thumbnail bitmap from the
                    // image loader is not reused.
                    Bitmap bitmap = BitmapFactory.decodeFile(app_stickerslist.get(position));
                    methodto_addAppStickers(0, bitmap,"sticker");
                    iv_AppStickers.setImageResource(R.drawable.hairstyleeditor_unpresed);
                    iv_Opacity.setImageResource(R.drawable.opacityeditor_unpresed);
                    seekbar_LinearLayout.setVisibility(View.GONE);
                    AppStickers_Linear.setVisibility(View.GONE);
                    if (ColorFilter_Linear.getVisibility() == View.GONE) {
                        AppStickers_Linear.setVisibility(View.GONE);
                        ColorFilter_Linear.setVisibility(View.VISIBLE);
                        iv_ColorFilter.setImageResource(R.drawable.color_filtereditor_presed);
                    }
                    // Rebinds all items so the highlight follows appstickerindex.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return app_stickerslist.size();
        }
    }
}
