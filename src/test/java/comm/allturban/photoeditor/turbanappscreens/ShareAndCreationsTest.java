/*
 * Robolectric tests for the share screen, the My Creations gallery, the privacy policy page and
 * the background list. `setUp` writes three 50×50 JPEGs named `Stylepic_0..2` into the app folder,
 * one minute apart in modified time, so the gallery's order is known in advance. The share-screen
 * tests vary the `from` extra and check where delete and back go, and how the rate prompt's stored
 * times gate it. The gallery tests check ordering, opening, multi-selection and the empty state.
 * The background list test checks the result the editor test feeds in by hand.
 */
package comm.allturban.photoeditor.turbanappscreens;

import static comm.allturban.photoeditor.TestImages.appFolder;
import static comm.allturban.photoeditor.TestImages.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import comm.allturban.photoeditor.R;
import comm.allturban.photoeditor.TestImages;
import comm.allturban.photoeditor.turbanfingercrop.Turban_Activity_BGImageList;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class ShareAndCreationsTest {

    private File[] pictures;

    @Before
    public void setUp() throws Exception {
        // Called before any file is written or screen built, so every test starts with no
        // FileProvider roots left over.
        TestImages.forgetFileProviderRoots();
        pictures = new File[3];
        for (int i = 0; i < 3; i++) {
            pictures[i] = TestImages.writeJpeg(new File(appFolder(), "Stylepic_" + i + ".jpg"), 50, 50);
            // Modified times are 10¹² + i × 60 000 ms, so `pictures[2]` is the newest and
            // `pictures[0]` the oldest.
            pictures[i].setLastModified(1_000_000_000_000L + i * 60_000L);
        }
    }

    /**
     * A null `from` gives a share screen as opened after saving; `"adpt"` is the value the gallery
     * sends when it opens a picture.
     */
    private TurbanActivity_ImageShare share(File picture, String from) {
        Intent intent = new Intent().putExtra("imgPath", picture.getAbsolutePath());
        if (from != null) intent.putExtra("from", from);
        return Robolectric.buildActivity(TurbanActivity_ImageShare.class, intent).setup().get();
    }

    private static String started(Activity activity) {
        // Takes the next started intent from the queue, so each call sees a new start.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theSavedPictureShowsAndShareSendsItThroughTheFileProvider() throws Exception {
        TurbanActivity_ImageShare screen = share(pictures[0], null);
        ImageView shown = screen.findViewById(R.id.saved_userimage);
        // Waits for the picture to load, sleeping 20 ms and idling up to 100 times (about 2 s). If
        // it never appears, the next line fails.
        for (int i = 0; i < 100 && shown.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(50, shown.getDrawable().getIntrinsicWidth());
        screen.findViewById(R.id.linear_share).performClick();
        idle();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        // Share starts a chooser, and the real send intent is in its `EXTRA_INTENT`.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The picture goes out as a `content` URI under the app's provider authority, not as a
        // file path.
        assertEquals("content", uri.getScheme());
        assertEquals("comm.allturban.photoeditor.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/TurbanPhotoEditor/Stylepic_0.jpg"));
    }

    @Test
    public void deleteAsksThenDeletesAndMovesOn() {
        TurbanActivity_ImageShare fromHome = share(pictures[0], null);
        fromHome.findViewById(R.id.linear_delete).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_yes).performClick();
        idle();
        assertFalse(pictures[0].exists());
        // From a null `from`, deleting leads to the first screen.
        assertEquals(TurbanActivity_FirstScreen_App.class.getName(), started(fromHome));

        TurbanActivity_ImageShare fromCreations = share(pictures[1], "adpt");
        fromCreations.findViewById(R.id.linear_delete).performClick();
        idle();
        // No closes the dialog and keeps the file, and delete can be asked again.
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_no).performClick();
        idle();
        assertTrue(pictures[1].exists());
        fromCreations.findViewById(R.id.linear_delete).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_yes).performClick();
        idle();
        assertFalse(pictures[1].exists());
        // From the gallery, deleting returns to the gallery instead.
        assertEquals(TurbanActivity_MyCreativity.class.getName(), started(fromCreations));
    }

    @Test
    public void backShowsTheRatePromptOnItsScheduleElseOpensMyCreations() {
        TurbanActivity_ImageShare screen = share(pictures[0], null);
        screen.onBackPressed();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        SharedPreferences rater = screen.getSharedPreferences("app_rater", Context.MODE_PRIVATE);
        // The first back counts one launch, stores the first launch time and shows the prompt.
        assertEquals(1, rater.getInt("total_launch_count", 0));
        assertTrue(rater.getLong("first_launch_date_time", 0) > 0);
        // Later only puts it off: a day later it comes back.
        prompt.findViewById(R.id.remindme).performClick();
        // After remind-me, the next back on the same screen skips the prompt and opens the
        // gallery.
        screen.onBackPressed();
        assertEquals(TurbanActivity_MyCreativity.class.getName(), started(screen));
        // Stepping the remind time back 90 000 000 ms (25 hours) passes the one-day wait, so a new
        // screen shows the prompt again.
        rater.edit().putLong("launch_date_time", System.currentTimeMillis() - 90_000_000L).commit();
        TurbanActivity_ImageShare later = share(pictures[1], null);
        later.onBackPressed();
        prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());

        // Never keeps it away for good.
        prompt.findViewById(R.id.never).performClick();
        // Even with the remind time set to 0, never keeps the prompt from showing.
        rater.edit().putLong("launch_date_time", 0).commit();
        TurbanActivity_ImageShare last = share(pictures[2], null);
        last.onBackPressed();
        assertEquals(TurbanActivity_MyCreativity.class.getName(), started(last));
    }

    @Test
    public void rateNowOpensTheStorePageAndTheRatePromptStaysAway() {
        TurbanActivity_ImageShare screen = share(pictures[0], null);
        screen.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.rate_now).performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Rate-now opens the app's store page by a view intent.
        assertEquals("http://play.google.com/store/apps/details?id=comm.allturban.photoeditor", store.getDataString());
        // Clears the remind time so that only rating itself can keep the prompt away.
        screen.getSharedPreferences("app_rater", Context.MODE_PRIVATE).edit().putLong("launch_date_time", 0).commit();
        TurbanActivity_ImageShare later = share(pictures[1], null);
        later.onBackPressed();
        assertEquals(TurbanActivity_MyCreativity.class.getName(), started(later));
    }

    private TurbanActivity_MyCreativity creations() {
        TurbanActivity_MyCreativity screen = Robolectric.buildActivity(TurbanActivity_MyCreativity.class).setup().get();
        idle();
        return screen;
    }

    private static View item(TurbanActivity_MyCreativity screen, int position) {
        // The click target is the row's `folderimageview`, not the row view itself.
        return screen.FolderImageListView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.folderimageview);
    }

    @Test
    public void myCreationsListsNewestFirstAndOpensOne() {
        TurbanActivity_MyCreativity screen = creations();
        assertEquals(3, screen.FolderImageStringList.size());
        // Newest first: `pictures[2]` (newest time) at 0, and `pictures[0]` at 2.
        assertEquals(pictures[2].getAbsolutePath(), screen.FolderImageStringList.get(0).getPath());
        assertEquals(pictures[0].getAbsolutePath(), screen.FolderImageStringList.get(2).getPath());

        item(screen, 1).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(TurbanActivity_ImageShare.class.getName(), open.getComponent().getClassName());
        assertEquals(pictures[1].getAbsolutePath(), open.getStringExtra("imgPath"));
        // Opening a picture passes its path and marks the share screen with `"adpt"`.
        assertEquals("adpt", open.getStringExtra("from"));
    }

    @Test
    public void myCreationsDeletesAndSharesExactlyTheSelection() {
        TurbanActivity_MyCreativity screen = creations();
        // The long click starts selection with row 0 (`pictures[2]`); a plain click on row 2 then
        // adds `pictures[0]` instead of opening it.
        item(screen, 0).performLongClick();
        item(screen, 2).performClick();
        shadowOf(screen).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // Both selected pictures go in one multiple send, one URI each.
        assertEquals(2, uris.size());

        shadowOf(screen).clickMenuItem(R.id.action_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_yes).performClick();
        // After yes, exactly the two selected files are gone, and the list keeps only
        // `pictures[1]`.
        assertFalse(pictures[2].exists());
        assertFalse(pictures[0].exists());
        assertTrue(pictures[1].exists());
        assertEquals(1, screen.FolderImageStringList.size());
        assertEquals(pictures[1].getAbsolutePath(), screen.FolderImageStringList.get(0).getPath());

        screen.onBackPressed();
        // Back from the gallery goes to the first screen.
        assertEquals(TurbanActivity_FirstScreen_App.class.getName(), started(screen));
    }

    @Test
    public void myCreationsShowsTheEmptyViewWithoutPictures() {
        // Deletes all three before the gallery is built, so it loads an empty folder.
        for (File picture : pictures) picture.delete();
        TurbanActivity_MyCreativity screen = creations();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linear_empty_view).getVisibility());
        assertEquals(View.GONE, screen.FolderImageListView.getVisibility());
    }

    @Test
    public void privacyPolicyShowsTheBundledPage() throws Exception {
        TurbanOurPrivacyPolicyActivity screen = Robolectric.buildActivity(TurbanOurPrivacyPolicyActivity.class).setup().get();
        WebView web = screen.findViewById(R.id.PrivacyWebView);
        // The web view loads the bundled asset, not a remote page.
        assertEquals("file:///android_asset/apppolicy.html", shadowOf(web).getLastLoadedUrl());
        try (InputStream page = screen.getAssets().open("apppolicy.html")) {
            // The `\\A` delimiter makes `Scanner` return the whole page as one token.
            assertTrue(new Scanner(page).useDelimiter("\\A").next().contains("Privacy Policy"));
        }
    }

    @Test
    public void backgroundListReturnsTheTappedAssetAndMoreShowsOneCategory() throws Exception {
        Turban_Activity_BGImageList screen = Robolectric.buildActivity(Turban_Activity_BGImageList.class).setup().get();
        idle();
        RecyclerView list = screen.findViewById(R.id.bgimagelist);
        // The list starts with two category rows.
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        row.findViewById(R.id.moreoptionclick).performClick();
        idle();
        // More on row 1 still leaves two items in the adapter.
        assertEquals(2, list.getAdapter().getItemCount());
        screen.onBackPressed();
        idle();
        // Back at this point does not finish the screen.
        assertFalse(screen.isFinishing());

        RecyclerView images = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.posterimagerecyclerview);
        // Tapping image 1 of row 1's inner list sets an OK result with the asset source and path.
        images.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("Assets", result.getStringExtra("result"));
        assertEquals("BgImage/Nature/sunset.jpg", result.getStringExtra("outputResultSelectedImagePath"));
        // The returned path opens as a real asset, so the editor can load it.
        assertNotNull(screen.getAssets().open(result.getStringExtra("outputResultSelectedImagePath")));
    }
}
