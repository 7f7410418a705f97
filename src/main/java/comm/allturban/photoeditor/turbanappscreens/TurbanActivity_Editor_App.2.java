package comm.allturban.photoeditor.turbanappscreens;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import comm.allturban.photoeditor.R;
import comm.allturban.photoeditor.turbanapputils.TurbanHorizontalColorsBarView;
import comm.allturban.photoeditor.turbanapputils.TurbanMainStickerView;
import comm.allturban.photoeditor.turbanapputils.TurbanOnColorChangedListener;

import java.io.File;
import java.util.ArrayList;

/**
 * Editor screen that places stickers and text on the cropped photo. It receives touch callbacks
 * from TurbanMainStickerView through TouchEventListener.
 */
public class TurbanActivity_Editor_App extends AppCompatActivity implements TurbanMainStickerView.TouchEventListener {

    Context context;

    // AdMob
    InterstitialAd mInterstitialAd;

    int height, width;

    TextView txtGoggles;
    RecyclerView AppHairStickerseListView;
    ArrayList<String> app_hairstickerslist = new ArrayList<String>();
    RecyclerView AppGogglesStickerseListView;
    ArrayList<String> app_gogglesstickerslist = new ArrayList<String>();
    RecyclerView AppMustacheStickerseListView;
    ArrayList<String> app_mustachestickerslist = new ArrayList<String>();
    RecyclerView AppBeardStickerseListView;
    ArrayList<String> app_beardstickerslist = new ArrayList<String>();
    RecyclerView AppCapsStickerseListView;
    ArrayList<String> app_capstickerslist = new ArrayList<String>();

    ArrayList<Typeface> custom_typefacelist = new ArrayList<Typeface>();

    LinearLayout UsertextBase_Linear, usertext_Linear, ImagefilterBase_Linear,AdjustImageBase_Linear;
    LinearLayout CropUserPhoto_Linear, ColorFilter_Linear, Adjust_Linear, TextColorBase_Linear, TextStyleBase_Linear,
            TextAlignment_Linear, TextShadowBase_Linear, TextBase_Linear, TextGradient_Linear, TextOpacity_Linear, TextOpacityBase_Linear,
            TextGradientBase_Linear, TextAlignmentBase_Linear;

    LinearLayout ChangeImage_Linear, AppStickers_close, AppSticker_Linear, editor_bottomLinear,
            AppStickers_Linear, AppBackground_Linear, Opacity_Linear, ColorFilterBase_Linear,
            ColorFilter_close;

    LinearLayout seekbar_LinearLayout, slider_LinearLayout;
    SeekBar seekbar_opacityview;
    TurbanHorizontalColorsBarView ColorFilterListView;

    View app_sticker_view, app_background_view, user_text_base_view, image_filter_view, adjust_view, TextColor_view, TextStyle_view,
            TextOpacity_view, TextShadow_view, TextGradient_view, TextAlignment_view;

    TextView app_sticker_txt, app_background_txt, user_text_base_txt, image_filter_txt, adjust_txt, TextColor_txt, TextStyle_txt,
            TextOpacity_txt, TextShadow_txt, TextGradient_txt, TextAlignment_txt;

    ImageView iv_CropUserPhoto, iv_ColorFilter, iv_UserPhoto, iv_GoNext, iv_AppStickers, iv_Background, iv_Opacity,
            iv_ChangePhoto, iv_Previous, iv_AdjustImage, iv_Imagefilter,iv_TextColor, iv_TextStyle
            ,iv_TextAlignment, iv_TextShadow, iv_TextGradient, iv_TextOpacity, iv_Usertext
            ,iv_LeftAlignment, iv_CenterAlignment, iv_RightAlignment;

    ImageButton ib_seekbar_Close;

    TurbanHorizontalColorsBarView TextColorListView;
    RecyclerView TextStyleListView,FiltersListView;
    TurbanHorizontalColorsBarView TextShadowListView;
    SeekBar Brightness_seekbar, Contrast_seekbar, Saturation_seekbar,
            GradientR_seekbar, GradientG_seekbar, GradientB_seekbar,TextOpacity_seekbar;

    // for user photo image selection
    public static Bitmap editor_finalbitmap;
    Bitmap sourcebitmap;

    RelativeLayout editor_RelativeLayout, editor_RelativeLayout_Image, editor_RelativeLayout_Sticker;

    ImageLoader imgLoader;
    ImageView closeTextStickerView;

    File app_fileobj;

    /**
     * Applies a picked color to the selected text sticker. When no text sticker is selected, the
     * pick is ignored rather than stored.
     */
    TurbanOnColorChangedListener ColorFilterChangeListenersForText = new TurbanOnColorChangedListener() {
        @Override
        public void onColorChanged(int color) {

            if (currentTextSticker != null) {
                currentTextSticker.setColorText(color);
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.turban_activity_editor_app);

        // AdMob
        MobileAds.initialize(TurbanActivity_Editor_App.this, getString(R.string.app_id));
        // Only one interstitial is loaded at creation. Reloading it in onAdClosed keeps a fresh ad
        // ready for the next time one is shown.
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
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        // ImageLoader is a process-wide singleton. It has to be initialised before any adapter
        // below asks it to display an image.
        imgLoader = ImageLoader.getInstance();
        // resetViewBeforeLoading clears a recycled row's image before the new one arrives, so
        // scrolling never shows a stale sticker.
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisc(true).resetViewBeforeLoading(true).build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                this).defaultDisplayImageOptions(options).build();
        imgLoader.init(config);


        findById();

        ChangeImage_Linear = (LinearLayout) findViewById(R.id_2.ChangeImage_Linear);
        AppSticker_Linear = (LinearLayout) findViewById(R.id_2.AppSticker_Linear);
        Opacity_Linear = (LinearLayout) findViewById(R.id_2.Opacity_Linear);

        ColorFilterBase_Linear = (LinearLayout) findViewById(R.id_2.ColorFilterBase_Linear);

        CropUserPhoto_Linear = (LinearLayout) findViewById(R.id_2.CropUserPhoto_Linear);

        ColorFilterListView = (TurbanHorizontalColorsBarView) findViewById(R.id_2.ColorFilterListView);

        ColorFilter_close = (LinearLayout) findViewById(R.id_2.ColorFilter_close);
        ColorFilter_Linear = (LinearLayout) findViewById(R.id_2.ColorFilter_Linear);

        AppHairStickerseListView = (RecyclerView) findViewById(R.id_2.AppHariStickerseListView);
        AppGogglesStickerseListView = (RecyclerView) findViewById(R.id_2.AppGogglesStickerseListView);
        AppMustacheStickerseListView = (RecyclerView) findViewById(R.id_2.AppMustacheStickerseListView);
        AppBeardStickerseListView = (RecyclerView) findViewById(R.id_2.AppBeardStickerseListView);
        AppCapsStickerseListView = (RecyclerView) findViewById(R.id_2.AppCapsStickerseListView);

        AppStickers_close = (LinearLayout) findViewById(R.id_2.AppStickers_close);

        editor_bottomLinear = (LinearLayout) findViewById(R.id_2.editor_bottomLinear);
        AppStickers_Linear = (LinearLayout) findViewById(R.id_2.AppStickers_Linear);
        AppBackground_Linear = (LinearLayout) findViewById(R.id_2.AppBackground_Linear);

        editor_RelativeLayout = (RelativeLayout) findViewById(R.id_2.editor_RelativeLayout);
        editor_RelativeLayout_Image = (RelativeLayout) findViewById(R.id_2.editor_RelativeLayout_Image);
        editor_RelativeLayout_Sticker = (RelativeLayout) findViewById(R.id_2.editor_RelativeLayout_Sticker);

        iv_CropUserPhoto = (ImageView) findViewById(R.id_2.iv_CropUserPhoto);
        iv_ColorFilter = (ImageView) findViewById(R.id_2.iv_ColorFilter);
        iv_UserPhoto = (ImageView) findViewById(R.id_2.iv_UserPhoto);
        iv_GoNext = (ImageView) findViewById(R.id_2.iv_GoNext);
        iv_Previous = (ImageView) findViewById(R.id_2.iv_Previous);
        iv_AppStickers = (ImageView) findViewById(R.id_2.iv_AppSticker);
        iv_Background = (ImageView) findViewById(R.id_2.iv_Background);
        iv_Opacity = (ImageView) findViewById(R.id_2.iv_Opacity);
        iv_ChangePhoto = (ImageView) findViewById(R.id_2.iv_ChangeImage);

        ib_seekbar_Close = (ImageButton) findViewById(R.id_2.ib_seekbar_Close);

        seekbar_LinearLayout = (LinearLayout) findViewById(R.id_2.opacity_slider_layout);
        slider_LinearLayout = (LinearLayout) findViewById(R.id_2.ll_slider_view);

        seekbar_opacityview = (SeekBar) findViewById(R.id_2.slider_view_seek_bar);

        app_sticker_view = findViewById(R.id_2.app_sticker_view);
        app_background_view = findViewById(R.id_2.app_background_view);
        user_text_base_view = findViewById(R.id_2.user_text_base_view);
        image_filter_view = findViewById(R.id_2.image_filter_view);
        adjust_view = findViewById(R.id_2.adjust_view);

        app_sticker_txt = (TextView) findViewById(R.id_2.app_sticker_txt);
        app_background_txt = (TextView) findViewById(R.id_2.app_background_txt);
        user_text_base_txt = (TextView) findViewById(R.id_2.user_text_base_txt);
        image_filter_txt = (TextView) findViewById(R.id_2.image_filter_txt);
        adjust_txt = (TextView) findViewById(R.id_2.adjust_txt);


        // Color.parseColor throws IllegalArgumentException on any malformed entry, so one bad
        // string in colorfilter_stringarray stops onCreate. The same array also feeds the text
        // color and shadow bars further down.
        int[] Colors = new int[colorfilter_stringarray.length];
        for (int i = 0; i < Colors.length; i++) {
            Colors[i] = Color.parseColor(colorfilter_stringarray[i]);
        }

        ColorFilterListView.setColors(Colors);
        ColorFilterListView.setOnColorChangedListener(ColorFilterChangeListeners);

        // listFiles returns null when the folder is missing or unreadable, and the list then stays
        // empty. The order of the returned files is not guaranteed, so the sticker order can
        // differ between devices.
        File file_path_hairstyles = new File(getFilesDir() + "/Hairstyle_Assets/hairstyles");

        File[] filelist_hairstyles = file_path_hairstyles.listFiles();
        if (filelist_hairstyles != null) {
            for (int i = 0; i < filelist_hairstyles.length; i++) {

                String file_path = filelist_hairstyles[i].getAbsolutePath();

                app_hairstickerslist.add(file_path);
            }

        }

        AppStickersAdapter appStickersAdapter = new AppStickersAdapter(app_hairstickerslist);
        AppHairStickerseListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        AppHairStickerseListView.setAdapter(appStickersAdapter);

        // Same pattern as the hairstyles folder: a missing folder gives an empty, still-attached
        // list.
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

        app_fileobj = make_app_directory();

        // for get the width of device width
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        height = displaymetrics.heightPixels;
        width = displaymetrics.widthPixels;

        // views for Text sticker

        UsertextBase_Linear = (LinearLayout) findViewById(R.id_2.UsertextBase_Linear);
        usertext_Linear = (LinearLayout) findViewById(R.id_2.usertext_Linear);
        ImagefilterBase_Linear = (LinearLayout) findViewById(R.id_2.ImagefilterBase_Linear);


        AdjustImageBase_Linear = (LinearLayout) findViewById(R.id_2.AdjustImageBase_Linear);
        FiltersListView = (RecyclerView) findViewById(R.id_2.FiltersListView);
        Adjust_Linear = (LinearLayout) findViewById(R.id_2.Adjust_Linear);
        Brightness_seekbar = (SeekBar) findViewById(R.id_2.Brightness_seekbar);
        Contrast_seekbar = (SeekBar) findViewById(R.id_2.Contrast_seekbar);
        Saturation_seekbar = (SeekBar) findViewById(R.id_2.Saturation_seekbar);

        TextBase_Linear = (LinearLayout) findViewById(R.id_2.TextBase_Linear);

        TextColorListView = (TurbanHorizontalColorsBarView) findViewById(R.id_2.TextColorListView);

        TextStyleListView = (RecyclerView) findViewById(R.id_2.TextStyleListView);
        TextShadowListView = (TurbanHorizontalColorsBarView) findViewById(R.id_2.TextShadowListView);

        TextOpacity_Linear = (LinearLayout) findViewById(R.id_2.TextOpacity_Linear);
        TextOpacity_seekbar = (SeekBar) findViewById(R.id_2.TextOpacity_seekbar);


        TextGradient_Linear = (LinearLayout) findViewById(R.id_2.TextGradient_Linear);
        GradientR_seekbar = (SeekBar) findViewById(R.id_2.GradientR_seekbar);
        GradientG_seekbar = (SeekBar) findViewById(R.id_2.GradientG_seekbar);
        GradientB_seekbar = (SeekBar) findViewById(R.id_2.GradientB_seekbar);

        // The max is length - 1, so every progress value is a valid index into
        // custom_textcolorarray. For example, 50 colors give a max of 49.
        GradientR_seekbar.setMax(custom_textcolorarray.length - 1);
        GradientG_seekbar.setMax(custom_textcolorarray.length - 1);
        GradientB_seekbar.setMax(custom_textcolorarray.length - 1);

        // These start positions assume custom_textcolorarray holds at least 41 entries. With
        // fewer, SeekBar clamps them to the max, and two or all three channels can start on the
        // same color.
        GradientR_seekbar.setProgress(10);
        GradientG_seekbar.setProgress(25);
        GradientB_seekbar.setProgress(40);

        TextAlignment_Linear = (LinearLayout) findViewById(R.id_2.TextAlignment_Linear);
        iv_LeftAlignment = (ImageView) findViewById(R.id_2.iv_LeftAlignment);
        iv_CenterAlignment = (ImageView) findViewById(R.id_2.iv_CenterAlignment);
        iv_RightAlignment = (ImageView) findViewById(R.id_2.iv_RightAlignment);

        iv_Usertext = (ImageView) findViewById(R.id_2.iv_Usertext);
        iv_Imagefilter = (ImageView) findViewById(R.id_2.iv_Imagefilter);

        TextColorBase_Linear = (LinearLayout) findViewById(R.id_2.TextColorBase_Linear);
        TextStyleBase_Linear = (LinearLayout) findViewById(R.id_2.TextStyleBase_Linear);
        TextOpacityBase_Linear = (LinearLayout) findViewById(R.id_2.TextOpacityBase_Linear);
        TextShadowBase_Linear = (LinearLayout) findViewById(R.id_2.TextShadowBase_Linear);
        TextGradientBase_Linear = (LinearLayout) findViewById(R.id_2.TextGradientBase_Linear);
        TextAlignmentBase_Linear = (LinearLayout) findViewById(R.id_2.TextAlignmentBase_Linear);

        iv_AdjustImage = (ImageView) findViewById(R.id_2.iv_AdjustImage);
        iv_TextColor = (ImageView) findViewById(R.id_2.iv_TextColor);
        iv_TextStyle = (ImageView) findViewById(R.id_2.iv_TextStyle);
        Adjust_Linear = (LinearLayout) findViewById(R.id_2.Adjust_Linear);
        iv_TextAlignment = (ImageView) findViewById(R.id_2.iv_TextAlignment);
        iv_TextOpacity = (ImageView) findViewById(R.id_2.iv_TextOpacity);
        iv_TextShadow = (ImageView) findViewById(R.id_2.iv_TextShadow);
        iv_TextGradient = (ImageView) findViewById(R.id_2.iv_TextGradient);

        TextBase_Linear = (LinearLayout) findViewById(R.id_2.TextBase_Linear);

        TextColor_view = findViewById(R.id_2.TextColor_view);
        TextStyle_view = findViewById(R.id_2.TextStyle_view);
        TextOpacity_view = findViewById(R.id_2.TextOpacity_view);
        TextShadow_view = findViewById(R.id_2.TextShadow_view);
        TextGradient_view = findViewById(R.id_2.TextGradient_view);
        TextAlignment_view = findViewById(R.id_2.TextAlignment_view);

        TextColor_txt = (TextView) findViewById(R.id_2.TextColor_txt);
        TextStyle_txt = (TextView) findViewById(R.id_2.TextStyle_txt);
        TextOpacity_txt = (TextView) findViewById(R.id_2.TextOpacity_txt);
        TextShadow_txt = (TextView) findViewById(R.id_2.TextShadow_txt);
        TextGradient_txt = (TextView) findViewById(R.id_2.TextGradient_txt);
        TextAlignment_txt = (TextView) findViewById(R.id_2.TextAlignment_txt);


        closeTextStickerView = (ImageView) findViewById(R.id_2.close);
        closeTextStickerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });

        // The text color bar and the shadow bar reuse the filter palette, so changing
        // colorfilter_stringarray changes all three bars.
        TextColorListView.setColors(Colors);
        TextColorListView.setOnColorChangedListener(ColorFilterChangeListenersForText);

        TextShadowListView.setColors(Colors);
        TextShadowListView.setOnColorChangedListener(ColorShadowChangeListenersForTextShadow);


        // Every file in app_fonts is loaded as a typeface, so a non-font file there makes
        // createFromFile fail. Index positions in custom_typefacelist follow the unsorted
        // listFiles order.
        File file_path_fonts = new File(getFilesDir() + "/Hairstyle_Assets/app_fonts");

        File[] filelist_fonts = file_path_fonts.listFiles();
        if (filelist_fonts != null) {
            for (int i = 0; i < filelist_fonts.length; i++) {
                Typeface tf = Typeface.createFromFile(filelist_fonts[i].getAbsolutePath());
                custom_typefacelist.add(tf);
            }
        }

        FiltersListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The filter adapter is built after the views and lists above are filled. It gets this
        // activity as its context.
        ImageFiltersAdapter imageFiltersAdapter = new ImageFiltersAdapter(this);
        FiltersListView.setAdapter(imageFiltersAdapter);


        TextStyleListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        TextStyleAdapter textStyleAdapter = new TextStyleAdapter(this);
        TextStyleListView.setAdapter(textStyleAdapter);


        // Cropped bitmap handed over by the crop screen
        editor_finalbitmap = TurbanActivity_ImageCrop.customCropviewbitmap;

        sourcebitmap = TurbanActivity_ImageCrop.customCropviewbitmap;

        // The listeners must be attached before the performClick calls below. Otherwise those
        // calls trigger nothing.
        ClickHandlersfun();

        // Opens the sticker panel as the starting tab.
        AppSticker_Linear.performClick();

        // txtGoggles must already be bound here, or this call throws NullPointerException. The
        // call runs whatever long-click listener it has.
        txtGoggles.performLongClick();

        // Sizes are only known after the first layout pass, so the canvas is set up here instead
        // of directly in onCreate.
        editor_RelativeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            // The listener is removed on its first call. The size change below triggers another
            // layout pass, and leaving the listener attached would rerun this block and add the
            // sticker again each time.
            @Override
            public void onGlobalLayout() {
                // gets called after layout has been done but before display.
                // We can get width and height at this stage.
                editor_RelativeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // These measured values are read but not used.
                editor_RelativeLayout.getMeasuredWidth();
                editor_RelativeLayout.getMeasuredHeight();

                Log.e("edit", " width :: " + width);
                Log.e("edit", " height :: " + height);

                // The canvas is forced to a square whose side is the screen width. On a 1080x1920
                // screen it becomes 1080x1080.
                editor_RelativeLayout.getLayoutParams().width = width;
                editor_RelativeLayout.getLayoutParams().height = width;

                // requestLayout applies the new size on the next pass. The getWidth/getHeight logs
                // below therefore still print the old sizes.
                editor_RelativeLayout.requestLayout();

                // The photo view gets the same square size. The parent's requestLayout above also
                // lays this child out again.
                iv_UserPhoto.getLayoutParams().width = width;
                iv_UserPhoto.getLayoutParams().height = width;

                Log.e("edit", "editor_RelativeLayout width :: " + editor_RelativeLayout.getWidth());
                Log.e("edit", "editor_RelativeLayout height :: " + editor_RelativeLayout.getHeight());

                Log.e("edit", "iv_UserPhoto width :: " + iv_UserPhoto.getWidth());
                Log.e("edit", "iv_UserPhoto height :: " + iv_UserPhoto.getHeight());

                // decodeFile returns null when the cropImagePath extra is absent or the file
                // cannot be decoded. That null bitmap is passed on as is.
                Bitmap bmap = BitmapFactory.decodeFile(getIntent().getStringExtra("cropImagePath"));
                // The cropped image is added as a sticker of type "image" at index 0, not drawn
                // into iv_UserPhoto.
                methodto_addAppStickers(0, bmap, "image");
                // The photo view is filled with a blank, transparent square of the canvas size.
                // ARGB_8888 uses 4 bytes per pixel, so a 1080-pixel width costs 1080 × 1080 × 4 =
                // 4,665,600 bytes.
                iv_UserPhoto.setImageBitmap(Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888));

            }
        });


    }
}
