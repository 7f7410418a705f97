/*
 * Each view needs its own instance, because the gesture's start state is kept in fields between
 * events. ACTION_DOWN records the finger's raw screen position and the view's position. Later
 * one-finger moves place the view at its start plus the finger's offset. While rotation is on, a
 * second finger switches moves to rotation. The optional callback hears every down and every up.
 */
package comm.allturban.photoeditor.turbanapputils;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Drags the touched view with one finger and, while rotation is enabled, turns it by the change
 * in angle between two fingers. It reports the view on down and on up; a tap that does not move
 * clicks the view.
 */
public class TurbanMainTouchUtils implements View.OnTouchListener {

    public interface TouchCallbackListener {
        void onTouchCallback(View v);

        void onTouchUpCallback(View v);
    }

    private boolean rotationEnabled;
    private TouchCallbackListener listener;
    /**
     * Raw screen coordinates are used because the view moves under the finger, and that movement
     * would shift view-local coordinates.
     */
    private float downRawX, downRawY, startX, startY;
    private float startAngle, startRotation;
    private boolean moved;

    public TurbanMainTouchUtils enableRotation(boolean enable) {
        this.rotationEnabled = enable;
        return this;
    }

    public TurbanMainTouchUtils setOnTouchCallbackListener(TouchCallbackListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = view.getX();
                startY = view.getY();
                moved = false;
                if (listener != null) listener.onTouchCallback(view);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The start angle is taken only when the second finger lands; a third finger does
                // not reset it.
                if (rotationEnabled && event.getPointerCount() == 2) {
                    startAngle = angle(event);
                    startRotation = view.getRotation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (rotationEnabled && event.getPointerCount() >= 2) {
                    // Rotation is relative to the start. A view at 10° with fingers that began at
                    // 30° and are now at 75° becomes 10 + 75 − 30 = 55°.
                    view.setRotation(startRotation + angle(event) - startAngle);
                    moved = true;
                } else if (event.getPointerCount() == 1) {
                    float dx = event.getRawX() - downRawX, dy = event.getRawY() - downRawY;
                    int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                    // Moves within the touch slop are ignored until the finger passes it. After
                    // that, moved stays true and the drag follows the finger even back inside the
                    // slop.
                    if (moved || Math.abs(dx) > slop || Math.abs(dy) > slop) {
                        moved = true;
                        view.setX(startX + dx);
                        view.setY(startY + dy);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Rotating also sets moved, so neither a drag nor a rotation counts as a click.
                if (!moved) view.performClick();
                if (listener != null) listener.onTouchUpCallback(view);
                break;
        }
        return true;
    }

    /**
     * Angle of the line from pointer 0 to pointer 1, in degrees from −180 to 180.
     */
    private static float angle(MotionEvent event) {
        double dx = event.getX(1) - event.getX(0), dy = event.getY(1) - event.getY(0);
        return (float) Math.toDegrees(Math.atan2(dy, dx));
    }
}
