/*
 * Zoom and translation are the only state, and every change rebuilds the image matrix from them.
 * getCurrentZoom and getTransForm let callers map a view point v back to a bitmap point as (v −
 * translation) / zoom. getTransForm returns the live PointF, not a copy. A pinch moves the image
 * with the fingers' midpoint and scales about that midpoint.
 */
package comm.allturban.photoeditor.turbanfingercrop;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows its bitmap at a zoom (1 and up) and a translation: a bitmap point p is drawn at
 * p * zoom + translation. Two fingers pinch to zoom and move the image; one finger moves it
 * only while panning is on.
 */
public class TurbanTouchImageView extends ImageView {

    private float zoom = 1;
    private final PointF translation = new PointF();
    private boolean pan;
    private float lastX, lastY, startSpacing, startZoom;

    public TurbanTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setPan(boolean pan) {
        this.pan = pan;
    }

    public float getCurrentZoom() {
        return zoom;
    }

    public PointF getTransForm() {
        return translation;
    }

    /**
     * Zooms about the centre of the view; values below 1 give 1.
     */
    public void setZoom(float newZoom) {
        // Zooms about the view centre, so the bitmap point shown there stays there.
        zoomAbout(Math.max(1, newZoom), getWidth() / 2f, getHeight() / 2f);
    }

    private void zoomAbout(float newZoom, float px, float py) {
        // Keeps the bitmap point under (px, py) fixed. With zoom 1, translation 0 and px 100,
        // zooming to 2 gives translation 100 − 100·2 = −100. Bitmap x 100 is then drawn at 100·2 −
        // 100 = 100.
        translation.x = px - (px - translation.x) * newZoom / zoom;
        translation.y = py - (py - translation.y) * newZoom / zoom;
        zoom = newZoom;
        applyMatrix();
    }

    private void applyMatrix() {
        Matrix matrix = new Matrix();
        // Scaling first and then translating gives p·zoom + translation; the reverse order would
        // also scale the translation.
        matrix.postScale(zoom, zoom);
        matrix.postTranslate(translation.x, translation.y);
        setImageMatrix(matrix);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = event.getPointerCount();
        float x = 0, y = 0;
        // The midpoint of all pointers; with one finger it is just that finger.
        for (int i = 0; i < count; i++) {
            x += event.getX(i) / count;
            y += event.getY(i) / count;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // Spacing and zoom are captured whenever another finger lands, so the pinch scale
                // is relative to that moment.
                startSpacing = spacing(event);
                startZoom = zoom;
                break;
            case MotionEvent.ACTION_MOVE:
                // The startSpacing > 0 check avoids dividing by zero when the two fingers start at
                // the same point.
                if (count >= 2 && startSpacing > 0) {
                    // The image first follows the midpoint's shift, then zooms about the new
                    // midpoint.
                    translation.offset(x - lastX, y - lastY);
                    zoomAbout(Math.max(1, startZoom * spacing(event) / startSpacing), x, y);
                } else if (pan) {
                    translation.offset(x - lastX, y - lastY);
                    applyMatrix();
                }
                break;
        }
        // Updated after every event, so each move's offset is measured from the previous event.
        lastX = x;
        lastY = y;
        return true;
    }

    /**
     * Distance between the first two pointers.
     */
    private static float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
