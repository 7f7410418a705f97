package comm.allturban.photoeditor;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Photos made for the tests. */
public class TestImages {

    /** A red photo of the given size, with a blue left half. */
    public static Bitmap photo(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        for (int x = 0; x < width / 2; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, Color.BLUE);
            }
        }
        return bitmap;
    }

    public static File writeJpeg(File file, int width, int height) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo(width, height).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }
}
