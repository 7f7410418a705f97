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

/**
 * Editor screen: the user photo with sticker views over it, text stickers, per-sticker opacity and
 * color filter, and brightness, contrast and saturation controls for the photo. Sticker touch
 * events reach it through TouchEventListener.
 */
public class TurbanActivity_Editor_App extends AppCompatActivity implements
        TurbanMainStickerView.TouchEventListener {


    Animation Animationobj;

    ImageView iv_ChangePhoto, iv_UserPhoto, iv_AppStickers, iv_Background, iv_Usertext,
            iv_Imagefilter, iv_AdjustImage,
            iv_CropUserPhoto, iv_Opacity, iv_ColorFilter, closeTextStickerView;
    ImageButton ib_seekbar_Close;
    ImageView iv_LeftAlignment, iv_CenterAlignment, iv_RightAlignment;
    View  viewHair, viewGoggles, viewMustache, viewBeard, viewCap, TextColor_view, TextStyle_view, TextOpacity_view, TextShadow_view, TextGradient_view, TextAlignment_view;

    TextView txtHair, txtGoggles, txtMustache, txtBeard, txtCap,
            TextColor_txt, TextStyle_txt, TextOpacity_txt, TextShadow_txt, TextGradient_txt, TextAlignment_txt;
    ImageView iv_TextColor, iv_TextStyle, iv_TextOpacity, iv_TextShadow, iv_TextGradient, iv_TextAlignment;


    RecyclerView AppHairStickerseListView, AppGogglesStickerseListView, AppMustacheStickerseListView, AppBeardStickerseListView, AppCapsStickerseListView;
    LinearLayout AppSticker_Linear, AppStickers_Linear, editor_bottomLinear, ColorFilter_Linear, Adjust_Linear, ColorFilter_close,
            usertext_Linear, TextBase_Linear, CropUserPhoto_Linear, AppStickers_close, ColorFilterBase_Linear, ChangeImage_Linear, TextColorBase_Linear, ImagefilterBase_Linear, AdjustImageBase_Linear,
            Opacity_Linear, seekbar_LinearLayout, TextStyleBase_Linear, TextOpacityBase_Linear, TextShadowBase_Linear, TextGradientBase_Linear, TextAlignmentBase_Linear, UsertextBase_Linear, AppBackground_Linear,
            TextOpacity_Linear, TextGradient_Linear, TextAlignment_Linear;
    TextView adjust_txt, image_filter_txt, user_text_base_txt, app_background_txt, app_sticker_txt;
    View adjust_view, image_filter_view, user_text_base_view, app_background_view, app_sticker_view;

    RelativeLayout editor_RelativeLayout;
    SeekBar seekbar_opacityview, Brightness_seekbar, Contrast_seekbar, Saturation_seekbar, TextOpacity_seekbar, GradientR_seekbar, GradientG_seekbar, GradientB_seekbar;
    RecyclerView FiltersListView, TextStyleListView;
    TurbanHorizontalColorsBarView TextColorListView, TextShadowListView;
    /**
     * Placed sticker views in the order they were added. The last entry is the default target when
     * no sticker shows its border.
     */
    ArrayList<TurbanMainStickerView> stickerlist = new ArrayList<>();
    /**
     * Target of the opacity bar and the color filter panel. It stays null until a sticker is
     * chosen.
     */
    TurbanMainStickerView tstview = null;
    /**
     * Target of every text control. While it is null, those controls do nothing; the alignment
     * buttons also show a toast.
     */
    TurbanAutoResizeTextSticker currentTextSticker = null;
    /**
     * Current photo adjust values, combined on every redraw. Brightness starts at 0, which is the
     * value the brightness bar's middle position maps to.
     */
    float conttrast_float = 1.0f;
    float brightness_float = 0.0f;
    float saturation_float = 1.0f;

    /**
     * Wires every listener and sets the adjust bar ranges. All view fields must already be
     * assigned, since each statement dereferences one. Calling it again replaces the listeners.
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
                // A Handler created here binds to the main looper, so the runnable runs on the UI
                // thread 100 ms later. The delay keeps the pressed drawable on screen before it is
                // swapped back and the picker opens.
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
        AppBackground_Linear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Tab highlight rule: the chosen tab gets selectedcolorvalue on its label and icon
                // and a visible label. The other tabs go white with their labels gone. All five
                // strips stay colorPrimary.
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
                // 502 identifies this request when its result comes back and must stay different
                // from the 501 used for the crop screen.
                Intent gotoappmain = new Intent(TurbanActivity_Editor_App.this, Turban_Activity_BGImageList.class);
                startActivityForResult(gotoappmain,502);
            }
        });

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

                // The sticker tab toggles its panel. Closing it brings editor_bottomLinear back,
                // and opening it hides the opacity bar.
                if (AppStickers_Linear.getVisibility() == View.GONE) {
                    AppStickers_Linear.setVisibility(View.VISIBLE);
                    seekbar_LinearLayout.setVisibility(View.GONE);
                } else {
                    AppStickers_Linear.setVisibility(View.GONE);
                    editor_bottomLinear.setVisibility(View.VISIBLE);
                }


            }
        });

        Opacity_Linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ColorFilter_Linear.setVisibility(View.GONE);
                AppStickers_Linear.setVisibility(View.GONE);


                boolean isSticker_SELETECED = false;

                // Any sticker with its border showing counts as selected. In that case tstview is
                // left as it is here and gets picked when the opacity drag starts.
                for (int i = 0; i < stickerlist.size(); i++) {
                    if (stickerlist.get(i).getBorderVisbilty() == true) {
                        isSticker_SELETECED = true;
                    }

                }
                if (isSticker_SELETECED) {
                    AppStickers_Linear.setVisibility(View.GONE);
                    methodtoopen_opacityseekbar();
                } else {
                    // With nothing selected, the sticker added last becomes the opacity target.
                    // With an empty list, only the toast is shown and the bar stays closed.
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

        ColorFilterBase_Linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                seekbar_LinearLayout.setVisibility(View.GONE);
                AppStickers_Linear.setVisibility(View.GONE);

                // Toggles the color filter panel: a second tap hides it and resets its icon.
                if (ColorFilter_Linear.getVisibility() == View.GONE) {

                    // Same target rule as the opacity tab. If a sticker is selected, tstview is
                    // not touched here. Otherwise the sticker added last becomes the target. With
                    // no stickers, only the toast is shown and the panel stays hidden.
                    boolean isSticker_SELETECED = false;

                    for (int i = 0; i < stickerlist.size(); i++) {
                        if (stickerlist.get(i).getBorderVisbilty() == true) {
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
        // Closes the panel and restores the bottom bar 100 ms after the tap.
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
        CropUserPhoto_Linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppStickers_Linear.setVisibility(View.GONE);
                seekbar_LinearLayout.setVisibility(View.GONE);
                ColorFilter_Linear.setVisibility(View.GONE);
                // The panels close at once; the pressed icon resets and the crop screen opens 100
                // ms later.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        iv_CropUserPhoto.setImageResource(R.drawable.crop_imageeditor_unpresed);
                        Intent gocrop = new Intent(TurbanActivity_Editor_App.this, TurbanActivity_ImageCrop.class);
                        gocrop.putExtra("from", "editor");
                        // 501 identifies the crop request's result and must stay different from
                        // the 502 used for the background list.
                        startActivityForResult(gocrop, 501);
                    }
                }, 100);
            }
        });
        // Closes the sticker panel and restores the bottom bar 100 ms after the tap.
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
        ib_seekbar_Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Acts only while the bar is showing, so taps after it has closed do
                        // nothing.
                        if (seekbar_LinearLayout.getVisibility() == View.VISIBLE) {
                            seekbar_LinearLayout.setVisibility(View.GONE);
                            // The animation is loaded fresh on each close, and its duration is
                            // overridden to 200 ms.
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

        editor_RelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Closes the keyboard left open by text entry before the text panels are hidden.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // This scan runs before AddUserText_borderhandler and removeImageViewControll, so
                // it reads border visibility as it was at the moment of the tap. The last sticker
                // with a visible border becomes tstview; if none has one, tstview is unchanged.
                for (int i = 0; i < stickerlist.size(); i++) {
                    if (stickerlist.get(i).getBorderVisbilty() == true) {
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

                // Unlike the sticker tab itself, a tap on the canvas only opens the sticker panel
                // and never closes it.
                if (AppStickers_Linear.getVisibility() == View.GONE) {
                    AppStickers_Linear.setVisibility(View.VISIBLE);
                    seekbar_LinearLayout.setVisibility(View.GONE);
                }


            }
        });
        seekbar_opacityview.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // With no target chosen yet, moving the bar changes nothing.
                if (tstview != null) {
                    // The raw progress is passed unscaled, so setAlphaProg receives values in this
                    // bar's own range.
                    tstview.setAlphaProg(i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

                // The opacity target is picked again when a drag starts. The loop does not stop at
                // the first match, so the last sticker in the list with its border showing wins.
                // If no border is showing, tstview keeps its previous value.
                for (int i = 0; i < stickerlist.size(); i++) {
                    if (stickerlist.get(i).getBorderVisbilty() == true) {
                        tstview = stickerlist.get(i);
                    }
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Category tabs: exactly one underline is highlighted and exactly one list is visible.
        // Adding a category means updating all five handlers.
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


                // INVISIBLE, unlike the GONE used for the other panels, keeps the bottom bar's
                // space reserved in the layout while the text panels are open.
                editor_bottomLinear.setVisibility(View.INVISIBLE);
                AppStickers_Linear.setVisibility(View.GONE);
                ColorFilter_Linear.setVisibility(View.GONE);
                Adjust_Linear.setVisibility(View.GONE);
                FiltersListView.setVisibility(View.GONE);

                usertext_Linear.setVisibility(View.VISIBLE);
                TextBase_Linear.setVisibility(View.VISIBLE);
                closeTextStickerView.setVisibility(View.VISIBLE);
                // The text dialog opens 100 ms after the text panels become visible.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showdialog();
                    }
                }, 100);
            }
        });
        ImagefilterBase_Linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The filter and adjust handlers recolor the sticker, text, filter and adjust
                // tabs, but they leave the background tab and every tab label's visibility as they
                // were.
                app_sticker_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                app_sticker_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                iv_AppStickers.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);


                user_text_base_view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                user_text_base_txt.setTextColor(getResources().getColor(R.color.whitecolorvalue));
                iv_Usertext.setColorFilter(getResources().getColor(R.color.whitecolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);


                // Only this handler and the adjust handler color their own strip with
                // selectedcolorvalue. Every other tab handler sets all strips to colorPrimary.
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
                // Toggles the filter list. The other panels are hidden first, so at most this one
                // stays open.
                if (FiltersListView.getVisibility() == View.GONE)
                    FiltersListView.setVisibility(View.VISIBLE);
                else
                    FiltersListView.setVisibility(View.GONE);


            }
        });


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

                // Toggles the adjust panel after hiding the others, so the filter list and this
                // panel are never open together.
                if (Adjust_Linear.getVisibility() == View.GONE)
                    Adjust_Linear.setVisibility(View.VISIBLE);
                else
                    Adjust_Linear.setVisibility(View.GONE);
            }
        });

        /////////////used  for controll Brightness, Contrast And saturation
        Brightness_seekbar.setMax(100);
        // The range and starting thumb are set before the listener is attached, so these positions
        // fire no callback and draw nothing. The three adjust fields keep their declared starting
        // values until the user moves a bar.
        Brightness_seekbar.setProgress(50);
        Brightness_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps progress 0..100 onto -255..255 in steps of 5.1, so 0 gives -255, 50 gives 0
                // and 100 gives 255. The field is written on every move, even when the check below
                // skips the redraw.
                brightness_float = progress * 5.1F - 255.0F;
                // Only progress 17 to 93 redraws the photo. Progress 17 gives about -168.3 and 93
                // gives about 219.3, while 16 (-173.4) and 94 (224.4) fall outside the band.
                // Outside it, the image last drawn stays on screen, but brightness_float still
                // holds the out-of-band value and the next contrast or saturation redraw uses it.
                if (brightness_float >= -170.0F && brightness_float <= 220.0F) {
                    // Every redraw passes all three stored values, so moving one bar keeps the
                    // effect of the other two instead of replacing it.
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
        Contrast_seekbar.setMax(30);
        Contrast_seekbar.setProgress(15);
        Contrast_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Contrast in tenths of progress: 0 gives 0.0, 10 gives 1.0, 30 gives 3.0.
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
        Saturation_seekbar.setMax(256);
        Saturation_seekbar.setProgress(256);
        Saturation_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Saturation as progress over 256: 256 gives 1.0, 128 gives 0.5, 0 gives 0.0. The
                // starting thumb at 256 matches the field's starting 1.0.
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
        // The full-opacity start position is set before the listener, so it fires nothing.
        TextOpacity_seekbar.setProgress(100);
        TextOpacity_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 is ignored, so a drag to 0 leaves the text at its last nonzero
                // opacity. With a max of 100, progress 1 gives 0.01, 50 gives 0.5 and 100 gives
                // 1.0.
                if (progress > 0) {
                    // With no text sticker the move is dropped and is not applied later when one
                    // appears.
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

        GradientR_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // The R bar supplies the start color, G the end color and B the center color. Each
                // of the three listeners reads the other two bars' current positions, so the
                // gradient always matches all three bars, whichever one moved.
                if (currentTextSticker != null) {
                    // The progress of each gradient bar is used as an index into
                    // custom_textcolorarray, so each bar's max must stay below that array's
                    // length. Every entry must be a string Color.parseColor accepts, or it throws
                    // IllegalArgumentException.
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
                    // Same mapping as the R bar: start comes from R, end from G (this bar), center
                    // from B.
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
                    // Same mapping as the R bar: start comes from R, end from G, center from B
                    // (this bar).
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
        iv_LeftAlignment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_RightAlignment.setColorFilter(getResources().getColor(R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_CenterAlignment.setColorFilter(getResources().getColor(R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
                // The highlight moves even without a text sticker. In that case only the toast
                // follows and no gravity is set.
                iv_LeftAlignment.setColorFilter(getResources().getColor(R.color.selectedcolorvalue), android.graphics.PorterDuff.Mode.SRC_IN);

                // Alignment applies to currentTextSticker only, never to tstview.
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

        TextColorBase_Linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each text tab handler resets all six underline views to colorPrimary. The chosen
                // tab shows only through its label color, its visible label and its icon tint.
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

                // Tapping the active text tab hides every text panel. Tapping another tab shows
                // only that tab's panel.
                if (TextColorListView.getVisibility() == View.GONE) {
                    TextColorListView.setVisibility(View.VISIBLE);
                    TextStyleListView.setVisibility(View.GONE);
                    TextOpacity_Linear.setVisibility(View.GONE);
                    TextShadowListView.setVisibility(View.GONE);
                    TextGradient_Linear.setVisibility(View.GONE);
                    TextAlignment_Linear.setVisibility(View.GONE);
                } else {
                    // Only the color tab swaps its icon drawable when it closes.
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

}
