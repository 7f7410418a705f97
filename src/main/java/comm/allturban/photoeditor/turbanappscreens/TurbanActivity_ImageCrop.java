/*
 * Lets the user crop the image file named by the "selectedImagePath" extra and writes the result
 * back over that same file. onCreate loads the file into the CropImageView, then fakes a tap on
 * the square button; that handler reads the "from" extra into from_String and sets square mode.
 * Choosing Done runs a chain of callbacks: crop, then save, then a branch on from_String that
 * either returns the saved path to the caller or opens the editor. The same from_String also
 * decides where the back arrow and back key lead.
 */
package comm.allturban.photoeditor.turbanappscreens;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

import comm.allturban.photoeditor.R;

import java.io.File;

public class TurbanActivity_ImageCrop extends AppCompatActivity {

    private CropImageView mCropView;
    ImageView imgRotate;
    ImageView imgSquareCrop;
    ImageView imgLandscapeCrop;
    ImageView imgPortraitCrop;
    public static Bitmap customCropviewbitmap;

    private RectF mFrameRect = null;
    private Bitmap.CompressFormat mCompressFormat = Bitmap.CompressFormat.JPEG;
    
    public Bitmap bitmapIntent;
    String from_String=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.turban_activity_imagecrop);

        findById();
        // mFrameRect is still null here, so initialFrameRect gets null and the library picks its
        // own starting frame. Load results go to mLoadCallback, whose handlers do nothing.
        mCropView.load(Uri.fromFile(new File(getIntent().getStringExtra("selectedImagePath")))).initialFrameRect(mFrameRect)
                .useThumbnail(true)
                .execute(mLoadCallback);
        // performClick runs the square handler at once, so from_String and square mode are set
        // before the user can press Done or back. It must follow findById, which registers that
        // handler.
        imgSquareCrop.performClick();

    }

    /**
     * Binds the toolbar, the crop view and the two buttons, and registers their handlers; onCreate
     * depends on the square handler existing once this returns.
     */
    private void findById() {

        // Initializing Toolbar from the xml layout...
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        // Setting the title of this toolbar...
        toolbar.setTitle("");

        // Setting the title color of this toolbar to white...
        toolbar.setTitleTextColor(getResources().getColor(R.color.whitecolorvalue));

        // Set this toolbar as Activity's support action bar...
        setSupportActionBar(toolbar);

        // Turn on the home button on the action bar...
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // back arrow tint color change
        final Drawable arrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_left_arrow_angle, null);
        Drawable icon = DrawableCompat.wrap(arrow);
        DrawableCompat.setTint(icon, getResources().getColor(R.color.whitecolorvalue));

        // Adding Listener over the Navigation menu icon...
        toolbar.setNavigationIcon(icon);
        // The arrow goes through onBackPressed, so it follows the same from_String rules as the
        // back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        mCropView = (CropImageView) findViewById(R.id.cropImageView);

        imgSquareCrop = (ImageView) findViewById(R.id.img_square_crop);
        imgRotate = (ImageView) findViewById(R.id.img_rotate);

        // Rotation uses raw touches rather than a click so the icon can show a pressed tint
        // between finger down and finger up.
        imgRotate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        // On finger down, rotate is tinted as selected and the square icon is
                        // reset to white, though square crop mode itself stays active.
                        imgRotate.setColorFilter(getResources().getColor(R.color.selectedcolorvalue), PorterDuff.Mode.SRC_IN);
                        imgSquareCrop.setColorFilter(getResources().getColor(R.color.whitecolorvalue), PorterDuff.Mode.SRC_IN);

                        break;
                    case MotionEvent.ACTION_UP:
                        // On finger up, each complete tap turns the image a further 90 degrees.
                        mCropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                        imgRotate.setColorFilter(getResources().getColor(R.color.whitecolorvalue), PorterDuff.Mode.SRC_IN);
                        break;
                }
                // Every event is consumed because returning false on ACTION_DOWN would keep
                // ACTION_UP from reaching this listener, and no rotation would happen.
                return true;
            }
        });

        imgSquareCrop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                
                Intent intent = getIntent();
                // With no extras, from_String stays null; later that makes Done return a result to
                // the caller and makes back open the first screen.
                if (intent != null && intent.getExtras() != null) {
                    from_String = intent.getStringExtra("from");
                }
                // Decodes the whole file into a full-size bitmap on each square tap, separately
                // from what the crop view shows.
                bitmapIntent = BitmapFactory.decodeFile(intent.getStringExtra("selectedImagePath"));

                mCropView.setCropMode(CropImageView.CropMode.SQUARE);
                imgSquareCrop.setColorFilter(getResources().getColor(R.color.selectedcolorvalue), PorterDuff.Mode.SRC_IN);
                
            }
        });
    }

    /**
     * Plain holder for crop settings; the defaults give a 1:1 aspect and 0 for both the output and
     * the maximum output sizes.
     */
    public static class CropParam {
        public int mAspectX = 1;
        public int mAspectY = 1;

        public int mMaxOutputX = 0;
        public int mMaxOutputY = 0;

        public int mOutputX = 0;
        public int mOutputY = 0;
    }

    /**
     * Copies each setting from the extras only when both its X and Y keys are present. For
     * example, extras with "aspectX"=4 and "aspectY"=3 but only "outputX" give an aspect of 4:3
     * and leave the outputs at 0. No extras gives all defaults.
     */
    public static CropParam getCropImageviewParams(Intent src) {
        CropParam res = new CropParam();
        Bundle e = src.getExtras();
        if (e != null) {
            if (e.containsKey("aspectX") && e.containsKey("aspectY")) {
                res.mAspectX = e.getInt("aspectX");
                res.mAspectY = e.getInt("aspectY");
            }

            if (e.containsKey("outputX") && e.containsKey("outputY")) {
                res.mOutputX = e.getInt("outputX");
                res.mOutputY = e.getInt("outputY");
            }

            if (e.containsKey("maxOutputX") && e.containsKey("maxOutputY")) {
                res.mMaxOutputX = e.getInt("maxOutputX");
                res.mMaxOutputY = e.getInt("maxOutputY");
            }
        }

        return res;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.turban_crop_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.action_done);
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_done, null);
        // mutate() gives this drawable its own state, so the white filter doesn't spread to other
        // drawables loaded from ic_done.
        drawable.mutate().setColorFilter(getResources().getColor(R.color.whitecolorvalue), PorterDuff.Mode.SRC_IN);
        menuItem.setIcon(drawable);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_done) {
            // Crops from the same file Uri that was loaded; the bitmap arrives in mCropCallback,
            // which then saves it.
            mCropView.crop(Uri.fromFile(new File(getIntent().getStringExtra("selectedImagePath")))).execute(mCropCallback);
        }
        return super.onOptionsItemSelected(item);
    }

    private final LoadCallback mLoadCallback = new LoadCallback() {
        @Override
        public void onSuccess() {

        }

        @Override
        public void onError(Throwable e) {
        }
    };

    private final CropCallback mCropCallback = new CropCallback() {
        @Override
        public void onSuccess(Bitmap cropped) {
            // Kept in a static field so the cropped bitmap stays reachable after this activity
            // finishes.
            customCropviewbitmap = cropped;
            // The crop is saved as JPEG, or as PNG when it has transparency (a cut-out), to the
            // same path it was loaded from. The file at "selectedImagePath" is replaced by the
            // cropped image, and outputUri points back to that path.
            mCropView.save(cropped)
                    .compressFormat(cropped.hasAlpha() ? Bitmap.CompressFormat.PNG : mCompressFormat)
                    .execute(Uri.fromFile(new File(getIntent().getStringExtra("selectedImagePath"))),
                            mSaveCallback);
        }

        @Override
        public void onError(Throwable e) {
        }
    };

    private final SaveCallback mSaveCallback = new SaveCallback() {
        @Override
        public void onSuccess(Uri outputUri) {

            // A null or "editor" value, compared ignoring case so "Editor" matches too, returns
            // the saved path under "cropBackground" in the reused launch intent. Any other value,
            // such as "gallery", starts the editor with that path instead.
            if (from_String == null || from_String.equalsIgnoreCase("editor")) {
                Log.e("TAG","action_done if from_String :"+from_String);
                Intent intent = getIntent();
                intent.putExtra("cropBackground", outputUri.getPath());
                setResult(RESULT_OK, intent);
                finish();
            } else {
                Log.e("TAG","action_done else  from_String :"+from_String);
                Intent intent1 = new Intent(TurbanActivity_ImageCrop.this,TurbanActivity_Editor_App.class);
                intent1.putExtra("cropBackground",outputUri.getPath());
                startActivity(intent1);
                finish();
            }
        }

        @Override
        public void onError(Throwable e) {
        }
    };

    @Override
    public void onBackPressed() {

        // Back matches the save branch only in part: a null from opens the first screen, while any
        // non-null value, "editor" or not, cancels back to the caller.
        if (from_String == null){

            Intent firstscreenIntent = new Intent(TurbanActivity_ImageCrop.this, TurbanActivity_FirstScreen_App.class);
            startActivity(firstscreenIntent);
            finish();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }
}
