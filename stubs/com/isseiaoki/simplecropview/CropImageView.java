// Small working replacement for the SimpleCropView library, which no registry here serves: it
// loads an image file, shows it with its crop frame (the whole image, or the largest centred
// square in SQUARE mode), turns it by 90 degrees, crops to the frame and saves to a file Uri.
// The work is done at once on the calling thread.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

import java.io.FileOutputStream;

public class CropImageView extends ImageView {

    /**
     * Only SQUARE exists here, while the library offers several crop modes; with no mode set, the
     * frame is the whole image.
     */
    public enum CropMode {SQUARE}

    public enum RotateDegrees {
        ROTATE_90D(90);

        private final int value;

        RotateDegrees(int value) {
            this.value = value;
        }
    }

    private Bitmap source;
    private CropMode cropMode;
    private final Paint framePaint = new Paint();

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
        framePaint.setColor(Color.WHITE);
    }

    public LoadRequest load(Uri uri) {
        return new LoadRequest(uri);
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        invalidate();
    }

    public void rotateImage(RotateDegrees degrees) {
        if (source == null) return;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees.value);
        setSource(Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true));
    }

    /**
     * sourceUri is ignored and the crop is cut from the bitmap already shown, unlike the library,
     * which reads the image again from that Uri.
     */
    public CropRequest crop(Uri sourceUri) {
        return new CropRequest();
    }

    public SaveRequest save(Bitmap bitmap) {
        return new SaveRequest(bitmap);
    }

    /** The frame in the bitmap's own pixels. */
    Rect frame() {
        int w = source.getWidth(), h = source.getHeight();
        if (cropMode != CropMode.SQUARE) return new Rect(0, 0, w, h);
        int side = Math.min(w, h);
        int left = (w - side) / 2, top = (h - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }

    private void setSource(Bitmap bitmap) {
        source = bitmap;
        setImageBitmap(bitmap);
    }

    /**
     * The frame is drawn with no touch handling, so, unlike in the library, the user cannot move
     * or resize it; it always matches frame().
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (source == null) return;
        RectF shown = new RectF(frame());
        getImageMatrix().mapRect(shown);
        shown.offset(getPaddingLeft(), getPaddingTop());
        canvas.drawRect(shown, framePaint);
    }

    public class LoadRequest {
        private final Uri uri;

        LoadRequest(Uri uri) {
            this.uri = uri;
        }

        /** The initial frame: null, the only value the app passes, keeps the mode's frame. */
        public LoadRequest initialFrameRect(RectF frameRect) {
            return this;
        }

        /** The whole file is always decoded; there is no separate thumbnail. */
        public LoadRequest useThumbnail(boolean useThumbnail) {
            return this;
        }

        public void execute(LoadCallback callback) {
            Bitmap bitmap = BitmapFactory.decodeFile(uri.getPath());
            if (bitmap == null) {
                callback.onError(new IllegalArgumentException("Cannot decode " + uri));
                return;
            }
            setSource(bitmap);
            callback.onSuccess();
        }
    }

    public class CropRequest {
        public void execute(CropCallback callback) {
            if (source == null) {
                callback.onError(new IllegalStateException("No image loaded"));
                return;
            }
            Rect frame = frame();
            callback.onSuccess(Bitmap.createBitmap(source, frame.left, frame.top, frame.width(), frame.height()));
        }
    }

    public class SaveRequest {
        private final Bitmap bitmap;
        private Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;

        SaveRequest(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public SaveRequest compressFormat(Bitmap.CompressFormat format) {
            this.format = format;
            return this;
        }

        public void execute(Uri saveUri, SaveCallback callback) {
            try (FileOutputStream out = new FileOutputStream(saveUri.getPath())) {
                bitmap.compress(format, 100, out);
            } catch (Exception e) {
                callback.onError(e);
                return;
            }
            callback.onSuccess(saveUri);
        }
    }
}
