package comm.allturban.photoeditor.turbanappscreens;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import comm.allturban.photoeditor.R;
import comm.allturban.photoeditor.turbanapputils.TurbanMainStickerView;
import comm.allturban.photoeditor.turbanfingercrop.TurbanActivity_FingerImageCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Editor screen; sticker views report touches, edits and deletes back here through
 * TouchEventListener, and the most recently touched one is the target of panel actions.
 */
public class TurbanActivity_Editor_App extends AppCompatActivity implements TurbanMainStickerView.TouchEventListener {

    /**
     * Currently selected sticker view, set by onTouchDown and by onEdit("gone"); onDelete and the
     * 501 replace path act on it.
     */
    private View stickerview_helpers;
    ArrayList<TurbanMainStickerView> stickerlist = new ArrayList<>();
    HashMap<TurbanMainStickerView, String> mapStickerList = new HashMap<>();
    LinearLayout AppSticker_Linear,editor_bottomLinear,
            AppStickers_Linear, ColorFilter_Linear, TextBase_Linear,
            seekbar_LinearLayout, usertext_Linear;
    RelativeLayout editor_RelativeLayout,editor_RelativeLayout_Sticker,editor_RelativeLayout_Image;
    TextView app_sticker_txt, user_text_base_txt, app_background_txt, image_filter_txt, adjust_txt,txtGoggles;
    View app_sticker_view, user_text_base_view, app_background_view, image_filter_view, adjust_view;
    ImageView iv_AppStickers, iv_Usertext, iv_Background, iv_ColorFilter, iv_Imagefilter, iv_AdjustImage, iv_Opacity,iv_UserPhoto,closeTextStickerView;
    private boolean editClick = false;
    private boolean backgroundSet = false;
    File camera_fileobj;
    Animation Animationobj;
    int width,height;

    /**
     * Request codes: 555 camera and 666 gallery both go to finger crop as 501; 502 goes to crop as
     * 503 unless the pick came from assets.
     */
    void methodto_select_userimage() {
        final Dialog select_userimage = new Dialog(this);
        select_userimage.requestWindowFeature(Window.FEATURE_NO_TITLE);
        select_userimage.setContentView(R.layout.turban_select_userimagedialog);
        select_userimage.setCancelable(true);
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
                // Launch happens 100 ms after the tap, and the dialog is dismissed only after the
                // picker has been started.
                hand_gotovideo.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // "mounted" is the value of Environment.MEDIA_MOUNTED; without mounted
                        // external storage the capture file goes to internal files instead.
                        if ("mounted".equals(Environment.getExternalStorageState())) {
                            camera_fileobj = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpeg");
                        }
                        else {
                            camera_fileobj = new File(getFilesDir(), "temp_photo.jpeg");
                        }
                        Intent camera_cam_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // With EXTRA_OUTPUT the camera writes the image to this file, so case 555
                        // reads camera_fileobj rather than the result intent.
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
     * Toggles the opacity panel; the icon shows pressed while it is visible, and both directions
     * animate for 200 ms.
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
     * Returns the app folder under external storage, creating it if needed; if it is missing and
     * mkdirs fails, the storage root is returned instead.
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
            if (turban_File.exists()) {
                return turban_File;
            } else if (turban_File.mkdirs()) {
                return turban_File;
            } else {
                return Environment.getExternalStorageDirectory();
            }
        }
    }
    @Override
    public void onEdit(View v, String onEdit) {
        // "gone" only records which sticker is selected; any other value also refreshes the panels
        // for it.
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
     * Hides the border on every sticker in both the sticker and image layers, so only the next
     * selected one shows it.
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

    void methodto_addAppStickers(int cropflag, Bitmap image_bitmap, String from) {
        new EditBitmapSave(image_bitmap, cropflag, from).execute();
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent intent) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 501:

                    // editClick marks a replace: the selected sticker is dropped from the list and
                    // the image layer before the cropped image is added as a new one.
                    if (editClick) {
                        Log.e("delete", " sticker array size ::: "+stickerlist.size());
                        Log.e("delete", " if path ::: "+mapStickerList.get(stickerview_helpers));
                        stickerlist.remove(stickerview_helpers);
                        editor_RelativeLayout_Image.removeView(stickerview_helpers);
                        // The crop path is read from the intent that started this activity, under
                        // "cropImagePath", not from the result intent.
                        Bitmap imagebitmap=BitmapFactory.decodeFile(getIntent().getStringExtra("cropImagePath"));
                        methodto_addAppStickers(0, imagebitmap, "image");
                        editClick = false;
                    }else{
                        Bitmap imagebitmap=BitmapFactory.decodeFile(getIntent().getStringExtra("cropImagePath"));
                        methodto_addAppStickers(0, imagebitmap, "image");
                        break;
                    }
                    break;
                case 502:
                    AppStickers_Linear.setVisibility(View.GONE);
                    AppSticker_Linear.performClick();
                    txtGoggles.performLongClick();
                    Log.e("TAG", "502: "+intent.getStringExtra("outputResultSelectedImagePath"));
                    backgroundSet = true;
                    // The "result" extra must be present here, since equalsIgnoreCase is called on
                    // it; "Assets" images are built by creatbitmap and skip cropping.
                    if (intent.getStringExtra("result").equalsIgnoreCase("Assets")){
                        new creatbitmap().execute(intent.getStringExtra("outputResultSelectedImagePath"));
                        break;
                    }
                    Intent intent1 = new Intent(TurbanActivity_Editor_App.this, TurbanActivity_ImageCrop.class);
                    intent1.putExtra("selectedImagePath", intent.getStringExtra("outputResultSelectedImagePath"));
                    intent1.putExtra("from", "editor");
                    startActivityForResult(intent1, 503);
                    break;
                case 503:
                    Log.e("edit", "33333333333333 width :: "+width);
                    Log.e("edit", "33333333333333 height :: "+height);

                    // Both sides take width, so the background area is square; for example width
                    // 1080 gives 1080×1080 for the container and the photo.
                    editor_RelativeLayout.getLayoutParams().width = width;
                    editor_RelativeLayout.getLayoutParams().height = width;
                    iv_UserPhoto.getLayoutParams().width = width;
                    iv_UserPhoto.getLayoutParams().height = width;
                    Bitmap decodeFile3 = BitmapFactory.decodeFile(intent.getStringExtra("cropBackground"));
                    iv_UserPhoto.setImageBitmap(decodeFile3);
                    Log.e("edit", "33333333333333 editor_RelativeLayout width :: "+editor_RelativeLayout.getWidth());
                    Log.e("edit", "33333333333333 editor_RelativeLayout height :: "+editor_RelativeLayout.getHeight());
                    Log.e("edit", "33333333333333 iv_UserPhoto width :: "+iv_UserPhoto.getWidth());
                    Log.e("edit", "33333333333333 iv_UserPhoto height :: "+iv_UserPhoto.getHeight());

                    break;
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
                case 666:
                    // A null result intent leaves the gallery pick ignored.
                    if (intent != null) {
                        Uri SelectedImageURI = intent.getData();
                        String path = null;
                        // getGalleryPathHandler1 catches its own query failures and falls back to
                        // the URI path, so the second handler runs only when that fallback throws
                        // too.
                        try {
                            path = getGalleryPathHandler1(SelectedImageURI);
                        } catch (Exception e1) {
                            try {
                                path = getGalleryPathHandler2(getApplicationContext(), SelectedImageURI);
                            } catch (Exception e2) {
                                Toast.makeText(getApplicationContext(),"Load Image failed. Try again",Toast.LENGTH_SHORT).show();
                            }
                        }

                        // path can still be null here if both lookups failed; it is passed to the
                        // crop screen as is.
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
            AppStickers_Linear.setVisibility(View.GONE);
            AppSticker_Linear.performClick();
            txtGoggles.performLongClick();
            editClick = false;
            Log.e("TAG", "502: RESULT_CANCELED");
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the text editing panels and restores the bottom bar; the exit dialog
        // shows only when text editing is not open.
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
     * Resolves a content URI to a file path through the DATA column; any failure, including an
     * empty cursor, yields uri.getPath().
     */
    String getGalleryPathHandler1(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        String path = null;
        try {
            // managedQuery ties the cursor to this activity, so it is not closed here.
            Cursor cursor = managedQuery(uri, projection, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            path = cursor.getString(column_index);
        } catch (Exception e) {
            path = uri.getPath();
        }
        return path;
    }
    /**
     * Unlike handler1, any failure here is thrown to the caller, and an empty cursor makes
     * getString throw.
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

    @Override
    public void onDelete() {
        Log.e("delete", " on delete    ;;;;   "+stickerlist.size());
        // Only the list entry is removed here; mapStickerList keeps its entry for the view.
        stickerlist.remove(stickerview_helpers);
        Log.e("delete", " on delete    ;;;;   "+stickerlist.size());
        ColorFilter_Linear.setVisibility(View.GONE);
        iv_ColorFilter.setImageResource(R.drawable.color_filtereditor_unpresed);
        iv_Opacity.setImageResource(R.drawable.opacityeditor_unpresed);
        // After a delete the sticker panel is reopened if hidden, with the opacity panel closed.
        if (AppStickers_Linear.getVisibility() == View.GONE) {
            iv_AppStickers.setImageResource(R.drawable.hairstyleeditor_unpresed);
            AppStickers_Linear.setVisibility(View.VISIBLE);
            seekbar_LinearLayout.setVisibility(View.GONE);
        }
    }
    @Override
    public void onTouchDown(View v) {
        // Touching a different sticker clears all borders first; touching the same one again keeps
        // the current state.
        if (v != stickerview_helpers) {
            removeImageViewControll();
            stickerview_helpers = v;
        }
    }
    @Override
    public void onTouchUp(View stickerViewFinger) {
        visibleIs();
    }

    /**
     * Runs only for a TurbanMainStickerView selection: closes the other panels, highlights the
     * sticker tab and shows the color filter panel.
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
            // The filter panel is opened only when hidden, so repeated touch-ups do not toggle it
            // off.
            if (ColorFilter_Linear.getVisibility() == View.GONE) {
                AppStickers_Linear.setVisibility(View.GONE);
                ColorFilter_Linear.setVisibility(View.VISIBLE);
            }
        }
    }
}
