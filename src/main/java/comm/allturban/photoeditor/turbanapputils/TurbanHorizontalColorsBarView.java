/*
 * setColors supplies the palette and triggers a redraw. onDraw splits the width into equal
 * vertical strips, one per colour. When a finger lifts, its x position selects a strip and that
 * strip's colour is passed to the listener.
 */
package comm.allturban.photoeditor.turbanapputils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of equal colour swatches across the view's width; a tap reports the swatch's colour.
 */
public class TurbanHorizontalColorsBarView extends View {

    /**
     * Starts empty, so the view draws nothing and passes touches on until setColors is called.
     */
    private int[] colors = new int[0];
    private TurbanOnColorChangedListener listener;
    private final Paint paint = new Paint();

    public TurbanHorizontalColorsBarView(Context context) {
        super(context);
    }

    public TurbanHorizontalColorsBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    public void setOnColorChangedListener(TurbanOnColorChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Math.max stops a division by zero when the array is empty; in that case the loop draws
        // nothing anyway.
        float swatch = (float) getWidth() / Math.max(colors.length, 1);
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            canvas.drawRect(i * swatch, 0, (i + 1) * swatch, getHeight(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false, either with no colours or before layout, lets the touch go to other
        // views.
        if (colors.length == 0 || getWidth() == 0) return false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // For example, with width 500, 10 colours and x 260: 2600 / 500 = 5.2, which truncates
            // to 5, the sixth swatch.
            int index = (int) (event.getX() * colors.length / getWidth());
            // The lifted finger may be outside the view, so x can be negative or past the width;
            // clamping keeps the index inside the array.
            index = Math.max(0, Math.min(colors.length - 1, index));
            if (listener != null) listener.onColorChanged(colors[index]);
        }
        // Consuming the down event is what makes the later up event arrive here.
        return true;
    }
}
