/*
 * Tests the decorations photo screen and TurbanDecorationsActivity on a tall 360x900 dp screen.
 * setUp builds the first screen to fill the sticker folders and writes a 300x300 picture and a
 * 100x80 cut-out. It then opens the decorations screen on both. Tests reach the screen's fields
 * directly and tap lists with helpers from EditorTest. Started crop screens are built from their
 * intents, their done pressed, and their result fed back by hand. Done, back and a missing picture
 * decide which files remain and which screen follows.
 */
package comm.allturban.photoeditor.turbanappscreens;

import static comm.allturban.photoeditor.TestImages.appFolder;
import static comm.allturban.photoeditor.TestImages.idle;
import static comm.allturban.photoeditor.turbanappscreens.EditorTest.tapColor;
import static comm.allturban.photoeditor.turbanappscreens.EditorTest.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.widget.ImageView;

import comm.allturban.photoeditor.R;
import comm.allturban.photoeditor.TestImages;
import comm.allturban.photoeditor.turbanapputils.TurbanAutoResizeTextSticker;
import comm.allturban.photoeditor.turbanapputils.TurbanMainStickerView;
import comm.allturban.photoeditor.turbanfingercrop.TurbanActivity_FingerImageCrop;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class DecorationScreensTest {

    private File picture, cutOut;
    private TurbanActivity_Decorations_Photo screen;

    @Before
    public void setUp() throws Exception {
        TestImages.runTasksAtOnce();
        // Built only for its side effects, such as filling the sticker folders under the files
        // directory.
        Robolectric.buildActivity(TurbanActivity_FirstScreen_App.class).setup();
        picture = TestImages.writeJpeg(new File(appFolder(), "Stylepic_1.jpg"), 300, 300);
        cutOut = new File(appFolder(), "ImageEraser/temp1.jpg");
        cutOut.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cutOut)) {
            TestImages.photo(100, 80).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // imgPath is the picture to decorate and cropImagePath the cut-out.
        screen = Robolectric.buildActivity(TurbanActivity_Decorations_Photo.class, new Intent()
                .putExtra("imgPath", picture.getAbsolutePath())
                .putExtra("cropImagePath", cutOut.getAbsolutePath())).setup().get();
        // Runs posted work so lists and images are in place before a test touches them.
        idle();
    }

    private Bitmap photoShown() {
        // Read afresh on each call, since adjusting shows a different bitmap from the one shown
        // before.
        return ((BitmapDrawable) screen.iv_UserPhoto.getDrawable()).getBitmap();
    }

    @Test
    public void stickersAreAddedMovedFadedAndTinted() {
        // Caps item 1 becomes the first sticker and the only child of the sticker layer.
        tapItem(screen.AppCapsStickerseListView, 1);
        TurbanMainStickerView cap = screen.stickerlist.get(0);
        assertEquals(1, screen.editor_RelativeLayout_Sticker.getChildCount());
        float x = cap.getX();
        TestImages.drag(cap, new float[][]{{50, 50}, {70, 60}, {110, 90}});
        // The drag ends 60 pixels right of where it began (110 - 50), and the sticker moves by the
        // same amount, within 1.
        assertEquals(x + 60, cap.getX(), 1);

        screen.Opacity_Linear.performClick();
        screen.seekbar_opacityview.setProgress(200);
        ImageView image = (ImageView) cap.findViewWithTag("main_iv");
        // Opacity runs backwards: progress 200 gives image alpha 255 - 200 = 55.
        assertEquals(55, image.getImageAlpha());
        tapColor(screen.ColorFilterListView, 2, screen.colorfilter_stringarray.length);
        assertNotNull(image.getColorFilter());
    }

    @Test
    public void textTakesEveryToolAcrossTheGradientsWholeRange() {
        // A click plus idle() creates the text sticker the screen holds as currentTextSticker.
        screen.UsertextBase_Linear.performClick();
        idle();
        TurbanAutoResizeTextSticker text = screen.currentTextSticker;
        text.textViewArt.setText("Sat Sri Akal");
        tapColor(screen.TextColorListView, 0, screen.colorfilter_stringarray.length);
        assertEquals(Color.parseColor("#212121"), text.textViewArt.getCurrentTextColor());
        for (android.widget.SeekBar bar : new android.widget.SeekBar[]{screen.GradientR_seekbar, screen.GradientG_seekbar, screen.GradientB_seekbar}) {
            // Every gradient bar at its maximum still yields a shader on the text's paint.
            bar.setProgress(bar.getMax());
        }
        assertNotNull(text.textViewArt.getPaint().getShader());
        screen.iv_CenterAlignment.performClick();
        assertEquals(Gravity.CENTER_HORIZONTAL, text.textViewArt.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        screen.TextOpacity_seekbar.setProgress(25);
        // Text opacity is progress / 100, so 25 gives 0.25.
        assertEquals(0.25f, text.textViewArt.getAlpha(), 0.001);
    }

    @Test
    public void filtersAdjustingAndANewBackgroundChangeThePhoto() {
        Bitmap original = photoShown();
        // Filter 4 puts a colour filter on the photo view, and filter 0 removes it.
        tapItem(screen.FiltersListView, 4);
        assertNotNull(screen.iv_UserPhoto.getColorFilter());
        tapItem(screen.FiltersListView, 0);
        assertNull(screen.iv_UserPhoto.getColorFilter());
        screen.Contrast_seekbar.setProgress(5);
        // Contrast changes the pixels, so the shown bitmap at (200,150) differs from the earlier
        // one.
        assertNotEquals(original.getPixel(200, 150), photoShown().getPixel(200, 150));

        screen.AppBackground_Linear.performClick();
        Intent list = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The background list answers with an asset path; the screen then opens the square crop on
        // it for a result.
        shadowOf(screen).receiveResult(list, Activity.RESULT_OK, new Intent().putExtra("result", "Assets")
                .putExtra("outputResultSelectedImagePath", "BgImage/Colours/purple.jpg"));
        idle();
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        TurbanActivity_ImageCrop cropScreen = Robolectric.buildActivity(TurbanActivity_ImageCrop.class, crop).setup().get();
        shadowOf(cropScreen).clickMenuItem(R.id.action_done);
        shadowOf(screen).receiveResult(crop, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
        // The new background shows at the picture's 300 pixel width, near #8E24AA; the delta is a
        // numeric tolerance on the packed colour.
        assertEquals(300, photoShown().getWidth());
        assertEquals(Color.parseColor("#8E24AA"), photoShown().getPixel(150, 150), 0x080808);
        // Adjusting now works on the new background.
        screen.Saturation_seekbar.setProgress(0);
        int grey = photoShown().getPixel(150, 150);
        // Saturation 0 leaves red and blue within 2 of each other at (150,150).
        assertEquals(Color.red(grey), Color.blue(grey), 2);
    }

    @Test
    public void aGalleryPhotoAndTheCropButtonComeBackAsPhotoStickers() throws Exception {
        File galleryPhoto = TestImages.writeJpeg(new File(appFolder().getParentFile(), "Pictures/p.jpg"), 60, 40);
        screen.ChangeImage_Linear.performClick();
        idle();
        // Change image opens a dialog whose gallery button starts the picker.
        ShadowDialog.getLatestDialog().findViewById(R.id.GalleryButton).performClick();
        idle();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(galleryPhoto)));
        // The gallery photo goes to the finger crop for a result, not straight onto the picture.
        Intent fingerCrop = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(TurbanActivity_FingerImageCrop.class.getName(), fingerCrop.getComponent().getClassName());
        assertEquals(galleryPhoto.getAbsolutePath(), fingerCrop.getStringExtra("SelectedUri"));
        File newCutOut = TestImages.writeJpeg(new File(appFolder(), "ImageEraser/new.jpg"), 50, 30);
        shadowOf(screen).receiveResult(fingerCrop, Activity.RESULT_OK, new Intent().putExtra("cropImagePath", newCutOut.getAbsolutePath()));
        // The returned 50x30 cut-out becomes the first photo sticker at its own 50 pixel width.
        assertEquals(1, screen.editor_RelativeLayout_Image.getChildCount());
        TurbanMainStickerView added = (TurbanMainStickerView) screen.editor_RelativeLayout_Image.getChildAt(0);
        assertEquals(50, ((BitmapDrawable) ((ImageView) added.findViewWithTag("main_iv")).getDrawable()).getBitmap().getWidth());

        screen.CropUserPhoto_Linear.performClick();
        idle();
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        TurbanActivity_ImageCrop cropScreen = Robolectric.buildActivity(TurbanActivity_ImageCrop.class, crop).setup().get();
        shadowOf(cropScreen).clickMenuItem(R.id.action_done);
        shadowOf(screen).receiveResult(crop, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
        // The crop button's result becomes the second photo sticker.
        TurbanMainStickerView cropped = (TurbanMainStickerView) screen.editor_RelativeLayout_Image.getChildAt(1);
        Bitmap shown = ((BitmapDrawable) ((ImageView) cropped.findViewWithTag("main_iv")).getDrawable()).getBitmap();
        // 80 matches the shorter side of the 100x80 cut-out given in setUp.
        assertEquals(80, shown.getWidth());
        assertEquals(80, shown.getHeight());
    }

    @Test
    public void doneSavesANewPictureClearsTheWorkFilesAndOpensShare() {
        // Hair sticker 0 is added before saving.
        tapItem(screen.AppHairStickerseListView, 0);
        shadowOf(screen).clickMenuItem(R.id.action_done);
        idle();
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(TurbanActivity_ImageShare.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("imgPath"));
        // The share screen gets a new Stylepic_ file wider than 100 pixels, not the input picture.
        assertNotEquals(picture, saved);
        assertTrue(saved.getName().startsWith("Stylepic_"));
        assertTrue(BitmapFactory.decodeFile(saved.getAbsolutePath()).getWidth() > 100);
        // Saving removes the input picture and the whole ImageEraser folder.
        assertFalse(picture.exists());
        assertFalse(cutOut.getParentFile().exists());
    }

    @Test
    public void withoutAPictureTheScreenCloses() {
        TurbanActivity_Decorations_Photo empty = Robolectric.buildActivity(TurbanActivity_Decorations_Photo.class).setup().get();
        // Built without extras, the screen has no imgPath and finishes at once.
        assertTrue(empty.isFinishing());
    }

    @Test
    public void backDeletesThePictureAndReturns() {
        screen.onBackPressed();
        // Back deletes the input picture before finishing.
        assertFalse(picture.exists());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theDecorationsActivityDecoratesTheEditorsPictureAndSavesIt() {
        // The static editor_finalbitmap is the picture this activity starts from, so it is set
        // before building it.
        TurbanActivity_Editor_App.editor_finalbitmap = TestImages.photo(200, 200);
        TurbanDecorationsActivity decorations = Robolectric.buildActivity(TurbanDecorationsActivity.class).setup().get();
        idle();
        decorations.DecorationsBase_Linear.performClick();
        tapItem(decorations.DecorationsListView, 0);
        // The layout holds two children after one decoration is added.
        assertEquals(1, decorations.editor_RelativeLayout.getChildCount() - 1);
        decorations.Brightness_seekbar.setProgress(80);
        Bitmap bright = ((BitmapDrawable) decorations.iv_UserPhoto.getDrawable()).getBitmap();
        // (10,10) is in the blue half; brightness 80 lifts red from 0 above 100 while blue stays
        // above 200.
        assertTrue(Color.blue(bright.getPixel(10, 10)) > 200 && Color.red(bright.getPixel(10, 10)) > 100);

        decorations.iv_GoNext.performClick();
        idle();
        Intent share = shadowOf(decorations).getNextStartedActivity();
        assertEquals(TurbanActivity_ImageShare.class.getName(), share.getComponent().getClassName());
        // The picture is the photo alone, with no bands.
        Bitmap saved = BitmapFactory.decodeFile(share.getStringExtra("imgPath"));
        // The saved picture keeps the 200x200 size of editor_finalbitmap.
        assertEquals(200, saved.getWidth());
        assertEquals(200, saved.getHeight());

        // editor_finalbitmap is still set from above; back from a fresh instance starts the
        // editor.
        TurbanDecorationsActivity again = Robolectric.buildActivity(TurbanDecorationsActivity.class).setup().get();
        again.onBackPressed();
        assertEquals(TurbanActivity_Editor_App.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
