package comm.allturban.photoeditor.turbanfingercrop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the eraser brush: a circle of radius width that erases, offset above the finger at
 * (centerx, centery), with a dot where the finger is.
 */
public class TurbanBrushImageView extends View {

    public float width = 25, offset, centerx, centery;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TurbanBrushImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.RED);
        canvas.drawCircle(centerx, centery - offset, width, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerx, centery, 10, paint);
    }
}
