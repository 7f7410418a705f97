/*
 * Builds a decorating screen on top of the photo held in
 * TurbanActivity_Editor_App.editor_finalbitmap. The user can add image stickers loaded from the
 * app's files directory and resizable text stickers, tint the photo with multiply filters, and
 * change its brightness, contrast and saturation. One field, currentTextSticker, holds the text
 * sticker that the colour bars, gradient and opacity sliders, alignment buttons and font list act
 * on. Each bottom-bar button and each text sub-panel button hides its siblings and toggles its own
 * panel. Pressing Next first deselects the text stickers and removes empty ones. It then captures
 * editor_RelativeLayout on the UI thread, trims and writes it as a JPEG in the background, and on
 * success opens the share screen with the file path.
 */
package comm.allturban.photoeditor.turbanappscreens;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;

import comm.allturban.photoeditor.R;
import comm.allturban.photoeditor.turbanapputils.TurbanAutoResizeTextSticker;
import comm.allturban.photoeditor.turbanapputils.TurbanDpToPxHelper;
import comm.allturban.photoeditor.turbanapputils.TurbanHorizontalColorsBarView;
import comm.allturban.photoeditor.turbanapputils.TurbanMainStickerView;
import comm.allturban.photoeditor.turbanapputils.TurbanOnColorChangedListener;
import comm.allturban.photoeditor.turbanapputils.TurbanStickerDataUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Acts as the touch callback for every image sticker it creates, so onTouchDown and onEdit receive
 * the sticker view the user is working with. Nearly all editing state lives in the fields below
 * and is shared by the listeners and the three inner adapters.
 */
public class TurbanDecorationsActivity extends Activity implements TurbanMainStickerView.TouchEventListener {
    ImageView iv_Decorations, iv_UserPhoto, iv_Previous, iv_GoNext, iv_Usertext,
            iv_TextColor, iv_TextStyle,
            iv_Imagefilter, iv_AdjustImage, iv_TextAlignment, iv_TextOpacity, iv_TextShadow,
            iv_TextGradient, iv_LeftAlignment, iv_CenterAlignment, iv_RightAlignment;
    LinearLayout DecorationsBase_Linear, UsertextBase_Linear,
            ImagefilterBase_Linear, AdjustImageBase_Linear,
            Adjust_Linear, TextBase_Linear, TextAlignment_Linear, TextGradient_Linear, TextOpacity_Linear,
            Decorations_Linear, TextColorBase_Linear, TextStyleBase_Linear, TextOpacityBase_Linear,
            TextShadowBase_Linear, TextGradientBase_Linear, TextAlignmentBase_Linear, usertext_Linear, editor_bottomLinear,
            Decorations_close;
    RelativeLayout editor_RelativeLayout;
    RecyclerView DecorationsListView, TextStyleListView, FiltersListView;
    TurbanHorizontalColorsBarView TextColorListView, TextShadowListView;
    /**
     * Unfiltered photo that every brightness, contrast and saturation pass starts from, and that
     * the first filter entry restores; it stays null when the editor screen left no bitmap.
     */
    Bitmap sourcebitmap;
    /**
     * Absolute paths of the decoration images, in the order File.listFiles returned them;
     * AppStickersAdapter positions index straight into this list.
     */
    ArrayList<String> Decorationstickerslist = new ArrayList<String>();
    /**
     * Last sticker view reported through onTouchDown or onEdit; a touch on a different view makes
     * onTouchDown hide all image-sticker borders first.
     */
    private View stickerview_helpers;
    /**
     * Source of view ids for text stickers: it is incremented before each use, so the first
     * sticker gets id 1, the second id 2, and so on; AddUserText_borderhandler finds stickers
     * again by these ids.
     */
    private int counter = 0;
    /**
     * Adapter position of the decoration last tapped, used only for highlighting; -1 means no item
     * is highlighted yet.
     */
    private int decorationindex = -1;
    /**
     * Font list position last tapped, or -1 before any; the TextStyleAdapter item at this position
     * gets the rounded background.
     */
    private int current_textstyle = -1;
    /**
     * Filter list position last tapped, or -1 before any; that item is drawn with a white
     * background.
     */
    private int selectedfilter = -1;
    /**
     * Forty-two colour strings shared by the text colour bar, the shadow colour bar and the three
     * gradient seekbars, whose progress values are indices into this array.
     */
    String[] custom_textcolorarray = new String[]{
            "#6D4C41", "#C6FF00", "#E64A19",
            "#A5D6A7", "#00BCD4", "#4A148C",
            "#B39DDB", "#FFF59D", "#00838F",
            "#FFFFFF", "#00C853", "#E91E63",
            "#8D6E63", "#4DD0E1", "#FF7043",
            "#FFEB3B", "#2196F3", "#00695C",
            "#7986CB", "#F06292", "#1B5E20",
            "#616161", "#212121", "#AEEA00",
            "#BA68C8", "#AD1457", "#4527A0",
            "#9E9D24", "#3F51B5", "#D4E157",
            "#FF6F00", "#4DB6AC", "#673AB7",
            "#69F0AE", "#3E2723", "#1565C0",
            "#BBDEFB", "#AEEA00", "#8E24AA",
            "#1A237E", "#000000", "#00897B",

    };
    /**
     * Twenty-six multiply tints for the filter list; index 0 is white, and the click handler
     * treats position 0 as the entry that removes the filter rather than applying it.
     */
    String[] filterstringarray = new String[]{
            "#FFFFFF", "#6D4C41",
            "#C6FF00", "#E64A19",
            "#A5D6A7", "#00BCD4",
            "#B39DDB", "#FFF59D",
            "#00838F", "#00C853",
            "#8D6E63", "#4DD0E1",
            "#FF7043", "#FFEB3B",
            "#2196F3", "#00695C",
            "#7986CB", "#F06292",
            "#616161", "#AEEA00",
            "#BA68C8", "#4527A0",
            "#9E9D24", "#FF6F00",
            "#69F0AE", "#BBDEFB",
    };
    /**
     * Fonts built from every file in the app_fonts folder; the font list shows one item per entry,
     * so an empty or missing folder gives an empty list.
     */
    ArrayList<Typeface> custom_typefacelist = new ArrayList<>();
    SeekBar TextOpacity_seekbar, GradientR_seekbar, GradientG_seekbar, GradientB_seekbar, Brightness_seekbar,
            Contrast_seekbar, Saturation_seekbar;
    /**
     * Text sticker that the text controls act on; each control checks it for null, and
     * methodto_AddUserText replaces it with every new sticker.
     */
    TurbanAutoResizeTextSticker currentTextSticker = null;
    /**
     * Starting values of 1, 0 and 1 make the first slider pass leave the other two properties
     * unchanged: contrast scale 1, brightness offset 0, saturation 1.
     */
    float conttrast_float = 1;
    float brightness_float = 0;
    float saturation_float = 1;
    /**
     * Set by the Next button just before ImageSaveHandler runs; the task writes to stoer_filepath
     * and passes path to the media scanner.
     */
    String path;
    File stoer_filepath;

    /**
     * Finds the views, loads the sticker and font files, sets up the three horizontal lists, and
     * takes the photo from the editor screen. Listeners are wired only at the end, through
     * ClickHandlersfun.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.turban_decorations_activity);
        iv_Decorations = (ImageView) findViewById(R.id.iv_Decorations);
        iv_UserPhoto = (ImageView) findViewById(R.id.iv_UserPhoto);
        iv_Previous = (ImageView) findViewById(R.id.iv_Previous);
        iv_GoNext = (ImageView) findViewById(R.id.iv_GoNext);
        iv_Usertext = (ImageView) findViewById(R.id.iv_Usertext);
        iv_TextColor = (ImageView) findViewById(R.id.iv_TextColor);
        iv_TextStyle = (ImageView) findViewById(R.id.iv_TextStyle);

        DecorationsBase_Linear = (LinearLayout) findViewById(R.id.DecorationsBase_Linear);
        UsertextBase_Linear = (LinearLayout) findViewById(R.id.UsertextBase_Linear);
        ImagefilterBase_Linear = (LinearLayout) findViewById(R.id.ImagefilterBase_Linear);
        AdjustImageBase_Linear = (LinearLayout) findViewById(R.id.AdjustImageBase_Linear);
        TextColorBase_Linear = (LinearLayout) findViewById(R.id.TextColorBase_Linear);
        TextStyleBase_Linear = (LinearLayout) findViewById(R.id.TextStyleBase_Linear);
        TextOpacityBase_Linear = (LinearLayout) findViewById(R.id.TextOpacityBase_Linear);
        TextShadowBase_Linear = (LinearLayout) findViewById(R.id.TextShadowBase_Linear);
        TextGradientBase_Linear = (LinearLayout) findViewById(R.id.TextGradientBase_Linear);
        TextAlignmentBase_Linear = (LinearLayout) findViewById(R.id.TextAlignmentBase_Linear);
        TextOpacity_seekbar = (SeekBar) findViewById(R.id.TextOpacity_seekbar);
        GradientR_seekbar = (SeekBar) findViewById(R.id.GradientR_seekbar);
        GradientG_seekbar = (SeekBar) findViewById(R.id.GradientG_seekbar);
        GradientB_seekbar = (SeekBar) findViewById(R.id.GradientB_seekbar);
        // progress is used as an index into custom_textcolorarray
        GradientR_seekbar.setMax(custom_textcolorarray.length - 1);
        GradientG_seekbar.setMax(custom_textcolorarray.length - 1);
        GradientB_seekbar.setMax(custom_textcolorarray.length - 1);
        // init gradient seekbars
        GradientR_seekbar.setProgress(10);
        GradientG_seekbar.setProgress(25);
        // These positions are set before ClickHandlersfun attaches the listeners, so no gradient
        // is applied here. The first setGradient comes from a slide: moving R to 12 with G and B
        // untouched uses indices 12, 25 and 40.
        GradientB_seekbar.setProgress(40);
        FiltersListView = (RecyclerView) findViewById(R.id.FiltersListView);

        Brightness_seekbar = (SeekBar) findViewById(R.id.Brightness_seekbar);
        Contrast_seekbar = (SeekBar) findViewById(R.id.Contrast_seekbar);
        Saturation_seekbar = (SeekBar) findViewById(R.id.Saturation_seekbar);

        iv_Imagefilter = (ImageView) findViewById(R.id.iv_Imagefilter);
        iv_AdjustImage = (ImageView) findViewById(R.id.iv_AdjustImage);
        Adjust_Linear = (LinearLayout) findViewById(R.id.Adjust_Linear);
        iv_TextAlignment = (ImageView) findViewById(R.id.iv_TextAlignment);
        iv_TextOpacity = (ImageView) findViewById(R.id.iv_TextOpacity);
        iv_TextShadow = (ImageView) findViewById(R.id.iv_TextShadow);
        iv_TextGradient = (ImageView) findViewById(R.id.iv_TextGradient);
        TextBase_Linear = (LinearLayout) findViewById(R.id.TextBase_Linear);
        iv_LeftAlignment = (ImageView) findViewById(R.id.iv_LeftAlignment);
        iv_CenterAlignment = (ImageView) findViewById(R.id.iv_CenterAlignment);
        iv_RightAlignment = (ImageView) findViewById(R.id.iv_RightAlignment);
        TextAlignment_Linear = (LinearLayout) findViewById(R.id.TextAlignment_Linear);
        TextGradient_Linear = (LinearLayout) findViewById(R.id.TextGradient_Linear);
        TextOpacity_Linear = (LinearLayout) findViewById(R.id.TextOpacity_Linear);
        TextColorListView = (TurbanHorizontalColorsBarView) findViewById(R.id.TextColorListView);
        TextShadowListView = (TurbanHorizontalColorsBarView) findViewById(R.id.TextShadowListView);
        TextStyleListView = (RecyclerView) findViewById(R.id.TextStyleListView);
        usertext_Linear = (LinearLayout) findViewById(R.id.usertext_Linear);

        editor_bottomLinear = (LinearLayout) findViewById(R.id.editor_bottomLinear);
        editor_RelativeLayout = (RelativeLayout) findViewById(R.id.editor_RelativeLayout);
        Decorations_Linear = (LinearLayout) findViewById(R.id.Decorations_Linear);
        Decorations_close = (LinearLayout) findViewById(R.id.Decorations_close);
        DecorationsListView = (RecyclerView) findViewById(R.id.DecorationsListView);
        // Parses the colour strings once, so that both colour bars get the same int values in the
        // same order as custom_textcolorarray.
        int[] colors_Filter_Array = new int[custom_textcolorarray.length];
        for (int i = 0; i < colors_Filter_Array.length; i++) {
            colors_Filter_Array[i] = Color.parseColor(custom_textcolorarray[i]);
        }
        TextColorListView.setColors(colors_Filter_Array);
        TextColorListView.setOnColorChangedListener(ColorFilterChangeListeners);
        TextShadowListView.setColors(colors_Filter_Array);
        TextShadowListView.setOnColorChangedListener(ColorShadowChangeListeners);
        // get stickers
        File stickers_folder_ref = new File(getFilesDir() + "/Hairstyle_Assets/decorations");
        // listFiles returns null when the folder does not exist; the null check then leaves the
        // list empty, and the decorations list shows no items.
        File[] decorations_files = stickers_folder_ref.listFiles();
        if (decorations_files != null) {
            for (int i = 0; i < decorations_files.length; i++) {
                Decorationstickerslist.add(decorations_files[i].getAbsolutePath());
            }
        }
        // get font type face
        File assetto_styles = new File(getFilesDir() + "/Hairstyle_Assets/app_fonts");
        File[] assetto_styles_arr = assetto_styles.listFiles();
        if (assetto_styles_arr != null) {
            for (int i = 0; i < assetto_styles_arr.length; i++) {
                // Each file in the fonts folder becomes one Typeface, so list positions follow the
                // file order that listFiles returned.
                Typeface typeface_ref = Typeface.createFromFile(assetto_styles_arr[i].getAbsolutePath());
                custom_typefacelist.add(typeface_ref);
            }
        }
        // All three lists scroll horizontally, and their layout managers are in place before the
        // adapters are attached below.
        DecorationsListView.setLayoutManager(new LinearLayoutManager(TurbanDecorationsActivity.this, RecyclerView.HORIZONTAL, false));
        TextStyleListView.setLayoutManager(new LinearLayoutManager(TurbanDecorationsActivity.this, RecyclerView.HORIZONTAL, false));
        FiltersListView.setLayoutManager(new LinearLayoutManager(TurbanDecorationsActivity.this, RecyclerView.HORIZONTAL, false));
        // set adapters to list-views
        ImageFiltersAdapter imagefiltersAdapter = new ImageFiltersAdapter(TurbanDecorationsActivity.this);
        FiltersListView.setAdapter(imagefiltersAdapter);
        TextStyleAdapter textstyleAdapter = new TextStyleAdapter(TurbanDecorationsActivity.this);
        TextStyleListView.setAdapter(textstyleAdapter);
        AppStickersAdapter style_appstickerAdapter = new AppStickersAdapter();
        DecorationsListView.setAdapter(style_appstickerAdapter);
        // The photo is shared in two ways: the first screen's static userImageBitmap is pointed at
        // it as well, and it becomes sourcebitmap for the adjustments and for the filter reset.
        if (TurbanActivity_Editor_App.editor_finalbitmap != null) {
            TurbanActivity_FirstScreen_App.userImageBitmap = TurbanActivity_Editor_App.editor_finalbitmap;
            iv_UserPhoto.setImageBitmap(TurbanActivity_Editor_App.editor_finalbitmap);
            sourcebitmap = TurbanActivity_Editor_App.editor_finalbitmap;
        }
        // Runs last, so every view field the listeners refer to has already been assigned.
        ClickHandlersfun();
    }

    /**
     * Attaches the click and seekbar listeners. The bottom-bar buttons (decorations, text, filter,
     * adjust) each reset the other icons, hide the other panels and toggle their own. The text
     * buttons do the same across six sub-panels, so at most one of them is visible at a time.
     */
    void ClickHandlersfun() {
        // Tapping once shows the decoration list with the pressed icon, tapping again hides it;
        // the text, adjust and filter panels are hidden either way.
        DecorationsBase_Linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_Usertext.setImageResource(R.drawable.add_texteditor_unpresed);
                iv_AdjustImage.setImageResource(R.drawable.adjusteditor_unpressed);
                iv_Imagefilter.setImageResource(R.drawable.filtereditor_unpresed);
                Adjust_Linear.setVisibility(View.GONE);
                usertext_Linear.setVisibility(View.GONE);
                TextBase_Linear.setVisibility(View.GONE);
                FiltersListView.setVisibility(View.GONE);
                if (Decorations_Linear.getVisibility() == View.GONE) {
                    Decorations_Linear.setVisibility(View.VISIBLE);
                    iv_Decorations.setImageResource(R.drawable.decorationeditor_presed);

                } else {
                    Decorations_Linear.setVisibility(View.GONE);
                    iv_Decorations.setImageResource(R.drawable.decorationeditor_unpresed);
                }
            }
        });
        // Unlike the other panel buttons this one always opens the text panels and hides the
        // bottom bar, so every tap leads to a new text sticker rather than a toggle.
        UsertextBase_Linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_Decorations.setImageResource(R.drawable.decorationeditor_unpresed);
                iv_AdjustImage.setImageResource(R.drawable.adjusteditor_unpressed);
                iv_Usertext.setImageResource(R.drawable.add_texteditor_presed);
                iv_Imagefilter.setImageResource(R.drawable.filtereditor_unpresed);
                editor_bottomLinear.setVisibility(View.GONE);
                Decorations_Linear.setVisibility(View.GONE);
                Adjust_Linear.setVisibility(View.GONE);
                FiltersListView.setVisibility(View.GONE);
                usertext_Linear.setVisibility(View.VISIBLE);
                TextBase_Linear.setVisibility(View.VISIBLE);
                // The Handler is created on the UI thread, so the sticker is added 100 ms later on
                // that same thread, with the text panels already shown.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        iv_Usertext.setImageResource(R.drawable.add_texteditor_unpresed);
                        methodto_AddUserText();
                    }
                }, 100);
            }
        });
        // The bottom bar stays visible while the filter strip is toggled; a second tap hides the
        // strip and restores the unpressed icon.
        ImagefilterBase_Linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_Decorations.setImageResource(R.drawable.decorationeditor_unpresed);
                iv_AdjustImage.setImageResource(R.drawable.adjusteditor_unpressed);
                iv_Usertext.setImageResource(R.drawable.add_texteditor_unpresed);
                editor_bottomLinear.setVisibility(View.VISIBLE);
                Decorations_Linear.setVisibility(View.GONE);
                Adjust_Linear.setVisibility(View.GONE);
                usertext_Linear.setVisibility(View.GONE);
                TextBase_Linear.setVisibility(View.GONE);
                if (FiltersListView.getVisibility() == View.GONE) {
                    FiltersListView.setVisibility(View.VISIBLE);
                    iv_Imagefilter.setImageResource(R.drawable.filtereditor_presed);
                } else {
                    FiltersListView.setVisibility(View.GONE);
                    iv_Imagefilter.setImageResource(R.drawable.filtereditor_unpresed);
                }
            }
        });
        // Adjust follows the same toggle pattern, showing or hiding the brightness, contrast and
        // saturation controls in Adjust_Linear.
        AdjustImageBase_Linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_Decorations.setImageResource(R.drawable.decorationeditor_unpresed);
                iv_Usertext.setImageResource(R.drawable.add_texteditor_unpresed);
                iv_Imagefilter.setImageResource(R.drawable.filtereditor_unpresed);
                editor_bottomLinear.setVisibility(View.VISIBLE);
                Decorations_Linear.setVisibility(View.GONE);
                usertext_Linear.setVisibility(View.GONE);
                TextBase_Linear.setVisibility(View.GONE);
                FiltersListView.setVisibility(View.GONE);
                if (Adjust_Linear.getVisibility() == View.GONE) {
                    iv_AdjustImage.setImageResource(R.drawable.adjusteditor_pressed);
                    Adjust_Linear.setVisibility(View.VISIBLE);
                } else {
                    iv_AdjustImage.setImageResource(R.drawable.adjusteditor_unpressed);
                    Adjust_Linear.setVisibility(View.GONE);
                }
            }
        });
        // Closing only hides the decoration list and resets its icon 100 ms later; stickers
        // already placed on the photo stay where they are.
        Decorations_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        iv_Decorations.setImageResource(R.drawable.decorationeditor_unpresed);
                        Decorations_Linear.setVisibility(View.GONE);
                    }
                }, 100);
            }
        });
        // Text colour, style, opacity, shadow, gradient and alignment each hold one of these six
        // panels. When the panel is gone, opening it hides the other five; when it is shown, all
        // six are hidden.
        TextColorBase_Linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_TextAlignment.setImageResource(R.drawable.alignment_unpresed);
                iv_TextGradient.setImageResource(R.drawable.gradient_unpresed);
                iv_TextShadow.setImageResource(R.drawable.shadow_unpresed);
                iv_TextOpacity.setImageResource(R.drawable.opacityeditor_unpresed);
                iv_TextStyle.setImageResource(R.drawable.text_font_unpresed);
                if (TextColorListView.getVisibility() == View.GONE) {
                    TextColorListView.setVisibility(View.VISIBLE);
                    TextStyleListView.setVisibility(View.GONE);
                    TextOpacity_Linear.setVisibility(View.GONE);
                    TextShadowListView.setVisibility(View.GONE);
                    TextGradient_Linear.setVisibility(View.GONE);
                    TextAlignment_Linear.setVisibility(View.GONE);
                    iv_TextColor.setImageResource(R.drawable.font_color_presed);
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
            public void onClick(View v) {
                iv_TextAlignment.setImageResource(R.drawable.alignment_unpresed);
                iv_TextGradient.setImageResource(R.drawable.gradient_unpresed);
                iv_TextShadow.setImageResource(R.drawable.shadow_unpresed);
                iv_TextOpacity.setImageResource(R.drawable.opacityeditor_unpresed);
                iv_TextColor.setImageResource(R.drawable.font_color_unpresed);
                if (TextStyleListView.getVisibility() == View.GONE) {
                    TextStyleListView.setVisibility(View.VISIBLE);
                    TextColorListView.setVisibility(View.GONE);
                    TextOpacity_Linear.setVisibility(View.GONE);
                    TextShadowListView.setVisibility(View.GONE);
                    TextGradient_Linear.setVisibility(View.GONE);
                    TextAlignment_Linear.setVisibility(View.GONE);
                    iv_TextStyle.setImageResource(R.drawable.text_font_presed);
                } else {
                    iv_TextStyle.setImageResource(R.drawable.text_font_unpresed);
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
            public void onClick(View v) {
                iv_TextAlignment.setImageResource(R.drawable.alignment_unpresed);
                iv_TextGradient.setImageResource(R.drawable.gradient_unpresed);
                iv_TextShadow.setImageResource(R.drawable.shadow_unpresed);
                iv_TextStyle.setImageResource(R.drawable.text_font_unpresed);
                iv_TextColor.setImageResource(R.drawable.font_color_unpresed);
                if (TextOpacity_Linear.getVisibility() == View.GONE) {
                    TextOpacity_Linear.setVisibility(View.VISIBLE);
                    TextColorListView.setVisibility(View.GONE);
                    TextStyleListView.setVisibility(View.GONE);
                    TextShadowListView.setVisibility(View.GONE);
                    TextGradient_Linear.setVisibility(View.GONE);
                    TextAlignment_Linear.setVisibility(View.GONE);
                    iv_TextOpacity.setImageResource(R.drawable.opacityeditor_presed);
                } else {
                    iv_TextOpacity.setImageResource(R.drawable.opacityeditor_unpresed);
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
            public void onClick(View v) {
                iv_TextAlignment.setImageResource(R.drawable.alignment_unpresed);
                iv_TextGradient.setImageResource(R.drawable.gradient_unpresed);
                iv_TextOpacity.setImageResource(R.drawable.opacityeditor_unpresed);
                iv_TextStyle.setImageResource(R.drawable.text_font_unpresed);
                iv_TextColor.setImageResource(R.drawable.font_color_unpresed);
                if (TextShadowListView.getVisibility() == View.GONE) {
                    TextOpacity_Linear.setVisibility(View.GONE);
                    TextColorListView.setVisibility(View.GONE);
                    TextStyleListView.setVisibility(View.GONE);
                    TextShadowListView.setVisibility(View.VISIBLE);
                    TextGradient_Linear.setVisibility(View.GONE);
                    TextAlignment_Linear.setVisibility(View.GONE);
                    iv_TextShadow.setImageResource(R.drawable.shadow_presed);
                } else {
                    iv_TextShadow.setImageResource(R.drawable.shadow_unpresed);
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
            public void onClick(View v) {
                iv_TextAlignment.setImageResource(R.drawable.alignment_unpresed);
                iv_TextShadow.setImageResource(R.drawable.shadow_unpresed);
                iv_TextOpacity.setImageResource(R.drawable.opacityeditor_unpresed);
                iv_TextStyle.setImageResource(R.drawable.text_font_unpresed);
                iv_TextColor.setImageResource(R.drawable.font_color_unpresed);
                if (TextGradient_Linear.getVisibility() == View.GONE) {
                    TextOpacity_Linear.setVisibility(View.GONE);
                    TextColorListView.setVisibility(View.GONE);
                    TextStyleListView.setVisibility(View.GONE);
                    TextShadowListView.setVisibility(View.GONE);
                    TextAlignment_Linear.setVisibility(View.GONE);
                    TextGradient_Linear.setVisibility(View.VISIBLE);
                    iv_TextGradient.setImageResource(R.drawable.gradient_presed);
                } else {
                    iv_TextGradient.setImageResource(R.drawable.gradient_unpresed);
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
            public void onClick(View v) {
                iv_TextGradient.setImageResource(R.drawable.gradient_unpresed);
                iv_TextShadow.setImageResource(R.drawable.shadow_unpresed);
                iv_TextOpacity.setImageResource(R.drawable.opacityeditor_unpresed);
                iv_TextStyle.setImageResource(R.drawable.text_font_unpresed);
                iv_TextColor.setImageResource(R.drawable.font_color_unpresed);
                if (TextAlignment_Linear.getVisibility() == View.GONE) {
                    TextOpacity_Linear.setVisibility(View.GONE);
                    TextColorListView.setVisibility(View.GONE);
                    TextStyleListView.setVisibility(View.GONE);
                    TextShadowListView.setVisibility(View.GONE);
                    TextGradient_Linear.setVisibility(View.GONE);
                    TextAlignment_Linear.setVisibility(View.VISIBLE);
                    iv_TextAlignment.setImageResource(R.drawable.alignment_presed);
                } else {
                    iv_TextAlignment.setImageResource(R.drawable.alignment_unpresed);
                    TextShadowListView.setVisibility(View.GONE);
                    TextColorListView.setVisibility(View.GONE);
                    TextStyleListView.setVisibility(View.GONE);
                    TextOpacity_Linear.setVisibility(View.GONE);
                    TextGradient_Linear.setVisibility(View.GONE);
                    TextAlignment_Linear.setVisibility(View.GONE);
                }
            }
        });
        // Progress 0 is ignored, so the sticker keeps its last opacity instead of going fully
        // transparent; progress 50 calls adjustOpacity(0.5f).
        TextOpacity_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress > 0) {
                    if (currentTextSticker != null) {
                        currentTextSticker.adjustOpacity(((float) progress) / 100);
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
        // Each gradient listener reads the other two sliders' current positions. Moving any one
        // slider sends all three colours, so the sticker always gets a full set of three.
        GradientR_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (currentTextSticker != null) {
                    int r_color = Color.parseColor(custom_textcolorarray[progress]);
                    int g_color = Color.parseColor(custom_textcolorarray[GradientG_seekbar.getProgress()]);
                    int b_color = Color.parseColor(custom_textcolorarray[GradientB_seekbar.getProgress()]);
                    currentTextSticker.setGradient(r_color, g_color, b_color);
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
                    int r_color = Color.parseColor(custom_textcolorarray[GradientR_seekbar.getProgress()]);
                    int g_color = Color.parseColor(custom_textcolorarray[progress]);
                    int b_color = Color.parseColor(custom_textcolorarray[GradientB_seekbar.getProgress()]);
                    currentTextSticker.setGradient(r_color, g_color, b_color);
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
                    int r_color = Color.parseColor(custom_textcolorarray[GradientR_seekbar.getProgress()]);
                    int g_color = Color.parseColor(custom_textcolorarray[GradientG_seekbar.getProgress()]);
                    int b_color = Color.parseColor(custom_textcolorarray[progress]);
                    currentTextSticker.setGradient(r_color, g_color, b_color);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Adjust image controls
        Brightness_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps progress to an offset of -255 at 0, 0 at 50 and 255 at 100. Only offsets
                // from -170 to 220 redraw the photo: progress 17 gives -168.3 and is applied, 16
                // gives -173.4 and is skipped, and 94 gives 224.4 and is skipped.
                brightness_float = progress * 5.1f - 255;
                if (brightness_float >= -170 && brightness_float <= 220) {
                    Bitmap result = setBrightnessContrastSaturation(conttrast_float, brightness_float, saturation_float);
                    iv_UserPhoto.setImageBitmap(result);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        Contrast_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Contrast is a plain scale of each channel: progress 10 gives 1.0, which leaves
                // the photo unchanged, and progress 15 gives 1.5.
                conttrast_float = progress * 0.1f;
                Bitmap result = setBrightnessContrastSaturation(conttrast_float, brightness_float, saturation_float);
                iv_UserPhoto.setImageBitmap(result);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        Saturation_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Saturation is progress divided by 256, so progress 256 gives 1.0 (unchanged),
                // 128 gives 0.5, and 0 gives full greyscale.
                saturation_float = progress / 256f;
                Bitmap result = setBrightnessContrastSaturation(conttrast_float, brightness_float, saturation_float);
                iv_UserPhoto.setImageBitmap(result);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The alignment icons change even with no sticker selected; the gravity is only applied
        // when currentTextSticker exists, and otherwise a toast asks the user to add one.
        iv_LeftAlignment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_LeftAlignment.setImageResource(R.drawable.left_alignment_pressed);
                iv_CenterAlignment.setImageResource(R.drawable.center_alignment);
                iv_RightAlignment.setImageResource(R.drawable.right_alignment);
                if (currentTextSticker != null) {
                    currentTextSticker.setTextGravity(Gravity.LEFT);
                } else {
                    Toast.makeText(TurbanDecorationsActivity.this, "Add sticker first !!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        iv_CenterAlignment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_LeftAlignment.setImageResource(R.drawable.left_alignment);
                iv_CenterAlignment.setImageResource(R.drawable.center_alignment_pressed);
                iv_RightAlignment.setImageResource(R.drawable.right_alignment);
                if (currentTextSticker != null) {
                    currentTextSticker.setTextGravity(Gravity.CENTER);
                } else {
                    Toast.makeText(TurbanDecorationsActivity.this, "Add sticker first !!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        iv_RightAlignment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_LeftAlignment.setImageResource(R.drawable.left_alignment);
                iv_CenterAlignment.setImageResource(R.drawable.center_alignment);
                iv_RightAlignment.setImageResource(R.drawable.right_alignment_pressed);
                if (currentTextSticker != null) {
                    currentTextSticker.setTextGravity(Gravity.RIGHT);
                } else {
                    Toast.makeText(TurbanDecorationsActivity.this, "Add sticker first !!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // After 100 ms this goes through onBackPressed, so it either closes the text panels or
        // returns to the editor screen, following that method's rules.
        iv_Previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onBackPressed();
                    }
                }, 100);

            }
        });

        // Tapping the empty canvas closes the text panels, brings back the bottom bar, deselects
        // the text stickers (removing empty ones) and hides every image-sticker border. Any
        // exception along the way is swallowed.
        editor_RelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    usertext_Linear.setVisibility(View.GONE);
                    TextBase_Linear.setVisibility(View.GONE);
                    editor_bottomLinear.setVisibility(View.VISIBLE);
                    TextBase_Linear.setVisibility(View.GONE);
                    AddUserText_borderhandler();
                    hide_imagestikerborder();
                } catch (Exception e) {
                }
            }
        });
        iv_GoNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deselects all text stickers and drops any with no text, so they are not part of
                // the captured image.
                AddUserText_borderhandler();
                AddUserText_borderhandler();
                try {
                    // The file name is built from the external storage root, the folder name
                    // resource and the current time, for example
                    // <root>/<folder>/Stylepic_1234567.jpg, so each save gets a new file.
                    path = Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_folder_name) + "/Stylepic_" + System.currentTimeMillis() + ".jpg";
                    stoer_filepath = new File(path);
                    new ImageSaveHandler().execute();
                } catch (Exception e) {
                    Log.e("err", e.getMessage() + "-");
                    Toast.makeText(TurbanDecorationsActivity.this, "Saving failed!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    ////////////////////////////////////////////// Handling images stickers
    void methodto_addDecorations(int res_id, Bitmap bitmap) {
        // Builds the placement data for a 140 dp image sticker and adds a new
        // TurbanMainStickerView for it on top of the canvas. The activity registers as its touch
        // listener and the border starts out visible.
        TurbanStickerDataUtils componentInfo2 = new TurbanStickerDataUtils();
        // Centres the sticker by subtracting half of its size from the canvas centre. If dpToPx
        // gave 210 for 70 and 420 for 140 on a 1080-wide layout, x would be 540 - 210 = 330 and
        // the sticker would span 330 to 750.
        componentInfo2.setPOS_X((editor_RelativeLayout.getWidth() / 2) - TurbanDpToPxHelper.dpToPx(TurbanDecorationsActivity.this, 70));
        componentInfo2.setPOS_Y((editor_RelativeLayout.getHeight() / 2) - TurbanDpToPxHelper.dpToPx(TurbanDecorationsActivity.this, 70));
        componentInfo2.setWIDTH(TurbanDpToPxHelper.dpToPx(TurbanDecorationsActivity.this, 140));
        componentInfo2.setHEIGHT(TurbanDpToPxHelper.dpToPx(TurbanDecorationsActivity.this, 140));
        componentInfo2.setROTATION(0);
        componentInfo2.setRES_ID(res_id);
        componentInfo2.setBITMAP(bitmap);
        componentInfo2.setCOLORTYPE("white");
        componentInfo2.setTYPE("STICKER");
        TurbanMainStickerView stickerView2 = new TurbanMainStickerView(TurbanDecorationsActivity.this);
        stickerView2.setComponentInfo(componentInfo2);
        // The view is added before the listener and border are set, and later siblings draw above
        // earlier ones, so a new decoration appears above the photo and above earlier stickers.
        editor_RelativeLayout.addView(stickerView2);
        stickerView2.setOnTouchCallbackListener(TurbanDecorationsActivity.this);
        stickerView2.setBorderVisibility(true);
    }

    //////////////////////////////////////////////// handling user text
    void methodto_AddUserText() {
        // set current text sticker
        AddUserText_borderhandler();
        // Pre-increment means the first sticker's id is 1; the id is needed because
        // AddUserText_borderhandler finds each text sticker through findViewById.
        counter++;
        final TurbanAutoResizeTextSticker textArt1 = new TurbanAutoResizeTextSticker(getApplicationContext());
        // Each new text sticker starts red until the colour bar, shadow bar or gradient sliders
        // change it.
        textArt1.setColorText(Color.RED);
        textArt1.setId(counter);
        editor_RelativeLayout.addView(textArt1);
        // Tapping an existing text sticker raises it above the other views, reopens the text
        // panels and deselects all text stickers, removing those left empty.
        textArt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textArt1.bringToFront();
                editor_bottomLinear.setVisibility(View.GONE);
                Decorations_Linear.setVisibility(View.GONE);
                usertext_Linear.setVisibility(View.VISIBLE);
                TextBase_Linear.setVisibility(View.VISIBLE);
                AddUserText_borderhandler();
            }
        });
        // The new sticker becomes the target of every text control, replacing whichever sticker
        // was current before.
        currentTextSticker = textArt1;
    }

    /**
     * Deselects every text sticker on the canvas and removes those whose text is empty. The soft
     * keyboard is hidden once for each text sticker found.
     */
    void AddUserText_borderhandler() {
        int count = editor_RelativeLayout.getChildCount();
        // Backwards, so removing an empty sticker does not shift the next one past the loop.
        for (int i = count - 1; i >= 0; i--) {
            if (editor_RelativeLayout.getChildAt(i) instanceof TurbanAutoResizeTextSticker) {
                // Looks the sticker up again by the id that methodto_AddUserText gave it, using
                // counter.
                TurbanAutoResizeTextSticker textAdjust = (TurbanAutoResizeTextSticker) findViewById(editor_RelativeLayout.getChildAt(i).getId());
                textAdjust.disableAll();
                // Removal is based on the text at the time of the call, so a sticker whose text
                // was cleared is dropped even if it was styled.
                if (textAdjust.textViewArt.getText().toString().isEmpty()) {
                    editor_RelativeLayout.removeView(textAdjust);
                }
                close_systemkbd(TurbanDecorationsActivity.this);
            }
        }
    }

    /**
     * Hides the soft keyboard for the view that currently has focus.
     */
    void close_systemkbd(Activity cont) {
        try {
            InputMethodManager imm = (InputMethodManager) cont.getSystemService(INPUT_METHOD_SERVICE);
            // When nothing has focus, getCurrentFocus returns null and the resulting exception is
            // caught, so the call then does nothing.
            imm.hideSoftInputFromWindow(cont.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }

    //////////////////////////////// handling methods for hiding or viewing images borders
    void visible_imagesticker() {
        if (stickerview_helpers instanceof TurbanMainStickerView) {
            boolean pass = ("" + ((TurbanMainStickerView) stickerview_helpers).getColorType()).equals("white");
        }
    }

    /**
     * Touching a sticker other than the one last recorded hides every image-sticker border and
     * then records the new view; touching the same view again changes nothing here.
     */
    @Override
    public void onTouchDown(View view) {
        if (view != stickerview_helpers) {
            hide_imagestikerborder();
            stickerview_helpers = view;
            boolean pass = stickerview_helpers instanceof TurbanMainStickerView;
        }
    }

    @Override
    public void onTouchUp(View view) {
    }

    /**
     * A "gone" visibility records the view as the current sticker; any other value is passed to
     * visible_imagesticker.
     */
    @Override
    public void onEdit(View view, String visiblity) {
        if (visiblity.equals("gone")) {
            if (view != stickerview_helpers) {
                stickerview_helpers = view;
                boolean pass = stickerview_helpers instanceof TurbanMainStickerView;
            }
            boolean pass = stickerview_helpers instanceof TurbanMainStickerView;
        } else {
            visible_imagesticker();
        }
    }

    @Override
    public void onDelete() {
    }

    /**
     * Only TurbanMainStickerView children are affected; text stickers and other children keep
     * their state. Nothing is removed, so the count taken at the start stays valid for the whole
     * loop.
     */
    public void hide_imagestikerborder() {
        int count = editor_RelativeLayout.getChildCount();
        View child;
        for (int i = 0; i < count; i++) {
            child = editor_RelativeLayout.getChildAt(i);
            if (child instanceof TurbanMainStickerView) {
                ((TurbanMainStickerView) child).setBorderVisibility(false);
            }
        }
    }

    /**
     * Back closes the text panels first if they are open. Otherwise it starts the editor screen
     * and finishes this one, so any unsaved stickers and adjustments are dropped.
     */
    @Override
    public void onBackPressed() {
        if (usertext_Linear.getVisibility() == View.VISIBLE) {
            usertext_Linear.setVisibility(View.GONE);
            TextBase_Linear.setVisibility(View.GONE);
            editor_bottomLinear.setVisibility(View.VISIBLE);
        } else {
            startActivity(new Intent(TurbanDecorationsActivity.this, TurbanActivity_Editor_App.class));
            finish();
        }
    }

    /////////////////////////////////////// filter list view
    class ImageFiltersAdapter extends RecyclerView.Adapter<ImageFiltersAdapter.ViewHolder> {
        /**
         * Context used only to inflate the filter list items.
         */
        private Context mContext;

        public ImageFiltersAdapter(Context con) {
            mContext = con;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View vi = LayoutInflater.from(mContext).inflate(R.layout.turban_decoration_subitem, parent, false);
            ViewHolder vi_holder = new ViewHolder(vi);
            return vi_holder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // Every thumbnail shows the editor's photo tinted with its own colour, so the list
            // previews each filter on the user's image.
            holder.textfiltername.setImageBitmap(TurbanActivity_Editor_App.editor_finalbitmap);
            // MULTIPLY with white leaves the pixels unchanged, so the first thumbnail shows the
            // photo as it is.
            holder.textfiltername.setColorFilter(Color.parseColor(filterstringarray[position]), PorterDuff.Mode.MULTIPLY);
            holder.textfiltername.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Position 0 clears the colour filter and sets the original sourcebitmap
                        // again. This also replaces any brightness, contrast or saturation result
                        // that was showing in iv_UserPhoto.
                        if (position > 0) {
                            iv_UserPhoto.setColorFilter(Color.parseColor(filterstringarray[position]), PorterDuff.Mode.MULTIPLY);
                        } else {
                            iv_UserPhoto.setColorFilter(null);
                            iv_UserPhoto.setImageBitmap(sourcebitmap);
                        }
                        // notifyDataSetChanged rebinds every visible item, so the old selection
                        // loses its white background and the new one gets it.
                        selectedfilter = position;
                        ImageFiltersAdapter.this.notifyDataSetChanged();
                    } catch (Exception e) {
                        Toast.makeText(mContext, "Text sticker is not selected", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            if (selectedfilter == position) {
                holder.text_style_parent.setBackgroundColor(Color.WHITE);
            } else {
                holder.text_style_parent.setBackgroundColor(Color.TRANSPARENT);
            }
        }

        @Override
        public int getItemCount() {
            // The list has exactly one item per tint string, so each position is a valid index
            // into filterstringarray.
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

    /////////////////////////////////////// handling text style (fonts)
    class TextStyleAdapter extends RecyclerView.Adapter<TextStyleAdapter.ViewHolder> {
        private Context mContext;

        public TextStyleAdapter(Context con) {
            mContext = con;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View vi = LayoutInflater.from(mContext).inflate(R.layout.turban_recycler_fontitem, parent, false);
            ViewHolder vi_holder = new ViewHolder(vi);
            return vi_holder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // Each item previews its own font; the item's position is also the index used when the
            // font is applied to the sticker.
            holder.textfiltername.setTypeface(custom_typefacelist.get(position));
            holder.text_style_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The highlight moves to the tapped font even when no text sticker exists;
                        // the font itself is only applied when currentTextSticker is set.
                        if (currentTextSticker != null) {
                            currentTextSticker.setFont(custom_typefacelist.get(position));
                        }
                        current_textstyle = position;
                        TextStyleAdapter.this.notifyDataSetChanged();
                    } catch (Exception e) {
                        Toast.makeText(mContext, "Text sticker is not selected", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // Only the last tapped position gets the rounded background; the others are reset to
            // transparent because views are recycled.
            if (current_textstyle == position) {
                holder.text_style_parent.setBackgroundResource(R.drawable.rounded_corner_shape);
            } else {
                holder.text_style_parent.setBackgroundColor(Color.TRANSPARENT);
            }
        }

        @Override
        public int getItemCount() {
            // One item per loaded font file, so no font items appear when the fonts folder is
            // empty or missing.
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
     * The text colour bar and the shadow colour bar use the same colours, but each listener sets a
     * different property on the current text sticker, and each does nothing when no sticker
     * exists.
     */
    TurbanOnColorChangedListener ColorFilterChangeListeners = new TurbanOnColorChangedListener() {
        @Override
        public void onColorChanged(int color) {
            if (currentTextSticker != null) {
                currentTextSticker.setColorText(color);
            }
        }
    };
    TurbanOnColorChangedListener ColorShadowChangeListeners = new TurbanOnColorChangedListener() {
        @Override
        public void onColorChanged(int color) {
            if (currentTextSticker != null) {
                currentTextSticker.setShadowColor(color);
            }
        }
    };

    /**
     * Always starts from the unmodified sourcebitmap, so the sliders do not build on each other's
     * output: each call applies all three current values to a new bitmap of the same size and
     * config.
     */
    Bitmap setBrightnessContrastSaturation(float contrast, float brightness, float saturation) {
        // Scales the red, green and blue channels by contrast and adds brightness to each, leaving
        // alpha unchanged. With contrast 1.2 and brightness 20, a channel of 100 becomes 140, and
        // 250 becomes 320, which is clamped to 255.
        float[] mat = new float[]{
                contrast, 0, 0, 0, brightness,
                0, contrast, 0, 0, brightness,
                0, 0, contrast, 0, brightness,
                0, 0, 0, 1, 0};
        ColorMatrix contrastmat = new ColorMatrix(mat);
        Bitmap result = Bitmap.createBitmap(sourcebitmap.getWidth(), sourcebitmap.getHeight(), sourcebitmap.getConfig());
        // create a Canvas with the specified bitmap to draw into
        Canvas c = new Canvas(result);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(contrastmat));
        c.drawBitmap(sourcebitmap, 0, 0, paint);
        // ColorMatrix.setSaturation replaces the whole matrix, so this second filter holds only
        // the saturation change; 0 gives greyscale and 1 leaves the colours unchanged.
        contrastmat.setSaturation(saturation);
        paint.setColorFilter(new ColorMatrixColorFilter(contrastmat));
        // The second pass reads the already adjusted result and draws it back onto the same canvas
        // through the saturation filter.
        c.drawBitmap(result, 0, 0, paint);
        return result;
    }

    ///////////////////////////// handling appStickers
    class AppStickersAdapter extends RecyclerView.Adapter<AppStickersAdapter.MyViewHolder> {
        @Override
        public AppStickersAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.turban_appsticker_subitem, parent, false);
            return new AppStickersAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // Recycled item views are reset to white, and only the last tapped decoration keeps
            // the rounded background.
            if (decorationindex == position) {
                holder.appsticker_parent.setBackgroundResource(R.drawable.rounded_corner_shape);
            } else {
                holder.appsticker_parent.setBackgroundColor(Color.WHITE);
            }
            String imageUrl_thmb = Decorationstickerslist.get(position);
            File file_thumb = new File(imageUrl_thmb);
            Uri imageUri_thumb = Uri.fromFile(file_thumb);
            // Uri.fromFile escapes characters such as spaces (%20); Uri.decode turns the escapes
            // back into the raw characters before the string goes to the image loader.
            String actualImageURI_thumb = Uri.decode(imageUri_thumb.toString());
            // The thumbnail is loaded asynchronously by Universal Image Loader, while a tap
            // decodes the file again at full size for the sticker.
            ImageLoader.getInstance().displayImage(actualImageURI_thumb, holder.appsticker_image);
            holder.appsticker_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bitmap backgroud_bm = BitmapFactory.decodeFile(Decorationstickerslist.get(position));
                    // Each tap adds a new sticker, so tapping the same thumbnail twice places two
                    // copies; 0 is passed as the resource id because the image comes from a file.
                    methodto_addDecorations(0, backgroud_bm);
                    decorationindex = position;
                    AppStickersAdapter.this.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return Decorationstickerslist.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView appsticker_image;
            LinearLayout appsticker_parent;

            public MyViewHolder(View view) {
                super(view);
                appsticker_image = (ImageView) view.findViewById(R.id.appsticker_image);
                appsticker_parent = (LinearLayout) view.findViewById(R.id.appsticker_parent);
            }
        }
    }

    //////////////////////////// app utillties //////////////////////////
    Bitmap methodto_trim_bitmap(Bitmap bitmap) {
        // Finds the smallest rectangle holding every pixel whose ARGB value is not 0, then crops
        // to it. For a 100x80 bitmap with such pixels only in columns 10 to 89 and rows 5 to 74,
        // the crop is createBitmap(bitmap, 10, 5, 80, 70).
        int imgHeight = bitmap.getHeight();
        int imgWidth = bitmap.getWidth();
        // -1 marks a bound not found yet, and it also ends each outer loop through its loop
        // condition once the bound is set.
        int smallX = -1, largeX = -1, smallY = -1, largeY = -1;
        // each scan stops once its bound has been found
        for (int i = 0; i < imgWidth && smallX == -1; i++) {
            for (int j = 0; j < imgHeight; j++) {
                if (bitmap.getPixel(i, j) != 0) {
                    smallX = i;
                    break;
                }
            }
        }
        // Scans columns from the right edge, so largeX is the rightmost column with any non-zero
        // pixel.
        for (int i = imgWidth - 1; i >= 0 && largeX == -1; i--) {
            for (int j = 0; j < imgHeight; j++) {
                if (bitmap.getPixel(i, j) != 0) {
                    largeX = i;
                    break;
                }
            }
        }
        // The row scans swap the roles of i and j: i is the row and j the column in getPixel(j,
        // i).
        for (int i = 0; i < imgHeight && smallY == -1; i++) {
            for (int j = 0; j < imgWidth; j++) {
                if (bitmap.getPixel(j, i) != 0) {
                    smallY = i;
                    break;
                }
            }
        }
        for (int i = imgHeight - 1; i >= 0 && largeY == -1; i--) {
            for (int j = 0; j < imgWidth; j++) {
                if (bitmap.getPixel(j, i) != 0) {
                    largeY = i;
                    break;
                }
            }
        }
        // Adding 1 makes both bounds inclusive: columns 10 through 89 give a width of 80.
        bitmap = Bitmap.createBitmap(bitmap, smallX, smallY, largeX - smallX + 1, largeY - smallY + 1);
        return bitmap;
    }

    /**
     * Saves the composited canvas in three stages. It captures the layout and shows a
     * non-cancelable progress dialog on the UI thread, then trims and writes the JPEG on a
     * background thread, then reports the result and dismisses the dialog back on the UI thread.
     */
    class ImageSaveHandler extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;
        /**
         * Written by doInBackground and read in onPostExecute to choose between opening the share
         * screen and showing the failure toast.
         */
        boolean saved;
        Bitmap bmap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The layout is captured here, on the UI thread; only the trim and the write run in
            // the background.
            editor_RelativeLayout.postInvalidate();
            editor_RelativeLayout.setDrawingCacheEnabled(true);
            editor_RelativeLayout.buildDrawingCache();
            bmap = Bitmap.createBitmap(editor_RelativeLayout.getDrawingCache());
            editor_RelativeLayout.destroyDrawingCache();
            progressDialog = new ProgressDialog(TurbanDecorationsActivity.this);
            progressDialog.setMessage("Saving your image . . .");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Writes to the file chosen by the Next button. If the folder does not exist or
                // cannot be written, FileOutputStream throws, and the catch sets saved to false.
                FileOutputStream out = new FileOutputStream(stoer_filepath);
                // Trims the captured image to its non-zero pixels, then compresses it as JPEG at
                // quality 80, which drops alpha.
                methodto_trim_bitmap(bmap).compress(Bitmap.CompressFormat.JPEG, 80, out);
                out.flush();
                out.close();
                // Set only after the stream has been flushed and closed, so a failure at any
                // earlier step leaves saved false.
                saved = true;
            } catch (Exception e) {
                saved = false;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (saved) {
                // Asks the media scanner to index the new file so that gallery apps can find it;
                // the callback only logs the path and the URI it was given.
                MediaScannerConnection.scanFile(TurbanDecorationsActivity.this, new String[]{path}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                                Log.e("ExternalStorage", "Scanned " + path + ":");
                                Log.e("ExternalStorage", "-> uri=" + uri);
                            }
                        });
                Toast.makeText(TurbanDecorationsActivity.this, "Save successfully", Toast.LENGTH_SHORT).show();
                Intent in = new Intent(getApplicationContext(), TurbanActivity_ImageShare.class);
                // The share screen receives the saved file's absolute path under the key imgPath,
                // and this activity finishes so that Back does not return to it.
                in.putExtra("imgPath", stoer_filepath.getAbsolutePath());
                startActivity(in);
                finish();
            } else {
                Toast.makeText(TurbanDecorationsActivity.this, "Saving failed!", Toast.LENGTH_SHORT).show();
            }
            // The dialog is dismissed on both the success and failure paths.
            progressDialog.dismiss();
        }
    }
}
