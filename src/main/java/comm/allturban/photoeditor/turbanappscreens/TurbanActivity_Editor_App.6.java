package comm.allturban.photoeditor.turbanappscreens;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import comm.allturban.photoeditor.R;
import comm.allturban.photoeditor.TurbanSaveDialog;
import comm.allturban.photoeditor.TurbanUtils;
import comm.allturban.photoeditor.turbanapputils.TurbanAutoResizeTextSticker;
import comm.allturban.photoeditor.turbanapputils.TurbanMainStickerView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

public class TurbanActivity_Editor_App extends AppCompatActivity implements TurbanMainStickerView.TouchEventListener {

    LinearLayout ColorFilter_Linear,TextBase_Linear,usertext_Linear,AppStickers_Linear,AppSticker_Linear;

    ImageView iv_UserPhoto;

    Bitmap sourcebitmap;
    TextView txtGoggles ;


    MediaScannerConnection msConn;
    RelativeLayout editor_RelativeLayout_Sticker;
    LinearLayout editor_bottomLinear;
    ImageView closeTextStickerView;

    File imageFileName;
      File imageFileNameEdit;

    private int counter = 0;

    TurbanAutoResizeTextSticker currentTextSticker = null;

    TurbanSaveDialog saveDialog;

    /**
     * Takes the border off every text sticker. A sticker whose text is empty is removed and the
     * panels fall back to the main toolbar. Stickers are looked up by the ids that
     * methodto_AddUserText assigns.
     */
    void AddUserText_borderhandler(){
        int childCount = editor_RelativeLayout_Sticker.getChildCount();
        for(int i=0;i<childCount;i++){
            if(editor_RelativeLayout_Sticker.getChildAt(i) instanceof TurbanAutoResizeTextSticker){
                TurbanAutoResizeTextSticker turbanUserCustomText =(TurbanAutoResizeTextSticker)findViewById(editor_RelativeLayout_Sticker.getChildAt(i).getId());
                turbanUserCustomText.disableAll();

                if(turbanUserCustomText.textViewArt.getText().toString().isEmpty()){
                    editor_RelativeLayout_Sticker.removeView(turbanUserCustomText);
                    usertext_Linear.setVisibility(View.GONE);
                    TextBase_Linear.setVisibility(View.GONE);
                    closeTextStickerView.setVisibility(View.GONE);
                    editor_bottomLinear.setVisibility(View.VISIBLE);
                    // Rescans after the removal, since the child indexes have shifted.
                    AddUserText_borderhandler();
                    removeImageViewControll();
                    ColorFilter_Linear.setVisibility(View.GONE);
                    AppStickers_Linear.setVisibility(View.GONE);
                    AppSticker_Linear.performClick();
                    txtGoggles.performLongClick();
                }
                close_systemkbd(this);
            }
        }
    }

    /**
     * Restores the main toolbar. performClick and performLongClick run those views' own listeners,
     * so the state they set is applied again.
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
     * Existing stickers are deselected first, so only the new one is current.
     */
    public void methodto_AddUserText( String aa){
        removeImageViewControll();
        AddUserText_borderhandler();
        // Ids start at 1 and grow with each sticker. AddUserText_borderhandler finds stickers by
        // these ids.
        counter++;


        final TurbanAutoResizeTextSticker turbanUserCustomText = new TurbanAutoResizeTextSticker(this);
        turbanUserCustomText.setColorText(Color.RED);

        turbanUserCustomText.setId(counter);

        turbanUserCustomText.setTextViewArtText(aa);

        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams)turbanUserCustomText.getLayoutParams();
        // Starts the sticker 200 px left of and above the photo's centre. A photo view 1080 wide
        // gives a left margin of 340.
        params1.leftMargin = (iv_UserPhoto.getWidth()/2)-200;
        params1.topMargin = (iv_UserPhoto.getHeight()/2)-200;

        turbanUserCustomText.setLayoutParams(params1);



        editor_RelativeLayout_Sticker.addView(turbanUserCustomText);

        turbanUserCustomText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeImageViewControll();
                // Raises the tapped sticker above the others and makes it the target of the text
                // panels.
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

        currentTextSticker=turbanUserCustomText;

    }

    /**
     * Any exception from the input method manager is swallowed.
     */
    void close_systemkbd(Activity activity) {
        try {
            InputMethodManager inputManager = (InputMethodManager) activity
                    .getSystemService(INPUT_METHOD_SERVICE);

            // check if no view has focus:
            View v = activity.getCurrentFocus();
            // With no focused view there is no window token to hide the keyboard from.
            if (v == null)
                return;
            inputManager.hideSoftInputFromWindow(v.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);

        } catch (Exception e) {

        }
    }



    /**
     * Two passes over sourcebitmap. First, brightness scales R, G and B, and contrast is added to
     * each as an offset. Brightness 1.2 with contrast 10 turns a red of 100 into 130, while 1 and
     * 0 leave the image unchanged. Alpha passes through.
     */
    Bitmap setBrightnessContrastSaturation(float brightness, float contrast, float saturation){

        ColorMatrix ma = new ColorMatrix(new float[] { brightness, 0, 0, 0, contrast, 0, brightness, 0, 0, contrast, 0, 0, brightness, 0, contrast, 0, 0, 0, 1, 0 });

        Bitmap newmap = Bitmap.createBitmap(sourcebitmap.getWidth(), sourcebitmap.getHeight(), sourcebitmap.getConfig());
        Canvas c = new Canvas(newmap);
        Paint pa = new Paint();
        pa.setColorFilter(new ColorMatrixColorFilter(ma));
        c.drawBitmap(sourcebitmap, 0, 0, pa);

        // setSaturation replaces the whole matrix, so this second pass applies saturation only. It
        // draws newmap onto itself: 0 gives grey, 1 leaves colour as is.
        ma.setSaturation(saturation);
        pa.setColorFilter(new ColorMatrixColorFilter(ma));
        c.drawBitmap(newmap, 0, 0, pa);

        return newmap;
    }



    /**
     * Crops away fully transparent columns and rows by scanning inward from each edge for the
     * first pixel that is not Color.TRANSPARENT.
     */
    Bitmap methodto_trim_bitmap(Bitmap bmp) {
        int imgHeight = bmp.getHeight();
        int imgWidth  = bmp.getWidth();

        //TRIM WIDTH - LEFT
        int startWidth = 0;
        for(int x = 0; x < imgWidth; x++) {
            if (startWidth == 0) {
                for (int y = 0; y < imgHeight; y++) {
                    if (bmp.getPixel(x, y) != Color.TRANSPARENT) {
                        startWidth = x;
                        break;
                    }
                }
            } else break;
        }

        //TRIM WIDTH - RIGHT
        int endWidth = 0;
        for(int x = imgWidth - 1; x >= 0; x--) {
            if (endWidth == 0) {
                for (int y = 0; y < imgHeight; y++) {
                    if (bmp.getPixel(x, y) != Color.TRANSPARENT) {
                        endWidth = x;
                        break;
                    }
                }
            } else break;
        }

        //TRIM HEIGHT - TOP
        int startHeight = 0;
        for(int y = 0; y < imgHeight; y++) {
            if (startHeight == 0) {
                for (int x = 0; x < imgWidth; x++) {
                    if (bmp.getPixel(x, y) != Color.TRANSPARENT) {
                        startHeight = y;
                        break;
                    }
                }
            } else break;
        }

        //TRIM HEIGHT - BOTTOM
        int endHeight = 0;
        for(int y = imgHeight - 1; y >= 0; y--) {
            if (endHeight == 0) {
                for (int x = 0; x < imgWidth; x++) {
                    if (bmp.getPixel(x, y) != Color.TRANSPARENT) {
                        endHeight = y;
                        break;
                    }
                }
            } else break;
        }

        // Size is end minus start. Opaque columns 10 to 50 give x = 10 and width 40. An
        // all-transparent bitmap leaves every bound at 0, and Bitmap.createBitmap rejects a zero
        // width or height.
        return Bitmap.createBitmap(
                bmp,
                startWidth,
                startHeight,
                endWidth - startWidth,
                endHeight - startHeight
        );

    }


    private void backDialog() {
        final Dialog custom_exitpopdialogobj = new Dialog(this);
        custom_exitpopdialogobj.requestWindowFeature(Window.FEATURE_NO_TITLE);
        custom_exitpopdialogobj.setContentView(R.layout.turban_custom_exitpopdialog);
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
                // Every button acts 100 ms after the tap, not immediately.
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
                        // Confirming deletes the ImageEraser folder and resets
                        // TurbanUtils.counter, so later saves start again at img_sticker_0.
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
     * Overwrites the single temp.jpg on every call. JPEG has no alpha, so transparent areas are
     * not kept. Returns false on any exception.
     */
    private Boolean saveimage(Bitmap imgtosave) {
        // The copy is immutable ARGB_8888, taken before encoding.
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

    private void savePhoto(Bitmap mBitmap) {

        File myDir = new File(Environment.getExternalStorageDirectory(),getResources().getString(R.string.app_folder_name)+ "/ImageEraser");
        myDir.mkdirs();


        Calendar calendar = Calendar.getInstance();
        String date = String.valueOf(calendar.get(Calendar.MONTH)) + String.valueOf(calendar.get(Calendar.DAY_OF_MONTH))
                + String.valueOf(calendar.get(Calendar.YEAR)) + String.valueOf(calendar.get(Calendar.HOUR_OF_DAY))
                + String.valueOf(calendar.get(Calendar.MINUTE))
                + String.valueOf(calendar.get(Calendar.SECOND));

        // The file name comes from TurbanUtils.counter, so each save in a session gets a new name
        // until the counter is reset.
        imageFileNameEdit = new File(myDir, "/img_sticker" + "_" + TurbanUtils.counter + ".jpg");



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
        // Advances even when the write above failed.
        TurbanUtils.counter++;

        // Tell the media scanner about the new file so that it is
        // immediately available to the user.
        scanPhoto(imageFileNameEdit.toString());
    }

    /**
     * Each call replaces msConn. ScanPhotoConnection reaches the connection through this field,
     * not through its own copy.
     */
    private void scanPhoto(final String imageFileName_1) {
        msConn = new MediaScannerConnection(this, new ScanPhotoConnection(
                imageFileName_1));
        msConn.connect();
    }

    private void showdialog() {
        saveDialog = new TurbanSaveDialog(this,false);
        final Dialog d = saveDialog.getDialog();
        d.show();

        saveDialog.done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String  name = saveDialog.name.getText().toString();
                // Empty input is refused with a toast and the dialog stays open.
                if (name.matches("")) {
                    Toast.makeText(TurbanActivity_Editor_App.this, "Please enter text.", Toast.LENGTH_SHORT).show();
                } else {
                    methodto_AddUserText(name);
                    d.dismiss();
                }

            }
        });

        saveDialog.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves through onBackPressed only while the dialog is showing.
                if (d.isShowing()){
                    onBackPressed();
                    d.dismiss();
                }
            }
        });
    }

    /**
     * Scans one file once connected, then disconnects when the scan completes.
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

}
