/*
 * A static point list is the state shared with the rest of the crop code. The constructor and each
 * new touch clear it, each move adds the finger's position, and lifting the finger closes the
 * shape by repeating the first point before asking what to keep. onDraw draws the bitmap unscaled
 * at the top left, so view coordinates equal bitmap coordinates.
 */
package comm.allturban.photoeditor.turbanfingercrop;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the photo at its own size and records the finger's trace over it in points, in the
 * bitmap's coordinates. When the finger lifts, the trace is closed and the user chooses to keep
 * the inside or the outside of the shape, which is reported through oncropdone(true|false).
 */
public class TurbanCropView extends View {

    /**
     * Static, so one list serves every instance: building a new view clears the previous trace,
     * and other classes read the latest trace here.
     */
    public static List<Point> points = new ArrayList<>();

    private final Bitmap bitmap;
    private final TurbanCropCompiteInterface cropCompiteInterface;
    private final Paint tracePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TurbanCropView(Context context, Bitmap bitmap, TurbanCropCompiteInterface cropCompiteInterface) {
        super(context);
        this.bitmap = bitmap;
        this.cropCompiteInterface = cropCompiteInterface;
        points.clear();
        tracePaint.setStyle(Paint.Style.STROKE);
        tracePaint.setStrokeWidth(5);
        tracePaint.setColor(Color.WHITE);
        tracePaint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs, so the view is exactly the bitmap's size and touches
        // map 1:1 onto bitmap pixels.
        setMeasuredDimension(bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, null);
        // At least two points are needed to draw a segment.
        if (points.size() > 1) {
            Path path = new Path();
            path.moveTo(points.get(0).x, points.get(0).y);
            for (int i = 1; i < points.size(); i++) {
                path.lineTo(points.get(i).x, points.get(i).y);
            }
            canvas.drawPath(path, tracePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch coordinates are truncated to whole pixels.
        Point point = new Point((int) event.getX(), (int) event.getY());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                points.clear();
                points.add(point);
                break;
            case MotionEvent.ACTION_MOVE:
                points.add(point);
                break;
            case MotionEvent.ACTION_UP:
                points.add(point);
                // Fewer than three points, such as a tap, cannot enclose an area, so the trace is
                // cleared. removeselection redraws, which is why the invalidate below can be
                // skipped.
                if (points.size() < 3) {
                    removeselection();
                    return true;
                }
                // Repeating the first point draws the closing segment back to the start; a
                // 50-point trace becomes 51 points.
                points.add(points.get(0));
                askWhatToKeep();
                break;
        }
        invalidate();
        return true;
    }

    private void askWhatToKeep() {
        // The dialog cannot be cancelled, so the user must answer Inside, Outside or Redraw, and
        // the closed trace stays visible until then.
        new AlertDialog.Builder(getContext())
                .setMessage("Keep the inside or the outside of the shape?")
                .setPositiveButton("Inside", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cropCompiteInterface.oncropdone(true);
                    }
                })
                .setNegativeButton("Outside", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cropCompiteInterface.oncropdone(false);
                    }
                })
                .setNeutralButton("Redraw", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        removeselection();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Public so that other screens can clear the trace and redraw the view.
     */
    public void removeselection() {
        points.clear();
        invalidate();
    }
}
