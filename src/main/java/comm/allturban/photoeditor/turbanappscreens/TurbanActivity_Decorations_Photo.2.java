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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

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
 * Editor screen for the user's photo. It loads sticker categories and fonts from folders under the
 * app's files directory, sets up the filter, text and sticker panels, and fits the chosen photo to
 * the view after the first layout.
 */
public class TurbanActivity_Decorations_Photo extends AppCompatActivity implements TurbanMainStickerView.TouchEventListener
{
    Context context;

    LinearLayout ChangeImage_Linear,AppSticker_Linear,AppBackground_Linear,UsertextBase_Linear,
            ImagefilterBase_Linear,AdjustImageBase_Linear,
            Opacity_Linear, ColorFilterBase_Linear,ColorFilter_Linear,  CropUserPhoto_Linear;
    LinearLayout ColorFilter_close;
    LinearLayout seekbar_LinearLayout, slider_LinearLayout;
    SeekBar seekbar_opacityview;
    ImageButton ib_seekbar_Close;
    LinearLayout editor_bottomLinear,AppStickers_Linear;

    RelativeLayout editor_RelativeLayout;
    RelativeLayout editor_RelativeLayout_Image;

    RelativeLayout editor_RelativeLayout_Sticker;
    ImageLoader imgLoader;
    ImageView iv_Previous,iv_GoNext,iv_AppStickers,
            iv_Background,iv_Usertext,iv_Imagefilter,iv_AdjustImage,iv_Opacity;

    ImageView iv_ChangePhoto;
    ImageView iv_ColorFilter;
    ImageView iv_UserPhoto;

    RecyclerView FiltersListView;
    LinearLayout Adjust_Linear;
    SeekBar Brightness_seekbar,Contrast_seekbar,Saturation_seekbar;

    ImageView iv_CropUserPhoto;
    LinearLayout AppStickers_close;
    RecyclerView AppHairStickerseListView,AppGogglesStickerseListView,AppMustacheStickerseListView,AppBeardStickerseListView,AppCapsStickerseListView;

    View app_sticker_view;
    View app_background_view;
    View user_text_base_view;
    View image_filter_view;
    View adjust_view;

    TextView app_sticker_txt;
    TextView app_background_txt;
    TextView user_text_base_txt;
    TextView image_filter_txt;
    TextView adjust_txt;

    ArrayList<String> app_hairstickerslist = new ArrayList();
    ArrayList<String> app_gogglesstickerslist = new ArrayList();
    ArrayList<String> app_mustachestickerslist = new ArrayList();
    ArrayList<String> app_beardstickerslist = new ArrayList();
    ArrayList<String> app_capstickerslist = new ArrayList();

    File app_fileobj;

    Bitmap sourcebitmap;
    //Todo: Text screen objects

    //Bottom Views
    TurbanHorizontalColorsBarView TextColorListView,TextShadowListView,ColorFilterListView;
    RecyclerView TextStyleListView;

    LinearLayout TextOpacity_Linear, TextGradient_Linear;
    SeekBar TextOpacity_seekbar,GradientR_seekbar,GradientG_seekbar,GradientB_seekbar;

    LinearLayout TextAlignment_Linear;
    ImageView  iv_LeftAlignment,iv_CenterAlignment,iv_RightAlignment;

    LinearLayout usertext_Linear;

    LinearLayout TextBase_Linear;

    //Todo: Bottom App layout
    LinearLayout TextColorBase_Linear,TextStyleBase_Linear,TextOpacityBase_Linear,TextShadowBase_Linear,TextGradientBase_Linear,TextAlignmentBase_Linear;
    ImageView iv_TextColor,iv_TextStyle,iv_TextOpacity,iv_TextShadow,iv_TextGradient,iv_TextAlignment;

    //Todo: text tab ui views
    View TextColor_view,TextStyle_view,TextOpacity_view,TextShadow_view,TextGradient_view,TextAlignment_view;

    //Todo: text tab ui txt
    TextView TextColor_txt,TextStyle_txt,TextOpacity_txt,TextShadow_txt,TextGradient_txt,TextAlignment_txt;

    /**
     * Static, so the current edited bitmap can be reached from other screens without passing it
     * through an intent.
     */
    public static Bitmap editor_finalbitmap;

    /**
     * Stays 0 until the photo has been fitted to the view for the first time, then becomes 1.
     */
    int oneTime=0;

    ArrayList<Typeface> custom_typefacelist = new ArrayList<Typeface>();

    // Applies the picked color to the text sticker being edited
    TurbanOnColorChangedListener ColorFilterChangeListenersForText = new TurbanOnColorChangedListener() {
        @Override
        public void onColorChanged(int color) {
            // When no text sticker is selected, a picked color is ignored.
            if (TurbanActivity_Decorations_Photo.this.currentTextSticker != null) {
                TurbanActivity_Decorations_Photo.this.currentTextSticker.setColorText(color);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.turban_activity_decoration_photo);
        context = this;

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        //Todo: ImageLoader necessary steps
        imgLoader = ImageLoader.getInstance();
        // resetViewBeforeLoading clears an image view before a new image loads into it, so reused
        // list rows do not briefly show an old image.
        DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
                .resetViewBeforeLoading(true).build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).defaultDisplayImageOptions(displayImageOptions).build();
        // The configuration is set on the shared ImageLoader instance before any adapter below can
        // ask it to load an image.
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
        ColorFilterListView.setColors(colors);
        ColorFilterListView.setOnColorChangedListener(ColorFilterChangeListeners);

        File fileobjecthair = new File(getFilesDir() + "/Hairstyle_Assets/hairstyles");
        // listFiles returns null when the folder is missing or cannot be read. The list then stays
        // empty and the adapter shows no stickers. The order of the returned files is not
        // specified, so sticker order can vary between devices.
        File file[] = fileobjecthair.listFiles();
        if (file != null) {

            for (int i = 0; i < file.length; i++) {
                app_hairstickerslist.add(file[i].getAbsolutePath());

            }
        }

        // The list is filled before the adapter is created, so the adapter starts with every path
        // that was found.
        AppStickersAdapter appHairStickersAdapter = new AppStickersAdapter(app_hairstickerslist);
        AppHairStickerseListView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL, false));
        AppHairStickerseListView.setAdapter(appHairStickersAdapter);

        // Goggles stickers come from their own folder and follow the same rule: a missing folder
        // means an empty row.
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

        // Mustache stickers follow the same folder rule.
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

        // Beard stickers follow the same folder rule.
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

        // Cap stickers follow the same folder rule.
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

        // The maximum is set before the progress, so the starting values 10, 25 and 40 are clamped
        // to the array length rather than to the default maximum of 100.
        GradientR_seekbar.setMax(custom_textcolorarray.length);
        GradientG_seekbar.setMax(custom_textcolorarray.length);
        GradientB_seekbar.setMax(custom_textcolorarray.length);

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

        File fontsfolder = new File(getFilesDir() + "/Hairstyle_Assets/app_fonts");
        File[] fontsfoldreslist = fontsfolder.listFiles();
        // Each font file becomes one entry, in the order listFiles returns them. A missing folder
        // leaves the typeface list empty.
        if (fontsfoldreslist != null) {
            for (File aFilelist : fontsfoldreslist) {
                Typeface font = Typeface.createFromFile(aFilelist.getAbsolutePath());
                custom_typefacelist.add(font);
            }
        }

        FiltersListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        final ImageFiltersAdapter filtersAdapter = new ImageFiltersAdapter(this);
        FiltersListView.setAdapter(filtersAdapter);

        //---------------- text style adapter --------------------//
        TextStyleListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        final TextStyleAdapter textstyleAdapter = new TextStyleAdapter(this);
        TextStyleListView.setAdapter(textstyleAdapter);
        Bitmap image_bitmap = null;

        // The photo path arrives in the "imgPath" extra of the launching intent.
        String path = getIntent().getStringExtra("imgPath");
        if (path != null) {
            // Decoded with no options, so the bitmap is loaded at the file's full resolution.
            Bitmap bitmaptest = BitmapFactory.decodeFile(path);
            iv_UserPhoto.setImageBitmap(bitmaptest);
            image_bitmap = bitmaptest;
        }

        // All three fields hold the same Bitmap instance. A change made through one is seen
        // through the others, including the static fields that outlive this activity.
        TurbanActivity_ImageCrop.customCropviewbitmap=image_bitmap;
        editor_finalbitmap=image_bitmap;
        sourcebitmap=image_bitmap;

        Log.e("edit", " customCropviewbitmap.getWidth() :: " + TurbanActivity_ImageCrop.customCropviewbitmap.getWidth());
        Log.e("edit", " customCropviewbitmap.getHeight() :: " + TurbanActivity_ImageCrop.customCropviewbitmap.getHeight());

        ClickHandlersfun();
        // This must run after ClickHandlersfun has registered the handlers. It opens the image
        // filter panel as the starting tab.
        ImagefilterBase_Linear.performClick();

        // In onCreate the views have not been measured yet, so these sizes are normally 0. This is
        // why the photo is fitted in the layout listener below and not here.
        Log.e("edit", " editor_RelativeLayout.getWidth() :: " + editor_RelativeLayout.getWidth());
        Log.e("edit", " editor_RelativeLayout.getHeight() :: " + editor_RelativeLayout.getHeight());

        // Fits the photo into the image view once, on its first layout pass
        iv_UserPhoto.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The listener below resizes both the editor area and this image view, which
                // starts another layout pass and calls this method again. The flag stops a second
                // scaling run, so the photo is fitted exactly once, from the bitmap kept in
                // TurbanActivity_ImageCrop.customCropviewbitmap.
                if (TurbanActivity_Decorations_Photo.this.oneTime == 0) {

                    // Square bitmaps take this branch, so they are fitted to the view's width.
                    if (TurbanActivity_ImageCrop.customCropviewbitmap.getWidth() >= TurbanActivity_ImageCrop.customCropviewbitmap.getHeight()) {

                        //If width is greater, set its width according to imageview and scale height accordingly
                        int widthfit = iv_UserPhoto.getWidth();
                        // Multiply before dividing so integer division only truncates the final
                        // result. A 1200x800 bitmap in a 1080 px wide view gets 800 * 1080 / 1200
                        // = 720, so the photo is shown at 1080x720.
                        int ratio = (TurbanActivity_ImageCrop.customCropviewbitmap.getHeight() * widthfit) / TurbanActivity_ImageCrop.customCropviewbitmap.getWidth();

                        // With the filter flag false the scaling does no bilinear smoothing.
                        Bitmap scaled_bitmap = Bitmap.createScaledBitmap(TurbanActivity_ImageCrop.customCropviewbitmap, widthfit, ratio, false);

                        iv_UserPhoto.setImageBitmap(scaled_bitmap);

                        TurbanActivity_Decorations_Photo.this.oneTime = 1;

                        // The editor area is set to the scaled photo's size, so it covers the
                        // photo exactly rather than the full space the view was first given.
                        editor_RelativeLayout.getLayoutParams().width = widthfit;
                        editor_RelativeLayout.getLayoutParams().height = ratio;

                        iv_UserPhoto.getLayoutParams().width = widthfit;
                        iv_UserPhoto.getLayoutParams().height = ratio;

                    } else {
                        //this will work if width is less than height

                        int heightfit = iv_UserPhoto.getHeight();
                        // The same fit for portrait bitmaps, keeping the view's height. A 900x1600
                        // bitmap in a 1400 px tall view gets 900 * 1400 / 1600 = 787 (787.5
                        // truncated), so the photo is shown at 787x1400.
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

}
