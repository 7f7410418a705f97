/*
 * Lists the top-level folders under the BgImage asset directory as categories and shows one row
 * per category. Each row has a title, a more button that reports the category name to the
 * TurbanPosterClickListener, and a horizontal nested RecyclerView backed by a
 * TurbanPosterImageList_Adapter for that folder. The category array is read once in the
 * constructor and fixes the item count. The listener is handed down to each nested adapter, so
 * image taps reach the same callback.
 */
package comm.allturban.photoeditor.turbanfingercrop;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import comm.allturban.photoeditor.R;

import java.io.IOException;
import java.util.LinkedHashSet;

public class TurbanPosterlist_Adapter extends RecyclerView.Adapter<TurbanPosterlist_Adapter.ViewHolder> {

    private Context context;
    /**
     * Overwritten on every bind, so it refers only to the adapter of the most recently bound row.
     */
    private TurbanPosterImageList_Adapter boyStylePosterImageList_adapter;
    private String[] categorynames;
    private TurbanPosterClickListener boyStylePosterClickListener;
    private Typeface typeface;
    private LayoutInflater inflater;
    private String TAG="PosterList_Adapter";
    public TurbanPosterlist_Adapter(Context context,TurbanPosterClickListener boyStylePosterClickListener) {
        this.context = context;
        this.boyStylePosterClickListener=boyStylePosterClickListener;
        categorynames=getcategorynames(context);
        Log.e("TAG", "categorynames: "+categorynames.length);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.turban_poster_itel_layout, viewGroup, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder,final int i) {
        Log.e(TAG, "inside bindview on PosterAdapter"+categorynames[i]);
        viewHolder.categoryname.setText(categorynames[i]);
        viewHolder.moreoptionclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (boyStylePosterClickListener!=null){
                    boyStylePosterClickListener.onMoreSelect(categorynames[i]);
                }

            }
        });
        // A fresh nested adapter is built on each bind, which lists that category's assets again;
        // a recycled row therefore replaces the previous row's images instead of reusing them.
        boyStylePosterImageList_adapter=new TurbanPosterImageList_Adapter(context,categorynames[i],boyStylePosterClickListener);

        // Horizontal, so a category's images scroll sideways within its own row.
        viewHolder.posterimagerecyclerview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false));
        viewHolder.posterimagerecyclerview.setAdapter(boyStylePosterImageList_adapter);
    }

    @Override
    public int getItemCount() {
        return categorynames.length;
    }
    /**
     * Holder class for List
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView categoryname;
        private ImageView moreoptionclick;
        private RecyclerView posterimagerecyclerview;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            categoryname=itemView.findViewById(R.id.categoryname);
            moreoptionclick=itemView.findViewById(R.id.moreoptionclick);
            posterimagerecyclerview=itemView.findViewById(R.id.posterimagerecyclerview);

        }
    }
    public String[] getcategorynames(Context context){
        AssetManager assetManager = context.getResources().getAssets();
        String arrCategoryName[] = null;
        try {
            arrCategoryName = assetManager.list("BgImage");

        } catch (IOException e) {
            e.printStackTrace();
        }
        // Some asset managers (Robolectric's) list the files inside the folders too, as
        // "folder/file"; only the folder part names a category.
        LinkedHashSet<String> folders = new LinkedHashSet<>();
        for (String name : arrCategoryName) {
            // For example, the entries X, X/a.png and Y become X and Y: split keeps the part
            // before the first slash, and the LinkedHashSet drops repeats while keeping first-seen
            // order.
            folders.add(name.split("/")[0]);
        }
        // The empty-array argument only fixes the element type; toArray allocates an array of the
        // right size.
        return folders.toArray(new String[0]);
    }
}
