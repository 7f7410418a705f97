/*
 * Lets the user trace a shape over an image and keeps only the area inside or outside it. The
 * image path comes from the "SelectedUri" extra. The file is decoded, rotated by its EXIF tag when
 * it sits in a "Camera" or "0" folder, drawn at screen size and shown in a TurbanCropView. When
 * that view reports a finished gesture through the callback, AftercropAsync masks the screen-sized
 * bitmap with the path through TurbanCropView.points on a background thread. It then trims the
 * empty border, saves the result to temp2.jpg and requests a media scan. The saved path goes to
 * TurbanActivity_EraseCropedImage, or the screen just returns RESULT_OK, depending on the "from"
 * and "fromBack" extras; the done item makes the same choice but passes the uncropped file.
 */
package comm.allturban.photoeditor.turbanfingercrop;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import comm.allturban.photoeditor.R;
import comm.allturban.photoeditor.turbanappscreens.TurbanActivity_FirstScreen_App;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;


public class TurbanActivity_FingerImageCrop extends AppCompatActivity {

    /**
     * Set to this activity in onCreate.
     */
    private Context context;
    /**
     * Passed into the crop view so that a finished gesture starts AftercropAsync.
     */
    private TurbanCropCompiteInterface boyStyleCropCompiteInterface;
    /**
     * Created only when a bitmap was decoded; onPostExecute clears its selection when a crop
     * yields nothing.
     */
    private TurbanCropView boyStyleCropView;
    private LinearLayout croperviewparent;
    private boolean permissiongranted = false;
    private LinearLayout handcropmainview;
    /**
     * selectedbitmap is first the decoded, rotated image and then its screen-sized copy. newbitmap
     * keeps the rotated full-size bitmap and enables the done item. alteredBitmap holds the last
     * trimmed crop.
     */
    private Bitmap selectedbitmap, newbitmap, alteredBitmap;
    private ImageView handcropback, skip;
    private FrameLayout hintlayout;
    /**
     * The "from" extra; "EditorScreen" makes the eraser open for a result and makes back return
     * RESULT_CANCELED.
     */
    private String from_String = null;
    /**
     * Never null after onCreate. "FromBackTest" makes a finished crop or the done item return
     * RESULT_OK instead of opening the eraser.
     */
    private String fromBack = "test";

    //permission>>>>>>>>>>>>>>>>>>>>>>>
    private String[] Permissionstring = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private final int PERMISSION_REQUEST_CODE = 1;
    /**
     * A new dialog is built for each crop run and dismissed in onPostExecute.
     */
    private ProgressDialog ProgressDialog;

    /**
     * Set by savePhoto; onPostExecute reads it to pass the saved crop path on.
     */
    File imageFileName;
    /**
     * Shared with ScanPhotoConnection, whose callbacks scan and disconnect through it.
     */
    MediaScannerConnection msConn;
    private File photoFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.turban_activity_finger_imagecrop);

        MobileAds.initialize(this, getString(R.string.app_id));
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        context = TurbanActivity_FingerImageCrop.this;

        from_String = getIntent().getStringExtra("from");
        // A missing extra gets the placeholder "test", so the later equalsIgnoreCase checks have a
        // receiver.
        fromBack = getIntent().getStringExtra("fromBack");
        if (fromBack == null) {
            fromBack = "test";
        }
        Log.d("55555555555", "onBackPressed  from_String:::: " + from_String);
        Log.d("55555555555", "onBackPressed fromBack:::: " + fromBack);


        // Must run before setupcropview, because it creates the callback handed to the crop view
        // and finds the hint layout that firsttime1 shows.
        initfornewcroper();
        setupcropview();

    }

    /**
     * Sets up the toolbar, finds the container views and builds the crop-finished callback.
     */
    private void initfornewcroper() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitle("Finger Crop");
        toolbar.setTitleTextColor(getResources().getColor(R.color.whitecolorvalue));
        setSupportActionBar(toolbar);

        ActionBar actionbar = getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setDisplayShowHomeEnabled(true);
        Drawable upArrow = DrawableCompat.wrap(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_left_arrow_angle, null));
        DrawableCompat.setTint(upArrow, getResources().getColor(R.color.whitecolorvalue));
        toolbar.setNavigationIcon(upArrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routing the arrow through onBackPressed gives it the same hint dismissal and
                // result handling as the back key.
                TurbanActivity_FingerImageCrop.this.onBackPressed();
            }
        });

        croperviewparent = findViewById(R.id.croperviewparent);
        handcropmainview = findViewById(R.id.handcropmainview);

        hintlayout = findViewById(R.id.hintlayout);
        hintlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hintlayout.setVisibility(View.GONE);
            }
        });

        // The flag from the crop view reaches afterCrop, where true keeps the inside of the shape
        // and false the outside.
        boyStyleCropCompiteInterface = new TurbanCropCompiteInterface() {
            @Override
            public void oncropdone(Boolean flag) {
                AftercropAsync aftercropAsync = new AftercropAsync();
                aftercropAsync.execute(flag);
            }
        };
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.turban_crop_menu, menu);
        MenuItem doneItem = menu.findItem(R.id.action_done);

        Drawable itmedoneIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_done, null);
        itmedoneIcon.mutate().setColorFilter(getResources().getColor(R.color.whitecolorvalue), PorterDuff.Mode.SRC_IN);
        doneItem.setIcon(itmedoneIcon);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // newbitmap is set only when a "SelectedUri" extra was present, so the item does nothing
        // before an image exists.
        if (item.getItemId() == R.id.action_done
                && newbitmap != null) {
            Log.e("crop", "new bitmap");
            if (from_String.equalsIgnoreCase("EditorScreen")) {
                Intent finish = new Intent(TurbanActivity_FingerImageCrop.this, TurbanActivity_EraseCropedImage.class);
                finish.putExtra("imageUriForBack", "null");
                // Skipping the crop passes the original file as imageUri and the string "null" as
                // imageUriForBack.
                finish.putExtra("imageUri", getIntent().getStringExtra("SelectedUri"));
                finish.putExtra("from", "skip");
                finish.putExtra("fromImageCrop", from_String);
                // Request code 501 is the one onActivityResult forwards.
                startActivityForResult(finish, 501);
            } else {
                if (fromBack.equalsIgnoreCase("FromBackTest")) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Intent finish = new Intent(TurbanActivity_FingerImageCrop.this, TurbanActivity_EraseCropedImage.class);
                    finish.putExtra("imageUriForBack", "null");
                    finish.putExtra("imageUri", getIntent().getStringExtra("SelectedUri"));
                    finish.putExtra("from", "skip");
                    finish.putExtra("fromImageCrop", from_String);
                    startActivity(finish);
                    finish();
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Decodes, orients and scales the source image, then adds the crop view and shows the
     * first-run hint.
     */
    private void setupcropview() {
        // Initialize bitmap

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        if (getIntent().getStringExtra("SelectedUri") != null) {
            String path = getIntent().getStringExtra("SelectedUri");
            File file = new File(path);
            BitmapFactory.Options options = new BitmapFactory.Options();

            // Decoded with default options, so the bitmap has the file's full pixel size; a null
            // result leaves the screen with no crop view.
            selectedbitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);

            String folderPath = getIntent().getStringExtra("SelectedUri");
            File getParentName = new File(folderPath);
            String folder = getParentName.getParent();
            // Takes the name of the file's parent folder, for example
            // "/storage/emulated/0/DCIM/Camera/a.jpg" gives "Camera" and a file directly in
            // "/storage/emulated/0" gives "0".
            String lastFolder = folder.substring(folder.lastIndexOf("/") + 1);


            Log.e("roate", " folder path :: " + folderPath);
            Log.e("roate", "folder ::: " + folder);
            Log.e("roate", "lastFolder ::: " + lastFolder);

            // Only camera images get their EXIF rotation applied
            if (selectedbitmap != null && (lastFolder.equalsIgnoreCase("Camera") ||
                    lastFolder.equalsIgnoreCase("0"))) {

                ExifInterface ei = null;
                try {
                    // If reading the EXIF data fails, ei stays null and the orientation counts as
                    // normal, so the image is left as is.
                    ei = new ExifInterface(folderPath);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                int orientation = ei == null ? ExifInterface.ORIENTATION_NORMAL : ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        Log.e("roate", " if ORIENTATION_ROTATE_90 :: ");
                        Matrix matrix = new Matrix();
                        int rotationAngle = 90;
                        matrix.postRotate(rotationAngle);

                        Bitmap bmpOriginal = selectedbitmap;
                        // Scaled to its own width and height, so the size is unchanged before the
                        // rotation.
                        Bitmap bmResult = Bitmap.createScaledBitmap(bmpOriginal, bmpOriginal.getWidth(),
                                bmpOriginal.getHeight(), true);

                        // A 90 degree turn swaps the sides, so 4000x3000 becomes 3000x4000. Flip
                        // and normal tags match no case and leave the bitmap as decoded.
                        selectedbitmap = Bitmap.createBitmap(bmResult, 0, 0, bmResult.getWidth(), bmResult.getHeight(), matrix, true);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        Log.e("roate", " if ORIENTATION_ROTATE_180 :: ");
                        Matrix matrix2 = new Matrix();
                        matrix2.postRotate(180);
                        selectedbitmap = Bitmap.createBitmap(selectedbitmap, 0, 0, selectedbitmap.getWidth(), selectedbitmap.getHeight(), matrix2, true);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        Log.e("roate", " if ORIENTATION_ROTATE_270 :: ");
                        Matrix matrix1 = new Matrix();
                        int rotationAngle1 = 270;
                        matrix1.postRotate(rotationAngle1);

                        Bitmap bmpOriginal1 = selectedbitmap;
                        Bitmap bmResult1 = Bitmap.createScaledBitmap(bmpOriginal1, bmpOriginal1.getWidth(),
                                bmpOriginal1.getHeight(), true);

                        selectedbitmap = Bitmap.createBitmap(bmResult1, 0, 0, bmResult1.getWidth(), bmResult1.getHeight(), matrix1, true);
                        break;
                }
                Log.e("roate", " if if :: ");
            }
            // Assigned even when decoding returned null; the done item then stays inactive.
            newbitmap = selectedbitmap;

        }


        if (selectedbitmap != null) {


            Log.e("my123", "before bitmap wight :: " + selectedbitmap.getWidth());
            Log.e("my123", "before bitmap height :: " + selectedbitmap.getHeight());
            // After this, selectedbitmap has the screen's size, and the crop view's points are in
            // this bitmap's coordinates.
            selectedbitmap = resizeBitmap(selectedbitmap, width, height);
            boyStyleCropView = new TurbanCropView(TurbanActivity_FingerImageCrop.this, selectedbitmap, boyStyleCropCompiteInterface);


            croperviewparent.addView(boyStyleCropView);


        }

        // Runs whether or not an image was loaded.
        firsttime1(R.drawable.firsttimecrop);
    }


    private void firsttime1(int imageRes) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // The default false shows the hint on the first run. commit writes the flag synchronously,
        // so the hint appears only once.
        if (!prefs.getBoolean("firstTime1", false)) {
            // show the hint only on the first run
            hintlayout.setVisibility(View.VISIBLE);

            // mark first time has runned.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("firstTime1", true);
            editor.commit();
        }
    }

    /**
     * Runs on AsyncTask's background thread. It returns true only when the masked image had at
     * least one non-transparent pixel and was saved.
     */
    private boolean afterCrop(Boolean insideMasks) {
        DisplayMetrics metrics = new DisplayMetrics();
        try {
            this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        } catch (Exception e) {

        }
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;


        Bitmap originalbitmap = selectedbitmap;

        // A transparent canvas the size of the display, onto which the shape is drawn as the mask.
        Bitmap alteredBitmap = Bitmap.createBitmap(
                width, height,
                originalbitmap.getConfig());
        Canvas canvas = new Canvas(alteredBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Path path = new Path();
        // Points come from the static TurbanCropView.points list, in crop-view bitmap coordinates.
        // The shape starts at the first point, not at the origin.
        path.moveTo(TurbanCropView.points.get(0).x, TurbanCropView.points.get(0).y);
        for (int i = 0; i < TurbanCropView.points.size(); i++) {
            // Line to each point
            path.lineTo(TurbanCropView.points.get(i).x, TurbanCropView.points.get(i).y);
        }
        // Fills the traced shape with the default opaque paint; this opaque area is the mask the
        // next draw blends with.
        canvas.drawPath(path, paint);

        path.setFillType(Path.FillType.INVERSE_WINDING);

        // SRC_IN keeps image pixels only where the mask is opaque (inside the shape), while
        // SRC_OUT keeps them only where the canvas is still transparent (outside it).
        if (insideMasks) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        } else {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        }

        // Drawn at the origin so the bitmap lines up with the point coordinates from the crop
        // view.
        canvas.drawBitmap(originalbitmap, 0, 0, paint);


        // A null result means no pixel survived the mask, and afterCrop returns false.
        Bitmap trimmedBitmap = createTrimmedBitmap(alteredBitmap);
        if (trimmedBitmap != null) {
            this.alteredBitmap = trimmedBitmap;
            savePhoto(this.alteredBitmap);
            return true;
        }

        return false;
    }

    /**
     * Checks every pixel with getPixel and treats any value other than 0 as content. It returns
     * the smallest rectangle holding that content, or null when createBitmap rejects the bounds.
     */
    public static Bitmap createTrimmedBitmap(Bitmap bmp) {
        int imgHeight = bmp.getHeight();
        int imgWidth = bmp.getWidth();

        // smallest start offsets and smallest end gaps of the non-transparent pixels
        int smallY = imgHeight;
        int bottomGap = smallY;
        int smallX = imgWidth;
        int rightGap = smallX;

        for (int x = 0; x < imgWidth; x++) {
            for (int y = 0; y < imgHeight; y++) {
                if (bmp.getPixel(x, y) != 0) {
                    int startX = x;
                    if (startX < smallX) {
                        smallX = startX;
                    }
                    // Gaps are measured from the far edge, so a pixel in the last column gives a
                    // gap of 0.
                    int endGapX = imgWidth - x - 1;
                    if (endGapX < rightGap) {
                        rightGap = endGapX;
                    }
                    int startY = y;
                    if (startY < smallY) {
                        smallY = startY;
                    }
                    int endGapY = imgHeight - y - 1;
                    if (endGapY < bottomGap) {
                        bottomGap = endGapY;
                    }
                }
            }
        }

        //Crop the bitmap depending on the points found above
        int cutWid = imgWidth - smallX - rightGap;
        int cutHig = imgHeight - smallY - bottomGap;
        try {
            // Create and return our finished bitmap
            return Bitmap.createBitmap(bmp,
                    smallX, smallY,              //X and Y start points
                    cutWid, cutHig);
        } catch (Exception e) {
            Log.d("ImageCropActivity", "Exception:" + e.getMessage());
            return null;
        }
    }

    /**
     * Always returns a width x height ARGB_8888 bitmap, with the source scaled by the width ratio
     * alone and drawn at the top-left.
     */
    private Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        Bitmap resizedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        float originalWidth = bitmap.getWidth(), originalHeight = bitmap.getHeight();

        // Example: a 1000x1000 image on a 500x1000 screen gets scale 0.5 and fills only the top
        // 500 rows, leaving the rest transparent; a taller image is cut off at the bottom.
        float scale = width / originalWidth;

        Canvas canvas = new Canvas(resizedBitmap);

        Matrix matrix = new Matrix();
        matrix.preScale(scale, scale);

        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        canvas.drawBitmap(bitmap, matrix, paint);

        return resizedBitmap;
    }


    @Override
    public void onBackPressed() {
        // A visible hint takes the first back press and only hides itself.
        if (hintlayout.getVisibility() == View.VISIBLE) {
            hintlayout.setVisibility(View.GONE);
        } else {
            // Editor callers get RESULT_CANCELED; any other caller is sent to
            // TurbanActivity_FirstScreen_App.
            if (from_String.equalsIgnoreCase("EditorScreen")) {
                setResult(RESULT_CANCELED);
                finish();
            } else {
                Intent finish = new Intent(TurbanActivity_FingerImageCrop.this, TurbanActivity_FirstScreen_App.class);
                startActivity(finish);
                finish();
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK from request 501 is forwarded, with the eraser's result data. Other results
        // leave this screen open.
        if (resultCode == RESULT_OK && requestCode == 501) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * Writes to <app_folder_name>/ImageEraser under the external storage root, replacing the
     * previous temp2.jpg with WEBP data at quality 100.
     */
    private void savePhoto(Bitmap bmp) {
        File imageFileFolder = new File(Environment.getExternalStorageDirectory(),
                getResources().getString(R.string.app_folder_name) + "/ImageEraser");
        imageFileFolder.mkdirs();


        imageFileName = new File(imageFileFolder, "/temp2.jpg");

        FileOutputStream out = null;
        try {
            // Write errors are only printed; the scan still runs and afterCrop still returns true.
            out = new FileOutputStream(imageFileName);
            bmp.compress(Bitmap.CompressFormat.WEBP, 100, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        scanPhoto(imageFileName.toString());

    }

    private void scanPhoto(String imageFileName) {
        // connect is asynchronous; the scan itself starts in onMediaScannerConnected, which reads
        // the msConn assigned here.
        msConn = new MediaScannerConnection(this, new ScanPhotoConnection(imageFileName));
        msConn.connect();
    }

    /**
     * Scans one file once the connection is up and disconnects when the scan completes.
     */
    class ScanPhotoConnection
            implements MediaScannerConnection.MediaScannerConnectionClient {
        final String imageFilePath;

        ScanPhotoConnection(String filePath) {
            imageFilePath = filePath;
        }

        public void onMediaScannerConnected() {
            // A null MIME type leaves the scanner to work out the file type itself.
            msConn.scanFile(imageFilePath, null);
        }

        public void onScanCompleted(String path, Uri uri) {
            msConn.disconnect();
        }

    }

    /**
     * Takes the inside/outside flag from the crop view and returns afterCrop's success flag to the
     * UI thread.
     */
    private class AftercropAsync extends AsyncTask<Boolean, Void, Boolean> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ProgressDialog = new ProgressDialog(TurbanActivity_FingerImageCrop.this);


            ProgressDialog.setMessage("Please Wait...");
            // A touch outside the dialog does not dismiss it while the crop is being processed.
            ProgressDialog.setCanceledOnTouchOutside(false);
            ProgressDialog.show();
        }

        @Override
        protected Boolean doInBackground(Boolean... booleans) {
            return afterCrop(booleans[0]);
        }

        @SuppressLint("WrongThread")
        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            ProgressDialog.dismiss();
            Log.e("BoyStyle_CropActivity", "inside onPost");
            if (aBoolean) {
                // The eraser gets the saved crop as imageUri and the original file as
                // imageUriForBack. Editor callers wait on request 501; other callers either return
                // RESULT_OK or hand over to the eraser and close.
                if (from_String.equalsIgnoreCase("EditorScreen")) {

                    Log.e("BoyStyle_CropActivity", " onPost");
                    Intent intent = new Intent(TurbanActivity_FingerImageCrop.this, TurbanActivity_EraseCropedImage.class);
                    intent.putExtra("imageUriForBack",getIntent().getStringExtra("SelectedUri"));
                    intent.putExtra("imageUri", imageFileName.getAbsolutePath());
                    intent.putExtra("from", "skip");
                    intent.putExtra("fromImageCrop", from_String);
                    startActivityForResult(intent, 501);
                } else {
                    if (fromBack.equalsIgnoreCase("FromBackTest")) {
                        Log.d("55555555555", "RESULT_CANCELED fromBack :: " + fromBack);
                        setResult(RESULT_OK);
                        finish();

                    } else {

                        Log.e("BoyStyle_CropActivity", "inside ");
                        Intent intent = new Intent(TurbanActivity_FingerImageCrop.this, TurbanActivity_EraseCropedImage.class);
                        intent.putExtra("imageUriForBack",getIntent().getStringExtra("SelectedUri"));
                        intent.putExtra("imageUri", imageFileName.getAbsolutePath());
                        intent.putExtra("from", "skip");
                        intent.putExtra("fromImageCrop", from_String);
                        startActivity(intent);
                        finish();
                    }

                }
            } else {
                // Clears the traced shape so the user can try again.
                boyStyleCropView.removeselection();
                Snackbar.make(hintlayout, "Please crop inside image.", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();

            }
        }
    }

}
