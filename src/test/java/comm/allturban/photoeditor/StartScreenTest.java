package comm.allturban.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import comm.allturban.photoeditor.turbanappscreens.TurbanActivity_FirstScreen_App;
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

        for (String folder : new String[]{"hairstyles", "goggles", "mustache", "beard", "cap", "decorations", "app_fonts"}) {
            File[] files = new File(activity.getFilesDir(), "Hairstyle_Assets/" + folder).listFiles();
            assertTrue(folder, files != null && files.length > 0);
        }

        activity.findViewById(R.id.camera_button).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File photo = new File(((android.net.Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        TestImages.writeJpeg(photo, 40, 30);

        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(TurbanActivity_FingerImageCrop.class.getName(), crop.getComponent().getClassName());
        assertEquals(photo.getAbsolutePath(), crop.getStringExtra("SelectedUri"));
        assertTrue(!"EditorScreen".equals(crop.getStringExtra("from")));
    }
}
