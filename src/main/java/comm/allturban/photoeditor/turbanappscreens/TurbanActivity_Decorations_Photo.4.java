package comm.allturban.photoeditor.turbanappscreens;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import comm.allturban.photoeditor.R;
import comm.allturban.photoeditor.turbanapputils.TurbanAutoResizeTextSticker;
import comm.allturban.photoeditor.turbanapputils.TurbanHorizontalColorsBarView;
import comm.allturban.photoeditor.turbanapputils.TurbanMainStickerView;
import comm.allturban.photoeditor.turbanfingercrop.Turban_Activity_BGImageList;
import java.util.ArrayList;

// Photo decoration editor. This section wires up the click and seek bar listeners for the editor's controls:
// sticker and background pickers, opacity, color filters, text styling and image adjustments.
public class TurbanActivity_Decorations_Photo extends AppCompatActivity implements TurbanMainStickerView.TouchEventListener {

    LinearLayout editor_bottomLinear;
    RelativeLayout editor_RelativeLayout;

    LinearLayout ChangeImage_Linear;
    ImageView iv_ChangePhoto;
    ImageView iv_UserPhoto;

    LinearLayout AppBackground_Linear;
    ImageView iv_Background;
    TextView app_background_txt;
    View app_background_view;

    LinearLayout AppSticker_Linear;
    ImageView iv_AppStickers;
    TextView app_sticker_txt;
    View app_sticker_view;

    LinearLayout UsertextBase_Linear;
    ImageView iv_Usertext;
    TextView user_text_base_txt;
    View user_text_base_view;

    LinearLayout ImagefilterBase_Linear;
    ImageView iv_Imagefilter;
    TextView image_filter_txt;
    View image_filter_view;

    LinearLayout AdjustImageBase_Linear;
    ImageView iv_AdjustImage;
    TextView adjust_txt;
    View adjust_view;

/*----------------------- On click instance ---------------------*/

    LinearLayout Opacity_Linear;
    ImageView iv_Opacity;
    LinearLayout ColorFilterBase_Linear;
    ImageView iv_ColorFilter;
    LinearLayout ColorFilter_close;

    /*--------------------Instance create for seekbar----------------------*/
    SeekBar seekbar_opacityview;
    ImageButton ib_seekbar_Close;
    Animation Animationobj;
    LinearLayout seekbar_LinearLayout;

/*----------------------- Add sticker instance ---------------------*/
    TextView txtHair, txtGoggles, txtMustache, txtBeard, txtCap;
    LinearLayout AppStickers_Linear, AppStickers_close;
    View viewHair, viewGoggles, viewMustache, viewBeard, viewCap;
    RecyclerView AppHairStickerseListView, AppGogglesStickerseListView, AppMustacheStickerseListView, AppBeardStickerseListView, AppCapsStickerseListView;

/*----------------------- ColorFilter instance ---------------------*/
    LinearLayout ColorFilter_Linear, Adjust_Linear;
    RecyclerView FiltersListView;

/*----------------------- Crop user photo instance---------------------*/
    LinearLayout CropUserPhoto_Linear;
    ImageView iv_CropUserPhoto;

/*----------------------- Add sticker ---------------------*/
    ArrayList<TurbanMainStickerView> stickerlist = new ArrayList<TurbanMainStickerView>();
    /**
     * Target sticker for the opacity bar and color filter panel; null until one is picked.
     * stickerlist keeps stickers in the order added, and its last element is the default target
     * when none is bordered.
     */
    TurbanMainStickerView tstview = null;

/*----------------------- User text ---------------------*/
    LinearLayout usertext_Linear, TextBase_Linear;

/*------------------ Image adjustment ------------------------------------------*/
    SeekBar Brightness_seekbar, Contrast_seekbar, Saturation_seekbar;
    /**
     * Current image adjustment values. Every brightness, contrast or saturation change renders
     * from all three, so each field must always hold the last applied value of its control.
     */
    float conttrast_float = 1f, brightness_float = 0f, saturation_float = 1f;

/*------------------ Text properties ------------------------------------------*/
    ImageView iv_TextColor, iv_TextStyle, iv_TextOpacity, iv_TextShadow, iv_TextGradient, iv_TextAlignment;
    LinearLayout TextOpacity_Linear, TextGradient_Linear, TextAlignment_Linear;
    LinearLayout TextColorBase_Linear, TextStyleBase_Linear, TextOpacityBase_Linear, TextShadowBase_Linear, TextGradientBase_Linear, TextAlignmentBase_Linear;
    View TextColor_view, TextStyle_view, TextOpacity_view, TextShadow_view, TextGradient_view, TextAlignment_view;
    TextView TextColor_txt, TextStyle_txt, TextOpacity_txt, TextShadow_txt, TextGradient_txt, TextAlignment_txt;
    RecyclerView TextStyleListView;
    SeekBar TextOpacity_seekbar, GradientR_seekbar, GradientG_seekbar, GradientB_seekbar;
    TurbanHorizontalColorsBarView TextColorListView, TextShadowListView;
    ImageView iv_LeftAlignment, iv_CenterAlignment, iv_RightAlignment;

    /**
     * Target for all text controls below. While it is null, the opacity, gradient and alignment
     * controls change no text, and alignment shows a toast instead.
     */
    TurbanAutoResizeTextSticker currentTextSticker = null;

    /**
     * Must run after every view field here has been bound, since each listener is attached
     * directly and a null field throws. It also sets the adjustment seek bars' ranges and start
     * positions.
     */
    void ClickHandlersfun() {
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

                // The pressed gallery icon stays visible for 100 ms, then is reset before the user
                // image picker is opened. A Handler created here posts to the main thread's
                // looper, because click callbacks run on it.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        iv_ChangePhoto.setImageResource(R.drawable.galleryeditor_unpresed);
                        methodto_select_userimage();
                    }
                }, 100);
            }
        });

        // Each top tab handler recolors the tabs it touches: the chosen tab gets
        // selectedcolorvalue and a visible label, and the rest get white icons and hidden labels.
        // Adding a tab means updating every handler.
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

                // Choosing a background closes every other panel before the picker screen opens.
                ColorFilter_Linear.setVisibility(View.GONE);
                Adjust_Linear.setVisibility(View.GONE);
                FiltersListView.setVisibility(View.GONE);

                AppStickers_Linear.setVisibility(View.GONE);

                Intent autointent = new Intent(TurbanActivity_Decorations_Photo.this, Turban_Activity_BGImageList.class);
                // The chosen background returns through onActivityResult with request code 502.
                // That code has to stay in step with the result handling.
                startActivityForResult(autointent, 502);
            }
        });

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

                // The sticker tab toggles its panel. Opening hides the opacity seek bar, and
                // closing brings the bottom bar back.
                if (AppStickers_Linear.getVisibility() == View.GONE) {
                    AppStickers_Linear.setVisibility(View.VISIBLE);
                    seekbar_LinearLayout.setVisibility(View.GONE);
                } else {
                    AppStickers_Linear.setVisibility(View.GONE);
                    editor_bottomLinear.setVisibility(View.VISIBLE);
                }
            }
        });

        // The opacity tab closes the filter and sticker panels first, so only the opacity seek bar
        // can be open.
        Opacity_Linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ColorFilter_Linear.setVisibility(View.GONE);
                AppStickers_Linear.setVisibility(View.GONE);
                boolean isDraw = false;
                for (int i = 0; i < stickerlist.size(); i++) {
                    // The loop does not stop at the first match. isDraw only records whether any
                    // sticker currently shows its border.
                    if (stickerlist.get(i).getBorderVisbilty() == true)
                        isDraw = true;
                }

                // With a bordered sticker, tstview is left as is here; the seek bar's
                // onStartTrackingTouch picks the bordered sticker when the drag begins.
                if (isDraw) {
                    AppStickers_Linear.setVisibility(View.GONE);
                    methodtoopen_opacityseekbar();
                } else {
                    if (stickerlist.size() > 0) {
                        AppStickers_Linear.setVisibility(View.GONE);

                        methodtoopen_opacityseekbar();
                        // With no sticker selected, the most recently added sticker, the last in
                        // stickerlist, becomes the opacity target. An empty list never reaches
                        // this point, because the size check above shows a toast instead.
                        int seekbarindex = stickerlist.size() - 1;
                        tstview = stickerlist.get(seekbarindex);
                    } else {
                        Toast.makeText(TurbanActivity_Decorations_Photo.this, "Please add sticker to apply opacity", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // The color filter tab always hides the opacity seek bar and sticker panel, whether it
        // ends up opening or closing the filter panel.
        ColorFilterBase_Linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                seekbar_LinearLayout.setVisibility(View.GONE);
                AppStickers_Linear.setVisibility(View.GONE);

                // Tapping while the filter panel is open closes it. Opening it follows the same
                // target rule as opacity: a bordered sticker if one exists, otherwise the last
                // added one. With no stickers, the panel stays closed.
                if (ColorFilter_Linear.getVisibility() == View.GONE) {
                    boolean isDraw = false;
                    for (int i = 0; i < stickerlist.size(); i++) {
                        if (stickerlist.get(i).getBorderVisbilty() == true)
                            isDraw = true;
                    }

                    if (isDraw) {
                        AppStickers_Linear.setVisibility(View.GONE);

                        ColorFilter_Linear.setVisibility(View.VISIBLE);
                    } else {
                        if (stickerlist.size() > 0) {
                            AppStickers_Linear.setVisibility(View.GONE);

                            ColorFilter_Linear.setVisibility(View.VISIBLE);
                            // tstview is set here so the color filter panel has a target even when
                            // no sticker is bordered.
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

        // The close action waits 100 ms, then hides the filter panel, resets its icon and restores
        // the bottom bar.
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

        CropUserPhoto_Linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppStickers_Linear.setVisibility(View.GONE);
                seekbar_LinearLayout.setVisibility(View.GONE);
                ColorFilter_Linear.setVisibility(View.GONE);

                // Open panels are hidden right away. The crop icon reset and the crop screen
                // launch wait 100 ms.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        iv_CropUserPhoto.setImageResource(R.drawable.crop_imageeditor_unpresed);
                        Intent intent = new Intent(TurbanActivity_Decorations_Photo.this, TurbanActivity_ImageCrop.class);
                        // The crop screen receives "from" = "editor" alongside request code 501;
                        // the crop result returns through onActivityResult under 501.
                        intent.putExtra("from", "editor");

                        startActivityForResult(intent, 501);

                    }
                }, 100);
            }
        });

        // Closing the sticker panel also restores the bottom bar, which other panels may have
        // hidden.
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

        ib_seekbar_Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {

                        // The visibility check makes a repeated close tap a no-op. The view is set
                        // GONE before the hide animation starts on it.
                        if (seekbar_LinearLayout.getVisibility() == View.VISIBLE) {
                            seekbar_LinearLayout.setVisibility(View.GONE);
                            Animationobj = AnimationUtils.loadAnimation(TurbanActivity_Decorations_Photo.this, R.anim.turban_hide_opacity_animation);
                            // This overrides whatever duration the animation resource declares, so
                            // the hide animation always runs for 200 ms.
                            Animationobj.setDuration(200);
                            seekbar_LinearLayout.startAnimation(Animationobj);
                            iv_Opacity.setImageResource(R.drawable.opacityeditor_unpresed);
                        }

                    }
                }, 100);
            }
        });

        editor_RelativeLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // A tap on the editor background hides the soft keyboard left open by text entry,
                // using this view's window token.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                // The bordered sticker is read before AddUserText_borderhandler and
                // removeImageViewControll run below. The last bordered sticker in the list becomes
                // tstview.
                for (int i = 0; i < stickerlist.size(); i++) {
                    if (stickerlist.get(i).getBorderVisbilty() == true)
                        tstview = stickerlist.get(i);
                }

                usertext_Linear.setVisibility(View.GONE);
                TextBase_Linear.setVisibility(View.GONE);
                editor_bottomLinear.setVisibility(View.VISIBLE);

                // Background tap returns the editor to its base state: text panels hidden, bottom
                // bar shown and the filter panel closed.
                AddUserText_borderhandler();
                removeImageViewControll();
                ColorFilter_Linear.setVisibility(View.GONE);
            }
        });

        seekbar_opacityview.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {

                // The opacity target is chosen when a drag starts: the loop keeps overwriting
                // tstview, so the last sticker in the list with a visible border wins. With no
                // bordered sticker, tstview keeps whatever it pointed at before.
                for (int i = 0; i < stickerlist.size(); i++) {
                    if (stickerlist.get(i).getBorderVisbilty() == true)
                        tstview = stickerlist.get(i);
                }

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // With no target chosen yet, moving the bar changes nothing. Otherwise the raw
                // progress is passed straight to setAlphaProg.
                if (tstview!=null) {
                    tstview.setAlphaProg(progress);

                }
            }
        });

        // The sticker category tabs are mutually exclusive: exactly one underline uses
        // selectedcolorvalue and exactly one list is visible. All five handlers must list every
        // category.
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

        // The text tab selects the text icon in the top bar and hides every image panel before the
        // text controls appear.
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

                // INVISIBLE rather than GONE keeps the bottom bar's space in the layout while the
                // text panels are shown.
                editor_bottomLinear.setVisibility(View.INVISIBLE);

                AppStickers_Linear.setVisibility(View.GONE);
                ColorFilter_Linear.setVisibility(View.GONE);
                Adjust_Linear.setVisibility(View.GONE);
                FiltersListView.setVisibility(View.GONE);

                usertext_Linear.setVisibility(View.VISIBLE);
                TextBase_Linear.setVisibility(View.VISIBLE);

                // Text panels are made visible first. methodto_AddUserText runs 100 ms later,
                // after this click has returned.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        methodto_AddUserText();
                    }
                }, 100);
            }
        });

        // The filter tab keeps the bottom bar visible and closes the sticker, color filter, adjust
        // and text panels.
        ImagefilterBase_Linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //top bar icons

                app_sticker_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                app_sticker_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                iv_AppStickers.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);

                user_text_base_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                user_text_base_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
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

                // A second tap on the filter tab hides the filter list again. Other panels are
                // already closed above, so at most one panel is open.
                if (FiltersListView.getVisibility() == View.GONE)
                    FiltersListView.setVisibility(View.VISIBLE);
                else FiltersListView.setVisibility(View.GONE);
            }
        });

        // The adjust tab closes the sticker, color filter, text and filter list panels before
        // toggling its own.
        AdjustImageBase_Linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //top bar icons

                app_sticker_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                app_sticker_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                iv_AppStickers.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);

                user_text_base_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                user_text_base_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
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

                // The adjust tab toggles its seek bar panel the same way the filter tab toggles
                // its list.
                if (Adjust_Linear.getVisibility()==View.GONE)
                    Adjust_Linear.setVisibility(View.VISIBLE);
                else
                    Adjust_Linear.setVisibility(View.GONE);
            }
        });

        // Brightness is set up before its listener is attached, so progress 50 does not trigger a
        // render. It matches the initial brightness_float of 0f (50 * 5.1 - 255 = 0).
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
                // Worked numbers for the mapping: progress 0 gives -255, progress 50 gives 0, and
                // progress 100 gives 255. Only progress 17 to 93 passes the check (17 gives
                // -168.3, 93 gives 219.3). Progress 16 gives -173.4 and 94 gives 224.4, and
                // neither redraws the photo.
                if (brightness_float >= -170f && brightness_float <= 220f) {
                    Bitmap tstimage = setBrightnessContrastSaturation(conttrast_float, brightness_float, saturation_float);
                    iv_UserPhoto.setImageBitmap(tstimage);
                }

            }
        });

        // The listener is attached only after setProgress, so this starting position does not fire
        // onProgressChanged. conttrast_float keeps its initial 1f until the bar is first moved,
        // even though progress 15 maps to 1.5 below.
        Contrast_seekbar.setMax(30);
        Contrast_seekbar.setProgress(15);

        Contrast_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress 0 to 30 maps to contrast 0.0 to 3.0 in steps of 0.1. For example,
                // progress 10 gives 1.0 and progress 30 gives 3.0.
                conttrast_float = 0.1f * i;

                // Each adjustment passes all three current values, so brightness, contrast and
                // saturation combine. The returned bitmap replaces what iv_UserPhoto shows, one
                // new bitmap per progress step.
                Bitmap tstimage = setBrightnessContrastSaturation(conttrast_float, brightness_float, saturation_float);
                iv_UserPhoto.setImageBitmap(tstimage);
            }
        });

        // Max 256 with progress 256 starts the bar at saturation 1.0, matching the initial
        // saturation_float. No render happens here because the listener is not attached yet.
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
                // Progress 0 to 256 maps to 0.0 to 1.0. For example, progress 128 gives 0.5 and
                // progress 64 gives 0.25.
                saturation_float = (float)i / 256f;
                Bitmap tstimage = setBrightnessContrastSaturation(conttrast_float, brightness_float, saturation_float);
                iv_UserPhoto.setImageBitmap(tstimage);
                Log.e("abc", " progress ::: " + i);
            }
        });

        // Max is not set here, so the SeekBar default of 100 applies and progress 100 starts the
        // text fully opaque. The listener is attached afterwards, so this does not call
        // adjustOpacity.
        TextOpacity_seekbar.setProgress(100);
        TextOpacity_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress is divided by 100, so 50 gives 0.5 and 1 gives 0.01. Progress 0 is
                // skipped, so the text is never set fully transparent from this bar. Nothing
                // happens until a text sticker is current.
                if(i > 0 && currentTextSticker != null)
                    currentTextSticker.adjustOpacity((float) i / 100f);
            }

            @Override public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        GradientR_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Each gradient bar's progress is used directly as an index into
                // custom_textcolorarray. All three bars' max must stay below that array's length,
                // and every entry must be a string Color.parseColor accepts, or it throws.
                if (currentTextSticker != null) {
                    // This bar uses the progress passed in and reads the other two bars' current
                    // positions, so all three gradient colors are reapplied together on every
                    // change.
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
                    // Same indexing rule as the R bar. Only the G color comes from the passed
                    // progress; R and B come from their bars' current positions.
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
                    // Same indexing rule as the R bar. Only the B color comes from the passed
                    // progress; R and B's partners come from their bars' current positions.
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

        // The alignment icons are recolored even without a text sticker, so the highlight can
        // change while the toast reports that nothing was applied.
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

                // A text property tab opens its own panel and hides the other five. Tapping the
                // same tab again hides all six panels, leaving none open.
                if (TextColorListView.getVisibility() == View.GONE) {
                    TextColorListView.setVisibility(View.VISIBLE);
                    TextStyleListView.setVisibility(View.GONE);
                    TextOpacity_Linear.setVisibility(View.GONE);
                    TextShadowListView.setVisibility(View.GONE);
                    TextGradient_Linear.setVisibility(View.GONE);
                    TextAlignment_Linear.setVisibility(View.GONE);
                }
                else {
                    // Only the color tab resets its icon image when closing. The other text tabs
                    // change only color filters.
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

                // Same toggle as the color tab: open this list alone, or close all text panels
                // when it is already visible.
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

                // The opacity tab shows TextOpacity_Linear alone, or closes every text panel on a
                // second tap.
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

                // The shadow tab shows its color bar alone, or closes every text panel on a second
                // tap.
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

                // The gradient tab shows the three gradient bars alone, or closes every text panel
                // on a second tap.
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

                // The alignment tab shows the alignment icons alone, or closes every text panel on
                // a second tap.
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
}
