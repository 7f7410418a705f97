/*
 * A picker started for a result. It finishes with RESULT_OK and the extras result = "Assets" and
 * outputResultSelectedImagePath, or with RESULT_CANCELED when back is pressed on the category
 * list. The same RecyclerView switches between a vertical list of categories and a three-column
 * grid of one category's images.
 */
package comm.allturban.photoeditor.turbanfingercrop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import comm.allturban.photoeditor.R;

/**
 * The background list: one row per folder under assets BgImage. A tapped image is returned with
 * result "Assets" and its asset path; "more" shows that folder's images alone.
 */
public class Turban_Activity_BGImageList extends AppCompatActivity implements TurbanPosterClickListener {

    private RecyclerView bgImageList;
    /**
     * True while a single category's grid is shown, so back can step from the grid to the list.
     */
    private boolean showingCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.turban_activity_bgimagelist);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitle("Backgrounds");
        toolbar.setTitleTextColor(getResources().getColor(R.color.whitecolorvalue));
        setSupportActionBar(toolbar);
        bgImageList = findViewById(R.id.bgimagelist);
        showCategories();
    }

    private void showCategories() {
        showingCategory = false;
        bgImageList.setLayoutManager(new LinearLayoutManager(this));
        // Passing this as TurbanPosterClickListener sends image taps to onPosterClick and "more"
        // taps to onMoreSelect.
        bgImageList.setAdapter(new TurbanPosterlist_Adapter(this, this));
    }

    @Override
    public void onPosterClick(String assetspath) {
        Intent result = new Intent();
        result.putExtra("result", "Assets");
        result.putExtra("outputResultSelectedImagePath", assetspath);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void onMoreSelect(String category) {
        showingCategory = true;
        bgImageList.setLayoutManager(new GridLayoutManager(this, 3));
        // The grid adapter uses the same listener, so tapping an image here returns it exactly as
        // from the category list.
        bgImageList.setAdapter(new TurbanPosterImageList_Adapter(this, category, this));
    }

    @Override
    public void onBackPressed() {
        if (showingCategory) {
            // Back from a grid rebuilds the category list instead of finishing; showCategories
            // resets showingCategory.
            showCategories();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }
}
