/*
 * Checks the launcher screen: setup fills the sticker asset folders under the files directory, and
 * both camera and gallery photos go to the finger crop screen as file paths. The camera test reads
 * the output URI from the capture intent and writes a JPEG there itself. It then replays RESULT_OK
 * with no data. The other buttons are checked by the class of the screen they start.
 */
package comm.allturban.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import comm.allturban.photoeditor.turbanappscreens.TurbanActivity_FirstScreen_App;
import comm.allturban.photoeditor.turbanappscreens.TurbanActivity_MyCreativity;
import comm.allturban.photoeditor.turbanappscreens.TurbanOurPrivacyPolicyActivity;
import comm.allturban.photoeditor.turbanfingercrop.TurbanActivity_FingerImageCrop;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    @Test
    public void launcherFillsStickerFoldersAndSendsACameraPhotoToFingerCrop() throws Exception {
        ActivityController<TurbanActivity_FirstScreen_App> controller =
                Robolectric.buildActivity(TurbanActivity_FirstScreen_App.class).setup();
        TurbanActivity_FirstScreen_App activity = controller.get();

        // Seven folders, each expected to hold at least one file straight after setup.
        for (String folder : new String[]{"hairstyles", "goggles", "mustache", "beard", "cap", "decorations", "app_fonts"}) {
            File[] files = new File(activity.getFilesDir(), "Hairstyle_Assets/" + folder).listFiles();
            // The folder name is the failure message, so a failure names the empty folder.
            assertTrue(folder, files != null && files.length > 0);
        }

        activity.findViewById(R.id.camera_button).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The photo is written where the capture intent told the camera to store it.
        File photo = new File(((android.net.Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        TestImages.writeJpeg(photo, 40, 30);

        // The result carries no data, so the screen has to find the photo at the output location
        // it chose.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(TurbanActivity_FingerImageCrop.class.getName(), crop.getComponent().getClassName());
        assertEquals(photo.getAbsolutePath(), crop.getStringExtra("SelectedUri"));
        // Only checks that the crop is not told it came from the editor, which in FingerCropTest
        // changes how the crop hands back its work.
        assertTrue(!"EditorScreen".equals(crop.getStringExtra("from")));
    }

    @Test
    public void aGalleryPhotoGoesToFingerCropAndTheOtherButtonsOpenTheirScreens() throws Exception {
        TurbanActivity_FirstScreen_App activity = Robolectric.buildActivity(TurbanActivity_FirstScreen_App.class).setup().get();
        // The app folder's parent is the external storage root, so the photo lies in DCIM.
        File photo = TestImages.writeJpeg(new File(TestImages.appFolder().getParentFile(), "DCIM/p.jpg"), 30, 30);
        activity.findViewById(R.id.gallery_button).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked photo arrives as a file URI; the crop receives its absolute path.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        assertEquals(photo.getAbsolutePath(), shadowOf(activity).getNextStartedActivity().getStringExtra("SelectedUri"));

        activity.findViewById(R.id.mycreation_button).performClick();
        assertEquals(TurbanActivity_MyCreativity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.privacy_button).performClick();
        assertEquals(TurbanOurPrivacyPolicyActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
