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

/**
 * Editor screen. It receives touch events from each TurbanMainStickerView it hosts. The field
 * tstview holds whichever sticker the last colour change was applied to.
 */
public class TurbanActivity_Editor_App extends AppCompatActivity implements TurbanMainStickerView.TouchEventListener {

    /**
     * Static, so one bitmap is shared by every instance of this activity and outlives any single
     * instance.
     */
    public static Bitmap editor_finalbitmap = null;
    ArrayList<String> app_hairstickerslist = new ArrayList<>();
    ArrayList<String> app_gogglesstickerslist = new ArrayList<>();
    ArrayList<String> app_mustachestickerslist = new ArrayList<>();
    ArrayList<String> app_beardstickerslist = new ArrayList<>();
    ArrayList<String> app_capstickerslist = new ArrayList<>();

    /**
     * Holds the order in which stickers were added. The colour filter's fallback relies on that
     * order.
     */
    ArrayList<TurbanMainStickerView> stickerlist = new ArrayList<>();
    HashMap<TurbanMainStickerView, String> mapStickerList = new HashMap<TurbanMainStickerView, String>();
    TurbanMainStickerView tstview = null;
    Context context;
    ImageView closeTextStickerView;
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

    String path;
    int height, width;
    View user_text_base_view, image_filter_view, app_background_view, adjust_view, app_sticker_view;
    ImageButton ib_seekbar_Close;
    SeekBar seekbar_opacityview;
    File imageFileName;
    File imageFileNameEdit;
    File stoer_filepath;
    Animation Animationobj;
    String[] colorfilter_stringarray = new String[]{"#212121", "#616161", "#9E9E9E", "#FFFFFF", "#3E2723", "#6D4C41", "#8D6E63",
            "#E64A19", "#FF7043", "#FF6F00", "#FFEB3B", "#FFF59D", "#AEEA00", "#C6FF00", "#00C853", "#69F0AE", "#9E9D24",
            "#D4E157", "#1B5E20", "#4CAF50", "#A5D6A7", "#00695C", "#00897B", "#4DB6AC", "#00838F", "#00BCD4", "#4DD0E1", "#1565C0",
            "#2196F3", "#BBDEFB", "#1A237E", "#3F51B5", "#7986CB", "#4527A0", "#673AB7", "#B39DDB", "#4A148C", "#8E24AA",
            "#BA68C8", "#AD1457", "#E91E63", "#F06292", "#D50000", "#F44336"};

    MediaScannerConnection msConn;
    /**
     * Starts at -1, which is below any valid list index.
     */
    int appstickerindex = -1;
    int oneTime=0;
    private int counter = 0;
    LinearLayout slider_LinearLayout, seekbar_LinearLayout;
    SeekBar TextOpacity_seekbar;
    private View stickerview_helpers;

    View viewHair, viewGoggles, viewMustache, viewBeard, viewCap;
    TextView txtHair, txtGoggles, txtMustache, txtBeard, txtCap;
    /**
     * Starts at -1, which is below any valid list index.
     */
    private int decorationindex = -1;
    Bitmap sourcebitmap;
    /**
     * Starts at -1, which is below any valid list index.
     */
    private int current_textstyle = -1;
    /**
     * Starts at -1, which is below any valid list index.
     */
    private int selectedfilter = -1;
    // List of custom text colours
    String[] custom_textcolorarray = new String[]{"#6D4C41", "#C6FF00", "#E64A19", "#A5D6A7", "#00BCD4", "#4A148C", "#B39DDB",
            "#FFF59D", "#00838F", "#FFFFFF", "#00C853", "#E91E63", "#8D6E63", "#4DD0E1", "#FF7043", "#FFEB3B",
            "#2196F3", "#00695C", "#7986CB", "#F06292", "#1B5E20", "#616161", "#212121", "#AEEA00", "#BA68C8",
            "#AD1457", "#4527A0", "#9E9D24", "#3F51B5", "#D4E157", "#FF6F00", "#4DB6AC", "#673AB7",
            "#69F0AE", "#3E2723", "#1565C0", "#BBDEFB", "#AEEA00", "#8E24AA", "#1A237E", "#000000", "#00897B"};
    String[] filterstringarray = {"#FFFFFF", "#6D4C41", "#C6FF00", "#E64A19", "#A5D6A7", "#00BCD4", "#B39DDB", "#FFF59D", "#00838F",
            "#00C853", "#8D6E63", "#4DD0E1", "#FF7043", "#FFEB3B", "#2196F3", "#00695C", "#7986CB",
            "#F06292", "#616161", "#AEEA00", "#BA68C8", "#4527A0", "#9E9D24", "#FF6F00", "#69F0AE", "#BBDEFB"};
    ArrayList<Typeface> custom_typefacelist = new ArrayList<Typeface>();
    InterstitialAd mInterstitialAd;
    File camera_fileobj,app_fileobj;
    TurbanAutoResizeTextSticker currentTextSticker = null;
    /**
     * Contrast starts at 1.0 and brightness at 0. Saturation starts at 1.0 on the next line.
     */
    float conttrast_float = 1.0f, brightness_float = 0;
    float saturation_float = 1.0f;
    private boolean editClick = false;
    private boolean backgroundSet = false;
    TurbanSaveDialog saveDialog;


    // Sticker Changer Listener.....

    TurbanOnColorChangedListener ColorFilterChangeListeners = new TurbanOnColorChangedListener() {
        @Override
        public void onColorChanged(int color) {
            // Looks for the sticker whose border is visible. The loop has no break, so if several
            // borders show, the last one in stickerlist wins.
            boolean isSticker = false;
            for (int i = 0; i < stickerlist.size(); i++) {
                TurbanMainStickerView tstview = stickerlist.get(i);
                if (tstview.getBorderVisbilty()) {
                    // The local tstview hides the activity field, so the field is set through
                    // TurbanActivity_Editor_App.this. That way the choice stays in place after the
                    // callback returns.
                    TurbanActivity_Editor_App.this.tstview = tstview;
                    isSticker = true;
                }
            }

            // A sticker with a visible border takes the colour ahead of the fallback below.
            if (isSticker) {
                AppStickers_Linear.setVisibility(View.GONE);
                TurbanActivity_Editor_App.this.tstview.setCustomColorFilter(color);
            } else {
                // With no bordered sticker, the colour still lands somewhere as long as any
                // sticker exists. Only an empty list shows the toast.
                if (stickerlist.size() > 0) {
                    AppStickers_Linear.setVisibility(View.GONE);
                    // The last index is the most recently appended sticker. For example, with 3
                    // stickers the colour goes to index 2.
                    int index = stickerlist.size() - 1;

                    // The fallback sticker also becomes the activity's current tstview, the same
                    // as a bordered one would.
                    TurbanActivity_Editor_App.this.tstview = stickerlist.get(index);
                    TurbanActivity_Editor_App.this.tstview.setCustomColorFilter(color);
                } else
                    Toast.makeText(TurbanActivity_Editor_App.this, "Add stickers first!!", Toast.LENGTH_SHORT).show();
            }
        }
    };


    // Text Changer Listener......
    TurbanOnColorChangedListener ColorFilterChangeListenersForText = new TurbanOnColorChangedListener() {
        @Override
        public void onColorChanged(int color) {
            // Colour picks made while no text sticker is current are dropped without notice.
            if (currentTextSticker != null) {
                currentTextSticker.setColorText(color);
            }
        }
    };

    // Text Shadow Listener......
    TurbanOnColorChangedListener ColorShadowChangeListenersForTextShadow = new TurbanOnColorChangedListener() {
        @Override
        public void onColorChanged(int color) {
            // Shadow colour follows the same rule as text colour: it does nothing while
            // currentTextSticker is null.
            if (currentTextSticker != null) {
                currentTextSticker.setShadowColor(color);
            }
        }
    };

}
