package comm.allturban.photoeditor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.Window;

/**
 * The rate prompt. Each showing is counted in the "app_rater" preferences with the time of the
 * first and the latest showing; never and rate now are counted too. TurbanActivity_ImageShare
 * reads these to decide when the prompt comes back.
 */
public class TurbanAppRater {

    private static final String PREFERENCES = "app_rater";

    public static void app_launched(final Activity activity, int layoutId, int neverId, int remindId, int rateId, String from) {
        final SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES, 0);
        long now = System.currentTimeMillis();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("total_launch_count", preferences.getInt("total_launch_count", 0) + 1);
        if (preferences.getLong("first_launch_date_time", 0) == 0) {
            editor.putLong("first_launch_date_time", now);
        }
        editor.putLong("launch_date_time", now);
        editor.apply();

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        dialog.findViewById(neverId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count(preferences, "never_count");
                dialog.dismiss();
            }
        });
        dialog.findViewById(remindId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(rateId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count(preferences, "rate_count");
                dialog.dismiss();
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
            }
        });
        dialog.show();
    }

    /**
     * ImageShare shows the prompt again only while both counts are at most 2, so a missing key
     * counts as 2 and one press of never or rate now keeps the prompt away.
     */
    private static void count(SharedPreferences preferences, String key) {
        preferences.edit().putInt(key, preferences.getInt(key, 2) + 1).apply();
    }
}
