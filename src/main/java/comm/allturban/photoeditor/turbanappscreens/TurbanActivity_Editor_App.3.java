package comm.allturban.photoeditor.turbanappscreens;

import android.content.Context;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import comm.allturban.photoeditor.R;
import comm.allturban.photoeditor.turbanapputils.TurbanMainStickerView;
import comm.allturban.photoeditor.turbanfingercrop.TurbanActivity_EraseCropedImage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Editor screen that hosts sticker views and receives their touch events through
 * TouchEventListener.
 */
public class TurbanActivity_Editor_App extends AppCompatActivity implements TurbanMainStickerView.TouchEventListener {

    Context context;
    TurbanMainStickerView tstview = null;

    //Variables

    private boolean editClick = false;
    private boolean backgroundSet = false;
    String path;
    File stoer_filepath;

    //Arrays
    ArrayList<TurbanMainStickerView> stickerlist = new ArrayList<>();
    HashMap<TurbanMainStickerView,String> mapStickerList =new HashMap<>();

    TextView txtGoggles, txtHair, txtMustache, txtBeard, txtCap;
    LinearLayout editor_bottomLinear, TextBase_Linear, usertext_Linear, AppStickers_Linear, AppSticker_Linear;

    View viewGoggles, viewHair, viewMustache, viewBeard, viewCap;
    ImageView closeTextStickerView;

    private View stickerview_helpers;

    /**
     * Needs the layout inflated first, since every lookup here fails without the views in place.
     * The toolbar must be installed with setSupportActionBar before getSupportActionBar is used.
     */
    private void findById() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitle("");
        toolbar.setTitleTextColor(getResources().getColor(R.color.whitecolorvalue));
        setSupportActionBar(toolbar);
        //For back arrow.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Wrapping lets the tint apply through DrawableCompat on older platform versions too.
        Drawable drawable = DrawableCompat.wrap(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_left_arrow_angle, null));
        DrawableCompat.setTint(drawable, getResources().getColor(R.color.whitecolorvalue));
        toolbar.setNavigationIcon(drawable);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        /*To find and Get id's of all sticker helper textviews */
        txtGoggles = (TextView) findViewById(R.id.txt_goggles);
        txtHair = (TextView) findViewById(R.id.txt_hair);
        txtMustache = (TextView) findViewById(R.id.txt_mustache);
        txtBeard = (TextView) findViewById(R.id.txt_Beard);
        txtCap = (TextView) findViewById(R.id.txt_cap);

        /*To find and Get id's of all sticker helper textviews related view.*/

        viewGoggles = findViewById(R.id.view_goggles);
        viewHair = findViewById(R.id.view_hair);
        viewMustache = findViewById(R.id.view_mustache);
        viewBeard = findViewById(R.id.view_Beard);
        viewCap = findViewById(R.id.view_cap);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.turban_edit_menu, menu);
        MenuItem save_menuitem = menu.findItem(R.id.action_done);
        MenuItem camera_menuitem = menu.findItem(R.id.action_camera);
        MenuItem edit_menuitem = menu.findItem(R.id.action_edit);
        Drawable unwrappedDrawable_done = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_done, null);
        // mutate keeps the white filter off every other use of this shared drawable resource; the
        // same applies to the two icons below.
        unwrappedDrawable_done.mutate().setColorFilter(getResources().getColor(R.color.whitecolorvalue), PorterDuff.Mode.SRC_IN);
        save_menuitem.setIcon(unwrappedDrawable_done);
        Drawable unwrappedDrawable_edit_crop = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_edit_crop, null);
        unwrappedDrawable_edit_crop.mutate().setColorFilter(getResources().getColor(R.color.whitecolorvalue), PorterDuff.Mode.SRC_IN);
        edit_menuitem.setIcon(unwrappedDrawable_edit_crop);
        Drawable unwrappedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_frame_landscape, null);
        unwrappedDrawable.mutate().setColorFilter(getResources().getColor(R.color.whitecolorvalue), PorterDuff.Mode.SRC_IN);
        camera_menuitem.setIcon(unwrappedDrawable);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_camera:
                methodto_select_userimage();
                break;
            case R.id.action_done:
                // While the text panel is open, Done only closes it and returns to the sticker
                // panel; nothing is saved on this tap.
                if (usertext_Linear.getVisibility() == View.VISIBLE) {
                    usertext_Linear.setVisibility(View.GONE);
                    TextBase_Linear.setVisibility(View.GONE);
                    closeTextStickerView.setVisibility(View.GONE);
                    editor_bottomLinear.setVisibility(View.VISIBLE);
                    AddUserText_borderhandler();
                    AppStickers_Linear.setVisibility(View.GONE);
                    // Simulated taps put the sticker panel back in its state after the text panel
                    // closes, starting from the goggles entry.
                    AppSticker_Linear.performClick();
                    txtGoggles.performLongClick();
                    break;
                } else {
                    try {
                        AddUserText_borderhandler();
                        removeImageViewControll();

                        try {
                            // Each save gets a new name from the current millisecond clock, as
                            // Stylepic_ plus that number and .jpg, inside the app folder on
                            // external storage.
                            path = Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_folder_name) +"/Stylepic_"+System.currentTimeMillis()+".jpg";
                            stoer_filepath =new File(path);

                            // The save task runs only once a background image has been chosen;
                            // otherwise only a toast is shown.
                            if (backgroundSet) {
                                new ImageSaveHandler().execute();
                            } else
                                Toast.makeText(TurbanActivity_Editor_App.this, "Please select background image.", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            Log.e("err", e.getMessage() + "-");
                            Toast.makeText(TurbanActivity_Editor_App.this, "Saving failed!", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception u) {

                    }
                }
                break;
            case R.id.action_edit:

                // Editing is refused while the text panel is open.
                if (usertext_Linear.getVisibility() == View.VISIBLE)
                    Toast.makeText(context, "Please select image sticker to edit", Toast.LENGTH_SHORT).show();
                else {
                    boolean isCustomizeView = false;
                    // Only a sticker with its border showing that is also custom qualifies. If
                    // several match, tstview ends up as the last one in the list.
                    for (int ij = 0; ij < stickerlist.size(); ij++) {
                        TurbanMainStickerView view = stickerlist.get(ij);
                        if (view.getBorderVisbilty() && view.getCustomOrNot()) {
                            isCustomizeView = true;
                            tstview = view;
                        }
                    }
                    if (isCustomizeView) {
                        // editClick and request code 501 mark the result coming back from the
                        // erase and crop screen as an edit of an existing sticker.
                        editClick = true;
                        Intent in2 = new Intent(TurbanActivity_Editor_App.this, TurbanActivity_EraseCropedImage.class);
                        in2.putExtra("imageUri", mapStickerList.get(stickerview_helpers));
                        in2.putExtra("from", "skip");
                        in2.putExtra("fromImageCrop", "EditorScreen");
                        in2.putExtra("fromEdit", "Editor");
                        startActivityForResult(in2, 501);
                    } else
                        Toast.makeText(context, "Please select image sticker to edit", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        // Every branch, including a handled one, still returns whatever the superclass returns.
        return super.onOptionsItemSelected(item);
    }
}
