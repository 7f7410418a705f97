package comm.allturban.photoeditor;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shared helpers for the screens: file clean-up, the sticker file counter and sizes.
 */
public class TurbanUtils {

    /**
     * Numbers the sticker files that the editor saves; reset when the editor is discarded.
     */
    public static int counter = 0;

    public static void deleteFile(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }

    /**
     * Deletes a folder, given relative to external storage, with everything in it.
     */
    public static void deleteFolder(String folder) {
        deleteRecursive(new File(Environment.getExternalStorageDirectory(), folder));
    }

    private static void deleteRecursive(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        file.delete();
    }

    /**
     * Orders the entries by value, highest first, so that list positions can be removed one
     * after another without shifting those still to come.
     */
    public static Map<String, Integer> sortByValue(HashMap<String, Integer> map) {
        List<Map.Entry<String, Integer>> entries = new ArrayList<>(map.entrySet());
        Collections.sort(entries, new Comparator<Map.Entry<String, Integer>>() {
            @Override
            public int compare(Map.Entry<String, Integer> o1, Map.Entry<String, Integer> o2) {
                return o2.getValue().compareTo(o1.getValue());
            }
        });
        Map<String, Integer> sorted = new LinkedHashMap<>();
        for (Map.Entry<String, Integer> entry : entries) {
            sorted.put(entry.getKey(), entry.getValue());
        }
        return sorted;
    }

    public static float convertDpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
