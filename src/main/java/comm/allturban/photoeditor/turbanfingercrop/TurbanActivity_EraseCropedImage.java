/*
 * Lets the user erase parts of a photo with a finger and saves the result. When the intent's
 * "from" extra is "skip", the image at the "imageUri" path is decoded and, for some folders,
 * rotated by its EXIF orientation. It is then scaled down to fit the display width and drawn into
 * bitmapMaster. One-finger drags on the touch image view cut transparent strokes into
 * bitmapMaster, while two fingers go to the view itself for zooming. Finished strokes are kept in
 * parallel lists for undo and redo, and UpdateCanvas replays them over lastEditedBitmap. The Done
 * item starts a background task that applies the erased areas to the full-size image, writes it to
 * external storage, stores it in TurbanFingerCropUtils.cropimage, and hands its path back to the
 * caller or to the editor screen.
 */
package comm.allturban.photoeditor.turbanfingercrop;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import comm.allturban.photoeditor.R;
import comm.allturban.photoeditor.turbanappscreens.TurbanActivity_Editor_App;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

public class TurbanActivity_EraseCropedImage extends AppCompatActivity {

    // Touch modes
    private static final int NONE = 0;
    /**
     * One-finger erasing stroke in progress; only in this mode do move events extend drawingPath.
     */
    private static final int DRAW = 1;
    /**
     * Set while a gesture with more than one pointer is passed to the touch image view; the stroke
     * is not extended until a new down event.
     */
    private static final int ZOOM = 2;

    private Context context;
    /**
     * Only the value "skip" in from makes onCreate decode the image. fromImageCrop is compared
     * with "EditorScreen" when saving and going back. fromImageCropBack is the path handed back to
     * the crop screen.
     */
    private String from, fromImageCrop, fromEdit, fromImageCropBack;

    private ProgressDialog ProgressDialog;


    // for save image
    File imageFileName;
    /**
     * Kept in a field so the ScanPhotoConnection callbacks can reach the connection; replaced on
     * each save.
     */
    private MediaScannerConnection msConn;


    // erase image

    private String[] Permissionstring = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE};
    private final int PERMISSION_REQUEST_CODE = 1;
    private boolean permissiongranted = false;

    /**
     * Decoded and possibly rotated image from the intent; the reset button makes it the source
     * again.
     */
    private Bitmap bitmapIntent;

    /**
     * Final image built by makeHighResolutionOutput, saved to disk and published through
     * TurbanFingerCropUtils.
     */
    private Bitmap highResolutionOutput;

    /**
     * Display size in pixels; its centre is where the brush is first placed.
     */
    private Point mainViewSize;
    private float currentx, currenty;
    /**
     * Target box for resizeBitmapByCanvas; initViews sets both from the display width.
     */
    private int imageViewWidth, imageViewHeight;
    /**
     * True only when resizeBitmapByCanvas returned a scaled copy, which tells
     * makeHighResolutionOutput to map the edits back to the original size.
     */
    private boolean isImageResized;

    // Edit Image
    private TurbanBrushImageView boyStyleBrushImageView;
    private TurbanTouchImageView boyStyleTouchImageView;
    private RelativeLayout rlImageViewContainer;
    private File photoFile;
    /**
     * The bitmap shown in the touch image view and erased in place through canvasMaster.
     */
    private Bitmap bitmapMaster;
    /**
     * Number of move events after which a stroke counts as erasing, so a second finger no longer
     * switches to zoom.
     */
    private int initialDrawingCountLimit = 20;
    /**
     * Move events seen in the current stroke, capped at initialDrawingCountLimit.
     */
    private int initialDrawingCount;
    /**
     * isMultipleTouchErasing becomes true after 20 moves of one stroke; isTouchOnBitmap records
     * whether any point of the stroke fell inside the bitmap, and only such strokes are kept.
     */
    private boolean isMultipleTouchErasing, isTouchOnBitmap;
    /**
     * Vertical distance in screen pixels between the finger and the point that is erased, so the
     * finger does not hide it; the offset slider sets it from 0 to 350.
     */
    private int offset = 150;
    /**
     * Most strokes kept for undo; older ones are drawn permanently into lastEditedBitmap.
     */
    private int undoLimit = 10;
    /**
     * Base image that UpdateCanvas redraws before replaying the strokes still in the undo list.
     */
    private Bitmap lastEditedBitmap;
    /**
     * Stroke width in bitmap pixels, fixed when the stroke starts: a brushSize of 50 at zoom 2
     * gives 25, so the erased width matches what the user sees on screen.
     */
    private int updatedBrushSize;
    /**
     * Brush width in screen pixels; the width slider maps its 0..150 range to 20..170.
     */
    private float brushSize = 50f;
    private Canvas canvasMaster;
    private Bitmap resizedBitmap;
    /**
     * Current stroke in bitmap coordinates; on finger up it moves into paths and a new Path takes
     * its place.
     */
    private Path drawingPath;
    /**
     * paths and brushSizes are parallel: entry i of brushSizes is the width of stroke i. The redo
     * lists pair up the same way.
     */
    private ArrayList<Path> paths = new ArrayList<>();
    private ArrayList<Path> redoPaths = new ArrayList<>();
    private Vector<Integer> brushSizes = new Vector<>();
    private Vector<Integer> redoBrushSizes = new Vector<>();
    private Bitmap originalBitmap;
    private Bitmap selectedbitmap;
    private SeekBar sbOffset, sbWidth, sbZoom;
    /**
     * Slider value from 0 to 5, passed straight to the touch image view's setZoom.
     */
    private int zoomScale = 1;
    private int MODE = NONE;

    private LinearLayout widthcontainer;
    private LinearLayout eraserview;
    private LinearLayout erasermainview;
    /**
     * Touch events are handled only while this is true; initViews leaves it true.
     */
    private boolean eraserclick=false;
    private ImageView skip;

    private ImageView ivRedo, ivUndo, ivReset;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.turban_activity_erase_croped_image);
        MobileAds.initialize(this, getString(R.string.app_id));
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        context = this;

        Log.e("crop", "new bitmap  -- ---");
        from = getIntent().getStringExtra("from");

        fromImageCrop = getIntent().getStringExtra("fromImageCrop");

        fromEdit = getIntent().getStringExtra("fromEdit");

        // Defaulting to "test" means that, when fromImageCrop is "EditorScreen", a launch without
        // this extra takes the first branch of onBackPressed.
        if (fromEdit == null) {
            fromEdit = "test";
        }


        // The literal string "null" is treated like a missing extra, and the back path falls back
        // to "imageUri".
        if (getIntent().getStringExtra("imageUriForBack") != null && !getIntent().getStringExtra("imageUriForBack").equalsIgnoreCase("null")) {
            fromImageCropBack = getIntent().getStringExtra("imageUriForBack");
        } else {
            fromImageCropBack = getIntent().getStringExtra("imageUri");
        }

        Log.e("erase", " from ::: " + from);
        Log.e("erase", " fromImageCrop ::: " + fromImageCrop);

        if (getIntent().getStringExtra("imageUri") != null) {
            // Only the "skip" route decodes the image here; for any other value bitmapIntent stays
            // unset.
            if (from.equalsIgnoreCase("skip")) {


                String imageUri = getIntent().getStringExtra("imageUri");

                File imageFile = new File(imageUri);
                BitmapFactory.Options options = new BitmapFactory.Options();

                // Default options decode the file at its full size, which is what
                // makeHighResolutionOutput later restores to.
                bitmapIntent = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);


                String path = getIntent().getStringExtra("imageUri");
                File f = new File(path);
                String strI = f.getParent();
                // strII is the name of the parent folder: ".../DCIM/Camera/a.jpg" gives "Camera",
                // and a file directly under "/storage/emulated/0" gives "0".
                String strII = strI.substring(strI.lastIndexOf("/") + 1);


                // Photos from the camera folder may need to be rotated by their EXIF orientation
                if (strII.equalsIgnoreCase("Camera") || strII.equalsIgnoreCase("0")) {
                    ExifInterface ei = null;
                    try {
                        ei = new ExifInterface(path);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // If the EXIF data could not be read, the orientation counts as normal and no
                    // rotation is applied.
                    int orientation = ei == null ? ExifInterface.ORIENTATION_NORMAL : ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);


                    switch (orientation) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            Log.e("roate", " if ORIENTATION_ROTATE_90 :: ");
                            Matrix matrix = new Matrix();
                            matrix.postRotate(90);
                            // The image is first copied at the same size and then rotated through
                            // the matrix; for 90 and 270 degrees the result has width and height
                            // swapped.
                            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmapIntent, bitmapIntent.getWidth(), bitmapIntent.getHeight(), true);
                            Bitmap rotatedBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
                            bitmapIntent = rotatedBitmap;

                            break;

                        case ExifInterface.ORIENTATION_ROTATE_180:
                            Log.e("roate", " if ORIENTATION_ROTATE_180 :: ");
                            Matrix matrix2 = new Matrix();
                            matrix2.postRotate(180);
                            bitmapIntent = Bitmap.createBitmap(bitmapIntent, 0, 0, bitmapIntent.getWidth(), bitmapIntent.getHeight(), matrix2, true);
                            break;

                        case ExifInterface.ORIENTATION_ROTATE_270:
                            Log.e("roate", " if ORIENTATION_ROTATE_270 :: ");
                            Matrix matrix1 = new Matrix();
                            matrix1.postRotate(270);
                            Bitmap scaledBitmap1 = Bitmap.createScaledBitmap(bitmapIntent, bitmapIntent.getWidth(), bitmapIntent.getHeight(), true);
                            Bitmap rotatedBitmap1 = Bitmap.createBitmap(scaledBitmap1, 0, 0, scaledBitmap1.getWidth(), scaledBitmap1.getHeight(), matrix1, true);
                            bitmapIntent = rotatedBitmap1;
                            break;

                        case ExifInterface.ORIENTATION_NORMAL:
                        default:
                            break;
                    }
                    Log.e("roate", " if if :: ");


                }
            }

        }

        // Runs after bitmapIntent is set, because initforeraser takes it as the source image.
        initforeraser();
    }

    // region ================================ Init Eraser Views ================================

    private void initforeraser() {
        drawingPath = new Path();
        Display display = getWindowManager().getDefaultDisplay();
        mainViewSize = new Point();
        display.getSize(mainViewSize);

        // Views and imageViewWidth must exist before setBitMap, which sizes the image and puts it
        // into the touch image view.
        initViews();

        // originalBitmap has to be set before setBitMap, because resizeBitmapByCanvas reads it.
        originalBitmap = bitmapIntent;
        setBitMap();
        updateBrush(mainViewSize.x / 2, mainViewSize.y / 2);
    }

    private void initViews() {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitle("");
        toolbar.setTitleTextColor(getResources().getColor(R.color.whitecolorvalue));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        Drawable icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_left_arrow_angle, null);
        Drawable newIcon = DrawableCompat.wrap(icon);
        DrawableCompat.setTint(newIcon, getResources().getColor(R.color.whitecolorvalue));
        toolbar.setNavigationIcon(newIcon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        boyStyleTouchImageView = findViewById(R.id.drawingImageView);
        boyStyleBrushImageView = findViewById(R.id.brushContainingView);
        rlImageViewContainer = findViewById(R.id.rl_image_view_container);
        eraserview = findViewById(R.id.brushview);
        sbOffset = findViewById(R.id.sb_offset);
        sbWidth = findViewById(R.id.sb_width);
        sbZoom = findViewById(R.id.sb_zoom);
        ivUndo = findViewById(R.id.img_undo);
        ivRedo = findViewById(R.id.img_redo);
        ivReset = findViewById(R.id.img_reset);
        widthcontainer = findViewById(R.id.widthcontainer);

        Display display = getWindowManager().getDefaultDisplay();
        mainViewSize = new Point();
        display.getSize(mainViewSize);
        imageViewWidth = display.getWidth();
        imageViewHeight = display.getWidth();

        // Hiding and then showing the controls leaves eraser mode on, with the brush view and the
        // width controls visible.
        widthcontainer.setVisibility(View.GONE);

        eraserclick=false;
        boyStyleBrushImageView.setVisibility(View.GONE);


        eraserclick=true;
        boyStyleBrushImageView.setVisibility(View.VISIBLE);
        widthcontainer.setVisibility(View.VISIBLE);


        // Image View onclick event listeners
        ivRedo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redo();

            }
        });
        ivUndo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                undo();
            }
        });
        ivReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset rebuilds the working bitmaps from the source image and clears all history,
                // so strokes already drawn into lastEditedBitmap are lost as well.
                originalBitmap = bitmapIntent;
                canvasMaster = null;
                resizedBitmap = resizeBitmapByCanvas();
                lastEditedBitmap = resizedBitmap.copy(Bitmap.Config.ARGB_8888, true);
                bitmapMaster = Bitmap.createBitmap(lastEditedBitmap.getWidth(), lastEditedBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                canvasMaster = new Canvas(bitmapMaster);
                canvasMaster.drawBitmap(lastEditedBitmap, 0f, 0f, null);
                boyStyleTouchImageView.setImageBitmap(bitmapMaster);
                resetPathArrays();
                boyStyleTouchImageView.setPan(false);
                boyStyleBrushImageView.invalidate();
            }
        });

        // Image View Touch Listener
        boyStyleTouchImageView.setOnTouchListener(new OnTouchListner());

        // Seekbar
        sbWidth.setMax(150);
        // Slider progress is brushSize minus 20, so the default 50 shows as 30.
        sbWidth.setProgress((int) (brushSize - 20));
        sbWidth.setOnSeekBarChangeListener(new OnWidthSeekbarChangeListner());

        sbOffset.setMax(350);
        sbOffset.setProgress(offset);
        sbOffset.setOnSeekBarChangeListener(new OnOffsetSeekbarChangeListner());

        sbZoom.setMax(5);
        sbZoom.setProgress(zoomScale);
        sbZoom.setOnSeekBarChangeListener(new OnZoomSeekbarChangeListner());
    }

    // endregion

    // region ================================ Touch Listeners ================================

    private class OnTouchListner implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (eraserclick){
                int action = event.getAction();

                // More than one pointer before the stroke reaches 20 moves means zoom: any partial
                // stroke is dropped by repainting from the stored strokes, and the event goes to
                // the touch image view.
                if (!(event.getPointerCount() == 1 || isMultipleTouchErasing)) {
                    if (initialDrawingCount > 0) {
                        UpdateCanvas();
                        drawingPath.reset();
                        initialDrawingCount = 0;
                    }
                    boyStyleTouchImageView.onTouchEvent(event);
                    MODE = ZOOM;
                } else {
                    if (action == MotionEvent.ACTION_DOWN) {
                        isTouchOnBitmap = false;
                        // The down event is also forwarded so the touch image view sees the start
                        // of a later pinch.
                        boyStyleTouchImageView.onTouchEvent(event);
                        MODE = DRAW;
                        initialDrawingCount = 0;
                        isMultipleTouchErasing = false;
                        moveTopoint(event.getX(), event.getY());
                        updateBrush(event.getX(), event.getY());
                    } else if (action == MotionEvent.ACTION_MOVE) {
                        // Moves after a zoom are ignored until the next down, because MODE stays
                        // ZOOM.
                        if (MODE == DRAW) {
                            currentx = event.getX();
                            currenty = event.getY();
                            updateBrush(currentx, currenty);
                            // bitmapMaster is passed only so lineTopoint can check the point
                            // against its bounds.
                            lineTopoint(bitmapMaster, currentx, currenty);
                            if (eraserclick) {
                                drawOnTouchMove();
                            }

                        }
                    } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
                        // A stroke that never touched the bitmap is not stored, so it adds no undo
                        // entry.
                        if (MODE == DRAW && isTouchOnBitmap) {
                            addDrawingPathToArrayList();

                        }
                        isMultipleTouchErasing = false;
                        initialDrawingCount = 0;
                        MODE = NONE;
                    }
                }
                // Also ends ZOOM mode when a finger lifts in the multi-pointer branch.
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
                    MODE = NONE;
                }
            }

            // Consuming every event keeps the listener receiving the rest of the gesture.
            return true;
        }
    }

    private class OnWidthSeekbarChangeListner implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            // Progress 0..150 becomes a brush width of 20..170.
            brushSize = i + 20;
            updateBrushWidth();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    private class OnOffsetSeekbarChangeListner implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            offset = i;
            updateBrushOffset();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    private class OnZoomSeekbarChangeListner implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            zoomScale = i;
            updateImageSize(zoomScale);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    // endregion

    // region ================================ Menu Options Listeners ================================

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.turban_finger_crop_edit_menu, menu);
        MenuItem item = menu.findItem(R.id.action_done);
        Drawable wrapDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_done, null);
        // mutate() lets this drawable take the white filter without changing other drawables that
        // share the same resource state.
        wrapDrawable.mutate().setColorFilter(getResources().getColor(R.color.whitecolorvalue), PorterDuff.Mode.SRC_IN);
        item.setIcon(wrapDrawable);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_done) {
            saveImage();
        }
        return super.onOptionsItemSelected(item);
    }

    // endregion

    // region ================================ Draw Image ================================

    private void resetPathArrays() {
        paths.clear();
        brushSizes.clear();
        redoPaths.clear();
        redoBrushSizes.clear();
    }

    private void resetRedoPathArrays() {
        redoPaths.clear();
        redoBrushSizes.clear();
    }

    /**
     * Moves the newest stroke and its width to the redo lists and repaints. Strokes already drawn
     * into lastEditedBitmap cannot be undone.
     */
    private void undo() {
        int i = paths.size();
        if (i != 0) {
            Path redoPath = paths.remove(i - 1);
            redoPaths.add(redoPath);
            int redoBrushSize = brushSizes.remove(i - 1);
            redoBrushSizes.add(redoBrushSize);
            UpdateCanvas();
        }
    }

    /**
     * Mirror of undo: the most recently undone stroke returns to the end of paths, then the canvas
     * is repainted.
     */
    private void redo() {
        int i = redoPaths.size();
        if (i != 0) {
            Path redoPath = redoPaths.remove(i - 1);
            paths.add(redoPath);
            int redoBrushSize = redoBrushSizes.remove(i - 1);
            brushSizes.add(redoBrushSize);
            UpdateCanvas();
        }
    }

    /**
     * Recycles the previous working bitmaps and builds a fresh set. lastEditedBitmap is a mutable
     * copy of the resized image, and bitmapMaster is a new ARGB_8888 bitmap with that copy drawn
     * in.
     */
    private void setBitMap() {
        isImageResized = false;
        if (resizedBitmap != null) {
            resizedBitmap.recycle();
            resizedBitmap = null;
        }
        if (bitmapMaster != null) {
            bitmapMaster.recycle();
            bitmapMaster = null;
        }
        canvasMaster = null;
        resizedBitmap = resizeBitmapByCanvas();
        lastEditedBitmap = resizedBitmap.copy(Bitmap.Config.ARGB_8888, true);
        bitmapMaster = Bitmap.createBitmap(lastEditedBitmap.getWidth(), lastEditedBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        canvasMaster = new Canvas(bitmapMaster);
        canvasMaster.drawBitmap(lastEditedBitmap, 0f, 0f, null);
        boyStyleTouchImageView.setImageBitmap(bitmapMaster);
        resetPathArrays();
        boyStyleTouchImageView.setPan(false);
        boyStyleBrushImageView.invalidate();
    }

    // The bitmap is scaled to fit the display width instead of the view.
    private Bitmap resizeBitmapByCanvas() {
        // Example: a 3000x2000 landscape image with imageViewWidth 1080 gives 1080x720; a
        // 2000x3000 portrait image with imageViewHeight 1080 gives 720x1080.
        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();

        float scaledHeight, scaledWidth;
        if (width > height) {
            scaledWidth = imageViewWidth;
            scaledHeight = (height * scaledWidth) / width;
        } else {
            scaledHeight = imageViewHeight;
            scaledWidth = (width * scaledHeight) / height;
        }

        // Incase image is already smaller than View's height or width
        // Then scaling the Image size to equal to View's size will distort the image
        if (scaledWidth > width || scaledHeight > height) {
            return originalBitmap;
        }

        // Create a new resized copy
        Bitmap output = Bitmap.createBitmap((int) scaledWidth, (int) scaledHeight, Bitmap.Config.ARGB_8888);

        // Now draw into the Canvas
        Canvas canvas = new Canvas(output);

        // Scale the image onto the transparent bitmap, centered vertically
        float ratio = scaledWidth / width;
        // Because scaledHeight was derived as height times ratio, deltaY works out to zero apart
        // from float rounding.
        float deltaY = (scaledHeight - (height * ratio)) / 2;
        Matrix matrix = new Matrix();
        matrix.postTranslate(0, deltaY);
        // preScale puts the scale before the translation, so each point is first scaled and then
        // shifted by deltaY.
        matrix.preScale(ratio, ratio);

        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        canvas.drawBitmap(originalBitmap, matrix, paint);
        isImageResized = true;
        return output;
    }

    /**
     * Maps a screen point to bitmap coordinates: subtract the offset from y, subtract the view
     * translation, then divide by the zoom. With x=500, y=900, offset 150, translation (-100, 50)
     * and zoom 2, this gives (300, 350).
     */
    private void moveTopoint(float x, float y) {
        float currentZoom = getImageViewZoom();
        y = y - offset;
        // Starting a new stroke clears the redo history, since redoing after a new edit would
        // replay strokes out of order.
        if (redoPaths.size() > 0) {
            resetRedoPathArrays();
        }
        PointF transF = getImageViewTranslation();
        float cX = (x - transF.x), cY = (y - transF.y);
        drawingPath.moveTo((int) (cX / currentZoom), (int) (cY / currentZoom));
        updatedBrushSize = (int) (brushSize / currentZoom);
    }

    /**
     * Counts moves up to the limit, maps the point the same way as moveTopoint, and extends
     * drawingPath. The bounds test excludes 0, so a point on the top or left edge does not mark
     * the stroke as on the bitmap.
     */
    private void lineTopoint(Bitmap bitmap, float x, float y) {
        if (initialDrawingCount < initialDrawingCountLimit) {
            initialDrawingCount++;
            if (initialDrawingCount == initialDrawingCountLimit) {
                isMultipleTouchErasing = true;
            }
        }
        float currentZoom = getImageViewZoom();
        y = y - offset;
        int cX, cY;
        PointF transF = getImageViewTranslation();
        cX = (int) ((x - transF.x) / currentZoom);
        cY = (int) ((y - transF.y) / currentZoom);
        if (!isTouchOnBitmap && cX > 0 && cX < bitmap.getWidth() && cY > 0 && cY < bitmap.getHeight()) {
            isTouchOnBitmap = true;
        }
        drawingPath.lineTo(cX, cY);
    }

    /**
     * When the undo list holds undoLimit strokes, the oldest is drawn permanently into
     * lastEditedBitmap and removed, so the list never grows past 10. The finished Path belongs to
     * the list afterwards.
     */
    private void addDrawingPathToArrayList() {
        if (paths.size() >= undoLimit) {
            UpdateLastEiditedBitmapForUndoLimit();
            paths.remove(0);
            brushSizes.remove(0);
        }
        brushSizes.add(updatedBrushSize);
        paths.add(drawingPath);
        drawingPath = new Path();
    }

    /**
     * With SRC mode and a transparent colour, the stroke replaces the pixels under it with full
     * transparency instead of blending over them. The whole path so far is redrawn on each move,
     * which only clears pixels that are already clear again.
     */
    private void drawOnTouchMove() {
        Paint eraser = new Paint();
        eraser.setStrokeWidth(updatedBrushSize);
        eraser.setColor(Color.TRANSPARENT);
        eraser.setStyle(Paint.Style.STROKE);
        eraser.setAntiAlias(true);
        eraser.setStrokeJoin(Paint.Join.ROUND);
        eraser.setStrokeCap(Paint.Cap.ROUND);
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        canvasMaster.drawPath(drawingPath, eraser);
        boyStyleTouchImageView.invalidate();
    }

    /**
     * Draws the oldest stroke, index 0, into lastEditedBitmap; it must run before that stroke is
     * removed from the lists.
     */
    private void UpdateLastEiditedBitmapForUndoLimit() {
        Canvas tempCanvas = new Canvas(lastEditedBitmap);
        for (int i = 0; i < 1; i++) {
            int brushSize = brushSizes.get(i);
            Paint eraser = new Paint();
            eraser.setColor(Color.TRANSPARENT);
            eraser.setStyle(Paint.Style.STROKE);
            eraser.setAntiAlias(true);
            eraser.setStrokeJoin(Paint.Join.ROUND);
            eraser.setStrokeCap(Paint.Cap.ROUND);
            eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            eraser.setStrokeWidth(brushSize);
            tempCanvas.drawPath(paths.get(i), eraser);
        }
    }

    /**
     * Clears bitmapMaster, draws the base image, then replays each stored stroke with its own
     * width. The current drawingPath is not replayed, so a partial stroke disappears.
     */
    private void UpdateCanvas() {
        if (canvasMaster != null) {
            canvasMaster.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            canvasMaster.drawBitmap(lastEditedBitmap, 0f, 0f, null);
            for (int i = 0; i < paths.size(); i++) {
                int brushSize = brushSizes.get(i);
                Paint eraser = new Paint();
                eraser.setColor(Color.TRANSPARENT);
                eraser.setStyle(Paint.Style.STROKE);
                eraser.setAntiAlias(true);
                eraser.setStrokeJoin(Paint.Join.ROUND);
                eraser.setStrokeCap(Paint.Cap.ROUND);
                eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                eraser.setStrokeWidth(brushSize);
                canvasMaster.drawPath(paths.get(i), eraser);
            }
            boyStyleTouchImageView.invalidate();
        }
    }

    private void updateBrushWidth() {
        // The brush view receives half of brushSize as its width.
        boyStyleBrushImageView.width = (brushSize / 2);
        boyStyleBrushImageView.invalidate();
    }

    private void updateBrushOffset() {
        // Shifts the brush centre by the change in offset: going from 150 to 200 moves centery
        // down by 50.
        float deltaOffset = offset - boyStyleBrushImageView.offset;
        boyStyleBrushImageView.centery = boyStyleBrushImageView.centery + deltaOffset;
        boyStyleBrushImageView.offset = offset;
        boyStyleBrushImageView.invalidate();
    }

    /**
     * Sets the brush view's position, offset and width together, then redraws it.
     */
    private void updateBrush(float x, float y) {
        boyStyleBrushImageView.offset = offset;
        boyStyleBrushImageView.centerx = x;
        boyStyleBrushImageView.centery = y;
        boyStyleBrushImageView.width = (brushSize / 2);
        boyStyleBrushImageView.invalidate();
    }

    private void updateImageSize(int i) {
        boyStyleTouchImageView.setZoom(i);
        boyStyleTouchImageView.invalidate();
    }

    private float getImageViewZoom() {
        return boyStyleTouchImageView.getCurrentZoom();
    }

    private PointF getImageViewTranslation() {
        return boyStyleTouchImageView.getTransForm();
    }

    // endregion

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onPause() {
        super.onPause();


    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Repaints while all bitmaps still exist, then recycles each one that is set and clears
        // its reference.
        UpdateCanvas();
        if (lastEditedBitmap != null) {
            lastEditedBitmap.recycle();
            lastEditedBitmap = null;
        }
        if (originalBitmap != null) {
            originalBitmap.recycle();
            originalBitmap = null;
        }
        if (resizedBitmap != null) {
            resizedBitmap.recycle();
            resizedBitmap = null;
        }
        if (bitmapMaster != null) {
            bitmapMaster.recycle();
            bitmapMaster = null;
        }
        if (highResolutionOutput != null) {
            highResolutionOutput.recycle();
            highResolutionOutput = null;
        }
    }

    private class imageSaveByAsync extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            // The window ignores touches while saving, so the user cannot edit or save again until
            // onPostExecute clears the flag.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            ProgressDialog = new ProgressDialog(TurbanActivity_EraseCropedImage.this);
            ProgressDialog.setMessage("Creating image...");
            ProgressDialog.setCanceledOnTouchOutside(false);
            ProgressDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... urls) {
            // Any exception from savePhoto, including the RuntimeException it throws on I/O
            // errors, makes the task report failure.
            makeHighResolutionOutput();
            try {
                savePhoto(highResolutionOutput);
                // On success the full-size result is also shared through a static field for the
                // next screen.
                TurbanFingerCropUtils.cropimage = highResolutionOutput;
                return true;
            } catch (Exception ignored) {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            ProgressDialog.dismiss();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            // A failed save stays on this screen.
            if (!success) {
                Toast.makeText(TurbanActivity_EraseCropedImage.this, "Saving failed!", Toast.LENGTH_SHORT).show();
                return;
            }
            // Coming from the editor, the result with the saved file's path is returned to it;
            // otherwise the editor is opened with that path.
            if (fromImageCrop.equalsIgnoreCase("EditorScreen")) {
                setResult(RESULT_OK, new Intent().putExtra("cropImagePath", imageFileName.getAbsolutePath()));
                finish();
            } else {
                Intent intent = new Intent(TurbanActivity_EraseCropedImage.this, TurbanActivity_Editor_App.class);
                intent.putExtra("cropImagePath", imageFileName.getAbsolutePath());
                startActivity(intent);
                finish();
            }

        }
    }

    private void saveImage() {
        new imageSaveByAsync().execute();
    }

    /**
     * Maps the edits from the preview back to full size. temp starts white, and drawing
     * bitmapMaster over it with DST_OUT keeps white only where the preview is transparent. Drawing
     * temp over the original with DST_OUT then clears those areas. A pixel erased in the preview
     * (alpha 0) becomes white in temp and transparent in the output; a pixel that was kept is left
     * as is.
     */
    private void makeHighResolutionOutput() {
        if (isImageResized) {
            try {
                Bitmap temp = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), originalBitmap.getConfig());
                Canvas tempCanvas = new Canvas(temp);
                Paint paint = new Paint();
                paint.setColor(Color.WHITE);
                Rect src = new Rect(0, 0, bitmapMaster.getWidth(), bitmapMaster.getHeight());
                Rect dest = new Rect(0, 0, originalBitmap.getWidth(), originalBitmap.getHeight());
                tempCanvas.drawRect(dest, paint);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                tempCanvas.drawBitmap(bitmapMaster, src, dest, paint);
                highResolutionOutput = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), originalBitmap.getConfig());
                tempCanvas = new Canvas(highResolutionOutput);
                tempCanvas.drawBitmap(originalBitmap, 0, 0, null);
                // originalBitmap is recycled here, after its last draw.
                originalBitmap.recycle();
                paint = new Paint();
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                tempCanvas.drawBitmap(temp, 0, 0, paint);
                if (temp != null && !temp.isRecycled()) {
                    temp.recycle();
                }
                return;
            } catch (Exception e) {
            }
        }
        // Used when the image was never scaled or the full-size path threw: the output is a copy
        // of bitmapMaster at preview size.
        highResolutionOutput = bitmapMaster.copy(bitmapMaster.getConfig(), true);
    }

    /**
     * Writes to a fixed file name, so each save replaces the last one. The image is encoded as
     * WEBP at quality 100. I/O errors are rethrown unchecked, so the save task reports failure.
     */
    private void savePhoto(Bitmap photo) {
        File folder = new File(Environment.getExternalStorageDirectory(), getResources().getString(R.string.app_folder_name) + "/ImageEraser");
        folder.mkdirs();
        imageFileName = new File(folder, "/temp1.jpg");
        try {
            FileOutputStream out = new FileOutputStream(imageFileName);
            photo.compress(Bitmap.CompressFormat.WEBP, 100, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        scanPhoto(imageFileName.toString());
    }

    /**
     * Flow: connect() calls onMediaScannerConnected, which requests the scan; onScanCompleted then
     * closes the shared connection.
     */
    class ScanPhotoConnection implements MediaScannerConnection.MediaScannerConnectionClient {
        final String fileName;

        ScanPhotoConnection(String fileName) {
            this.fileName = fileName;
        }

        @Override
        public void onMediaScannerConnected() {
            msConn.scanFile(fileName, null);
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            msConn.disconnect();
        }
    }

    private void scanPhoto(final String imageFileName) {
        msConn = new MediaScannerConnection(this, new ScanPhotoConnection(imageFileName));
        msConn.connect();

    }

    /**
     * Writes the image as PNG to temp.jpg at the storage root; failures are only logged. For PNG
     * the quality value has no effect.
     */
    private void storeImage(Bitmap image) {
        photoFile = new File(Environment.getExternalStorageDirectory() + "/temp.jpg");
        if (photoFile == null) return;
        try {
            FileOutputStream fos = new FileOutputStream(photoFile);
            image.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.close();
        } catch (FileNotFoundException e) {
            Log.d("MainActivity", "File not found: " + e.getMessage());
        } catch (IOException e) {
            Log.d("MainActivity", "Error accessing file: " + e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        // Coming from the editor without a "fromEdit" extra, the crop screen is opened for a
        // result under request code 5001 and this screen stays open. With "Editor" it cancels and
        // closes; from anywhere else it reopens the crop screen and closes.
        if (fromImageCrop.equalsIgnoreCase("EditorScreen") && fromEdit.equalsIgnoreCase("test")) {
            Log.d("55555555555", "onBackPressed ");

            Intent intent = new Intent(TurbanActivity_EraseCropedImage.this, TurbanActivity_FingerImageCrop.class);
            intent.putExtra("SelectedUri", fromImageCropBack);
            intent.putExtra("from", fromImageCrop);
            intent.putExtra("fromBack", "FromBackTest");
            startActivityForResult(intent, 5001);

        } else {

            if (fromImageCrop.equalsIgnoreCase("EditorScreen") && fromEdit.equalsIgnoreCase("Editor")) {
                setResult(RESULT_CANCELED);

                finish();
            } else {
                Intent intent = new Intent(TurbanActivity_EraseCropedImage.this, TurbanActivity_FingerImageCrop.class);
                intent.putExtra("SelectedUri", fromImageCropBack);
                intent.putExtra("from", fromImageCrop);
                startActivity(intent);
                finish();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Either outcome finishes this screen and passes the same result on to the caller.
        if (resultCode == RESULT_OK) {
            // An OK result with any other request code is ignored, and this screen stays open.
            if (requestCode == 5001) {
                setResult(RESULT_OK, data);
                finish();
                Log.d("55555555555", "RESULT_CANCELED 5001 :: ");
            }
        } else if (resultCode == RESULT_CANCELED) {
            setResult(RESULT_CANCELED);
            finish();
        }

    }
}
