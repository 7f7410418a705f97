/*
 * Runs the photo editing screen: a cut-out and catalogue images become movable sticker views over
 * a square background that can be tinted, faded, filtered, adjusted and captioned, then saved as a
 * JPEG. Sticker views call back through TouchEventListener, keeping stickerview_helpers and
 * tstview on the current sticker, which the colour and opacity controls then change. Screens
 * started with request codes 501 to 503, 555 and 666 return to onActivityResult, which turns each
 * result into a new image sticker or a new background. File writes run in AsyncTasks whose
 * onPostExecute adds the sticker or opens the next screen.
 */
package comm.allturban.photoeditor.turbanappscreens;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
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
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.ImageLoader;
import comm.allturban.photoeditor.TurbanSaveDialog;
import comm.allturban.photoeditor.turbanapputils.TurbanAutoResizeTextSticker;
import comm.allturban.photoeditor.turbanapputils.TurbanHorizontalColorsBarView;
import comm.allturban.photoeditor.turbanapputils.TurbanMainStickerView;
import comm.allturban.photoeditor.turbanapputils.TurbanOnColorChangedListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewTreeObserver;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import comm.allturban.photoeditor.R;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import comm.allturban.photoeditor.turbanfingercrop.TurbanActivity_EraseCropedImage;
import android.os.Handler;
import android.view.Gravity;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import comm.allturban.photoeditor.turbanfingercrop.Turban_Activity_BGImageList;
import android.app.Dialog;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Window;
import comm.allturban.photoeditor.turbanfingercrop.TurbanActivity_FingerImageCrop;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import comm.allturban.photoeditor.TurbanUtils;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import comm.allturban.photoeditor.turbanapputils.TurbanDpToPxHelper;
import comm.allturban.photoeditor.turbanapputils.TurbanStickerDataUtils;
import java.io.InputStream;

public class TurbanActivity_Editor_App extends AppCompatActivity implements TurbanMainStickerView.TouchEventListener {

    /**
     * Background bitmap that the filter thumbnails draw. onCreate takes it from the crop screen's
     * static field, and a 503 result replaces it. Because it is static, it outlives this activity
     * instance and is shared with anything else that reads it.
     */
    public static Bitmap editor_finalbitmap = null;
    /**
     * Absolute paths of the catalogue sticker images, one list per category. onCreate fills each
     * list from one subfolder of Hairstyle_Assets in the files directory, and each list backs one
     * AppStickersAdapter.
     */
    ArrayList<String> app_hairstickerslist = new ArrayList<>();
    ArrayList<String> app_gogglesstickerslist = new ArrayList<>();
    ArrayList<String> app_mustachestickerslist = new ArrayList<>();
    ArrayList<String> app_beardstickerslist = new ArrayList<>();
    ArrayList<String> app_capstickerslist = new ArrayList<>();

    /**
     * Every sticker view that EditBitmapSave has added, in the order added. When no sticker shows
     * its border, panel handlers fall back to the last entry. onDelete and the edit path of result
     * 501 remove entries.
     */
    ArrayList<TurbanMainStickerView> stickerlist = new ArrayList<>();
    /**
     * Maps each sticker view to the file that savePhoto wrote for it. The edit menu item looks up
     * the current view here to give the eraser screen that image's path.
     */
    HashMap<TurbanMainStickerView, String> mapStickerList = new HashMap<TurbanMainStickerView, String>();
    /**
     * Target of opacity and colour-filter changes. Panel handlers set it to the bordered sticker,
     * or to the last added one when none is bordered, and EditBitmapSave sets it to each new
     * sticker.
     */
    TurbanMainStickerView tstview = null;
    Context context;
    ImageView closeTextStickerView;
    /**
     * editor_RelativeLayout is the square editing area whose drawing cache is saved. Image
     * stickers go into editor_RelativeLayout_Image. Catalogue stickers and text stickers go into
     * editor_RelativeLayout_Sticker, which is brought to the front when a catalogue sticker is
     * added.
     */
    RelativeLayout editor_RelativeLayout, editor_RelativeLayout_Sticker, editor_RelativeLayout_Image;

    ImageLoader imgLoader;
    LinearLayout editor_bottomLinear, ColorFilter_Linear, Opacity_Linear, AppSticker_Linear,
            usertext_Linear, Adjust_Linear, AppStickers_Linear, UsertextBase_Linear, ChangeImage_Linear, CropUserPhoto_Linear;
    RecyclerView FiltersListView, AppHairStickerseListView, AppGogglesStickerseListView, AppMustacheStickerseListView,
            AppBeardStickerseListView, AppCapsStickerseListView;
    SeekBar Contrast_seekbar, Brightness_seekbar, Saturation_seekbar, GradientR_seekbar, GradientG_seekbar, GradientB_seekbar;

    /* ============= TabHost Base Layouts ============= */
    LinearLayout TextBase_Linear, ColorFilterBase_Linear;

    /* ============= TextColor Base Layouts ============= */
    LinearLayout TextColorBase_Linear, TextGradientBase_Linear, TextOpacityBase_Linear, TextShadowBase_Linear,
            TextStyleBase_Linear, TextAlignmentBase_Linear;

    TurbanHorizontalColorsBarView TextColorListView;
    ImageView iv_TextColor, iv_TextGradient, iv_TextOpacity, iv_TextShadow, iv_TextStyle, iv_TextAlignment, iv_UserPhoto;
    TextView TextColor_txt, TextGradient_txt, TextOpacity_txt, TextShadow_txt, TextStyle_txt, TextAlignment_txt;

    View TextColor_view, TextGradient_view, TextOpacity_view, TextShadow_view, TextStyle_view, TextAlignment_view;

    LinearLayout TextGradient_Linear, TextOpacity_Linear, TextAlignment_Linear;
    TurbanHorizontalColorsBarView TextShadowListView;
    RecyclerView TextStyleListView;
    ImageView iv_LeftAlignment, iv_CenterAlignment, iv_RightAlignment;
    /* ============= AppBackground Base Layouts ============= */
    LinearLayout AppBackground_Linear, AdjustImageBase_Linear, ImagefilterBase_Linear;

    TurbanHorizontalColorsBarView ColorFilterListView;

    LinearLayout AppStickers_close;
    LinearLayout ColorFilter_close;
    ImageView iv_ColorFilter, iv_Opacity, iv_AdjustImage, iv_Background, iv_Imagefilter,
            iv_CropUserPhoto, iv_ChangePhoto, iv_GoNext, iv_Previous;

    TextView user_text_base_txt, image_filter_txt, app_background_txt, adjust_txt, app_sticker_txt;

    ImageView iv_AppStickers, iv_Usertext;

    /**
     * Full path of the JPEG being saved. The Done item sets it, and ImageSaveHandler passes the
     * same string to the media scanner after the write.
     */
    String path;
    int height, width;
    View user_text_base_view, image_filter_view, app_background_view, adjust_view, app_sticker_view;
    ImageButton ib_seekbar_Close;
    SeekBar seekbar_opacityview;
    /**
     * Set by saveimage to ImageEraser/temp.jpg. creatbitmap reads it afterwards to tell the crop
     * screen where the asset copy is.
     */
    File imageFileName;
    /**
     * Set by savePhoto on each call to the file it just wrote. EditBitmapSave.onPostExecute reads
     * it right after, which pairs the new view with that file in mapStickerList.
     */
    File imageFileNameEdit;
    /**
     * Target file of the current save, built from path in the Done handler. ImageSaveHandler
     * writes to it and hands its absolute path to the decoration screen.
     */
    File stoer_filepath;
    Animation Animationobj;
    /**
     * Hex colours parsed once in onCreate into the palette shared by the sticker colour bar and
     * the text colour and text shadow bars.
     */
    String[] colorfilter_stringarray = new String[]{"#212121", "#616161", "#9E9E9E", "#FFFFFF", "#3E2723", "#6D4C41", "#8D6E63",
            "#E64A19", "#FF7043", "#FF6F00", "#FFEB3B", "#FFF59D", "#AEEA00", "#C6FF00", "#00C853", "#69F0AE", "#9E9D24",
            "#D4E157", "#1B5E20", "#4CAF50", "#A5D6A7", "#00695C", "#00897B", "#4DB6AC", "#00838F", "#00BCD4", "#4DD0E1", "#1565C0",
            "#2196F3", "#BBDEFB", "#1A237E", "#3F51B5", "#7986CB", "#4527A0", "#673AB7", "#B39DDB", "#4A148C", "#8E24AA",
            "#BA68C8", "#AD1457", "#E91E63", "#F06292", "#D50000", "#F44336"};

    MediaScannerConnection msConn;
    /**
     * Position of the catalogue thumbnail tapped last, or -1 for none. This one field is shared by
     * all five AppStickersAdapter instances, so after a rebind each category list highlights that
     * same position.
     */
    int appstickerindex = -1;
    int oneTime=0;
    /**
     * Source of ids for text stickers. methodto_AddUserText increments it before use, so the first
     * text sticker gets id 1. AddUserText_borderhandler uses these ids with findViewById to get
     * the text stickers back.
     */
    private int counter = 0;
    LinearLayout slider_LinearLayout, seekbar_LinearLayout;
    SeekBar TextOpacity_seekbar;
    /**
     * The sticker view that was touched or added last. onTouchDown, onEdit and EditBitmapSave set
     * it, while onDelete, the edit menu item and visibleIs act on it.
     */
    private View stickerview_helpers;

    View viewHair, viewGoggles, viewMustache, viewBeard, viewCap;
    TextView txtHair, txtGoggles, txtMustache, txtBeard, txtCap;
    private int decorationindex = -1;
    /**
     * Unfiltered background bitmap. The brightness, contrast and saturation controls redraw from
     * it each time so effects do not stack, and the first filter entry puts it back into the photo
     * view.
     */
    Bitmap sourcebitmap;
    /**
     * Font position that TextStyleAdapter highlights; -1 highlights none.
     */
    private int current_textstyle = -1;
    /**
     * Filter position that ImageFiltersAdapter highlights; it stays -1 until the user taps a
     * filter.
     */
    private int selectedfilter = -1;
    // List of custom text colours
    String[] custom_textcolorarray = new String[]{"#6D4C41", "#C6FF00", "#E64A19", "#A5D6A7", "#00BCD4", "#4A148C", "#B39DDB",
            "#FFF59D", "#00838F", "#FFFFFF", "#00C853", "#E91E63", "#8D6E63", "#4DD0E1", "#FF7043", "#FFEB3B",
            "#2196F3", "#00695C", "#7986CB", "#F06292", "#1B5E20", "#616161", "#212121", "#AEEA00", "#BA68C8",
            "#AD1457", "#4527A0", "#9E9D24", "#3F51B5", "#D4E157", "#FF6F00", "#4DB6AC", "#673AB7",
            "#69F0AE", "#3E2723", "#1565C0", "#BBDEFB", "#AEEA00", "#8E24AA", "#1A237E", "#000000", "#00897B"};
    /**
     * Tints for the filter strip, applied with PorterDuff MULTIPLY. The first entry is white, and
     * multiplying by white leaves every colour unchanged, so ImageFiltersAdapter treats position 0
     * as the no-filter choice.
     */
    String[] filterstringarray = {"#FFFFFF", "#6D4C41", "#C6FF00", "#E64A19", "#A5D6A7", "#00BCD4", "#B39DDB", "#FFF59D", "#00838F",
            "#00C853", "#8D6E63", "#4DD0E1", "#FF7043", "#FFEB3B", "#2196F3", "#00695C", "#7986CB",
            "#F06292", "#616161", "#AEEA00", "#BA68C8", "#4527A0", "#9E9D24", "#FF6F00", "#69F0AE", "#BBDEFB"};
    /**
     * Typefaces built from the files in Hairstyle_Assets/app_fonts, in the order File.listFiles
     * returned them. TextStyleAdapter shows one row per entry and uses the same index to apply the
     * font.
     */
    ArrayList<Typeface> custom_typefacelist = new ArrayList<Typeface>();
    /**
     * Interstitial ad loaded in onCreate. ImageSaveHandler shows it after a successful save only
     * if it has finished loading by then.
     */
    InterstitialAd mInterstitialAd;
    /**
     * camera_fileobj is where the camera app is asked to write its photo, and it is read back when
     * result 555 arrives. app_fileobj holds the folder returned by make_app_directory.
     */
    File camera_fileobj,app_fileobj;
    /**
     * Text sticker that the colour, shadow, opacity, gradient, alignment and font controls act on.
     * It is null until the first text is added, and until then those controls do nothing or show a
     * toast.
     */
    TurbanAutoResizeTextSticker currentTextSticker = null;
    /**
     * Adjustment values kept between seek-bar events, so each redraw combines all three. Contrast
     * 1.0, brightness offset 0 and saturation 1.0 leave the image unchanged, and these match the
     * start positions of the three bars.
     */
    float conttrast_float = 1.0f, brightness_float = 0;
    float saturation_float = 1.0f;
    /**
     * Set when the edit menu item sends a sticker to the eraser, so that the next 501 result
     * replaces that sticker instead of adding another. That result or any cancelled screen clears
     * it.
     */
    private boolean editClick = false;
    /**
     * Becomes true once a background is picked (result 502). The Done item refuses to save until
     * then.
     */
    private boolean backgroundSet = false;
    /**
     * Text entry dialog created by showdialog; its done and cancel views are wired up there.
     */
    TurbanSaveDialog saveDialog;


    // Sticker Changer Listener.....

    TurbanOnColorChangedListener ColorFilterChangeListeners = new TurbanOnColorChangedListener() {
        // Picks which sticker to tint. If several stickers are bordered, the last bordered one in
        // stickerlist wins. If none is bordered, the last added sticker is used, and with no
        // stickers there is only a toast. Example: with three stickers and only the second
        // bordered, the second gets the filter; with none bordered, the third does.
        @Override
        public void onColorChanged(int color) {
            boolean isSticker = false;
            for (int i = 0; i < stickerlist.size(); i++) {
                TurbanMainStickerView tstview = stickerlist.get(i);
                if (tstview.getBorderVisbilty()) {
                    TurbanActivity_Editor_App.this.tstview = tstview;
                    isSticker = true;
                }
            }

            if (isSticker) {
                AppStickers_Linear.setVisibility(View.GONE);
                TurbanActivity_Editor_App.this.tstview.setCustomColorFilter(color);
            } else {
                if (stickerlist.size() > 0) {
                    AppStickers_Linear.setVisibility(View.GONE);
                    int index = stickerlist.size() - 1;

                    TurbanActivity_Editor_App.this.tstview = stickerlist.get(index);
                    TurbanActivity_Editor_App.this.tstview.setCustomColorFilter(color);
                } else
                    Toast.makeText(TurbanActivity_Editor_App.this, "Add stickers first!!", Toast.LENGTH_SHORT).show();
            }
        }
    };


    // Text Changer Listener......
    TurbanOnColorChangedListener ColorFilterChangeListenersForText = new TurbanOnColorChangedListener() {
        // Text colour picks go only to the current text sticker and are dropped while there is
        // none.
        @Override
        public void onColorChanged(int color) {
            if (currentTextSticker != null) {
                currentTextSticker.setColorText(color);
            }
        }
    };

    // Text Shadow Listener......
    TurbanOnColorChangedListener ColorShadowChangeListenersForTextShadow = new TurbanOnColorChangedListener() {
        // Same rule as the text colour listener, applied to the text shadow colour.
        @Override
        public void onColorChanged(int color) {
            if (currentTextSticker != null) {
                currentTextSticker.setShadowColor(color);
            }
        }
    };

    /**
     * Builds the whole screen in a fixed order: ads and the image loader first, then view lookups,
     * palettes and catalogue lists, then the listeners. The first sticker is added only after
     * layout, because the square size and the centre position depend on the measured editing area.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.turban_activity_editor_app);

        // AdMob
        MobileAds.initialize(TurbanActivity_Editor_App.this, getString(R.string.app_id));
        // One interstitial is loaded up front. The listener reloads it each time one is closed, so
        // a loaded ad can be ready for every later save.
        mInterstitialAd = new InterstitialAd(TurbanActivity_Editor_App.this);
        mInterstitialAd.setAdUnitId(getString(R.string.full_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        context = TurbanActivity_Editor_App.this;
        // Installs an empty VM policy in place of the default one. Further down, the camera flow
        // passes another app a file Uri made by Uri.fromFile.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        // The loader is configured globally here, with memory and disc caching. AppStickersAdapter
        // calls ImageLoader.getInstance().displayImage for its thumbnails, so this init must run
        // before any list binds.
        imgLoader = ImageLoader.getInstance();
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisc(true).resetViewBeforeLoading(true).build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                this).defaultDisplayImageOptions(options).build();
        imgLoader.init(config);


        // findById must run before ClickHandlersfun, because ClickHandlersfun attaches listeners
        // to the category tab text views that findById looks up.
        findById();

        ChangeImage_Linear = (LinearLayout) findViewById(R.id.ChangeImage_Linear);
        AppSticker_Linear = (LinearLayout) findViewById(R.id.AppSticker_Linear);
        Opacity_Linear = (LinearLayout) findViewById(R.id.Opacity_Linear);

        ColorFilterBase_Linear = (LinearLayout) findViewById(R.id.ColorFilterBase_Linear);

        CropUserPhoto_Linear = (LinearLayout) findViewById(R.id.CropUserPhoto_Linear);

        ColorFilterListView = (TurbanHorizontalColorsBarView) findViewById(R.id.ColorFilterListView);

        ColorFilter_close = (LinearLayout) findViewById(R.id.ColorFilter_close);
        ColorFilter_Linear = (LinearLayout) findViewById(R.id.ColorFilter_Linear);

        AppHairStickerseListView = (RecyclerView) findViewById(R.id.AppHariStickerseListView);
        AppGogglesStickerseListView = (RecyclerView) findViewById(R.id.AppGogglesStickerseListView);
        AppMustacheStickerseListView = (RecyclerView) findViewById(R.id.AppMustacheStickerseListView);
        AppBeardStickerseListView = (RecyclerView) findViewById(R.id.AppBeardStickerseListView);
        AppCapsStickerseListView = (RecyclerView) findViewById(R.id.AppCapsStickerseListView);

        AppStickers_close = (LinearLayout) findViewById(R.id.AppStickers_close);

        editor_bottomLinear = (LinearLayout) findViewById(R.id.editor_bottomLinear);
        AppStickers_Linear = (LinearLayout) findViewById(R.id.AppStickers_Linear);
        AppBackground_Linear = (LinearLayout) findViewById(R.id.AppBackground_Linear);

        editor_RelativeLayout = (RelativeLayout) findViewById(R.id.editor_RelativeLayout);
        editor_RelativeLayout_Image = (RelativeLayout) findViewById(R.id.editor_RelativeLayout_Image);
        editor_RelativeLayout_Sticker = (RelativeLayout) findViewById(R.id.editor_RelativeLayout_Sticker);

        iv_CropUserPhoto = (ImageView) findViewById(R.id.iv_CropUserPhoto);
        iv_ColorFilter = (ImageView) findViewById(R.id.iv_ColorFilter);
        iv_UserPhoto = (ImageView) findViewById(R.id.iv_UserPhoto);
        iv_GoNext = (ImageView) findViewById(R.id.iv_GoNext);
        iv_Previous = (ImageView) findViewById(R.id.iv_Previous);
        iv_AppStickers = (ImageView) findViewById(R.id.iv_AppSticker);
        iv_Background = (ImageView) findViewById(R.id.iv_Background);
        iv_Opacity = (ImageView) findViewById(R.id.iv_Opacity);
        iv_ChangePhoto = (ImageView) findViewById(R.id.iv_ChangeImage);

        ib_seekbar_Close = (ImageButton) findViewById(R.id.ib_seekbar_Close);

        seekbar_LinearLayout = (LinearLayout) findViewById(R.id.opacity_slider_layout);
        slider_LinearLayout = (LinearLayout) findViewById(R.id.ll_slider_view);

        seekbar_opacityview = (SeekBar) findViewById(R.id.slider_view_seek_bar);

        app_sticker_view = findViewById(R.id.app_sticker_view);
        app_background_view = findViewById(R.id.app_background_view);
        user_text_base_view = findViewById(R.id.user_text_base_view);
        image_filter_view = findViewById(R.id.image_filter_view);
        adjust_view = findViewById(R.id.adjust_view);

        app_sticker_txt = (TextView) findViewById(R.id.app_sticker_txt);
        app_background_txt = (TextView) findViewById(R.id.app_background_txt);
        user_text_base_txt = (TextView) findViewById(R.id.user_text_base_txt);
        image_filter_txt = (TextView) findViewById(R.id.image_filter_txt);
        adjust_txt = (TextView) findViewById(R.id.adjust_txt);


        // Parses the hex strings once. The same int array feeds the sticker colour bar here and
        // the text colour and text shadow bars further down.
        int[] Colors = new int[colorfilter_stringarray.length];
        for (int i = 0; i < Colors.length; i++) {
            Colors[i] = Color.parseColor(colorfilter_stringarray[i]);
        }

        ColorFilterListView.setColors(Colors);
        ColorFilterListView.setOnColorChangedListener(ColorFilterChangeListeners);

        // Each category list is the listing of one folder under the files directory. A missing
        // folder makes listFiles return null, which leaves that list and its strip empty. The
        // order is whatever File.listFiles returns.
        File file_path_hairstyles = new File(getFilesDir() + "/Hairstyle_Assets/hairstyles");

        File[] filelist_hairstyles = file_path_hairstyles.listFiles();
        if (filelist_hairstyles != null) {
            for (int i = 0; i < filelist_hairstyles.length; i++) {

                String file_path = filelist_hairstyles[i].getAbsolutePath();

                app_hairstickerslist.add(file_path);
            }

        }

        // Each category gets its own adapter over its own path list, laid out as a horizontal
        // strip.
        AppStickersAdapter appStickersAdapter = new AppStickersAdapter(app_hairstickerslist);
        AppHairStickerseListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        AppHairStickerseListView.setAdapter(appStickersAdapter);

        File file_path_goggles = new File(getFilesDir() + "/Hairstyle_Assets/goggles");

        File[] filelist_goggles = file_path_goggles.listFiles();
        if (filelist_goggles != null) {
            for (int i = 0; i < filelist_goggles.length; i++) {

                String file_path_gog = filelist_goggles[i].getAbsolutePath();

                app_gogglesstickerslist.add(file_path_gog);
            }

        }

        AppStickersAdapter appGogglesStickersAdapter = new AppStickersAdapter(app_gogglesstickerslist);
        AppGogglesStickerseListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        AppGogglesStickerseListView.setAdapter(appGogglesStickersAdapter);

        File file_path_mustache = new File(getFilesDir() + "/Hairstyle_Assets/mustache");

        File[] filelist_mustache = file_path_mustache.listFiles();
        if (filelist_mustache != null) {
            for (int i = 0; i < filelist_mustache.length; i++) {

                String file_path_mus = filelist_mustache[i].getAbsolutePath();

                app_mustachestickerslist.add(file_path_mus);
            }

        }

        AppStickersAdapter appMustacheStickersAdapter = new AppStickersAdapter(app_mustachestickerslist);
        AppMustacheStickerseListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        AppMustacheStickerseListView.setAdapter(appMustacheStickersAdapter);

        File file_path_beard = new File(getFilesDir() + "/Hairstyle_Assets/beard");

        File[] filelist_beard = file_path_beard.listFiles();
        if (filelist_beard != null) {
            for (int i = 0; i < filelist_beard.length; i++) {

                String file_path_beard_st = filelist_beard[i].getAbsolutePath();

                app_beardstickerslist.add(file_path_beard_st);
            }

        }

        AppStickersAdapter appBeardStickersAdapter = new AppStickersAdapter(app_beardstickerslist);
        AppBeardStickerseListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        AppBeardStickerseListView.setAdapter(appBeardStickersAdapter);

        File file_path_cap = new File(getFilesDir() + "/Hairstyle_Assets/cap");

        File[] filelist_cap = file_path_cap.listFiles();
        if (filelist_cap != null) {
            for (int i = 0; i < filelist_cap.length; i++) {

                String file_path_cap_st = filelist_cap[i].getAbsolutePath();

                app_capstickerslist.add(file_path_cap_st);
            }

        }

        AppStickersAdapter appCap_StickersAdapter = new AppStickersAdapter(app_capstickerslist);
        AppCapsStickerseListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        AppCapsStickerseListView.setAdapter(appCap_StickersAdapter);

        // The returned folder is kept in app_fileobj; save paths further down are built from the
        // storage root and the folder name directly.
        app_fileobj = make_app_directory();

        // for get the width of device width
        DisplayMetrics displaymetrics = new DisplayMetrics();
        // The screen width in pixels becomes the side of the square editing area, both in the
        // layout listener below and in the 503 handler. The height is read but does not size
        // anything.
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        height = displaymetrics.heightPixels;
        width = displaymetrics.widthPixels;

        // views for Text sticker

        UsertextBase_Linear = (LinearLayout) findViewById(R.id.UsertextBase_Linear);
        usertext_Linear = (LinearLayout) findViewById(R.id.usertext_Linear);
        ImagefilterBase_Linear = (LinearLayout) findViewById(R.id.ImagefilterBase_Linear);


        AdjustImageBase_Linear = (LinearLayout) findViewById(R.id.AdjustImageBase_Linear);
        FiltersListView = (RecyclerView) findViewById(R.id.FiltersListView);
        Adjust_Linear = (LinearLayout) findViewById(R.id.Adjust_Linear);
        Brightness_seekbar = (SeekBar) findViewById(R.id.Brightness_seekbar);
        Contrast_seekbar = (SeekBar) findViewById(R.id.Contrast_seekbar);
        Saturation_seekbar = (SeekBar) findViewById(R.id.Saturation_seekbar);

        TextBase_Linear = (LinearLayout) findViewById(R.id.TextBase_Linear);

        TextColorListView = (TurbanHorizontalColorsBarView) findViewById(R.id.TextColorListView);

        TextStyleListView = (RecyclerView) findViewById(R.id.TextStyleListView);
        TextShadowListView = (TurbanHorizontalColorsBarView) findViewById(R.id.TextShadowListView);

        TextOpacity_Linear = (LinearLayout) findViewById(R.id.TextOpacity_Linear);
        TextOpacity_seekbar = (SeekBar) findViewById(R.id.TextOpacity_seekbar);


        TextGradient_Linear = (LinearLayout) findViewById(R.id.TextGradient_Linear);
        GradientR_seekbar = (SeekBar) findViewById(R.id.GradientR_seekbar);
        GradientG_seekbar = (SeekBar) findViewById(R.id.GradientG_seekbar);
        GradientB_seekbar = (SeekBar) findViewById(R.id.GradientB_seekbar);

        // The gradient bars' progress is used directly as an index into custom_textcolorarray, so
        // their maximum is the last valid index and every position maps to a colour.
        GradientR_seekbar.setMax(custom_textcolorarray.length - 1);
        GradientG_seekbar.setMax(custom_textcolorarray.length - 1);
        GradientB_seekbar.setMax(custom_textcolorarray.length - 1);

        // Starting colour indexes for the start, end and centre of the gradient. All are below the
        // maximum set just above. They are set before the listeners are attached, so they apply
        // nothing yet.
        GradientR_seekbar.setProgress(10);
        GradientG_seekbar.setProgress(25);
        GradientB_seekbar.setProgress(40);

        TextAlignment_Linear = (LinearLayout) findViewById(R.id.TextAlignment_Linear);
        iv_LeftAlignment = (ImageView) findViewById(R.id.iv_LeftAlignment);
        iv_CenterAlignment = (ImageView) findViewById(R.id.iv_CenterAlignment);
        iv_RightAlignment = (ImageView) findViewById(R.id.iv_RightAlignment);

        iv_Usertext = (ImageView) findViewById(R.id.iv_Usertext);
        iv_Imagefilter = (ImageView) findViewById(R.id.iv_Imagefilter);

        TextColorBase_Linear = (LinearLayout) findViewById(R.id.TextColorBase_Linear);
        TextStyleBase_Linear = (LinearLayout) findViewById(R.id.TextStyleBase_Linear);
        TextOpacityBase_Linear = (LinearLayout) findViewById(R.id.TextOpacityBase_Linear);
        TextShadowBase_Linear = (LinearLayout) findViewById(R.id.TextShadowBase_Linear);
        TextGradientBase_Linear = (LinearLayout) findViewById(R.id.TextGradientBase_Linear);
        TextAlignmentBase_Linear = (LinearLayout) findViewById(R.id.TextAlignmentBase_Linear);

        iv_AdjustImage = (ImageView) findViewById(R.id.iv_AdjustImage);
        iv_TextColor = (ImageView) findViewById(R.id.iv_TextColor);
        iv_TextStyle = (ImageView) findViewById(R.id.iv_TextStyle);
        Adjust_Linear = (LinearLayout) findViewById(R.id.Adjust_Linear);
        iv_TextAlignment = (ImageView) findViewById(R.id.iv_TextAlignment);
        iv_TextOpacity = (ImageView) findViewById(R.id.iv_TextOpacity);
        iv_TextShadow = (ImageView) findViewById(R.id.iv_TextShadow);
        iv_TextGradient = (ImageView) findViewById(R.id.iv_TextGradient);

        TextBase_Linear = (LinearLayout) findViewById(R.id.TextBase_Linear);

        TextColor_view = findViewById(R.id.TextColor_view);
        TextStyle_view = findViewById(R.id.TextStyle_view);
        TextOpacity_view = findViewById(R.id.TextOpacity_view);
        TextShadow_view = findViewById(R.id.TextShadow_view);
        TextGradient_view = findViewById(R.id.TextGradient_view);
        TextAlignment_view = findViewById(R.id.TextAlignment_view);

        TextColor_txt = (TextView) findViewById(R.id.TextColor_txt);
        TextStyle_txt = (TextView) findViewById(R.id.TextStyle_txt);
        TextOpacity_txt = (TextView) findViewById(R.id.TextOpacity_txt);
        TextShadow_txt = (TextView) findViewById(R.id.TextShadow_txt);
        TextGradient_txt = (TextView) findViewById(R.id.TextGradient_txt);
        TextAlignment_txt = (TextView) findViewById(R.id.TextAlignment_txt);


        // The close button acts like the back key, which leaves text editing when the text panel
        // is showing.
        closeTextStickerView = (ImageView) findViewById(R.id.close);
        closeTextStickerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });

        TextColorListView.setColors(Colors);
        TextColorListView.setOnColorChangedListener(ColorFilterChangeListenersForText);

        TextShadowListView.setColors(Colors);
        TextShadowListView.setOnColorChangedListener(ColorShadowChangeListenersForTextShadow);


        // One Typeface per file in app_fonts, in listing order. A missing folder leaves the font
        // list and its strip empty.
        File file_path_fonts = new File(getFilesDir() + "/Hairstyle_Assets/app_fonts");

        File[] filelist_fonts = file_path_fonts.listFiles();
        if (filelist_fonts != null) {
            for (int i = 0; i < filelist_fonts.length; i++) {
                Typeface tf = Typeface.createFromFile(filelist_fonts[i].getAbsolutePath());
                custom_typefacelist.add(tf);
            }
        }

        // Filter thumbnails read editor_finalbitmap when they bind, so this adapter depends on
        // that static field being set before the strip is first shown.
        FiltersListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ImageFiltersAdapter imageFiltersAdapter = new ImageFiltersAdapter(this);
        FiltersListView.setAdapter(imageFiltersAdapter);


        TextStyleListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        TextStyleAdapter textStyleAdapter = new TextStyleAdapter(this);
        TextStyleListView.setAdapter(textStyleAdapter);


        // Cropped bitmap handed over by the crop screen
        editor_finalbitmap = TurbanActivity_ImageCrop.customCropviewbitmap;

        // sourcebitmap starts out as the same crop-screen bitmap; a 503 result later replaces both
        // fields together.
        sourcebitmap = TurbanActivity_ImageCrop.customCropviewbitmap;

        // Listeners must be wired before the performClick below. That call runs the sticker tab's
        // handler immediately, which marks the sticker tab and toggles the sticker panel.
        ClickHandlersfun();

        AppSticker_Linear.performClick();

        txtGoggles.performLongClick();

        // Layout sizes are not known yet in onCreate, so this runs after the first layout pass. It
        // removes itself first, so it runs only once. It makes the editing area a width-by-width
        // square and adds the first sticker.
        editor_RelativeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // gets called after layout has been done but before display.
                // We can get width and height at this stage.
                editor_RelativeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                editor_RelativeLayout.getMeasuredWidth();
                editor_RelativeLayout.getMeasuredHeight();

                Log.e("edit", " width :: " + width);
                Log.e("edit", " height :: " + height);

                // Example: a screen 1080 px wide gives a 1080 × 1080 editing area and photo view,
                // whatever the screen height is.
                editor_RelativeLayout.getLayoutParams().width = width;
                editor_RelativeLayout.getLayoutParams().height = width;

                editor_RelativeLayout.requestLayout();

                iv_UserPhoto.getLayoutParams().width = width;
                iv_UserPhoto.getLayoutParams().height = width;

                Log.e("edit", "editor_RelativeLayout width :: " + editor_RelativeLayout.getWidth());
                Log.e("edit", "editor_RelativeLayout height :: " + editor_RelativeLayout.getHeight());

                Log.e("edit", "iv_UserPhoto width :: " + iv_UserPhoto.getWidth());
                Log.e("edit", "iv_UserPhoto height :: " + iv_UserPhoto.getHeight());

                // The cut-out named by this screen's cropImagePath extra is decoded and added as
                // the first image sticker, centred by EditBitmapSave.
                Bitmap bmap = BitmapFactory.decodeFile(getIntent().getStringExtra("cropImagePath"));
                methodto_addAppStickers(0, bmap, "image");
                // Until a background is chosen, the photo view shows a blank width × width
                // ARGB_8888 bitmap, which starts fully transparent.
                iv_UserPhoto.setImageBitmap(Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888));

            }
        });


    }

    /**
     * Sets up the toolbar with no title and a white-tinted back arrow that behaves like the back
     * key. It then looks up the five sticker category tabs and their underline views, which
     * ClickHandlersfun uses later.
     */
    private void findById() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitle("");
        toolbar.setTitleTextColor(getResources().getColor(R.color.whitecolorvalue));
        setSupportActionBar(toolbar);
        //For back arrow.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // DrawableCompat.wrap makes the setTint call below work on older platform versions as
        // well.
        Drawable drawable = DrawableCompat.wrap(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_left_arrow_angle, null));
        DrawableCompat.setTint(drawable, getResources().getColor(R.color.whitecolorvalue));
        toolbar.setNavigationIcon(drawable);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        /*To find and Get id's of all sticker helper textviews */
        txtGoggles = (TextView) findViewById(R.id.txt_goggles);
        // Each category has a text tab and an underline view. The tab handlers in ClickHandlersfun
        // colour the chosen underline and show only that category's list.
        txtHair = (TextView) findViewById(R.id.txt_hair);
        txtMustache = (TextView) findViewById(R.id.txt_mustache);
        txtBeard = (TextView) findViewById(R.id.txt_Beard);
        txtCap = (TextView) findViewById(R.id.txt_cap);

        /*To find and Get id's of all sticker helper textviews related view.*/

        viewGoggles = findViewById(R.id.view_goggles);
        viewHair = findViewById(R.id.view_hair);
        viewMustache = findViewById(R.id.view_mustache);
        viewBeard = findViewById(R.id.view_Beard);
        viewCap = findViewById(R.id.view_cap);
    }

    /**
     * Inflates the three action items and tints each icon white.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.turban_edit_menu, menu);
        MenuItem save_menuitem = menu.findItem(R.id.action_done);
        MenuItem camera_menuitem = menu.findItem(R.id.action_camera);
        MenuItem edit_menuitem = menu.findItem(R.id.action_edit);
        // mutate() gives each icon its own drawable state, so the white colour filter does not
        // change other users of the same drawable resource.
        Drawable unwrappedDrawable_done = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_done, null);
        unwrappedDrawable_done.mutate().setColorFilter(getResources().getColor(R.color.whitecolorvalue), PorterDuff.Mode.SRC_IN);
        save_menuitem.setIcon(unwrappedDrawable_done);
        Drawable unwrappedDrawable_edit_crop = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_edit_crop, null);
        unwrappedDrawable_edit_crop.mutate().setColorFilter(getResources().getColor(R.color.whitecolorvalue), PorterDuff.Mode.SRC_IN);
        edit_menuitem.setIcon(unwrappedDrawable_edit_crop);
        Drawable unwrappedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_frame_landscape, null);
        unwrappedDrawable.mutate().setColorFilter(getResources().getColor(R.color.whitecolorvalue), PorterDuff.Mode.SRC_IN);
        camera_menuitem.setIcon(unwrappedDrawable);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Opens the camera-or-gallery dialog; the picked photo passes through the finger crop
            // screen and comes back as a new image sticker.
            case R.id.action_camera:
                methodto_select_userimage();
                break;
            // With the text panel open, Done only ends text editing and returns to the sticker
            // tab. A second Done, with the panel closed, is what saves.
            case R.id.action_done:
                if (usertext_Linear.getVisibility() == View.VISIBLE) {
                    usertext_Linear.setVisibility(View.GONE);
                    TextBase_Linear.setVisibility(View.GONE);
                    closeTextStickerView.setVisibility(View.GONE);
                    editor_bottomLinear.setVisibility(View.VISIBLE);
                    AddUserText_borderhandler();
                    AppStickers_Linear.setVisibility(View.GONE);
                    AppSticker_Linear.performClick();
                    txtGoggles.performLongClick();
                    break;
                } else {
                    try {
                        // Text cursors and sticker borders are turned off before the capture, so
                        // they are not drawn into the saved image.
                        AddUserText_borderhandler();
                        removeImageViewControll();

                        try {
                            // Each save gets a new file name from the current time in
                            // milliseconds, inside the app folder on external storage, so earlier
                            // saves are not overwritten.
                            path = Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_folder_name) +"/Stylepic_"+System.currentTimeMillis()+".jpg";
                            stoer_filepath =new File(path);

                            // ImageSaveHandler reads stoer_filepath and path, so both must be set
                            // before execute. Without a background there is only a toast.
                            if (backgroundSet) {
                                new ImageSaveHandler().execute();
                            } else
                                Toast.makeText(TurbanActivity_Editor_App.this, "Please select background image.", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            Log.e("err", e.getMessage() + "-");
                            Toast.makeText(TurbanActivity_Editor_App.this, "Saving failed!", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception u) {
                        Toast.makeText(TurbanActivity_Editor_App.this, "Saving failed!", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            // Only a sticker that is bordered and marked custom can go to the eraser;
            // EditBitmapSave marks image stickers that way. The path is looked up for
            // stickerview_helpers, and the eraser's result returns as 501 with editClick set.
            case R.id.action_edit:

                if (usertext_Linear.getVisibility() == View.VISIBLE)
                    Toast.makeText(context, "Please select image sticker to edit", Toast.LENGTH_SHORT).show();
                else {
                    boolean isCustomizeView = false;
                    for (int ij = 0; ij < stickerlist.size(); ij++) {
                        TurbanMainStickerView view = stickerlist.get(ij);
                        if (view.getBorderVisbilty() && view.getCustomOrNot()) {
                            isCustomizeView = true;
                            tstview = view;
                        }
                    }
                    if (isCustomizeView) {
                        editClick = true;
                        Intent in2 = new Intent(TurbanActivity_Editor_App.this, TurbanActivity_EraseCropedImage.class);
                        in2.putExtra("imageUri", mapStickerList.get(stickerview_helpers));
                        in2.putExtra("from", "skip");
                        in2.putExtra("fromImageCrop", "EditorScreen");
                        in2.putExtra("fromEdit", "Editor");
                        startActivityForResult(in2, 501);
                    } else
                        Toast.makeText(context, "Please select image sticker to edit", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        // Handled items still fall through to the superclass, so its default handling also runs.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Wires every button, tab, seek bar and sub-tab of the editor. Many handlers repeat the same
     * tab-highlight block, so a change to one tab's look usually has to be made in each copy.
     */
    void ClickHandlersfun() {
        // Change image: the gallery icon shows pressed, the other icons reset, the open panels
        // close, and 100 ms later the icon is released and the camera-or-gallery dialog opens.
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
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        iv_ChangePhoto.setImageResource(R.drawable.galleryeditor_unpresed);
                        methodto_select_userimage();

                    }
                }, 100);
            }
        });
        // Marks the background tab, closes the tool panels and opens the background list. Its pick
        // comes back as 502.
        AppBackground_Linear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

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
                Intent gotoappmain = new Intent(TurbanActivity_Editor_App.this, Turban_Activity_BGImageList.class);
                startActivityForResult(gotoappmain,502);
            }
        });

        // All five bottom tabs follow one pattern: the chosen tab gets the selected colour and a
        // visible label, the others get white and hidden labels. This tab then toggles the sticker
        // panel.
        AppSticker_Linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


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

                // Showing the sticker panel also hides the opacity slider; hiding the panel keeps
                // the bottom bar visible.
                if (AppStickers_Linear.getVisibility() == View.GONE) {
                    AppStickers_Linear.setVisibility(View.VISIBLE);
                    seekbar_LinearLayout.setVisibility(View.GONE);
                } else {
                    AppStickers_Linear.setVisibility(View.GONE);
                    editor_bottomLinear.setVisibility(View.VISIBLE);
                }


            }
        });

        // Opens or closes the opacity slider for the bordered sticker, or for the last added one
        // when none is bordered. With no stickers it only shows a toast. In the bordered case
        // tstview is not set here; the slider sets it from the border when dragging starts.
        Opacity_Linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ColorFilter_Linear.setVisibility(View.GONE);
                AppStickers_Linear.setVisibility(View.GONE);


                boolean isSticker_SELETECED = false;

                for (int i = 0; i < stickerlist.size(); i++) {
                    if (stickerlist.get(i).getBorderVisbilty()) {
                        isSticker_SELETECED = true;
                    }

                }
                if (isSticker_SELETECED) {
                    AppStickers_Linear.setVisibility(View.GONE);
                    methodtoopen_opacityseekbar();
                } else {
                    if (stickerlist.size() > 0) {
                        AppStickers_Linear.setVisibility(View.GONE);
                        methodtoopen_opacityseekbar();
                        int last_stickerindex = stickerlist.size() - 1;
                        tstview = stickerlist.get(last_stickerindex);
                    } else {
                        Toast.makeText(TurbanActivity_Editor_App.this, "Please add sticker to apply opacity", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });

        // Toggles the sticker colour bar. When opening it, the same target rule as the opacity
        // button applies: the bordered sticker, otherwise the last added one, otherwise a toast
        // and no bar.
        ColorFilterBase_Linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                seekbar_LinearLayout.setVisibility(View.GONE);
                AppStickers_Linear.setVisibility(View.GONE);

                // Already open means this tap closes the bar and resets its icon, whatever is
                // selected.
                if (ColorFilter_Linear.getVisibility() == View.GONE) {

                    boolean isSticker_SELETECED = false;

                    for (int i = 0; i < stickerlist.size(); i++) {
                        if (stickerlist.get(i).getBorderVisbilty()) {
                            isSticker_SELETECED = true;
                        }

                    }
                    if (isSticker_SELETECED) {
                        AppStickers_Linear.setVisibility(View.GONE);
                        ColorFilter_Linear.setVisibility(View.VISIBLE);
                    } else {
                        if (stickerlist.size() > 0) {
                            AppStickers_Linear.setVisibility(View.GONE);
                            ColorFilter_Linear.setVisibility(View.VISIBLE);
                            int last_stickerindex = stickerlist.size() - 1;
                            tstview = stickerlist.get(last_stickerindex);
                        } else {
                            Toast.makeText(TurbanActivity_Editor_App.this, "Add sticker first !!", Toast.LENGTH_SHORT).show();
                        }

                    }
                } else {
                    iv_ColorFilter.setImageResource(R.drawable.color_filtereditor_unpresed);
                    ColorFilter_Linear.setVisibility(View.GONE);
                }

            }
        });
        // Closes the colour bar 100 ms after the tap and brings the bottom bar back.
        ColorFilter_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        iv_ColorFilter.setImageResource(R.drawable.color_filtereditor_unpresed);
                        ColorFilter_Linear.setVisibility(View.GONE);
                        editor_bottomLinear.setVisibility(View.VISIBLE);
                    }
                }, 100);

            }
        });
        // Sends the original cut-out path back to the crop screen. Its result returns as 501 and,
        // with editClick false, is added as a new image sticker.
        CropUserPhoto_Linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppStickers_Linear.setVisibility(View.GONE);
                seekbar_LinearLayout.setVisibility(View.GONE);
                ColorFilter_Linear.setVisibility(View.GONE);
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        iv_CropUserPhoto.setImageResource(R.drawable.crop_imageeditor_unpresed);
                        Intent gocrop = new Intent(TurbanActivity_Editor_App.this, TurbanActivity_ImageCrop.class);
                        gocrop.putExtra("selectedImagePath", getIntent().getStringExtra("cropImagePath"));
                        gocrop.putExtra("from", "editor");
                        startActivityForResult(gocrop, 501);
                    }
                }, 100);
            }
        });
        // Closes the sticker panel 100 ms after the tap.
        AppStickers_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppStickers_Linear.setVisibility(View.GONE);
                        editor_bottomLinear.setVisibility(View.VISIBLE);
                    }
                }, 100);
            }
        });
        // Hides the opacity slider with its hide animation, but only if it is showing when the
        // delayed step runs.
        ib_seekbar_Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (seekbar_LinearLayout.getVisibility() == View.VISIBLE) {
                            seekbar_LinearLayout.setVisibility(View.GONE);
                            Animationobj = AnimationUtils.loadAnimation(TurbanActivity_Editor_App.this,
                                    R.anim.turban_hide_opacity_animation);
                            Animationobj.setDuration(200);
                            seekbar_LinearLayout.startAnimation(Animationobj);
                            iv_Opacity.setImageResource(R.drawable.opacityeditor_unpresed);
                        }
                    }
                }, 100);

            }
        });

        // Tapping the editing area outside the stickers hides the keyboard, ends text editing,
        // clears every border, and returns to the sticker tab with its panel shown.
        editor_RelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // Before the borders are cleared below, this loop records the last bordered
                // sticker in tstview, so later opacity or colour changes still reach it.
                for (int i = 0; i < stickerlist.size(); i++) {
                    if (stickerlist.get(i).getBorderVisbilty()) {
                        tstview = stickerlist.get(i);

                    }

                }
                usertext_Linear.setVisibility(View.GONE);
                TextBase_Linear.setVisibility(View.GONE);
                closeTextStickerView.setVisibility(View.GONE);
                editor_bottomLinear.setVisibility(View.VISIBLE);

                AddUserText_borderhandler();
                removeImageViewControll();
                ColorFilter_Linear.setVisibility(View.GONE);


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
                }


            }
        });
        // Slider progress goes straight to tstview.setAlphaProg. Nothing happens while tstview is
        // null.
        seekbar_opacityview.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (tstview != null) {
                    tstview.setAlphaProg(i);
                }
            }

            // When dragging starts, tstview switches to the bordered sticker if there is one, so
            // the slider follows the user's current selection.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

                for (int i = 0; i < stickerlist.size(); i++) {
                    if (stickerlist.get(i).getBorderVisbilty()) {
                        tstview = stickerlist.get(i);
                    }
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Category tabs: each shows its own list, hides the other four, and gives its underline
        // the selected colour.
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

        // Switches to text mode. It hides the bottom bar (INVISIBLE keeps its space) and the tool
        // panels, shows the text panel and close button, and opens the text entry dialog 100 ms
        // later.
        UsertextBase_Linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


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


                // The bottom bar comes back when text editing ends through Done, back, the close
                // button or a tap on the editing area.
                editor_bottomLinear.setVisibility(View.INVISIBLE);
                AppStickers_Linear.setVisibility(View.GONE);
                ColorFilter_Linear.setVisibility(View.GONE);
                Adjust_Linear.setVisibility(View.GONE);
                FiltersListView.setVisibility(View.GONE);

                usertext_Linear.setVisibility(View.VISIBLE);
                TextBase_Linear.setVisibility(View.VISIBLE);
                closeTextStickerView.setVisibility(View.VISIBLE);
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showdialog();
                    }
                }, 100);
            }
        });
        // Toggles the filter strip. Unlike the other tabs, it changes the colours of four tabs but
        // leaves the background tab and all label visibilities as they were.
        ImagefilterBase_Linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                app_sticker_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                app_sticker_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                iv_AppStickers.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);


                user_text_base_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                user_text_base_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                iv_Usertext.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);


                image_filter_view.setBackgroundColor(getResources().getColor(R.color.selectedcolorvalue));
                image_filter_txt.setTextColor(getResources().getColor(R.color.selectedcolorvalue));
                iv_Imagefilter.setColorFilter(getResources().getColor(R.color.selectedcolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);


                adjust_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                adjust_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                iv_AdjustImage.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);


                editor_bottomLinear.setVisibility(View.VISIBLE);
                AppStickers_Linear.setVisibility(View.GONE);
                ColorFilter_Linear.setVisibility(View.GONE);
                Adjust_Linear.setVisibility(View.GONE);
                usertext_Linear.setVisibility(View.GONE);
                TextBase_Linear.setVisibility(View.GONE);
                closeTextStickerView.setVisibility(View.GONE);
                if (FiltersListView.getVisibility() == View.GONE)
                    FiltersListView.setVisibility(View.VISIBLE);
                else
                    FiltersListView.setVisibility(View.GONE);


            }
        });


        // Toggles the brightness, contrast and saturation panel, colouring the tabs the same way
        // as the filter tab.
        AdjustImageBase_Linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                app_sticker_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                app_sticker_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                iv_AppStickers.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);


                user_text_base_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                user_text_base_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                iv_Usertext.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);


                image_filter_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                image_filter_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                iv_Imagefilter.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);


                adjust_view.setBackgroundColor(getResources().getColor(R.color.selectedcolorvalue));
                adjust_txt.setTextColor(getResources().getColor(R.color.selectedcolorvalue));
                iv_AdjustImage.setColorFilter(getResources().getColor(R.color.selectedcolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);


                editor_bottomLinear.setVisibility(View.VISIBLE);
                AppStickers_Linear.setVisibility(View.GONE);
                ColorFilter_Linear.setVisibility(View.GONE);
                usertext_Linear.setVisibility(View.GONE);
                TextBase_Linear.setVisibility(View.GONE);
                closeTextStickerView.setVisibility(View.GONE);
                FiltersListView.setVisibility(View.GONE);

                if (Adjust_Linear.getVisibility() == View.GONE)
                    Adjust_Linear.setVisibility(View.VISIBLE);
                else
                    Adjust_Linear.setVisibility(View.GONE);
            }
        });

        /////////////used  for controll Brightness, Contrast And saturation
        Brightness_seekbar.setMax(100);
        // Progress 50 maps to a brightness offset of 0. The listener is attached after this call,
        // so the start position triggers no redraw.
        Brightness_seekbar.setProgress(50);
        Brightness_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // progress × 5.1 − 255 maps 0 to 100 onto −255 to 255; for example, 60 gives 51.
                // Only offsets from −170 to 220, which is progress 17 to 93, redraw the photo.
                // Outside that range the value is still stored and used by later contrast or
                // saturation redraws.
                brightness_float = progress * 5.1F - 255.0F;
                if (brightness_float >= -170.0F && brightness_float <= 220.0F) {
                    // Each redraw starts from sourcebitmap with all three stored values, so moving
                    // one bar keeps the effect of the other two.
                    Bitmap bmp2 = setBrightnessContrastSaturation(conttrast_float, brightness_float, saturation_float);
                    iv_UserPhoto.setImageBitmap(bmp2);

                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // A maximum of 30 with a step of 0.1 gives contrast factors from 0.0 to 3.0.
        Contrast_seekbar.setMax(30);
        // Progress 10 is contrast 1.0, the initial conttrast_float.
        Contrast_seekbar.setProgress(10);
        Contrast_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Example: progress 25 gives 2.5, doubling and a half every channel before the
                // brightness offset. Progress 0 gives 0, which sets every channel to the offset
                // alone.
                conttrast_float = (float) progress * 0.1f;
                Bitmap bmp2 = setBrightnessContrastSaturation(conttrast_float, brightness_float, saturation_float);
                iv_UserPhoto.setImageBitmap(bmp2);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Saturation is progress / 256, so the bar runs from 0, which is grey, to 1.0, which keeps
        // the original colours, and it starts at 1.0. Progress 128 gives 0.5.
        Saturation_seekbar.setMax(256);
        Saturation_seekbar.setProgress(256);
        Saturation_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // A new bitmap is allocated on every progress event, so dragging creates one
                // full-size bitmap per step.
                saturation_float = progress / 256.0f;
                Bitmap bmp2 = setBrightnessContrastSaturation(conttrast_float, brightness_float,
                        saturation_float);
                iv_UserPhoto.setImageBitmap(bmp2);
                Log.e("abc", " progress ::: " + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Opacity is progress / 100, assuming the bar's default maximum of 100. For example, 40
        // gives 0.4.
        TextOpacity_seekbar.setProgress(100);
        TextOpacity_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 is skipped, so this bar never makes the text fully transparent; the
                // lowest value it applies is 0.01.
                if (progress > 0) {
                    if (currentTextSticker != null) {
                        float alpha = (float) progress / 100.0f;
                        currentTextSticker.adjustOpacity(alpha);
                    }
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Each gradient bar picks one of the three colours by index, and the other two are read
        // from their bars' current progress, so all three are always sent together. Example: R at
        // 10, G at 25 and B at 40 sends entries 10, 25 and 40 as the start, end and centre
        // colours.
        GradientR_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (currentTextSticker != null) {
                    int startColor = Color.parseColor(custom_textcolorarray[progress]);
                    int endColor = Color.parseColor(custom_textcolorarray[GradientG_seekbar.getProgress()]);
                    int centerColor = Color.parseColor(custom_textcolorarray[GradientB_seekbar.getProgress()]);
                    currentTextSticker.setGradient(startColor, endColor, centerColor);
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
                    int startColor = Color.parseColor(custom_textcolorarray[GradientR_seekbar.getProgress()]);
                    int endColor = Color.parseColor(custom_textcolorarray[progress]);
                    int centerColor = Color.parseColor(custom_textcolorarray[GradientB_seekbar.getProgress()]);
                    currentTextSticker.setGradient(startColor, endColor, centerColor);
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
                    int startColor = Color.parseColor(custom_textcolorarray[GradientR_seekbar.getProgress()]);
                    int endColor = Color.parseColor(custom_textcolorarray[GradientG_seekbar.getProgress()]);
                    int centerColor = Color.parseColor(custom_textcolorarray[progress]);
                    currentTextSticker.setGradient(startColor, endColor, centerColor);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // The alignment icons are highlighted even when there is no text sticker; only the gravity
        // call needs one.
        iv_LeftAlignment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_RightAlignment.setColorFilter(getResources().getColor(R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_CenterAlignment.setColorFilter(getResources().getColor(R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_LeftAlignment.setColorFilter(getResources().getColor(R.color.selectedcolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);

                if (currentTextSticker != null) {
                    currentTextSticker.setTextGravity(Gravity.LEFT);
                } else {
                    Toast.makeText(TurbanActivity_Editor_App.this, "Add sticker first !!", Toast.LENGTH_SHORT).show();
                }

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
                } else {
                    Toast.makeText(TurbanActivity_Editor_App.this, "Add sticker first !!", Toast.LENGTH_SHORT).show();
                }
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
                } else {
                    Toast.makeText(TurbanActivity_Editor_App.this, "Add sticker first !!", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Each text sub-tab shows its own panel and hides the five others, or hides all six when
        // its own panel is already open. Only this colour tab also swaps its icon image when
        // closing.
        TextColorBase_Linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextColor_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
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

                TextColor_txt.setVisibility(View.VISIBLE);
                TextStyle_txt.setVisibility(View.GONE);
                TextOpacity_txt.setVisibility(View.GONE);
                TextShadow_txt.setVisibility(View.GONE);
                TextGradient_txt.setVisibility(View.GONE);
                TextAlignment_txt.setVisibility(View.GONE);

                iv_TextColor.setColorFilter(getResources().getColor(R.color.selectedcolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_TextStyle.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_TextOpacity.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_TextShadow.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_TextGradient.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_TextAlignment.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);

                // Visibility of this tab's own panel decides between opening and closing, so a
                // second tap on the same sub-tab closes everything.
                if (TextColorListView.getVisibility() == View.GONE) {
                    TextColorListView.setVisibility(View.VISIBLE);
                    TextStyleListView.setVisibility(View.GONE);
                    TextOpacity_Linear.setVisibility(View.GONE);
                    TextShadowListView.setVisibility(View.GONE);
                    TextGradient_Linear.setVisibility(View.GONE);
                    TextAlignment_Linear.setVisibility(View.GONE);
                } else {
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
                TextStyle_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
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

                TextColor_txt.setVisibility(View.GONE);
                TextStyle_txt.setVisibility(View.VISIBLE);
                TextOpacity_txt.setVisibility(View.GONE);
                TextShadow_txt.setVisibility(View.GONE);
                TextGradient_txt.setVisibility(View.GONE);
                TextAlignment_txt.setVisibility(View.GONE);

                iv_TextColor.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_TextStyle.setColorFilter(getResources().getColor(R.color.selectedcolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_TextOpacity.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_TextShadow.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_TextGradient.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_TextAlignment.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);

                if (TextStyleListView.getVisibility() == View.GONE) {

                    TextStyleListView.setVisibility(View.VISIBLE);
                    TextColorListView.setVisibility(View.GONE);
                    TextOpacity_Linear.setVisibility(View.GONE);
                    TextShadowListView.setVisibility(View.GONE);
                    TextGradient_Linear.setVisibility(View.GONE);
                    TextAlignment_Linear.setVisibility(View.GONE);
                } else {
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
                TextOpacity_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                TextShadow_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                TextGradient_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                TextAlignment_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

                TextColor_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                TextStyle_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                TextOpacity_txt.setTextColor(getResources().getColor(R.color.selectedcolorvalue));
                TextShadow_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                TextGradient_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                TextAlignment_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));

                TextColor_txt.setVisibility(View.GONE);
                TextStyle_txt.setVisibility(View.GONE);
                TextOpacity_txt.setVisibility(View.VISIBLE);
                TextShadow_txt.setVisibility(View.GONE);
                TextGradient_txt.setVisibility(View.GONE);
                TextAlignment_txt.setVisibility(View.GONE);

                iv_TextColor.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_TextStyle.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_TextOpacity.setColorFilter(getResources().getColor(R.color.selectedcolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_TextShadow.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_TextGradient.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_TextAlignment.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);

                if (TextOpacity_Linear.getVisibility() == View.GONE) {
                    TextOpacity_Linear.setVisibility(View.VISIBLE);
                    TextColorListView.setVisibility(View.GONE);
                    TextStyleListView.setVisibility(View.GONE);
                    TextShadowListView.setVisibility(View.GONE);
                    TextGradient_Linear.setVisibility(View.GONE);
                    TextAlignment_Linear.setVisibility(View.GONE);
                } else {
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
                TextShadow_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                TextGradient_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                TextAlignment_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

                TextColor_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                TextStyle_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                TextOpacity_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                TextShadow_txt.setTextColor(getResources().getColor(R.color.selectedcolorvalue));
                TextGradient_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                TextAlignment_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));

                TextColor_txt.setVisibility(View.GONE);
                TextStyle_txt.setVisibility(View.GONE);
                TextOpacity_txt.setVisibility(View.GONE);
                TextShadow_txt.setVisibility(View.VISIBLE);
                TextGradient_txt.setVisibility(View.GONE);
                TextAlignment_txt.setVisibility(View.GONE);

                iv_TextColor.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_TextStyle.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_TextOpacity.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_TextShadow.setColorFilter(getResources().getColor(R.color.selectedcolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_TextGradient.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_TextAlignment.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);


                if (TextShadowListView.getVisibility() == View.GONE) {
                    TextOpacity_Linear.setVisibility(View.GONE);
                    TextColorListView.setVisibility(View.GONE);
                    TextStyleListView.setVisibility(View.GONE);
                    TextShadowListView.setVisibility(View.VISIBLE);
                    TextGradient_Linear.setVisibility(View.GONE);
                    TextAlignment_Linear.setVisibility(View.GONE);
                } else {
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
                TextGradient_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                TextAlignment_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

                TextColor_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                TextStyle_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                TextOpacity_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                TextShadow_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                TextGradient_txt.setTextColor(getResources().getColor(R.color.selectedcolorvalue));
                TextAlignment_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));

                TextColor_txt.setVisibility(View.GONE);
                TextStyle_txt.setVisibility(View.GONE);
                TextOpacity_txt.setVisibility(View.GONE);
                TextShadow_txt.setVisibility(View.GONE);
                TextGradient_txt.setVisibility(View.VISIBLE);
                TextAlignment_txt.setVisibility(View.GONE);

                iv_TextColor.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_TextStyle.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_TextOpacity.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_TextShadow.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_TextGradient.setColorFilter(getResources().getColor(R.color.selectedcolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_TextAlignment.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);

                if (TextGradient_Linear.getVisibility() == View.GONE) {
                    TextOpacity_Linear.setVisibility(View.GONE);
                    TextColorListView.setVisibility(View.GONE);
                    TextStyleListView.setVisibility(View.GONE);
                    TextShadowListView.setVisibility(View.GONE);
                    TextAlignment_Linear.setVisibility(View.GONE);
                    TextGradient_Linear.setVisibility(View.VISIBLE);
                } else {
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
                TextAlignment_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

                TextColor_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                TextStyle_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                TextOpacity_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                TextShadow_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                TextGradient_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                TextAlignment_txt.setTextColor(getResources().getColor(R.color.selectedcolorvalue));

                TextColor_txt.setVisibility(View.GONE);
                TextStyle_txt.setVisibility(View.GONE);
                TextOpacity_txt.setVisibility(View.GONE);
                TextShadow_txt.setVisibility(View.GONE);
                TextGradient_txt.setVisibility(View.GONE);
                TextAlignment_txt.setVisibility(View.VISIBLE);

                iv_TextColor.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_TextStyle.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_TextOpacity.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_TextShadow.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_TextGradient.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_TextAlignment.setColorFilter(getResources().getColor(R.color.selectedcolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);

                if (TextAlignment_Linear.getVisibility() == View.GONE) {
                    TextOpacity_Linear.setVisibility(View.GONE);
                    TextColorListView.setVisibility(View.GONE);
                    TextStyleListView.setVisibility(View.GONE);
                    TextShadowListView.setVisibility(View.GONE);
                    TextGradient_Linear.setVisibility(View.GONE);
                    TextAlignment_Linear.setVisibility(View.VISIBLE);
                } else {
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
     * Shows a picker dialog. Its camera and gallery buttons start capture (555) or the image
     * picker (666) 100 ms after the tap, and both results then go through the finger crop screen
     * and return as 501.
     */
    void methodto_select_userimage() {
        final Dialog select_userimage = new Dialog(this);
        select_userimage.requestWindowFeature(Window.FEATURE_NO_TITLE);
        select_userimage.setContentView(R.layout.turban_select_userimagedialog);
        select_userimage.setCancelable(true);
        // The back key can close the dialog, but a touch outside it cannot.
        select_userimage.setCanceledOnTouchOutside(false);

        ImageView Closebtn = (ImageView) select_userimage
                .findViewById(R.id.popup_close);
        LinearLayout GalleryBtn = (LinearLayout) select_userimage
                .findViewById(R.id.GalleryButton);
        LinearLayout CameraBtn = (LinearLayout) select_userimage
                .findViewById(R.id.CameraButton);
        CameraBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Handler hand_gotovideo = new Handler();
                hand_gotovideo.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The camera app is asked to write temp_photo.jpeg on external storage
                        // when it is mounted, otherwise in the app's files directory. Uri.fromFile
                        // hands that path over as a file Uri.
                        if ("mounted".equals(Environment.getExternalStorageState())) {
                            camera_fileobj = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpeg");
                        }
                        else {
                            camera_fileobj = new File(getFilesDir(), "temp_photo.jpeg");
                        }
                        Intent camera_cam_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        camera_cam_intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(camera_fileobj));
                        startActivityForResult(camera_cam_intent, 555);
                        select_userimage.dismiss();
                    }
                }, 100);
            }
        });
        GalleryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Handler hand_gotovideo = new Handler();
                hand_gotovideo.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        photoPickerIntent.setType("image/*");
                        startActivityForResult(photoPickerIntent, 666);
                        select_userimage.dismiss();
                    }
                }, 100);
            }
        });
        Closebtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Handler hand_gotovideo = new Handler();
                hand_gotovideo.postDelayed(new Runnable() {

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
     * Toggles the opacity slider with a 200 ms show or hide animation and swaps the opacity icon
     * between its pressed and released images.
     */
    private void methodtoopen_opacityseekbar() {
        if (seekbar_LinearLayout.getVisibility() == View.GONE) {
            seekbar_LinearLayout.setVisibility(View.VISIBLE);
            Animationobj = AnimationUtils.loadAnimation(this,
                    R.anim.turban_show_opacity_animation);
            Animationobj.setDuration(200);
            seekbar_LinearLayout.startAnimation(Animationobj);
            iv_Opacity.setImageResource(R.drawable.opacityeditor_presed);
        } else {
            iv_Opacity.setImageResource(R.drawable.opacityeditor_unpresed);
            seekbar_LinearLayout.setVisibility(View.GONE);
            Animationobj = AnimationUtils.loadAnimation(this,R.anim.turban_hide_opacity_animation);
            Animationobj.setDuration(200);
            seekbar_LinearLayout.startAnimation(Animationobj);
        }
    }
    /**
     * Returns the app folder on external storage, named by the app_folder_name string, and creates
     * it if needed.
     */
    File make_app_directory() {
        File directory_File = null;
        if (android.os.Build.VERSION.SDK_INT < 8) {
            directory_File = Environment.getExternalStorageDirectory();
        } else {
            directory_File = Environment.getExternalStorageDirectory();
        }
        if (directory_File == null) {
            return Environment.getExternalStorageDirectory();
        } else {
            File turban_File = new File(directory_File,
                    getResources().getString(R.string.app_folder_name));
            // An existing folder is reused. If it cannot be created, the storage root is returned
            // in its place.
            if (turban_File.exists()) {
                return turban_File;
            } else if (turban_File.mkdirs()) {
                return turban_File;
            } else {
                return Environment.getExternalStorageDirectory();
            }
        }
    }
    /**
     * Called by a sticker view. The value "gone" only records that view as current. Any other
     * value opens the sticker colour controls through visibleIs instead.
     */
    @Override
    public void onEdit(View v, String onEdit) {
        if (onEdit.equals("gone")){
            if (v != stickerview_helpers) {
                stickerview_helpers = v;
            }
        }
        else{
            visibleIs();

        }

    }

    /**
     * Hides the border of every TurbanMainStickerView child in both the sticker layer and the
     * image layer; other children are skipped.
     */
    public void removeImageViewControll() {
        int count =editor_RelativeLayout_Sticker.getChildCount();
        for (int i = 0; i < count; i++) {
            View vsticker = editor_RelativeLayout_Sticker.getChildAt(i);
            if (vsticker instanceof TurbanMainStickerView) {
                ((TurbanMainStickerView) vsticker).setBorderVisibility(false);
            }
        }
        int countimage =editor_RelativeLayout_Image.getChildCount();
        for (int i = 0; i < countimage; i++) {
            View vsticker = editor_RelativeLayout_Image.getChildAt(i);
            if (vsticker instanceof TurbanMainStickerView) {
                ((TurbanMainStickerView) vsticker).setBorderVisibility(false);
            }
        }
    }

    /**
     * cropflag ends up as the sticker's RES_ID. from is "image" for cut-outs, which go into the
     * image layer and can be edited, or "sticker" for catalogue items.
     */
    void methodto_addAppStickers(int cropflag, Bitmap image_bitmap, String from) {
        new EditBitmapSave(image_bitmap, cropflag, from).execute();
    }

    /**
     * Only RESULT_OK and RESULT_CANCELED are handled; any other result code is ignored. Request
     * 501 covers every screen that produces a cut-out: the crop screen, the finger crop screen and
     * the eraser.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent intent) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 501:
                    // The eraser names its new cut-out in the result; the square crop overwrites
                    // the cut-out at this screen's "cropImagePath" in place.
                    String cropImagePath = intent != null && intent.hasExtra("cropImagePath")
                            ? intent.getStringExtra("cropImagePath") : getIntent().getStringExtra("cropImagePath");

                    if (editClick) {
                        Log.e("delete", " sticker array size ::: "+stickerlist.size());
                        Log.e("delete", " if path ::: "+mapStickerList.get(stickerview_helpers));
                        // The old view is removed from the list and from the image layer before
                        // the new cut-out is added, so the edited sticker is replaced rather than
                        // duplicated. Its mapStickerList entry stays in place.
                        stickerlist.remove(stickerview_helpers);
                        editor_RelativeLayout_Image.removeView(stickerview_helpers);
                        Bitmap imagebitmap=BitmapFactory.decodeFile(cropImagePath);
                        methodto_addAppStickers(0, imagebitmap, "image");
                        editClick = false;
                    }else{
                        // Without editClick, the result is added as another image sticker.
                        Bitmap imagebitmap=BitmapFactory.decodeFile(cropImagePath);
                        methodto_addAppStickers(0, imagebitmap, "image");
                        break;
                    }
                    break;
                // Background picked. The sticker tab is restored and backgroundSet is set at once,
                // before the crop result. Asset backgrounds are first copied to a file by
                // creatbitmap, others go straight to the crop screen, and both return as 503.
                case 502:
                    AppStickers_Linear.setVisibility(View.GONE);
                    AppSticker_Linear.performClick();
                    txtGoggles.performLongClick();
                    Log.e("TAG", "502: "+intent.getStringExtra("outputResultSelectedImagePath"));
                    backgroundSet = true;
                    if (intent.getStringExtra("result").equalsIgnoreCase("Assets")){
                        new creatbitmap().execute(intent.getStringExtra("outputResultSelectedImagePath"));
                        break;
                    }
                    Intent intent1 = new Intent(TurbanActivity_Editor_App.this, TurbanActivity_ImageCrop.class);
                    intent1.putExtra("selectedImagePath", intent.getStringExtra("outputResultSelectedImagePath"));
                    intent1.putExtra("from", "editor");
                    startActivityForResult(intent1, 503);
                    break;
                // Crop result for the background: the square is re-asserted at screen width and
                // the cropped file becomes the background.
                case 503:
                    Log.e("edit", "33333333333333 width :: "+width);
                    Log.e("edit", "33333333333333 height :: "+height);

                    editor_RelativeLayout.getLayoutParams().width = width;
                    editor_RelativeLayout.getLayoutParams().height = width;
                    iv_UserPhoto.getLayoutParams().width = width;
                    iv_UserPhoto.getLayoutParams().height = width;
                    Bitmap decodeFile3 = BitmapFactory.decodeFile(intent.getStringExtra("cropBackground"));
                    // Both fields take the new background, so the adjustment redraws and filter
                    // thumbnails use it. notifyDataSetChanged rebinds the thumbnails so they show
                    // it.
                    editor_finalbitmap = sourcebitmap = decodeFile3;
                    iv_UserPhoto.setImageBitmap(decodeFile3);
                    FiltersListView.getAdapter().notifyDataSetChanged();
                    Log.e("edit", "33333333333333 editor_RelativeLayout width :: "+editor_RelativeLayout.getWidth());
                    Log.e("edit", "33333333333333 editor_RelativeLayout height :: "+editor_RelativeLayout.getHeight());
                    Log.e("edit", "33333333333333 iv_UserPhoto width :: "+iv_UserPhoto.getWidth());
                    Log.e("edit", "33333333333333 iv_UserPhoto height :: "+iv_UserPhoto.getHeight());

                    break;
                // Camera result: the file named when the capture started goes to the finger crop
                // screen, whose cut-out comes back as 501.
                case 555:
                    try {
                        Intent intent2 = new Intent(TurbanActivity_Editor_App.this,TurbanActivity_FingerImageCrop.class);
                        intent2.putExtra("SelectedUri", camera_fileobj.getAbsolutePath());
                        intent2.putExtra("from", "EditorScreen");
                        startActivityForResult(intent2, 501);
                    } catch (Exception error_what) {
                        error_what.printStackTrace();
                    }
                    break;
                // Gallery result: the picked content Uri is turned into a file path and passed to
                // the finger crop screen. If the second lookup also fails, the user is told and
                // nothing else happens.
                case 666:
                    if (intent != null) {
                        Uri SelectedImageURI = intent.getData();
                        String path = null;
                        try {
                            path = getGalleryPathHandler1(SelectedImageURI);
                        } catch (Exception e1) {
                            try {
                                path = getGalleryPathHandler2(getApplicationContext(), SelectedImageURI);
                            } catch (Exception e2) {
                                Toast.makeText(getApplicationContext(),"Load Image failed. Try again",Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }

                        try {
                            Intent intent3 = new Intent(TurbanActivity_Editor_App.this,TurbanActivity_FingerImageCrop.class);
                            intent3.putExtra("SelectedUri", path);
                            intent3.putExtra("from", "EditorScreen");
                            startActivityForResult(intent3, 501);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
            }
        } else if (resultCode == RESULT_CANCELED) {
            // A cancelled screen of any kind returns to the sticker tab and clears editClick, so a
            // later 501 result adds a sticker instead of replacing one.
            AppStickers_Linear.setVisibility(View.GONE);
            AppSticker_Linear.performClick();
            txtGoggles.performLongClick();
            editClick = false;
            Log.e("TAG", "502: RESULT_CANCELED");
        }
    }

    /**
     * Back first leaves text editing. Only with the text panel closed does it ask whether to
     * discard the edit.
     */
    @Override
    public void onBackPressed() {
        if (usertext_Linear.getVisibility()==View.VISIBLE){
            usertext_Linear.setVisibility(View.GONE);
            TextBase_Linear.setVisibility(View.GONE);
            closeTextStickerView.setVisibility(View.GONE);
            editor_bottomLinear.setVisibility(View.VISIBLE);
            AddUserText_borderhandler();
            AppStickers_Linear.setVisibility(View.GONE);
            AppSticker_Linear.performClick();
            txtGoggles.performLongClick();

        }
        else{
            backDialog();
        }
    }
    /**
     * Reads the DATA column for the Uri through managedQuery.
     */
    String getGalleryPathHandler1(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        String path = null;
        try {
            Cursor cursor = managedQuery(uri, projection, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            path = cursor.getString(column_index);
        } catch (Exception e) {
            // Any failure, including a cursor with no rows that makes getString throw, falls back
            // to the path part of the Uri itself.
            path = uri.getPath();
        }
        return path;
    }
    /**
     * Same column lookup through the content resolver, closing the cursor afterwards. A null
     * cursor or a missing column throws to the caller.
     */
    String getGalleryPathHandler2(Context context, Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String picturePath = cursor.getString(column_index);
        cursor.close();
        return picturePath;
    }

    /**
     * Called by a sticker view when it is deleted. It drops stickerview_helpers from stickerlist,
     * resets the colour and opacity icons, and reopens the sticker panel if it was hidden.
     */
    @Override
    public void onDelete() {
        Log.e("delete", " on delete    ;;;;   "+stickerlist.size());
        stickerlist.remove(stickerview_helpers);
        Log.e("delete", " on delete    ;;;;   "+stickerlist.size());
        ColorFilter_Linear.setVisibility(View.GONE);
        iv_ColorFilter.setImageResource(R.drawable.color_filtereditor_unpresed);
        iv_Opacity.setImageResource(R.drawable.opacityeditor_unpresed);
        if (AppStickers_Linear.getVisibility() == View.GONE) {
            iv_AppStickers.setImageResource(R.drawable.hairstyleeditor_unpresed);
            AppStickers_Linear.setVisibility(View.VISIBLE);
            seekbar_LinearLayout.setVisibility(View.GONE);
        }
    }
    /**
     * A touch on a different sticker clears every border before that sticker becomes current.
     * Repeated touches on the same sticker change nothing here.
     */
    @Override
    public void onTouchDown(View v) {
        if (v != stickerview_helpers) {
            removeImageViewControll();
            stickerview_helpers = v;
        }
    }
    /**
     * Lifting a finger from a sticker opens its colour controls.
     */
    @Override
    public void onTouchUp(View stickerViewFinger) {
        visibleIs();
    }

    /**
     * For a touched sticker: ends text editing, closes the opacity slider and sticker panel, marks
     * the sticker tab, and opens the colour filter bar if it is closed. Nothing happens when the
     * current view is not a TurbanMainStickerView.
     */
    private void visibleIs(){
        if (stickerview_helpers instanceof TurbanMainStickerView) {
            String colortype = "" + ((TurbanMainStickerView) stickerview_helpers).getColorType();
            boolean invisible = (colortype + "").equals("white");
            AddUserText_borderhandler();
            seekbar_LinearLayout.setVisibility(View.GONE);
            AppStickers_Linear.setVisibility(View.GONE);
            usertext_Linear.setVisibility(View.GONE);
            TextBase_Linear.setVisibility(View.GONE);
            closeTextStickerView.setVisibility(View.GONE);
            editor_bottomLinear.setVisibility(View.VISIBLE);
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
            if (ColorFilter_Linear.getVisibility() == View.GONE) {
                AppStickers_Linear.setVisibility(View.GONE);
                ColorFilter_Linear.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Takes every text sticker out of editing mode and hides the keyboard. Text stickers with
     * empty text are removed along the way.
     */
    void AddUserText_borderhandler(){
        int childCount = editor_RelativeLayout_Sticker.getChildCount();
        for(int i=0;i<childCount;i++){
            if(editor_RelativeLayout_Sticker.getChildAt(i) instanceof TurbanAutoResizeTextSticker){
                // Text stickers are fetched again by id through findViewById, using the ids that
                // counter handed out.
                TurbanAutoResizeTextSticker turbanUserCustomText =(TurbanAutoResizeTextSticker)findViewById(editor_RelativeLayout_Sticker.getChildAt(i).getId());
                turbanUserCustomText.disableAll();

                // A text sticker left with empty text is removed, the editor goes back to the
                // sticker tab, and the method calls itself to scan the layer again.
                if(turbanUserCustomText.textViewArt.getText().toString().isEmpty()){
                    editor_RelativeLayout_Sticker.removeView(turbanUserCustomText);
                    usertext_Linear.setVisibility(View.GONE);
                    TextBase_Linear.setVisibility(View.GONE);
                    closeTextStickerView.setVisibility(View.GONE);
                    editor_bottomLinear.setVisibility(View.VISIBLE);
                    AddUserText_borderhandler();
                    removeImageViewControll();
                    ColorFilter_Linear.setVisibility(View.GONE);
                    AppStickers_Linear.setVisibility(View.GONE);
                    AppSticker_Linear.performClick();
                    txtGoggles.performLongClick();
                }
                // The keyboard is hidden once per text sticker found.
                close_systemkbd(this);
            }
        }
    }

    /**
     * Returns from text editing to the sticker tab. It runs the same steps as Done with the text
     * panel open, and also clears the image-sticker borders.
     */
    public void callBackFromAutoResizeTextSticker() {
        Log.e("textsticker" , " callBackFromAutoResizeTextSticker ");
        usertext_Linear.setVisibility(View.GONE);
        TextBase_Linear.setVisibility(View.GONE);
        closeTextStickerView.setVisibility(View.GONE);
        editor_bottomLinear.setVisibility(View.VISIBLE);
        AddUserText_borderhandler();
        removeImageViewControll();
        ColorFilter_Linear.setVisibility(View.GONE);
        AppStickers_Linear.setVisibility(View.GONE);
        AppSticker_Linear.performClick();
        txtGoggles.performLongClick();
    }

    /**
     * Creates a red text sticker showing aa near the middle of the photo and makes it the current
     * text sticker. Any stickers already in editing mode are closed first.
     */
    public void methodto_AddUserText( String aa){
        removeImageViewControll();
        AddUserText_borderhandler();
        counter++;


        final TurbanAutoResizeTextSticker turbanUserCustomText = new TurbanAutoResizeTextSticker(this);
        turbanUserCustomText.setColorText(Color.RED);

        turbanUserCustomText.setId(counter);

        turbanUserCustomText.setTextViewArtText(aa);

        // This relies on the new sticker already carrying RelativeLayout.LayoutParams. Example: a
        // 1080 px photo view gives margins of 540 − 200 = 340 on both axes.
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams)turbanUserCustomText.getLayoutParams();
        params1.leftMargin = (iv_UserPhoto.getWidth()/2)-200;
        params1.topMargin = (iv_UserPhoto.getHeight()/2)-200;

        turbanUserCustomText.setLayoutParams(params1);



        // Text stickers go into the sticker layer, where AddUserText_borderhandler looks for them.
        editor_RelativeLayout_Sticker.addView(turbanUserCustomText);

        // Tapping the text enters text editing for it again: it moves to the front, the other
        // panels close, and it becomes currentTextSticker.
        turbanUserCustomText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeImageViewControll();
                turbanUserCustomText.bringToFront();
                editor_bottomLinear.setVisibility(View.INVISIBLE);
                usertext_Linear.setVisibility(View.VISIBLE);
                TextBase_Linear.setVisibility(View.VISIBLE);
                closeTextStickerView.setVisibility(View.VISIBLE);
                ColorFilter_Linear.setVisibility(View.GONE);
                AddUserText_borderhandler();
                currentTextSticker=turbanUserCustomText;
            }
        });

        // New text becomes current at once, so the text controls act on it straight away.
        currentTextSticker=turbanUserCustomText;

    }

    /**
     * Hides the soft keyboard for the view that has focus. With no focused view it returns early,
     * and any exception is ignored.
     */
    void close_systemkbd(Activity activity) {
        try {
            InputMethodManager inputManager = (InputMethodManager) activity
                    .getSystemService(INPUT_METHOD_SERVICE);

            // check if no view has focus:
            View v = activity.getCurrentFocus();
            if (v == null)
                return;
            inputManager.hideSoftInputFromWindow(v.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);

        } catch (Exception e) {

        }
    }



    /**
     * Draws sourcebitmap into a new bitmap of the same size and config through a colour matrix.
     * The first argument scales R, G and B, and the second is added to each channel; that result
     * is then drawn over itself with a saturation matrix. Callers pass contrast first and the
     * brightness offset second. Example: 1.0 and 51 turn a channel value of 100 into 151, clamped
     * at 255.
     */
    Bitmap setBrightnessContrastSaturation(float brightness, float contrast, float saturation){

        ColorMatrix ma = new ColorMatrix(new float[] { brightness, 0, 0, 0, contrast, 0, brightness, 0, 0, contrast, 0, 0, brightness, 0, contrast, 0, 0, 0, 1, 0 });

        Bitmap newmap = Bitmap.createBitmap(sourcebitmap.getWidth(), sourcebitmap.getHeight(), sourcebitmap.getConfig());
        Canvas c = new Canvas(newmap);
        Paint pa = new Paint();
        pa.setColorFilter(new ColorMatrixColorFilter(ma));
        c.drawBitmap(sourcebitmap, 0, 0, pa);

        // setSaturation resets the matrix before setting it, so this second pass applies
        // saturation alone.
        ma.setSaturation(saturation);
        pa.setColorFilter(new ColorMatrixColorFilter(ma));
        c.drawBitmap(newmap, 0, 0, pa);

        return newmap;
    }



    /**
     * Crops a bitmap to the smallest rectangle holding every pixel whose ARGB value is not 0. It
     * scans columns from the left and from the right and rows from the top and from the bottom,
     * and each scan stops at its first hit. Color.TRANSPARENT is 0, so a pixel with zero alpha but
     * non-zero colour bits still counts as content.
     */
    Bitmap methodto_trim_bitmap(Bitmap bmp) {
        int imgHeight = bmp.getHeight();
        int imgWidth  = bmp.getWidth();

        //TRIM WIDTH - LEFT
        int startWidth = -1;
        // In the worst case, each of the four scans reads every pixel, so the cost grows with
        // width × height; getPixel is called one pixel at a time.
        for(int x = 0; x < imgWidth; x++) {
            if (startWidth == -1) {
                for (int y = 0; y < imgHeight; y++) {
                    if (bmp.getPixel(x, y) != Color.TRANSPARENT) {
                        startWidth = x;
                        break;
                    }
                }
            } else break;
        }

        //TRIM WIDTH - RIGHT
        int endWidth = -1;
        for(int x = imgWidth - 1; x >= 0; x--) {
            if (endWidth == -1) {
                for (int y = 0; y < imgHeight; y++) {
                    if (bmp.getPixel(x, y) != Color.TRANSPARENT) {
                        endWidth = x;
                        break;
                    }
                }
            } else break;
        }

        //TRIM HEIGHT - TOP
        int startHeight = -1;
        for(int y = 0; y < imgHeight; y++) {
            if (startHeight == -1) {
                for (int x = 0; x < imgWidth; x++) {
                    if (bmp.getPixel(x, y) != Color.TRANSPARENT) {
                        startHeight = y;
                        break;
                    }
                }
            } else break;
        }

        //TRIM HEIGHT - BOTTOM
        int endHeight = -1;
        for(int y = imgHeight - 1; y >= 0; y--) {
            if (endHeight == -1) {
                for (int x = 0; x < imgWidth; x++) {
                    if (bmp.getPixel(x, y) != Color.TRANSPARENT) {
                        endHeight = y;
                        break;
                    }
                }
            } else break;
        }

        // The bounds are inclusive. Opaque columns 10 to 50 give x = 10 and width 41. An
        // all-transparent bitmap leaves every bound at -1, and Bitmap.createBitmap rejects a
        // negative x.
        return Bitmap.createBitmap(
                bmp,
                startWidth,
                startHeight,
                endWidth - startWidth + 1,
                endHeight - startHeight + 1
        );

    }


    /**
     * Asks whether to discard the edit. Yes clears the eraser working folder and returns to the
     * first screen; No and the close icon only dismiss the dialog.
     */
    private void backDialog() {
        final Dialog custom_exitpopdialogobj = new Dialog(this);
        custom_exitpopdialogobj.requestWindowFeature(Window.FEATURE_NO_TITLE);
        custom_exitpopdialogobj.setContentView(R.layout.turban_custom_exitpopdialog);
        // Not cancelable, so back and touches outside cannot close it; one of its three buttons
        // has to be used.
        custom_exitpopdialogobj.setCancelable(false);
        ImageView Popclose = (ImageView) custom_exitpopdialogobj
                .findViewById(R.id.popup_close);
        LinearLayout ExitYes = (LinearLayout) custom_exitpopdialogobj
                .findViewById(R.id.exit_yes);
        LinearLayout ExitNo = (LinearLayout) custom_exitpopdialogobj
                .findViewById(R.id.exit_no);
        TextView title = (TextView) custom_exitpopdialogobj
                .findViewById(R.id.dialogtitle);
        TextView message = (TextView) custom_exitpopdialogobj
                .findViewById(R.id.dialogmessage);
        title.setText("Discard");
        message.setText("Do you want to discard changes?");

        Popclose.setOnClickListener(new View.OnClickListener() {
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
        ExitYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        custom_exitpopdialogobj.dismiss();
                        // Deletes the ImageEraser folder where savePhoto and saveimage write, and
                        // resets the shared file counter so numbering starts at 0 again.
                        TurbanUtils.deleteFolder("/"+getResources().getString(R.string.app_folder_name)+"/ImageEraser");
                        TurbanUtils.counter=0;
                        startActivity(new Intent(TurbanActivity_Editor_App.this, TurbanActivity_FirstScreen_App.class));
                        finish();
                    }
                }, 100);
            }
        });
        ExitNo.setOnClickListener(new View.OnClickListener() {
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
     * Writes an ARGB_8888 copy as a quality-100 JPEG to ImageEraser/temp.jpg, replacing the
     * previous file, and records it in imageFileName for creatbitmap. Returns false if the write
     * throws. JPEG keeps no alpha channel.
     */
    private Boolean saveimage(Bitmap imgtosave) {
        Bitmap finalbitmap = imgtosave.copy(Bitmap.Config.ARGB_8888, false);

        File myDir = new File(Environment.getExternalStorageDirectory(), getResources().getString(R.string.app_folder_name)+"/ImageEraser");
        myDir.mkdirs();
        imageFileName = new File(myDir, "/temp.jpg");

        try {
            FileOutputStream out = new FileOutputStream(imageFileName, false);
            finalbitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            Log.d("edit", "Filed Saved Successfully");
            return true;

        } catch (Exception e) {
            e.printStackTrace();
            Log.d("edit", "Failed to save File" + e.getMessage());
            return false;
        }


    }

    /**
     * Writes the sticker bitmap to ImageEraser/img_sticker_N, where N is TurbanUtils.counter,
     * encoded as WEBP at quality 100. Example: with counter 3 the file is img_sticker_3.jpg and
     * the next call uses 4.
     */
    private void savePhoto(Bitmap mBitmap) {

        File myDir = new File(Environment.getExternalStorageDirectory(),getResources().getString(R.string.app_folder_name)+ "/ImageEraser");
        myDir.mkdirs();


        imageFileNameEdit = new File(myDir, "/img_sticker_" + TurbanUtils.counter + ".jpg");



        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imageFileNameEdit);
            mBitmap.compress(Bitmap.CompressFormat.WEBP, 100, fos);
            fos.flush();
            fos.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        // The counter advances even when the write failed, so each call gets a new name until the
        // discard dialog resets it.
        TurbanUtils.counter++;

        // Tell the media scanner about the new file so that it is
        // immediately available to the user.
        scanPhoto(imageFileNameEdit.toString());
    }

    /**
     * Connects a scanner client that scans the file once connected and disconnects when the scan
     * completes. The connection is kept in msConn, which that client calls back through.
     */
    private void scanPhoto(final String imageFileName_1) {
        msConn = new MediaScannerConnection(this, new ScanPhotoConnection(
                imageFileName_1));
        msConn.connect();
    }

    /**
     * Shows the text entry dialog. Done adds the typed text as a sticker; cancel leaves text
     * editing through the back handling.
     */
    private void showdialog() {
        saveDialog = new TurbanSaveDialog(this,false);
        final Dialog d = saveDialog.getDialog();
        d.show();

        saveDialog.done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String  name = saveDialog.name.getText().toString();
                // Empty input keeps the dialog open and shows a toast. Any other text, spaces
                // included, becomes a new text sticker.
                if (name.matches("")) {
                    Toast.makeText(TurbanActivity_Editor_App.this, "Please enter text.", Toast.LENGTH_SHORT).show();
                } else {
                    methodto_AddUserText(name);
                    d.dismiss();
                }

            }
        });

        // onBackPressed runs while the text panel is showing, so cancelling returns the editor to
        // the sticker tab before the dialog closes.
        saveDialog.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (d.isShowing()){
                    onBackPressed();
                    d.dismiss();
                }
            }
        });
    }

    /**
     * Media scanner client for a single file: it scans that file on connect and disconnects after
     * the scan.
     */
    class ScanPhotoConnection implements MediaScannerConnection.MediaScannerConnectionClient {
        final String imageFileName_1;

        ScanPhotoConnection(final String imageFileName_1) {
            this.imageFileName_1 = imageFileName_1;

        }
        public void onMediaScannerConnected() {
            msConn.scanFile(imageFileName_1, null);
        }

        public void onScanCompleted(final String path, final Uri uri) {
            msConn.disconnect();
        }
    }

    /**
     * Stores a sticker bitmap on a background thread, then creates its sticker view on the UI
     * thread. Every sticker view in stickerlist is made here.
     */
    private class EditBitmapSave extends AsyncTask<Boolean, Void, Void> {
        private ProgressDialog progressDialog;
        private Bitmap bitmap;
        private int resId;
        private String from;

        public EditBitmapSave(Bitmap bitmap, int resId, String from){
            this.bitmap = bitmap;
            this.resId = resId;
            this.from = from;
        }
        /**
         * Runs on the UI thread before the write. It clears all borders, so afterwards only the
         * new sticker is bordered, and it shows a progress dialog.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            removeImageViewControll();
            progressDialog = new ProgressDialog(TurbanActivity_Editor_App.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        /**
         * Only the file write runs off the UI thread. savePhoto also sets imageFileNameEdit, which
         * onPostExecute reads.
         */
        @Override
        protected Void doInBackground(Boolean... booleans) {
            savePhoto(bitmap);
            return null;
        }

        @SuppressLint("WrongThread")
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();
            TurbanStickerDataUtils insdata = new TurbanStickerDataUtils();
            if (from.equalsIgnoreCase("image")) {
                // Centres a 140 dp box in the editing area at half the area's size minus 70 dp.
                // Example: 1080 px wide at 3 px per dp gives 540 − 210 = 330.
                insdata.setPOS_X(editor_RelativeLayout.getWidth() / 2 - TurbanDpToPxHelper.dpToPx(context, 70));
                insdata.setPOS_Y(editor_RelativeLayout.getHeight() / 2 - TurbanDpToPxHelper.dpToPx(context, 70));
            } else {
                insdata.setPOS_X(editor_RelativeLayout.getWidth() / 2 - TurbanDpToPxHelper.dpToPx(context, 70));
                insdata.setPOS_Y(editor_RelativeLayout.getHeight() / 2 - TurbanDpToPxHelper.dpToPx(context, 70));
            }
            // Every new sticker starts 140 dp square with no rotation and the "white" colour type.
            insdata.setWIDTH(TurbanDpToPxHelper.dpToPx(context, 140));
            insdata.setHEIGHT(TurbanDpToPxHelper.dpToPx(context, 140));
            insdata.setROTATION(0.0f);
            insdata.setRES_ID(resId);
            insdata.setBITMAP(bitmap);
            insdata.setCOLORTYPE("white");
            insdata.setTYPE("STICKER");
            TurbanMainStickerView tsvd = new TurbanMainStickerView(context);
            // Pairs the view with the file just written, so the edit menu item can later hand that
            // file to the eraser.
            mapStickerList.put(tsvd, imageFileNameEdit.getAbsolutePath());
            // Image cut-outs go into the image layer and are marked custom, which is what makes
            // them editable. Catalogue stickers go into the sticker layer, which is then raised
            // above the other children.
            if (from.equalsIgnoreCase("image")) {
                editor_RelativeLayout_Image.addView(tsvd);
                insdata.setCUSTOM(true);
            } else {
                editor_RelativeLayout_Sticker.addView(tsvd);
                editor_RelativeLayout_Sticker.bringToFront();
                insdata.setCUSTOM(false);
            }
            tsvd.setComponentInfo(insdata);
            tsvd.setOnTouchCallbackListener(TurbanActivity_Editor_App.this);
            tsvd.setBorderVisibility(true);
            stickerlist.add(tsvd);
            // The new sticker becomes both stickerview_helpers and tstview, so the edit, opacity
            // and colour controls act on it until another sticker is touched.
            stickerview_helpers = tsvd;
            tstview = tsvd;
        }
    }

    // Loads an asset image, stores it and opens the crop screen with it.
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

        /**
         * Opens the asset at the given path, decodes it, and stores it through saveimage. A failed
         * open is only logged.
         */
        @Override
        protected Boolean doInBackground(String... path) {
            String filepath = path[0];
            context.getAssets();
            Bitmap bitmap = null;
            try {
                InputStream inputStream = getAssets().open(filepath);
                bitmap = BitmapFactory.decodeStream(inputStream);
            } catch (IOException e) {
                Log.e("TAG", " insdie exception :" + e.getMessage());
            }

            Log.e("TAG", " before save:");
            return saveimage(bitmap);
        }

        /**
         * On success, the stored copy goes to the crop screen, whose result comes back as 503 and
         * becomes the background. The progress dialog is dismissed either way.
         */
        @Override
        protected void onPostExecute(Boolean booean) {
            super.onPostExecute(booean);
            if (booean) {
                Intent intent = new Intent(TurbanActivity_Editor_App.this, TurbanActivity_ImageCrop.class);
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
     * One item per filterstringarray entry, each showing the current background tinted by that
     * colour, so the strip previews every filter.
     */
    class ImageFiltersAdapter extends RecyclerView.Adapter<ImageFiltersAdapter.ViewHolder> {

        private Context mContext;

        public ImageFiltersAdapter(Context context) {
            mContext = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.turban_decoration_subitem, parent, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // editor_finalbitmap is read at bind time, so the 503 handler's notifyDataSetChanged
            // is what refreshes the previews.
            holder.textfiltername.setImageBitmap(editor_finalbitmap);
            holder.textfiltername.setColorFilter(Color.parseColor(filterstringarray[position]), PorterDuff.Mode.MULTIPLY);

            holder.textfiltername.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // MULTIPLY scales each channel of the photo by the tint's channel over
                        // 255, so lighter tints change it less. Position 0 instead removes the
                        // filter and puts sourcebitmap back, which also replaces any adjustment
                        // redraw currently shown.
                        if (position > 0)
                            iv_UserPhoto.setColorFilter(Color.parseColor(filterstringarray[position]), PorterDuff.Mode.MULTIPLY);
                        else {
                            iv_UserPhoto.setColorFilter(null);
                            iv_UserPhoto.setImageBitmap(sourcebitmap);
                        }
                        selectedfilter = position;
                        notifyDataSetChanged();
                    } catch (Exception e) {
                        Toast.makeText(mContext, "Text sticker is not selected", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // notifyDataSetChanged after a tap rebinds every item, which moves the highlight to
            // selectedfilter.
            if (selectedfilter == position) {
                holder.text_style_parent.setBackgroundColor(mContext.getResources().getColor(R.color.selectedcolorvalue));
            } else {
                holder.text_style_parent.setBackgroundColor(Color.TRANSPARENT);
            }

        }

        @Override
        public int getItemCount() {
            return filterstringarray.length;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView textfiltername;
            LinearLayout text_style_parent;

            public ViewHolder(View itemView) {
                super(itemView);

                textfiltername = (ImageView) itemView.findViewById(R.id.textfiltername);
                text_style_parent = (LinearLayout) itemView.findViewById(R.id.text_style_parent);
            }
        }
    }

    /**
     * One row per loaded font, each drawn in its own typeface. Tapping a row applies that font to
     * the current text sticker and moves the highlight.
     */
    class TextStyleAdapter extends RecyclerView.Adapter<TextStyleAdapter.ViewHolder> {

        private Context mContext;
        private int selectedPos = -1;
        public TextStyleAdapter(Context context) {
            mContext = context;
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.turban_recycler_fontitem, parent, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // Rows are indexed the same way as custom_typefacelist, so the position is also the
            // font to apply.
            holder.textfiltername.setTypeface(custom_typefacelist.get(position));
            holder.text_style_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The chosen font is remembered for the highlight even with no text
                        // sticker; the font itself only changes when there is one.
                        if (currentTextSticker != null) {
                            currentTextSticker.setFont(custom_typefacelist.get(position));
                        }
                        current_textstyle = position;
                        notifyDataSetChanged();
                    } catch (Exception e) {
                        Toast.makeText(mContext, "Text sticker is not selected", Toast.LENGTH_SHORT).show();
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

        class ViewHolder extends RecyclerView.ViewHolder {
            public TextView textfiltername;
            LinearLayout text_style_parent;

            public ViewHolder(View itemView) {
                super(itemView);

                textfiltername = (TextView) itemView.findViewById(R.id.textfiltername);
                text_style_parent = (LinearLayout) itemView.findViewById(R.id.text_style_parent);
            }
        }
    }

    /**
     * Saves the editing area as a JPEG, then opens the decoration screen and shows the
     * interstitial if it has loaded.
     */
    class ImageSaveHandler extends AsyncTask<Void, Void, Void> {

        boolean aBoolean;
        ProgressDialog progressDialog;
        Bitmap combine_bitmap;

        /**
         * With the opaque white background drawn into the capture, no pixel equals
         * Color.TRANSPARENT, so the trim in doInBackground finds the outer row and column on each
         * side.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The white background and the capture both happen here, on the UI thread, so the
            // capture is drawn with the background applied.
            editor_RelativeLayout.setBackgroundColor(getResources().getColor(R.color.whitecolorvalue));

            editor_RelativeLayout.postInvalidate();

            editor_RelativeLayout.setDrawingCacheEnabled(true);
            editor_RelativeLayout.buildDrawingCache();
            combine_bitmap = Bitmap.createBitmap(editor_RelativeLayout.getDrawingCache());
            editor_RelativeLayout.destroyDrawingCache();
            progressDialog = new ProgressDialog(TurbanActivity_Editor_App.this);
            progressDialog.setMessage("Saving your image . . .");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // A failure while opening, trimming or writing is caught and reported through
                // aBoolean, which onPostExecute reads on the UI thread.
                FileOutputStream outputStream = new FileOutputStream(stoer_filepath);
                // JPEG keeps no alpha channel, so transparent areas of the capture are not kept.
                // The white background set in onPreExecute gives them a defined colour.
                Bitmap trim_bitmap = methodto_trim_bitmap(combine_bitmap);
                trim_bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
                outputStream.close();

                aBoolean = true;
            } catch (Exception e) {
                aBoolean = false;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // On success the file is registered with the media scanner; on failure there is only a
            // toast. The progress dialog is dismissed in both cases.
            if (aBoolean) {
                MediaScannerConnection.scanFile(TurbanActivity_Editor_App.this, new String[]{path}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                                Log.e("ExternalStorage", "Scanned " + path + ":");
                                Log.e("ExternalStorage", "-> uri=" + uri);
                            }
                        });
                // The decoration screen gets the saved file and the original cut-out path. This
                // activity is not finished, so it stays in the back stack.
                Intent intent=new Intent(getApplicationContext(),TurbanActivity_Decorations_Photo.class);
                intent.putExtra("imgPath",stoer_filepath.getAbsolutePath());
                intent.putExtra("cropImagePath", getIntent().getStringExtra("cropImagePath"));
                startActivity(intent);
                // The ad is shown only if it has finished loading; otherwise only a log line is
                // written.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            } else {
                Toast.makeText(TurbanActivity_Editor_App.this, "Saving failed!", Toast.LENGTH_SHORT).show();
            }

            progressDialog.dismiss();

        }
    }

    /**
     * Horizontal strip of catalogue stickers for one category. Tapping an item decodes its file
     * and adds it as a sticker.
     */
    class AppStickersAdapter extends RecyclerView.Adapter<AppStickersAdapter.MyViewHolder> {

        ArrayList<String> app_stickerslist;

        public AppStickersAdapter(ArrayList<String> app_stickerslistvalue) {
            app_stickerslist = app_stickerslistvalue;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.turban_appsticker_subitem, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // The highlight uses the shared appstickerindex field, so it depends on the last tap
            // in any category, not only in this list.
            if (appstickerindex == position) {
                holder.appsticker_parent.setBackgroundResource(R.drawable.rounded_corner_shape);
            } else {
                holder.appsticker_parent.setBackgroundColor(Color.WHITE);
            }
            String url = app_stickerslist.get(position);
            // Uri.decode turns the percent escapes made by Uri.fromFile back into plain characters
            // before the loader gets the file Uri.
            final String imageUri = Uri.decode(Uri.fromFile(new File(url)).toString());
            ImageLoader.getInstance().displayImage(imageUri, holder.iv_crown);

            holder.iv_crown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tap records the position for the highlight, decodes the full image from
                    // its path, and adds it as a "sticker" type view through EditBitmapSave.
                    appstickerindex = position;
                    Bitmap bmp = BitmapFactory.decodeFile(app_stickerslist.get(position));
                    methodto_addAppStickers(0, bmp, "sticker");
                    iv_AppStickers.setImageResource(R.drawable.hairstyleeditor_unpresed);
                    iv_Opacity.setImageResource(R.drawable.opacityeditor_unpresed);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return app_stickerslist.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView iv_crown;
            LinearLayout appsticker_parent;

            public MyViewHolder(View view) {
                super(view);

                iv_crown = (ImageView) view.findViewById(R.id.appsticker_image);
                appsticker_parent = (LinearLayout) view.findViewById(R.id.appsticker_parent);

            }
        }
    }

}
