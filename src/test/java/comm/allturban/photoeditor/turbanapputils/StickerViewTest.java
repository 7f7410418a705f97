/*
 * Robolectric tests for the sticker view and the colour bar. setUp builds a 140 by 140 sticker at
 * (40, 60) inside a 480 by 480 RelativeLayout, records each listener callback in order in calls,
 * and lays the tree out so that touch coordinates land on real child views. The gesture helper
 * turns a list of points into one touch sequence, which the tests send to the sticker and its
 * handle views. The last test builds its own colour bar and taps one swatch.
 */
package comm.allturban.photoeditor.turbanapputils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import comm.allturban.photoeditor.TestImages;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StickerViewTest {

    /**
     * JUnit makes a new instance for each test, so this list starts empty every time; tests read
     * its first and last entries, so the order of callbacks matters.
     */
    private final List<String> calls = new ArrayList<>();
    private RelativeLayout parent;
    private TurbanMainStickerView sticker;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        parent = new RelativeLayout(activity);
        activity.setContentView(parent);
        // Built the way the editors build a sticker.
        TurbanStickerDataUtils data = new TurbanStickerDataUtils();
        data.setPOS_X(40);
        data.setPOS_Y(60);
        data.setWIDTH(140);
        data.setHEIGHT(140);
        data.setROTATION(0);
        data.setRES_ID(0);
        data.setBITMAP(TestImages.photo(50, 50));
        data.setCOLORTYPE("white");
        data.setTYPE("STICKER");
        sticker = new TurbanMainStickerView(activity);
        parent.addView(sticker);
        sticker.setComponentInfo(data);
        sticker.setOnTouchCallbackListener(new TurbanMainStickerView.TouchEventListener() {
            public void onDelete() { calls.add("delete"); }
            public void onEdit(View v, String type) { calls.add("edit " + type); }
            public void onTouchDown(View v) { calls.add("down"); }
            public void onTouchUp(View v) { calls.add("up"); }
        });
        sticker.setBorderVisibility(true);
        // Without this measure and layout pass the sticker and its handles would have no size or
        // position, and dispatched touches and getX or getY would not reflect the drag.
        parent.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 480, 480);
    }

    /**
     * The first point becomes ACTION_DOWN, the last ACTION_UP and any between ACTION_MOVE, 10 ms
     * apart; a single point would send only a DOWN, so callers pass at least two and repeat the
     * last point so the UP adds no movement.
     */
    private static void gesture(View view, float[][] raw) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < raw.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == raw.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(t, t + i * 10, action, raw[i][0], raw[i][1], 0);
            event.setLocation(raw[i][0], raw[i][1]);
            view.dispatchTouchEvent(event);
        }
    }

    @Test
    public void aDragMovesTheStickerAndReportsDownAndUp() {
        // The finger travels from (100, 100) to (160, 140), a shift of (60, 40), so the sticker
        // moves from (40, 60) to the expected (100, 100).
        gesture(sticker, new float[][]{{100, 100}, {130, 110}, {160, 140}, {160, 140}});
        assertEquals(100, sticker.getX(), 0.5);
        assertEquals(100, sticker.getY(), 0.5);
        assertEquals("down", calls.get(0));
        assertEquals("up", calls.get(calls.size() - 1));
    }

    @Test
    public void theHandlesResizeRotateFlipAndDelete() {
        // The handle views are picked by their child index, so this depends on the order in which
        // the sticker adds its children.
        View flip = sticker.getChildAt(2), rotate = sticker.getChildAt(3), delete = sticker.getChildAt(4), scale = sticker.getChildAt(5);
        ImageView image = (ImageView) sticker.findViewWithTag("main_iv");

        // A 60 px drag to the right on the scale handle must widen the sticker past its starting
        // 140 px and report the edit types "gone" and "view".
        gesture(scale, new float[][]{{200, 200}, {230, 200}, {260, 200}, {260, 200}});
        assertTrue(sticker.getLayoutParams().width > 140);
        assertTrue(calls.contains("edit gone") && calls.contains("edit view"));
        // Turned a quarter, a drag to the left is along the sticker's height.
        sticker.setRotation(90);
        gesture(scale, new float[][]{{200, 200}, {170, 200}, {140, 200}, {140, 200}});
        assertTrue(sticker.getLayoutParams().height > 140);

        // The drag sweeps round the handle; assertNotEquals with a delta of 1 only passes if the
        // rotation moved more than one degree from zero.
        gesture(rotate, new float[][]{{0, 300}, {200, 0}, {400, 200}, {400, 200}});
        assertNotEquals(0f, sticker.getRotation(), 1f);

        // Each click toggles the image's rotationY between -180 and 0, so two clicks bring it
        // back.
        flip.performClick();
        assertEquals(-180f, image.getRotationY(), 0.01);
        flip.performClick();
        assertEquals(0f, image.getRotationY(), 0.01);

        delete.performClick();
        assertTrue(calls.contains("delete"));
        assertFalse(sticker.getBorderVisbilty());
        // The zoom animation runs to its end, then the sticker is gone.
        android.view.animation.Animation zoom = image.getAnimation();
        // The first call fixes the start time at 0, so the call at 10 000 ms finds the animation
        // ended if it lasts less than that.
        zoom.getTransformation(0, new android.view.animation.Transformation());
        zoom.getTransformation(10_000, new android.view.animation.Transformation());
        TestImages.idle();
        assertEquals(0, parent.getChildCount());
    }

    @Test
    public void theColourBarReportsTheTappedSwatch() {
        TurbanHorizontalColorsBarView bar = new TurbanHorizontalColorsBarView(parent.getContext());
        // A one-element array lets the anonymous listener write the colour; it stays 0 if no
        // callback fires.
        final int[] picked = {0};
        bar.setColors(new int[]{0xFF000001, 0xFF000002, 0xFF000003, 0xFF000004});
        bar.setOnColorChangedListener(new TurbanOnColorChangedListener() {
            public void onColorChanged(int color) { picked[0] = color; }
        });
        // Laid out at 400 px wide, the bar gives each of its four colours 100 px if it splits the
        // width evenly, so x = 250 falls in the third (200 to 300), 0xFF000003.
        bar.layout(0, 0, 400, 40);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 250, 20, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 250, 20, 0));
        assertEquals(0xFF000003, picked[0]);
    }
}
