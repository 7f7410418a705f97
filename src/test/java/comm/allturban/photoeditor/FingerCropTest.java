/*
 * Tests the freehand crop screen, where a loop traced over the photo is kept either inside or
 * outside and saved for the eraser. setUp writes a 40x30 blue-and-red JPEG, and open starts the
 * screen on it with a from extra. traceSquareAndKeep drags a closed square over the crop view and
 * answers the dialog that follows with the given button. It then drains the looper and decodes
 * ImageEraser/temp2.jpg, the file the eraser is opened on. Other tests cover done without a trace,
 * the first-time hint, back, and a trace that misses the photo.
 */
package comm.allturban.photoeditor;

import static comm.allturban.photoeditor.TestImages.appFolder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import comm.allturban.photoeditor.turbanappscreens.TurbanActivity_FirstScreen_App;
import comm.allturban.photoeditor.turbanfingercrop.TurbanActivity_EraseCropedImage;
import comm.allturban.photoeditor.turbanfingercrop.TurbanActivity_FingerImageCrop;
import comm.allturban.photoeditor.turbanfingercrop.TurbanCropView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FingerCropTest {

    private File photo;

    @Before
    public void setUp() throws Exception {
        // Set before any activity exists so the crop's background save runs on the test thread.
        TestImages.runTasksAtOnce();
        // 40x30 is shown 320x240 on the 320 pixel wide screen.
        photo = TestImages.writeJpeg(new File(Environment.getExternalStorageDirectory(), "Pictures/photo.jpg"), 40, 30);
    }

    private TurbanActivity_FingerImageCrop open(String from) {
        // SelectedUri carries a plain file path here.
        Intent intent = new Intent().putExtra("SelectedUri", photo.getAbsolutePath()).putExtra("from", from);
        return Robolectric.buildActivity(TurbanActivity_FingerImageCrop.class, intent).setup().get();
    }

    private Bitmap traceSquareAndKeep(TurbanActivity_FingerImageCrop activity, int button) {
        ViewGroup parent = activity.findViewById(R.id.croperviewparent);
        // The test reaches the crop view as child 0 of its container.
        TurbanCropView cropView = (TurbanCropView) parent.getChildAt(0);
        // The corners (120,60) to (200,140) form an 80 pixel square on the shown photo, and the
        // last point lands one pixel from the first to close the loop. At 8 times the file's size
        // it covers file columns 15 to 25, around the middle at 20.
        TestImages.drag(cropView, new float[][]{{120, 60}, {200, 60}, {200, 140}, {120, 140}, {121, 61}});
        // Ending the trace opens a dialog, and the button pressed picks which side of the trace is
        // kept.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        // Lets the save's posted result run so temp2.jpg exists and the eraser has been started.
        TestImages.idle();
        return BitmapFactory.decodeFile(new File(appFolder(), "ImageEraser/temp2.jpg").getAbsolutePath());
    }

    @Test
    public void keepingTheInsideSavesTheTracedPartAndOpensTheEraser() {
        TurbanActivity_FingerImageCrop activity = open("FirstScreen");
        Bitmap cut = traceSquareAndKeep(activity, DialogInterface.BUTTON_POSITIVE);

        // Keeping the inside trims the cut-out to the trace's bounds: 200 - 120 + 1 = 81 pixels,
        // within 2.
        assertEquals(81, cut.getWidth(), 2);
        assertEquals(81, cut.getHeight(), 2);
        // The trace crosses the photo's middle: blue on its left, red on its right.
        assertEquals(Color.BLUE, cut.getPixel(10, 40) | 0xFF000000, 0x303030);
        assertTrue(Color.red(cut.getPixel(70, 40)) > 200);
        Intent erase = shadowOf(activity).getNextStartedActivity();
        assertEquals(TurbanActivity_EraseCropedImage.class.getName(), erase.getComponent().getClassName());
        // The eraser gets the new cut-out's path, and the crop screen finishes.
        assertEquals(new File(appFolder(), "ImageEraser/temp2.jpg").getAbsolutePath(), erase.getStringExtra("imageUri"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void keepingTheOutsideLeavesAHoleWhereTheTraceWas() {
        Bitmap cut = traceSquareAndKeep(open("FirstScreen"), DialogInterface.BUTTON_NEGATIVE);

        // Keeping the outside saves the photo at its shown 320x240 size with the traced square
        // made transparent.
        assertEquals(320, cut.getWidth());
        assertEquals(240, cut.getHeight());
        // (160,100) lies inside the trace, (20,200) well outside it.
        assertEquals(0, Color.alpha(cut.getPixel(160, 100)));
        assertEquals(255, Color.alpha(cut.getPixel(20, 200)));
    }

    @Test
    public void doneWithoutTracingPassesThePhotoOn() {
        TurbanActivity_FingerImageCrop activity = open("FirstScreen");
        shadowOf(activity).clickMenuItem(R.id.action_done);

        Intent erase = shadowOf(activity).getNextStartedActivity();
        // Without a trace, done gives the eraser the photo's own path, marked "skip".
        assertEquals(photo.getAbsolutePath(), erase.getStringExtra("imageUri"));
        assertEquals("skip", erase.getStringExtra("from"));

        // For the editor, the eraser's result and its cut-out's path are handed back.
        TurbanActivity_FingerImageCrop forEditor = open("EditorScreen");
        shadowOf(forEditor).clickMenuItem(R.id.action_done);
        // For "EditorScreen" the eraser is started for a result, which the test answers by hand.
        Intent eraseForEditor = shadowOf(forEditor).getNextStartedActivityForResult().intent;
        shadowOf(forEditor).receiveResult(eraseForEditor, Activity.RESULT_OK, new Intent().putExtra("cropImagePath", "/cut.png"));
        // The crop passes the eraser's OK and its cropImagePath on to its own caller.
        assertEquals(Activity.RESULT_OK, shadowOf(forEditor).getResultCode());
        assertEquals("/cut.png", shadowOf(forEditor).getResultIntent().getStringExtra("cropImagePath"));
    }

    @Test
    public void theHintShowsTheFirstTimeOnly() {
        TurbanActivity_FingerImageCrop first = open("FirstScreen");
        assertEquals(View.VISIBLE, first.findViewById(R.id.hintlayout).getVisibility());
        // Back while the hint shows hides it.
        first.onBackPressed();
        assertEquals(View.GONE, first.findViewById(R.id.hintlayout).getVisibility());

        // A second opening skips the hint, so having seen it outlasts the first activity.
        assertEquals(View.GONE, open("FirstScreen").findViewById(R.id.hintlayout).getVisibility());
    }

    @Test
    public void backGoesHomeOrCancelsForTheEditor() {
        TurbanActivity_FingerImageCrop fromHome = open("FirstScreen");
        // The hint is dismissed first, so the back press that follows leaves the screen instead of
        // hiding the hint.
        fromHome.findViewById(R.id.hintlayout).performClick();
        fromHome.onBackPressed();
        assertEquals(TurbanActivity_FirstScreen_App.class.getName(),
                shadowOf(fromHome).getNextStartedActivity().getComponent().getClassName());

        TurbanActivity_FingerImageCrop fromEditor = open("EditorScreen");
        fromEditor.onBackPressed();
        // From the editor, back cancels and finishes without writing a cut-out.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(fromEditor).getResultCode());
        assertTrue(fromEditor.isFinishing());
        assertFalse(new File(appFolder(), "ImageEraser/temp2.jpg").exists());
    }

    @Test
    public void aTraceOffThePhotoKeepsNothingAndClearsTheTrace() {
        TurbanActivity_FingerImageCrop activity = open("FirstScreen");
        ViewGroup parent = activity.findViewById(R.id.croperviewparent);
        TurbanCropView cropView = (TurbanCropView) parent.getChildAt(0);
        // The 320x240 photo leaves the bottom of the screen empty.
        TestImages.drag(cropView, new float[][]{{100, 300}, {200, 300}, {200, 400}, {100, 400}, {101, 301}});
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestImages.idle();

        // points is static on TurbanCropView; a trace that misses the photo leaves it empty.
        assertTrue(TurbanCropView.points.isEmpty());
        // Nothing is saved and no eraser is started for an empty cut.
        assertFalse(new File(appFolder(), "ImageEraser/temp2.jpg").exists());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
