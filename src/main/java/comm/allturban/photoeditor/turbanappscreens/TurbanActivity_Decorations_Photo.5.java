package comm.allturban.photoeditor.turbanappscreens;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import comm.allturban.photoeditor.R;
import comm.allturban.photoeditor.TurbanUtils;
import comm.allturban.photoeditor.turbanapputils.TurbanAutoResizeTextSticker;
import comm.allturban.photoeditor.turbanapputils.TurbanDpToPxHelper;
import comm.allturban.photoeditor.turbanapputils.TurbanMainStickerView;
import comm.allturban.photoeditor.turbanapputils.TurbanStickerDataUtils;
import comm.allturban.photoeditor.turbanfingercrop.TurbanActivity_FingerImageCrop;

import java.io.File;
import java.util.ArrayList;

public class TurbanActivity_Decorations_Photo extends AppCompatActivity implements TurbanMainStickerView.TouchEventListener {
    Animation Animationobj;
    ArrayList<TurbanMainStickerView> stickerlist = new ArrayList<>();
    TurbanMainStickerView tstview = null;
    TextView image_filter_txt;
    TextView adjust_txt;
    View user_text_base_view;
    TextView user_text_base_txt;
    ImageView iv_Usertext;
    View adjust_view;
    ImageView iv_AdjustImage;
    View image_filter_view;
    ImageView iv_Imagefilter;
    LinearLayout editor_bottomLinear;
    RelativeLayout editor_RelativeLayout;
    RelativeLayout editor_RelativeLayout_Sticker;
    RelativeLayout editor_RelativeLayout_Image;
    LinearLayout usertext_Linear;
    LinearLayout seekbar_LinearLayout;
    LinearLayout ColorFilter_Linear;
    LinearLayout AppStickers_Linear;
    LinearLayout TextBase_Linear;
    ImageView iv_UserPhoto;
    ImageView iv_AppStickers;
    ImageView iv_Background;
    ImageView iv_ColorFilter;
    ImageView iv_Opacity;
    Bitmap sourcebitmap;
    File camera_fileobj;
    private View stickerview_helpers;
    private int counter = 0;

    TurbanAutoResizeTextSticker currentTextSticker = null;
    View app_background_view;
    TextView app_background_txt;
    View app_sticker_view;
    TextView app_sticker_txt;

    void methodto_select_userimage() {

        final Dialog select_userimage = new Dialog(this);
        select_userimage.requestWindowFeature(Window.FEATURE_NO_TITLE);
        select_userimage.setContentView(R.layout.turban_select_userimagedialog);
        select_userimage.setCancelable(true);
        // Back still cancels the dialog; only touches outside it are ignored.
        select_userimage.setCanceledOnTouchOutside(false);

        ImageView popup_close = select_userimage.findViewById(R.id.popup_close);
        LinearLayout CameraButton = select_userimage.findViewById(R.id.CameraButton);
        LinearLayout GalleryButton = select_userimage.findViewById(R.id.GalleryButton);

        CameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each dialog action runs 100 ms after the tap, and the dialog is dismissed only
                // after its intent has started.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The camera writes into camera_fileobj, and the 555 result reads the same
                        // field back. It falls back to the app files directory when external
                        // storage is not mounted.
                        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                            camera_fileobj = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpeg");
                        } else {
                            camera_fileobj = new File(getFilesDir(), "temp_photo.jpeg");
                        }
                        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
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

    private void methodtoopen_opacityseekbar() {
        // Toggles the opacity bar, and the icon shows its state. The 200 ms duration replaces
        // whatever the animation resource sets.
        if (seekbar_LinearLayout.getVisibility() == View.GONE) {
            seekbar_LinearLayout.setVisibility(View.VISIBLE);

            // animate the opacity bar in
            Animationobj = AnimationUtils.loadAnimation(this, R.anim.turban_show_opacity_animation);
            Animationobj.setDuration(200);
            seekbar_LinearLayout.startAnimation(Animationobj);
            iv_Opacity.setImageResource(R.drawable.opacityeditor_presed);
        } else {
            iv_Opacity.setImageResource(R.drawable.opacityeditor_unpresed);
            // The bar is hidden before the exit animation starts.
            seekbar_LinearLayout.setVisibility(View.GONE);

            // animate the opacity bar out
            Animationobj = AnimationUtils.loadAnimation(this, R.anim.turban_hide_opacity_animation);
            Animationobj.setDuration(200);
            seekbar_LinearLayout.startAnimation(Animationobj);
        }
    }

    File make_app_directory() {
        File dir;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            dir = Environment.getExternalStorageDirectory();
        } else {
            dir = Environment.getExternalStorageDirectory();
        }

        // Falls back to the storage root when no directory is available or the app folder cannot
        // be created. The caller always gets a directory path back, but it may not be the app
        // folder.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // The request codes chain together. 555 (camera) and 666 (gallery) both lead to the
            // finger crop screen (501). 501 adds the crop result as an image layer. 502 either
            // decodes an asset or opens ImageCrop (503). Results that are neither OK nor cancelled
            // are ignored.
            if (requestCode != 666) {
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
                            // sees.
                            onDelete();
                            methodto_addAppStickers(0, BitmapFactory.decodeFile(getIntent().getStringExtra("cropImagePath")), "image");
                            break;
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
                        case 503:
                            iv_UserPhoto.setImageBitmap(TurbanActivity_ImageCrop.customCropviewbitmap);
                            break;
                    }
                }
            } else {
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

    void methodto_addAppStickers(int imgId, Bitmap bitmap, String CheckImageORSticker) {

        TurbanStickerDataUtils addisize;
        addisize = new TurbanStickerDataUtils();
        if (CheckImageORSticker.equalsIgnoreCase("image")) {
            // The offset is 70 dp, half of the 140 dp sticker size, which centres the sticker. At
            // density 3 on a 1080 px wide bitmap: 540 - 210 = 330 px. Images are centred on the
            // cropped bitmap's size, not on the layout's size.
            addisize.setPOS_X((TurbanActivity_ImageCrop.customCropviewbitmap.getWidth() / 2) - (TurbanDpToPxHelper.dpToPx(TurbanActivity_Decorations_Photo.this, 70)));
            addisize.setPOS_Y((TurbanActivity_ImageCrop.customCropviewbitmap.getHeight() / 2) - (TurbanDpToPxHelper.dpToPx(TurbanActivity_Decorations_Photo.this, 70)));
        } else {
            // editor_RelativeLayout must already be laid out, otherwise getWidth() is 0 and the
            // sticker starts at a negative offset.
            addisize.setPOS_X(editor_RelativeLayout.getWidth() / 2 - (TurbanDpToPxHelper.dpToPx(TurbanActivity_Decorations_Photo.this, 70)));
            addisize.setPOS_Y(editor_RelativeLayout.getHeight() / 2 - (TurbanDpToPxHelper.dpToPx(TurbanActivity_Decorations_Photo.this, 70)));
        }
        addisize.setWIDTH(TurbanDpToPxHelper.dpToPx(TurbanActivity_Decorations_Photo.this, 140));
        addisize.setHEIGHT(TurbanDpToPxHelper.dpToPx(TurbanActivity_Decorations_Photo.this, 140));
        addisize.setROTATION(0f);
        addisize.setRES_ID(imgId);
        addisize.setBITMAP(bitmap);
        addisize.setCOLORTYPE("white");
        addisize.setTYPE("STICKER");

        TurbanMainStickerView stkr = new TurbanMainStickerView(this);
        stkr.setComponentInfo(addisize);


        // Photos go into the image layer. Stickers go into the sticker layer, which is brought to
        // front so stickers draw above photos.
        if (CheckImageORSticker.equalsIgnoreCase("image")) {

            editor_RelativeLayout_Image.addView(stkr);
        } else {
            editor_RelativeLayout_Sticker.addView(stkr);
            editor_RelativeLayout_Sticker.bringToFront();
        }

        stkr.setOnTouchCallbackListener(this);
        stkr.setBorderVisibility(true);

        // stickerlist is what onDelete counts to decide when the sticker panel reopens, so every
        // sticker view added here must also be added to the list.
        stickerlist.add(stkr);

        tstview = stkr;
    }

    @Override
    public void onBackPressed() {
        // While the text panel is open, Back only closes it and resets all five tab highlights.
        // Otherwise the file passed in "imgPath" is deleted before leaving.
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
            TurbanUtils.deleteFile(getIntent().getStringExtra("imgPath"));
            super.onBackPressed();
            finish();
        }
    }

    String getGalleryPathHandler1(Uri selectedImage) {
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        try {
            Cursor CursImage = managedQuery(selectedImage, filePathColumn, null, null, null);
            int ColumnIndex = CursImage.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            CursImage.moveToFirst();
            return CursImage.getString(ColumnIndex);
        } catch (Exception e) {
            // Any failure of the MediaStore query falls back to the Uri's own path. So
            // getGalleryPathHandler2 only runs if this fallback itself throws.
            return selectedImage.getPath();
        }
    }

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


    @Override
    public void onDelete() {
        Log.e("delete", String.valueOf(" on delete    ;;;;   " + stickerlist.size()));
        // Only the list entry for the selected view is removed; this method does not take the view
        // out of its layout. When the list becomes empty, the colour filter panel closes and the
        // sticker panel reopens.
        stickerlist.remove(stickerview_helpers);
        Log.e("delete", String.valueOf(" on delete    ;;;;   " + stickerlist.size()));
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
     * This only acts when the selected view is an image or sticker view. It collapses text editing
     * first, then swaps every panel for the bottom bar and the colour filter panel.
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


    @Override
    public void onEdit(View v, String Tag) {
        // The "gone" tag only records the view as selected. Any other tag opens the colour filter
        // controls.
        if (Tag.equals("gone")) {
            if (v != stickerview_helpers) {
                stickerview_helpers = v;
            }
        } else {
            visibleIs();
        }
    }

    @Override
    public void onTouchDown(View v) {
        // Borders are cleared only when the touch moves to a different view. Touching the already
        // selected view keeps its border.
        if (v != stickerview_helpers) {
            removeImageViewControll();
            stickerview_helpers = v;
        }

    }

    /**
     * Hides the border on every image and sticker view in both layers. Text stickers are handled
     * separately by AddUserText_borderhandler.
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

    void methodto_AddUserText() {
        // Existing text stickers are collapsed, and empty ones dropped, before the new one is
        // added. counter is incremented first, so ids start at 1.
        AddUserText_borderhandler();
        counter++;
        final TurbanAutoResizeTextSticker textArt = new TurbanAutoResizeTextSticker(getApplicationContext());
        textArt.setColorText(Color.RED);
        textArt.setId(counter);
        // The cast requires the sticker to already carry RelativeLayout.LayoutParams before it is
        // added to the layout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textArt.getLayoutParams();
        // These margins place the sticker's corner 200 px left of and above the photo's centre.
        // For a 1080 px wide photo the left margin is 340.
        layoutParams.leftMargin = iv_UserPhoto.getWidth() / 2 - 200;
        layoutParams.topMargin = iv_UserPhoto.getHeight() / 2 - 200;
        textArt.setLayoutParams(layoutParams);
        editor_RelativeLayout_Sticker.addView(textArt);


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
     * Ends editing on every text sticker and closes the soft keyboard, so only one text sticker is
     * ever in edit mode.
     */
    void AddUserText_borderhandler() {
        int childCount = editor_RelativeLayout_Sticker.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (editor_RelativeLayout_Sticker.getChildAt(i) instanceof TurbanAutoResizeTextSticker) {
                // The lookup by id depends on each text sticker having a distinct id, which
                // methodto_AddUserText assigns from counter.
                TurbanAutoResizeTextSticker rc = (TurbanAutoResizeTextSticker) this.findViewById(editor_RelativeLayout_Sticker.getChildAt(i).getId());
                rc.disableAll();
                // Text stickers left with empty text are removed as soon as editing moves
                // elsewhere.
                if (rc.textViewArt.getText().toString().isEmpty()) {
                    editor_RelativeLayout_Sticker.removeView(rc);
                }
                close_systemkbd(this);
            }
        }

    }

    void close_systemkbd(Activity activity) {
        try {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Without a focused view there is no window token, so the keyboard is left as is. Any
            // exception is swallowed.
            if (activity.getCurrentFocus() != null) {
                inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception ex) {
        }
    }

    // Scales the RGB channels by contrast and offsets them by brightness, then applies saturation.
    Bitmap setBrightnessContrastSaturation(float contrast, float brightness, float saturation) {
        // Each RGB channel becomes c * contrast + brightness, clamped to 0..255. With contrast 1.2
        // and brightness 10, 100 becomes 130 and 220 becomes 255 (274 clamped). Alpha passes
        // through unchanged.
        final ColorMatrix colorMatrix = new ColorMatrix(new float[]{
                contrast, 0, 0, 0, brightness,
                0, contrast, 0, 0, brightness,
                0, 0, contrast, 0, brightness,
                0, 0, 0, 1, 0});

        // The result is a new bitmap with the size and config of sourcebitmap, so the caller gets
        // a separate copy and sourcebitmap is not drawn into.
        Bitmap resultBitmap = Bitmap.createBitmap(sourcebitmap.getWidth(), sourcebitmap.getHeight(),
                sourcebitmap.getConfig());

        Canvas canvas = new Canvas(resultBitmap);

        Paint Bitmappaint = new Paint();
        Bitmappaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        canvas.drawBitmap(sourcebitmap, 0, 0, Bitmappaint);

        // setSaturation replaces the whole matrix, so this second pass applies saturation alone to
        // pixels already adjusted for contrast and brightness. For example, saturation 0 gives
        // grey and 1 leaves colours as they are.
        colorMatrix.setSaturation(saturation);
        Bitmappaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        canvas.drawBitmap(resultBitmap, 0, 0, Bitmappaint);
        return resultBitmap;
    }

}
