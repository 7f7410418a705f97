/*
 * Holds one static Bitmap field and a helper that writes key/value pairs to the error log under
 * one tag while displaylog is true.
 */
package comm.allturban.photoeditor.turbanfingercrop;

import android.graphics.Bitmap;
import android.util.Log;

public class TurbanFingerCropUtils {
    public static Bitmap cropimage;
    public static final String TAG = "CustomStickerApp";
    public static final Boolean displaylog = true;
    static public void log(String key,String value){

        if (displaylog){
            Log.e(TAG, ":"+key+"::"+value);
        }
    }
}
