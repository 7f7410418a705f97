package comm.allturban.photoeditor.turbanappscreens;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import comm.allturban.photoeditor.R;
import comm.allturban.photoeditor.turbanapputils.TurbanMainStickerView;

import java.io.File;

/**
 * Decoration screen; it receives touch callbacks from TurbanMainStickerView through
 * TouchEventListener.
 */
public class TurbanActivity_Decorations_Photo extends AppCompatActivity implements TurbanMainStickerView.TouchEventListener {
    View viewGoggles;
    View viewHair;
    View viewMustache;
    View viewBeard;
    View viewCap;

    TextView txtGoggles;
    TextView txtHair;
    TextView txtMustache;
    TextView txtBeard;
    TextView txtCap;
    String path;
    File stoer_filepath;

    /**
     * Must run after the content view is set, otherwise every findViewById here returns null.
     */
    private void findById() {
        Toolbar actionbar = findViewById(R.id.tool_bar);
        actionbar.setTitle("");
        actionbar.setTitleTextColor(getResources().getColor(R.color.whitecolorvalue));
        setSupportActionBar(actionbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Wrapping before setTint lets the tint apply on older platform versions too.
        Drawable arrow = DrawableCompat.wrap(ResourcesCompat.getDrawable(getResources(),
                R.drawable.ic_left_arrow_angle, null));
        DrawableCompat.setTint(arrow, getResources().getColor(R.color.whitecolorvalue));
        actionbar.setNavigationIcon(arrow);
        actionbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed(); // go back to previous screen when button is pressed
            }
        });
        txtGoggles = findViewById(R.id.txt_goggles);
        txtHair = findViewById(R.id.txt_hair);
        txtMustache = findViewById(R.id.txt_mustache);
        txtBeard = findViewById(R.id.txt_Beard);
        txtCap = findViewById(R.id.txt_cap);
        viewGoggles = findViewById(R.id.view_goggles);
        viewHair = findViewById(R.id.view_hair);
        viewMustache = findViewById(R.id.view_mustache);
        viewBeard = findViewById(R.id.view_Beard);
        viewCap = findViewById(R.id.view_cap);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.turban_edit_menu, menu);
        MenuItem item_done = menu.findItem(R.id.action_done);
        MenuItem item_decoration = menu.findItem(R.id.action_camera);
        MenuItem item_filter = menu.findItem(R.id.action_edit);
        // The camera and edit items stay hidden, though they still get icons below.
        item_decoration.setVisible(false);
        item_filter.setVisible(false);
        Drawable mDoneIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_done, null);
        // mutate() keeps the white filter on this instance only, so other users of the same
        // drawable resource keep their colors.
        mDoneIcon.mutate().setColorFilter(getResources().getColor(R.color.whitecolorvalue), PorterDuff.Mode.SRC_IN);
        item_done.setIcon(mDoneIcon);
        Drawable mFilIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_edit_crop, null);
        mFilIcon.mutate().setColorFilter(getResources().getColor(R.color.whitecolorvalue), PorterDuff.Mode.SRC_IN);
        item_filter.setIcon(mFilIcon);
        Drawable mDecoIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_frame_landscape, null);
        mDecoIcon.mutate().setColorFilter(getResources().getColor(R.color.whitecolorvalue), PorterDuff.Mode.SRC_IN);
        item_decoration.setIcon(mDecoIcon);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_done:
                try {
                    // Both preparation steps run before the file path is built and the save task
                    // starts.
                    AddUserText_borderhandler();
                    removeImageViewControll();
                    try {
                        // The millisecond timestamp gives each save a new file name; two saves
                        // within the same millisecond would share one name.
                        path = Environment.getExternalStorageDirectory() + "/"
                                + getResources().getString(R.string.app_folder_name)
                                + "/Stylepic_" + System.currentTimeMillis() + ".jpg";
                        stoer_filepath = new File(path);
                        new ImageSaveHandler().execute();
                    } catch (Exception e) {
                        // Concatenating keeps the logged message non-null even when getMessage()
                        // returns null.
                        Log.e("err", e.getMessage() + "-");
                        Toast.makeText(this, "Saving failed!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // saving is skipped if preparing the image fails
                }
                break;

        }
        // Every item, including Done, still reaches the superclass, and its result is returned.
        return super.onOptionsItemSelected(item);
    }
}
