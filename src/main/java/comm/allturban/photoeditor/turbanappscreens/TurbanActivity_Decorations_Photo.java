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

public class TurbanActivity_Decorations_Photo extends AppCompatActivity implements TurbanMainStickerView.TouchEventListener {

    File imageFileName;
    File camera_fileobj;
    File stoer_filepath;
    File app_fileobj;
    Bitmap sourcebitmap = null;

    String path;

    LinearLayout TextAlignment_Linear;
    LinearLayout TextGradient_Linear;

    LinearLayout seekbar_LinearLayout;
    LinearLayout slider_LinearLayout;
    ImageButton ib_seekbar_Close;

    Animation Animationobj;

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
     * Order matters here: the colour-filter listener treats the last entry as the most recently
     * added sticker.
     */
    ArrayList<TurbanMainStickerView> stickerlist = new ArrayList<>();
    /**
     * Stays null until a sticker is picked; the colour-filter listener overwrites it on every
     * colour change that finds a sticker.
     */
    TurbanMainStickerView tstview = null;

    private View stickerview_helpers;

    LinearLayout editor_bottomLinear;

    TextView image_filter_txt;
    View image_filter_view;
    LinearLayout ImagefilterBase_Linear;

    ImageView iv_Opacity;
    SeekBar seekbar_opacityview;

    ImageLoader imgLoader;
    Context context;

    /**
     * Entries are six-digit #RRGGBB strings with no alpha digits, so each parses to a fully opaque
     * colour. Greys come first, then runs of each hue from dark to light, 44 in all.
     */
    String[] colorfilter_stringarray = {"#212121", "#616161", "#9E9E9E", "#FFFFFF", "#3E2723", "#6D4C41", "#8D6E63", "#E64A19", "#FF7043", "#FF6F00", "#FFEB3B", "#FFF59D", "#AEEA00", "#C6FF00", "#00C853", "#69F0AE", "#9E9D24", "#D4E157", "#1B5E20", "#4CAF50", "#A5D6A7", "#00695C", "#00897B", "#4DB6AC", "#00838F", "#00BCD4", "#4DD0E1", "#1565C0", "#2196F3", "#BBDEFB", "#1A237E", "#3F51B5", "#7986CB", "#4527A0", "#673AB7", "#B39DDB", "#4A148C", "#8E24AA", "#BA68C8", "#AD1457", "#E91E63", "#F06292", "#D50000", "#F44336"};

    int appstickerindex = -1;

    int oneTime = 0;
    private int counter = 0;

    private int decorationindex = -1;

    private int current_textstyle = -1;

    private int selectedfilter = 0;

    /**
     * Same #RRGGBB form as above, so every text colour is opaque.
     */
    String[] custom_textcolorarray = {"#6D4C41", "#C6FF00", "#E64A19", "#A5D6A7", "#00BCD4", "#4A148C", "#B39DDB", "#FFF59D", "#00838F", "#FFFFFF", "#00C853", "#E91E63", "#8D6E63", "#4DD0E1", "#FF7043", "#FFEB3B", "#2196F3", "#00695C", "#7986CB", "#F06292", "#1B5E20", "#616161", "#212121", "#AEEA00", "#BA68C8", "#AD1457", "#4527A0", "#9E9D24", "#3F51B5", "#D4E157", "#FF6F00", "#4DB6AC", "#673AB7", "#69F0AE", "#3E2723", "#1565C0", "#BBDEFB", "#AEEA00", "#8E24AA", "#1A237E", "#000000", "#00897B"};

    /**
     * Same #RRGGBB form; index 0 is white.
     */
    String[] filterstringarray = {"#FFFFFF", "#6D4C41", "#C6FF00", "#E64A19", "#A5D6A7", "#00BCD4", "#B39DDB", "#FFF59D", "#00838F", "#00C853", "#8D6E63", "#4DD0E1", "#FF7043", "#FFEB3B", "#2196F3", "#00695C", "#7986CB", "#F06292", "#616161", "#AEEA00", "#BA68C8", "#4527A0", "#9E9D24", "#FF6F00", "#69F0AE", "#BBDEFB"};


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
     * Null means no text sticker is being edited, and both text colour listeners then do nothing.
     */
    TurbanAutoResizeTextSticker currentTextSticker = null;
    LinearLayout AppStickers_close;
    LinearLayout ColorFilter_close;
    SeekBar Brightness_seekbar;
    SeekBar Contrast_seekbar;
    SeekBar Saturation_seekbar;
    LinearLayout AdjustImageBase_Linear;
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
     * Being static, this field is shared by every instance of the activity and keeps its bitmap
     * alive after the activity that set it is gone.
     */
    public static Bitmap editor_finalbitmap;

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
            boolean flag = false;
            // The loop does not break, so if several stickers show a border, the last one in list
            // order is the one tinted.
            for (int i = 0; i < stickerlist.size(); i++) {
                TurbanMainStickerView msv = stickerlist.get(i);
                if (msv.getBorderVisbilty()) {
                    // tstview keeps pointing at the tinted sticker after this call returns, so
                    // other code reading it sees this choice.
                    tstview = msv;
                    flag = true;
                }
            }

            // The sticker picker panel is hidden before the tint is applied, whichever sticker is
            // chosen.
            if (flag) {
                AppStickers_Linear.setVisibility(View.GONE);
                tstview.setCustomColorFilter(color);
            } else if (stickerlist.size() > 0) {
                AppStickers_Linear.setVisibility(View.GONE);
                int index = stickerlist.size() - 1;
                tstview = stickerlist.get(index);
                tstview.setCustomColorFilter(color);
            } else {
                Toast.makeText(TurbanActivity_Decorations_Photo.this, "Add stickers first!!", Toast.LENGTH_SHORT).show();
            }
        }
    };

    // --------------------------------------------------------------------------------------------------------
    TurbanOnColorChangedListener ColorFilterChangeListenersForText = new TurbanOnColorChangedListener() {
        @Override
        public void onColorChanged(int color) {
            // Text colour changes are dropped silently while no text sticker is current; the user
            // gets no message.
            if (currentTextSticker != null) {
                currentTextSticker.setColorText(color);
            }
        }
    };

    // --------------------------------------------------------------------------------------------------------
    TurbanOnColorChangedListener ColorShadowChangeListenersForTextShadow = new TurbanOnColorChangedListener() {
        @Override
        public void onColorChanged(int color) {
            // As with the text colour, a shadow colour is ignored until a text sticker is current.
            if (currentTextSticker != null) {
                currentTextSticker.setShadowColor(color);
            }
        }
    };
}
