/*
 * Drives the cut-out eraser screen and the square crop screen under Robolectric, then checks what
 * they write to disk and which screen follows. Each eraser test starts from the 100x80 cut-out
 * that setUp writes and opens the screen with openEraser. It may draw with stroke, then calls
 * done, which presses the done menu item, drains the main looper and decodes the saved file so
 * pixel alpha can be checked. The square crop tests write a 60x40 JPEG to ImageEraser/temp.jpg and
 * open TurbanActivity_ImageCrop with openSquareCrop. They then check the rewritten file, the
 * activity result or the started editor.
 */
package comm.allturban.photoeditor;

import static comm.allturban.photoeditor.TestImages.appFolder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import comm.allturban.photoeditor.turbanappscreens.TurbanActivity_Editor_App;
import comm.allturban.photoeditor.turbanappscreens.TurbanActivity_FirstScreen_App;
import comm.allturban.photoeditor.turbanappscreens.TurbanActivity_ImageCrop;
import comm.allturban.photoeditor.turbanfingercrop.TurbanActivity_EraseCropedImage;
import comm.allturban.photoeditor.turbanfingercrop.TurbanBrushImageView;
import comm.allturban.photoeditor.turbanfingercrop.TurbanTouchImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EraseAndSquareCropTest {

    /**
     * The eraser's input, rewritten by setUp before each test; openEraser passes its absolute path
     * as the imageUri extra.
     */
    private File cutOut;
    /**
     * Where the eraser is expected to write its result: done() decodes this file, and the tests
     * compare the editor's cropImagePath extra with its path.
     */
    private final File saved = new File(appFolder(), "ImageEraser/temp1.jpg");

    @Before
    public void setUp() throws Exception {
        // Must come before any activity is built, so background tasks started during setup run on
        // the test thread.
        TestImages.runTasksAtOnce();
        cutOut = new File(appFolder(), "ImageEraser/temp2.jpg");
        // Creates the ImageEraser folder, since FileOutputStream fails when the parent directory
        // is missing.
        cutOut.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cutOut)) {
            // Per TestImages.photo the cut-out is blue for x 0 to 49 and red for x 50 to 99, fully
            // opaque, so any alpha below 255 after done comes from erasing.
            TestImages.photo(100, 80).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * fromImageCrop and fromEdit decide how the eraser ends: in these tests "FirstScreen" with no
     * fromEdit starts the editor, while "EditorScreen" with "Editor" sets a result instead.
     */
    private TurbanActivity_EraseCropedImage openEraser(String fromImageCrop, String fromEdit) {
        Intent intent = new Intent().putExtra("imageUri", cutOut.getAbsolutePath()).putExtra("from", "skip")
                .putExtra("imageUriForBack", "null").putExtra("fromImageCrop", fromImageCrop);
        // Left out entirely when null, so the activity sees no fromEdit extra at all.
        if (fromEdit != null) intent.putExtra("fromEdit", fromEdit);
        // setup() takes the activity through create, start, resume and visible, so its views can
        // be found and touched straight away.
        return Robolectric.buildActivity(TurbanActivity_EraseCropedImage.class, intent).setup().get();
    }

    /** A stroke across the cut-out whose erasing point (the brush offset above the finger) is at row y. */
    private void stroke(TurbanActivity_EraseCropedImage activity, int offset, int y) {
        TurbanTouchImageView view = activity.findViewById(R.id.drawingImageView);
        float[][] points = new float[25][];
        // Points run along one row from x 10 to x 82 (10 + 24 * 3); with offset 150 and y 40 the
        // finger moves along row 190.
        for (int i = 0; i < points.length; i++) points[i] = new float[]{10 + i * 3, y + offset};
        TestImages.drag(view, points);
    }

    private Bitmap done(TurbanActivity_EraseCropedImage activity) {
        // Calls the activity's options-item handler with the done item, as a tap on the action bar
        // would.
        shadowOf(activity).clickMenuItem(R.id.action_done);
        // Runs the posted callbacks of the save so the file is on disk and any next activity or
        // result is set before the checks.
        TestImages.idle();
        // decodeFile returns null when nothing decodable was written, as in the failed-save test,
        // which ignores the return value.
        return BitmapFactory.decodeFile(saved.getAbsolutePath());
    }

    @Test
    public void aStrokeErasesAndDoneOpensTheEditorWithTheSavedCutOut() {
        TurbanActivity_EraseCropedImage activity = openEraser("FirstScreen", null);
        stroke(activity, 150, 40);
        Bitmap result = done(activity);

        // The saved cut-out keeps the input's 100 pixel width.
        assertEquals(100, result.getWidth());
        // Row 40 lies under the stroke and turns fully transparent, while row 75, 35 rows lower,
        // stays opaque.
        assertEquals(0, Color.alpha(result.getPixel(50, 40)));
        assertEquals(255, Color.alpha(result.getPixel(50, 75)));
        // Opened from the first screen, the eraser starts the editor itself and hands it the saved
        // file's path.
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(TurbanActivity_Editor_App.class.getName(), editor.getComponent().getClassName());
        assertEquals(saved.getAbsolutePath(), editor.getStringExtra("cropImagePath"));
    }

    @Test
    public void aFailedSaveStaysOnTheEraser() {
        // A folder where the saved cut-out should go: the file cannot be written.
        saved.mkdirs();
        // A directory now sits at the save path, so opening an output stream on it fails.
        TurbanActivity_EraseCropedImage activity = openEraser("FirstScreen", null);
        done(activity);
        // The failure shows a toast, starts no other screen and does not finish the activity.
        assertEquals("Saving failed!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aCameraPhotoTaggedUpsideDownIsTurned() throws Exception {
        // The app folder's parent is the external storage root, so the photo lies in DCIM/Camera
        // outside the app's own folder.
        File camera = TestImages.writeJpeg(new File(appFolder().getParentFile(), "DCIM/Camera/up.jpg"), 100, 80);
        ExifInterface exif = new ExifInterface(camera.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_180));
        // saveAttributes rewrites the JPEG with the 180 degree orientation tag and leaves its
        // pixels unchanged.
        exif.saveAttributes();
        Intent intent = new Intent().putExtra("imageUri", camera.getAbsolutePath()).putExtra("from", "skip")
                .putExtra("imageUriForBack", "null").putExtra("fromImageCrop", "FirstScreen");
        // No stroke is drawn, so the saved file shows only how the screen loaded and turned the
        // photo.
        Bitmap result = done(Robolectric.buildActivity(TurbanActivity_EraseCropedImage.class, intent).setup().get());
        // The photo's blue half was on the left.
        assertTrue(Color.red(result.getPixel(10, 40)) > 200);
        // A 180 degree turn swaps the halves, so red now sits at x 10 and blue at x 90.
        assertTrue(Color.blue(result.getPixel(90, 40)) > 200);
    }

    @Test
    public void undoRedoAndResetRestoreTheStrokes() {
        TurbanActivity_EraseCropedImage activity = openEraser("FirstScreen", null);
        stroke(activity, 150, 40);
        // Undo removes the one stroke, so row 40 is opaque in the next save.
        activity.findViewById(R.id.img_undo).performClick();
        // Each done() overwrites temp1.jpg and decodes it again, so every check sees the state
        // after the button pressed just before.
        assertEquals(255, Color.alpha(done(activity).getPixel(50, 40)));
        // Redo brings the stroke back, and reset then takes it away again.
        activity.findViewById(R.id.img_redo).performClick();
        assertEquals(0, Color.alpha(done(activity).getPixel(50, 40)));
        activity.findViewById(R.id.img_reset).performClick();
        assertEquals(255, Color.alpha(done(activity).getPixel(50, 40)));
    }

    @Test
    public void theOffsetWidthAndZoomBarsChangeTheBrush() {
        TurbanActivity_EraseCropedImage activity = openEraser("FirstScreen", null);
        ((SeekBar) activity.findViewById(R.id.sb_offset)).setProgress(0);
        ((SeekBar) activity.findViewById(R.id.sb_width)).setProgress(80);
        // Width progress 80 is expected to give a brush width of 50; offset 0 puts the erasing
        // point on the finger itself.
        assertEquals(50f, ((TurbanBrushImageView) activity.findViewById(R.id.brushContainingView)).width, 0.01);
        // The offset passed matches the bar, so the stroke runs straight along row 30.
        stroke(activity, 0, 30);
        Bitmap result = done(activity);
        // A 100 pixel wide brush along row 30 reaches row 75.
        assertEquals(0, Color.alpha(result.getPixel(50, 30)));
        assertEquals(0, Color.alpha(result.getPixel(50, 75)));

        ((SeekBar) activity.findViewById(R.id.sb_zoom)).setProgress(3);
        // Zoom progress 3 maps to a zoom factor of 3 on the drawing view.
        assertEquals(3f, ((TurbanTouchImageView) activity.findViewById(R.id.drawingImageView)).getCurrentZoom(), 0.01);
    }

    @Test
    public void forTheEditorDoneReturnsOkAndBackCancels() {
        // With "EditorScreen" and "Editor" the eraser hands the cut-out back as a result instead
        // of opening the editor.
        TurbanActivity_EraseCropedImage activity = openEraser("EditorScreen", "Editor");
        stroke(activity, 150, 40);
        done(activity);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result intent carries the save path under cropImagePath, and the file exists.
        assertEquals(saved.getAbsolutePath(), shadowOf(activity).getResultIntent().getStringExtra("cropImagePath"));
        assertTrue(saved.exists());

        // A second eraser, on the same cut-out from setUp, checks back separately from done.
        TurbanActivity_EraseCropedImage again = openEraser("EditorScreen", "Editor");
        again.onBackPressed();
        // Back sets RESULT_CANCELED and finishes the activity.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
        assertTrue(again.isFinishing());
    }

    /**
     * The from extra picks how the crop ends: "editor" returns a result, "FirstScreen" starts the
     * editor, and with no extra back starts the first screen.
     */
    private TurbanActivity_ImageCrop openSquareCrop(File file, String from) {
        Intent intent = new Intent().putExtra("selectedImagePath", file.getAbsolutePath());
        if (from != null) intent.putExtra("from", from);
        return Robolectric.buildActivity(TurbanActivity_ImageCrop.class, intent).setup().get();
    }

    @Test
    public void squareCropRotatesAndOverwritesTheFileWithTheSquare() throws Exception {
        // A 60x40 JPEG, blue for x below 30 and red from 30 on.
        File file = TestImages.writeJpeg(new File(appFolder(), "ImageEraser/temp.jpg"), 60, 40);
        TurbanActivity_ImageCrop activity = openSquareCrop(file, "editor");
        View rotate = activity.findViewById(R.id.img_rotate);
        // The rotate button gets a raw down and up pair sharing one down time, 50 ms apart, as a
        // real tap would arrive.
        long t = SystemClock.uptimeMillis();
        rotate.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        rotate.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // No idle() follows, so the file is expected to be rewritten before clickMenuItem returns.
        shadowOf(activity).clickMenuItem(R.id.action_done);

        Bitmap square = BitmapFactory.decodeFile(file.getAbsolutePath());
        // The square's side equals the photo's 40 pixel height, its shorter side.
        assertEquals(40, square.getWidth());
        assertEquals(40, square.getHeight());
        // Turned a quarter clockwise, the photo's blue left half is on top.
        assertTrue(Color.blue(square.getPixel(20, 3)) > 200);
        assertTrue(Color.red(square.getPixel(20, 36)) > 200);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The same path comes back as cropBackground, since the square overwrote the input file.
        assertEquals(file.getAbsolutePath(), shadowOf(activity).getResultIntent().getStringExtra("cropBackground"));
        // The static customCropviewbitmap also holds the 40 pixel square after done.
        assertEquals(40, TurbanActivity_ImageCrop.customCropviewbitmap.getWidth());
    }

    @Test
    public void squareCropBackCancelsOrGoesHome() throws Exception {
        File file = TestImages.writeJpeg(new File(appFolder(), "ImageEraser/temp.jpg"), 60, 40);
        TurbanActivity_ImageCrop forEditor = openSquareCrop(file, "editor");
        forEditor.onBackPressed();
        // Opened for the editor, back cancels.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(forEditor).getResultCode());

        TurbanActivity_ImageCrop alone = openSquareCrop(file, null);
        alone.onBackPressed();
        // Without a from extra, back starts the first screen.
        assertEquals(TurbanActivity_FirstScreen_App.class.getName(),
                shadowOf(alone).getNextStartedActivity().getComponent().getClassName());
        // The file still decodes 60 pixels wide, so leaving by back did not overwrite it.
        assertEquals(60, BitmapFactory.decodeFile(file.getAbsolutePath()).getWidth());
    }

    @Test
    public void squareCropForAnotherScreenOpensTheEditorWithTheCrop() throws Exception {
        File file = TestImages.writeJpeg(new File(appFolder(), "ImageEraser/temp.jpg"), 60, 40);
        TurbanActivity_ImageCrop activity = openSquareCrop(file, "FirstScreen");
        // No rotation here: done alone starts the editor with the file's path as cropBackground.
        shadowOf(activity).clickMenuItem(R.id.action_done);
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(TurbanActivity_Editor_App.class.getName(), editor.getComponent().getClassName());
        assertEquals(file.getAbsolutePath(), editor.getStringExtra("cropBackground"));
    }
}
