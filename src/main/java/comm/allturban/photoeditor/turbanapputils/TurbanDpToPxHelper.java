/*
 * Rounds dp times screen density; 25 dp at density 1.5 gives 38 px.
 */
package comm.allturban.photoeditor.turbanapputils;

import android.content.Context;

public class TurbanDpToPxHelper {
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
