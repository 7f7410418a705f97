/*
 * Tests two helpers from TurbanUtils: sortByValue, whose key order must let list positions be
 * removed one by one, and deleteFolder, which takes a path relative to external storage and
 * removes a folder tree.
 */
package comm.allturban.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TurbanUtilsTest {

    @Test
    public void sortByValueLetsPositionsBeRemovedOneAfterAnother() {
        List<String> items = new ArrayList<>(Arrays.asList("a", "b", "c", "d", "e"));
        HashMap<String, Integer> selected = new HashMap<>();
        selected.put("b", 1);
        selected.put("e", 4);
        selected.put("c", 2);
        // As My Creations deletes: each selected position, in the returned order.
        Map<String, Integer> sorted = TurbanUtils.sortByValue(selected);
        for (String key : sorted.keySet()) {
            // The cast to int selects List.remove(int index) rather than remove(Object).
            items.remove((int) sorted.get(key));
        }
        assertEquals(Arrays.asList("a", "d"), items);
    }

    @Test
    public void deleteFolderRemovesTheFolderUnderExternalStorageWithItsFiles() throws Exception {
        File folder = new File(TestImages.appFolder(), "ImageEraser");
        TestImages.writeJpeg(new File(folder, "temp1.jpg"), 10, 10);
        TestImages.writeJpeg(new File(folder, "inner/temp2.jpg"), 10, 10);
        // The path starts with a slash and is relative to external storage; the nested inner
        // folder goes too, while the app folder above it stays.
        TurbanUtils.deleteFolder("/TurbanPhotoEditor/ImageEraser");
        assertFalse(folder.exists());
        assertTrue(TestImages.appFolder().exists());
    }
}
