/*
 * Robolectric tests that drive the editor screen, which starts with a 100×80 PNG cut-out passed by
 * path and shows it as the one photo sticker. Each test adds decoration or text stickers, uses a
 * tool, or walks through another screen's result, then checks the sticker list, the two layouts
 * that hold stickers, and the toasts and intents the editor produces. `setUp` makes test tasks run
 * at once and starts the first screen before the cut-out is written and the editor is built. The
 * static helpers lay out lists and the colour bar so that taps land on real views;
 * `chooseBackground` feeds the background list and square crop results back into the editor.
 */
package comm.allturban.photoeditor.turbanappscreens;

import static comm.allturban.photoeditor.TestImages.appFolder;
import static comm.allturban.photoeditor.TestImages.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import comm.allturban.photoeditor.R;
import comm.allturban.photoeditor.TestImages;
import comm.allturban.photoeditor.turbanapputils.TurbanAutoResizeTextSticker;
import comm.allturban.photoeditor.turbanapputils.TurbanHorizontalColorsBarView;
import comm.allturban.photoeditor.turbanapputils.TurbanMainStickerView;
import comm.allturban.photoeditor.turbanfingercrop.TurbanActivity_EraseCropedImage;
import comm.allturban.photoeditor.turbanfingercrop.TurbanActivity_FingerImageCrop;
import comm.allturban.photoeditor.turbanfingercrop.Turban_Activity_BGImageList;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class EditorTest {

    /**
     * The PNG whose absolute path is the editor's `cropImagePath` extra; the crop test rewrites it
     * before cropping.
     */
    private File cutOut;
    /**
     * Built anew in each `setUp`, so every test starts from one photo sticker and no background.
     */
    private TurbanActivity_Editor_App editor;

    @Before
    public void setUp() throws Exception {
        // Runs before any activity is built, so it applies to every screen the test creates.
        TestImages.runTasksAtOnce();
        Robolectric.buildActivity(TurbanActivity_FirstScreen_App.class).setup();
        cutOut = new File(appFolder(), "ImageEraser/temp1.jpg");
        // Creates `ImageEraser` under the app folder; without it the `FileOutputStream` below
        // could not open the file.
        cutOut.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cutOut)) {
            // PNG is lossless and ignores the quality of 100, so the pixels written are the pixels
            // the editor reads back.
            TestImages.photo(100, 80).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        editor = Robolectric.buildActivity(TurbanActivity_Editor_App.class,
                new Intent().putExtra("cropImagePath", cutOut.getAbsolutePath())).setup().get();
        // Drains work queued during `setup()` so the photo sticker exists before any test looks at
        // the lists.
        idle();
    }

    /**
     * A RecyclerView creates view holders only while laid out, so this forces it visible and lays
     * it out at exactly 1000×200. `findViewHolderForAdapterPosition` returns null for a position
     * not among the laid-out rows.
     */
    static RecyclerView.ViewHolder shownItem(RecyclerView list, int position) {
        list.setVisibility(View.VISIBLE);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 200);
        return list.findViewHolderForAdapterPosition(position);
    }

    static void tapItem(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = shownItem(list, position);
        View target = holder.itemView;
        // Some rows put their click listener on the first child instead of the row. The child is
        // clicked only when it has a listener of its own; otherwise the row view is clicked.
        View child = holder.itemView instanceof android.view.ViewGroup
                ? ((android.view.ViewGroup) holder.itemView).getChildAt(0) : holder.itemView;
        if (child.hasOnClickListeners()) target = child;
        target.performClick();
        // Idles after the click so the work it starts, such as adding a sticker, finishes before
        // the caller's assertions.
        idle();
    }

    /**
     * The bar is laid out `count * 10` pixels wide, giving each colour a 10‑pixel cell. A down and
     * an up are sent at the cell's centre, e.g. index 14 → x = 145, y = 20.
     */
    static void tapColor(TurbanHorizontalColorsBarView bar, int index, int count) {
        bar.layout(0, 0, count * 10, 40);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, index * 10 + 5, 20, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, index * 10 + 5, 20, 0));
    }

    /**
     * The background path: the button starts the list screen for a result, the chosen asset starts
     * the square crop, and the crop's own result is delivered back.
     */
    private void chooseBackground() {
        editor.AppBackground_Linear.performClick();
        // `getNextStartedActivityForResult` removes the intent from the queue, so the later call
        // gets the crop intent.
        Intent list = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Turban_Activity_BGImageList.class.getName(), list.getComponent().getClassName());
        // Same `result` and path extras that the background list itself returns in
        // ShareAndCreationsTest.
        shadowOf(editor).receiveResult(list, Activity.RESULT_OK, new Intent().putExtra("result", "Assets")
                .putExtra("outputResultSelectedImagePath", "BgImage/Nature/sunset.jpg"));
        idle();
        Intent crop = shadowOf(editor).getNextStartedActivityForResult().intent;
        // The real crop activity is built from the editor's intent, and its done item is pressed.
        // Its recorded result code and intent are then passed to the editor unchanged.
        TurbanActivity_ImageCrop cropScreen = Robolectric.buildActivity(TurbanActivity_ImageCrop.class, crop).setup().get();
        shadowOf(cropScreen).clickMenuItem(R.id.action_done);
        shadowOf(editor).receiveResult(crop, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
        idle();
    }

    private Bitmap photoShown() {
        // Throws `ClassCastException` if the photo view holds anything other than a
        // `BitmapDrawable`.
        return ((BitmapDrawable) editor.iv_UserPhoto.getDrawable()).getBitmap();
    }

    @Test
    public void theCutOutIsAPhotoStickerAndEachListAddsItsSticker() {
        // Only the cut-out is in the list. It sits in the image layout and is marked custom,
        // unlike decoration stickers.
        assertEquals(1, editor.stickerlist.size());
        assertEquals(1, editor.editor_RelativeLayout_Image.getChildCount());
        assertTrue(editor.stickerlist.get(0).getCustomOrNot());

        RecyclerView[] lists = {editor.AppHairStickerseListView, editor.AppGogglesStickerseListView,
                editor.AppMustacheStickerseListView, editor.AppBeardStickerseListView, editor.AppCapsStickerseListView};
        for (int i = 0; i < lists.length; i++) {
            tapItem(lists[i], 0);
            // `stickerlist` holds the photo and every decoration, but the sticker layout holds
            // only decorations. At i = 0 that gives 2 and 1.
            assertEquals(i + 2, editor.stickerlist.size());
            assertEquals(i + 1, editor.editor_RelativeLayout_Sticker.getChildCount());
            TurbanMainStickerView sticker = editor.stickerlist.get(i + 1);
            assertFalse(sticker.getCustomOrNot());
            ImageView image = (ImageView) sticker.findViewWithTag("main_iv");
            // The first item of each list yields a 200-pixel-wide bitmap.
            assertEquals(200, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        }
    }

    @Test
    public void opacityAndTintActOnTheChosenStickerAndNeedOne() {
        tapItem(editor.AppHairStickerseListView, 0);
        TurbanMainStickerView hair = editor.stickerlist.get(1);
        editor.Opacity_Linear.performClick();
        assertEquals(View.VISIBLE, editor.seekbar_LinearLayout.getVisibility());
        // Opacity is inverted: progress 155 gives alpha 255 − 155 = 100, and later 55 gives 200.
        editor.seekbar_opacityview.setProgress(155);
        ImageView image = (ImageView) hair.findViewWithTag("main_iv");
        assertEquals(100, image.getImageAlpha());

        editor.ColorFilterBase_Linear.performClick();
        // Index 14 of `colorfilter_stringarray.length` cells, hit at x = 145.
        tapColor(editor.ColorFilterListView, 14, editor.colorfilter_stringarray.length);
        assertNotNull(image.getColorFilter());

        // Touching an earlier sticker chooses it: its handles show, and the tools act on it alone.
        tapItem(editor.AppGogglesStickerseListView, 0);
        TurbanMainStickerView goggles = editor.stickerlist.get(2);
        // A single-point drag is a tap at (100, 100), which chooses the hair sticker even though
        // the goggles were added after it.
        TestImages.drag(hair, new float[][]{{100, 100}});
        assertTrue(hair.getBorderVisbilty());
        // The chosen sticker shows its border and its child at index 5.
        assertEquals(View.VISIBLE, hair.getChildAt(5).getVisibility());
        assertFalse(goggles.getBorderVisbilty());
        SeekBar.OnSeekBarChangeListener slide = shadowOf(editor.seekbar_opacityview).getOnSeekBarChangeListener();
        // The start-of-touch callback comes before the progress change, in the order a real slide
        // uses, so the change goes to the chosen sticker.
        slide.onStartTrackingTouch(editor.seekbar_opacityview);
        editor.seekbar_opacityview.setProgress(55);
        assertEquals(200, image.getImageAlpha());
        ImageView gogglesImage = (ImageView) goggles.findViewWithTag("main_iv");
        // The goggles keep full alpha 255 because only the chosen sticker is changed.
        assertEquals(255, gogglesImage.getImageAlpha());
        android.graphics.ColorFilter gogglesTint = gogglesImage.getColorFilter(), hairTint = image.getColorFilter();
        tapColor(editor.ColorFilterListView, 5, editor.colorfilter_stringarray.length);
        // The goggles' filter is the same object as before, while the hair's is replaced, so the
        // tint reached only the chosen sticker.
        assertSame(gogglesTint, gogglesImage.getColorFilter());
        assertNotSame(hairTint, image.getColorFilter());
        // Tapping the photo sticker chooses it; the edit item then starts the erase screen.
        TestImages.drag(editor.stickerlist.get(0), new float[][]{{100, 100}});
        shadowOf(editor).clickMenuItem(R.id.action_edit);
        assertEquals(TurbanActivity_EraseCropedImage.class.getName(),
                shadowOf(editor).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // With every sticker deleted, the colour bar has nothing to tint.
        while (!editor.stickerlist.isEmpty()) {
            TurbanMainStickerView last = editor.stickerlist.get(editor.stickerlist.size() - 1);
            editor.onTouchDown(last);
            last.getChildAt(4).performClick();
        }
        tapColor(editor.ColorFilterListView, 3, editor.colorfilter_stringarray.length);
        // With no stickers left, a colour tap only gives this toast.
        assertEquals("Add stickers first!!", ShadowToast.getTextOfLatestToast());
    }

    private Dialog openTextDialog() {
        editor.UsertextBase_Linear.performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void textComesFromTheDialogAndTakesEachTextTool() {
        Dialog dialog = openTextDialog();
        // Pressing done with an empty field gives a toast and adds nothing to the sticker layout.
        dialog.findViewById(R.id.done).performClick();
        assertEquals("Please enter text.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, editor.editor_RelativeLayout_Sticker.getChildCount());

        ((EditText) dialog.findViewById(R.id.edit)).setText("Hello");
        dialog.findViewById(R.id.done).performClick();
        // The text sticker is the first child of the same layout that holds decorations.
        TurbanAutoResizeTextSticker text = (TurbanAutoResizeTextSticker) editor.editor_RelativeLayout_Sticker.getChildAt(0);
        assertEquals("Hello", text.textViewArt.getText().toString());
        assertTrue(text.getLayoutParams() instanceof RelativeLayout.LayoutParams);

        editor.TextColorBase_Linear.performClick();
        tapColor(editor.TextColorListView, 3, editor.colorfilter_stringarray.length);
        // Colour cell 3 is white, and shadow cell 0 is `#212121`.
        assertEquals(Color.WHITE, text.textViewArt.getCurrentTextColor());
        tapColor(editor.TextShadowListView, 0, editor.colorfilter_stringarray.length);
        assertEquals(Color.parseColor("#212121"), text.textViewArt.getShadowColor());
        editor.TextOpacity_seekbar.setProgress(40);
        // Text opacity is progress divided by 100: 40 → 0.4.
        assertEquals(0.4f, text.textViewArt.getAlpha(), 0.001);
        editor.GradientB_seekbar.setProgress(editor.GradientB_seekbar.getMax());
        // Setting the maximum shows the gradient bar's range ends at `custom_textcolorarray.length
        // − 1`, one step per gradient colour.
        assertEquals(editor.custom_textcolorarray.length - 1, editor.GradientB_seekbar.getProgress());
        assertNotNull(text.textViewArt.getPaint().getShader());
        editor.iv_RightAlignment.performClick();
        assertEquals(Gravity.RIGHT, text.textViewArt.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        tapItem(editor.TextStyleListView, 1);
        // Style position 1 applies `custom_typefacelist.get(1)`, so the list and the typeface list
        // share indices.
        assertEquals(editor.custom_typefacelist.get(1), text.textViewArt.getTypeface());

        // Ending the text's own editing brings the main tools back.
        text.textViewArt.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        // The IME done action hides the text tools and shows the main bottom bar again.
        assertEquals(View.GONE, editor.usertext_Linear.getVisibility());
        assertEquals(View.VISIBLE, editor.editor_bottomLinear.getVisibility());
    }

    @Test
    public void anEarlierTextIsMovedByAFingerAndChosenAgainByATap() {
        TurbanAutoResizeTextSticker[] texts = new TurbanAutoResizeTextSticker[2];
        // Each dialog round adds one text, and `currentTextSticker` then points at the newest one.
        for (int i = 0; i < 2; i++) {
            Dialog dialog = openTextDialog();
            ((EditText) dialog.findViewById(R.id.edit)).setText("Text " + i);
            dialog.findViewById(R.id.done).performClick();
            texts[i] = editor.currentTextSticker;
        }
        // Idles so the texts' positions are settled before the starting x and y are read.
        idle();
        float x = texts[0].getX(), y = texts[0].getY();
        TestImages.drag(texts[0], new float[][]{{20, 20}, {40, 50}, {80, 120}});
        // The drag goes from (20, 20) through (40, 50) to (80, 120), so the text moves by 80 − 20
        // = 60 and 120 − 20 = 100, within one pixel.
        assertEquals(x + 60, texts[0].getX(), 1);
        assertEquals(y + 100, texts[0].getY(), 1);
        // Moving a text does not choose it; the newer text is still current.
        assertEquals(texts[1], editor.currentTextSticker);

        // A single-point touch is a tap, and a tap does make the earlier text current.
        TestImages.drag(texts[0], new float[][]{{20, 20}});
        assertEquals(texts[0], editor.currentTextSticker);
        editor.TextColorBase_Linear.performClick();
        tapColor(editor.TextColorListView, 3, editor.colorfilter_stringarray.length);
        assertEquals(Color.WHITE, texts[0].textViewArt.getCurrentTextColor());
        // Only the current text turns white; the other keeps its red.
        assertEquals(Color.RED, texts[1].textViewArt.getCurrentTextColor());
    }

    @Test
    public void theBackgroundComesFromTheListThroughTheSquareCropAndTakesFiltersAndAdjusting() {
        // The filter list is opened before there is a background; its thumbnails follow it.
        editor.ImagefilterBase_Linear.performClick();
        // Lays out the filter list while there is still no background, so its rows already exist
        // when the background arrives.
        shownItem(editor.FiltersListView, 1);
        chooseBackground();
        Bitmap background = photoShown();
        assertEquals(300, background.getWidth());
        // The square crop gives a 300×300 background.
        assertEquals(300, background.getHeight());
        ImageView thumbnail = shownItem(editor.FiltersListView, 1).itemView.findViewById(R.id.textfiltername);
        // After the background is set, the existing row 1 shows the background bitmap itself as
        // its thumbnail.
        assertEquals(background, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap());

        tapItem(editor.FiltersListView, 5);
        assertNotNull(editor.iv_UserPhoto.getColorFilter());
        // Filter 0 removes the colour filter and leaves the centre pixel equal to the original.
        tapItem(editor.FiltersListView, 0);
        assertNull(editor.iv_UserPhoto.getColorFilter());
        assertEquals(background.getPixel(150, 150), photoShown().getPixel(150, 150));

        editor.Brightness_seekbar.setProgress(70);
        // `before` comes from the unadjusted bitmap kept above, and `after` from what the view now
        // shows.
        int before = background.getPixel(150, 20), after = photoShown().getPixel(150, 20);
        // Brightness 70 raises the blue value at (150, 20) by more than 50.
        assertTrue(Color.blue(after) > Color.blue(before) + 50);
        editor.Saturation_seekbar.setProgress(0);
        int grey = photoShown().getPixel(150, 20);
        // Saturation 0 makes that pixel grey: red and blue within 2.
        assertEquals(Color.red(grey), Color.blue(grey), 2);
    }

    @Test
    public void anotherPhotoFromTheCameraComesBackThroughFingerCropAsASticker() throws Exception {
        editor.ChangeImage_Linear.performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.CameraButton).performClick();
        idle();
        Intent camera = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera result carries no data intent, yet the editor still starts the finger crop,
        // marked as coming from this screen.
        shadowOf(editor).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(TurbanActivity_FingerImageCrop.class.getName(), crop.getComponent().getClassName());
        assertEquals("EditorScreen", crop.getStringExtra("from"));

        // A 50×30 JPEG stands for the finger crop's output.
        File newCutOut = TestImages.writeJpeg(new File(appFolder(), "ImageEraser/new.jpg"), 50, 30);
        shadowOf(editor).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("cropImagePath", newCutOut.getAbsolutePath()));
        idle();
        // A new photo is added beside the first in the image layout, not in place of it.
        assertEquals(2, editor.editor_RelativeLayout_Image.getChildCount());
        TurbanMainStickerView added = editor.stickerlist.get(editor.stickerlist.size() - 1);
        assertEquals(50, ((BitmapDrawable) ((ImageView) added.findViewWithTag("main_iv")).getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void theCropButtonCropsThePhotoStickerAndKeepsItsTransparency() throws Exception {
        Bitmap withClearCorner = TestImages.photo(100, 80);
        // Clears the pixel at (10, 0) and rewrites the cut-out before the crop screen opens, so
        // the crop reads this version.
        withClearCorner.setPixel(10, 0, Color.TRANSPARENT);
        try (FileOutputStream out = new FileOutputStream(cutOut)) {
            withClearCorner.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        editor.CropUserPhoto_Linear.performClick();
        idle();
        Intent crop = shadowOf(editor).getNextStartedActivityForResult().intent;
        TurbanActivity_ImageCrop cropScreen = Robolectric.buildActivity(TurbanActivity_ImageCrop.class, crop).setup().get();
        shadowOf(cropScreen).clickMenuItem(R.id.action_done);
        // The crop overwrites the cut-out in place, 80 pixels wide, the shorter side of 100×80.
        assertEquals(80, BitmapFactory.decodeFile(cutOut.getAbsolutePath()).getWidth());
        shadowOf(editor).receiveResult(crop, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
        idle();
        TurbanMainStickerView newest = editor.stickerlist.get(editor.stickerlist.size() - 1);
        Bitmap shown = ((BitmapDrawable) ((ImageView) newest.findViewWithTag("main_iv")).getDrawable()).getBitmap();
        assertEquals(80, shown.getWidth());
        // The clear pixel from x = 10 is now at x = 0, so 10 columns were cut from the left, and
        // the alpha survives the crop and the reload.
        assertEquals(0, Color.alpha(shown.getPixel(0, 0)));
    }

    @Test
    public void menuEditErasesTheChosenPhotoStickerAgain() {
        // The cut-out is the only sticker, so the edit item acts on it.
        TurbanMainStickerView photo = editor.stickerlist.get(0);
        shadowOf(editor).clickMenuItem(R.id.action_edit);
        Intent erase = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(TurbanActivity_EraseCropedImage.class.getName(), erase.getComponent().getClassName());
        // The erase screen gets the file stored for this sticker in `mapStickerList`, and that
        // file exists.
        assertEquals(editor.mapStickerList.get(photo), erase.getStringExtra("imageUri"));
        assertTrue(new File(erase.getStringExtra("imageUri")).exists());

        // An OK result with no data intent still replaces the photo sticker: the old one leaves
        // the list, and the counts stay at 1.
        shadowOf(editor).receiveResult(erase, Activity.RESULT_OK, null);
        idle();
        assertFalse(editor.stickerlist.contains(photo));
        assertEquals(1, editor.stickerlist.size());
        assertEquals(1, editor.editor_RelativeLayout_Image.getChildCount());
    }

    @Test
    public void doneNeedsABackgroundThenSavesThePictureAndOpensTheDecorationScreen() {
        shadowOf(editor).clickMenuItem(R.id.action_done);
        // Without a background, done gives only this toast.
        assertEquals("Please select background image.", ShadowToast.getTextOfLatestToast());

        chooseBackground();
        shadowOf(editor).clickMenuItem(R.id.action_done);
        idle();
        // Saving ends in a plain start (not for a result) of the decoration screen, with the saved
        // file in `imgPath`.
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(TurbanActivity_Decorations_Photo.class.getName(), next.getComponent().getClassName());
        File saved = new File(next.getStringExtra("imgPath"));
        assertEquals(appFolder(), saved.getParentFile());
        // The file is named `Stylepic_` plus digits, directly in the app folder, which the
        // creations tests read from.
        assertTrue(saved.getName().matches("Stylepic_\\d+\\.jpg"));
        Bitmap picture = BitmapFactory.decodeFile(saved.getAbsolutePath());
        assertTrue(picture.getWidth() > 100);
        // The test expects a strongly red pixel 5 pixels in from the top-right corner of the saved
        // picture.
        assertTrue(Color.red(picture.getPixel(picture.getWidth() - 5, 5)) > 200);
    }

    @Test
    public void backAsksThenDeletesTheWorkFilesAndGoesHome() {
        // Back only opens a confirm dialog; nothing is deleted until yes is clicked.
        editor.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.exit_yes).performClick();
        idle();
        // Yes removes the whole `ImageEraser` work folder, starts the first screen and finishes
        // the editor.
        assertFalse(new File(appFolder(), "ImageEraser").exists());
        assertEquals(TurbanActivity_FirstScreen_App.class.getName(),
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }
}
