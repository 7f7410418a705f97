package comm.allturban.photoeditor.turbanfingercrop;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import comm.allturban.photoeditor.R;

import java.io.IOException;
import java.util.ArrayList;

public class TurbanPosterImageList_Adapter extends RecyclerView.Adapter<TurbanPosterImageList_Adapter.ViewHolder>{
    private ArrayList<String> posterUrls;
    /**
     * Asset-relative paths, index-aligned with posterUrls; filled as a side effect of
     * getallcategoryimage, not by the caller.
     */
    private ArrayList<String> assetspath =new ArrayList<>();
    private Context context;
    private TurbanPosterClickListener boyStylePosterClickListener;
    private String categoryname;
    private String TAG="TurbanPosterImageList_Adapter";
    public TurbanPosterImageList_Adapter(Context context, String categoryname,TurbanPosterClickListener boyStylePosterClickListener) {
        this.context = context;
        this.categoryname=categoryname;
        this.boyStylePosterClickListener=boyStylePosterClickListener;
        assetspath=new ArrayList<>();
        // Must follow the reset above: getallcategoryimage appends to assetspath, so clearing it
        // afterwards would leave taps indexing an empty list.
        posterUrls = getallcategoryimage(context,categoryname);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.turban_onlineimagelist_view, viewGroup, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
Log.e(TAG, "Inside OnbindView: Path:"+posterUrls.get(i));
        Glide.with(context)
                .load(Uri.parse(posterUrls.get(i)))
                .into(viewHolder.posterimage);
        viewHolder.posterimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (boyStylePosterClickListener!=null){

                    boyStylePosterClickListener.onPosterClick(assetspath.get(i));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return posterUrls.size();
    }
    /**
     * Holder class for List
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView posterimage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            posterimage = itemView.findViewById(R.id.posterimage);
        }
    }
    /**
     * Builds and returns the URI list, and in the same loop appends the matching relative paths to
     * assetspath, so each call adds to that field as well.
     */
    public ArrayList<String> getallcategoryimage(Context context,String category){
        ArrayList<String> imagelist=new ArrayList<>();
        AssetManager assetManager = context.getResources().getAssets();
        String arrCategoryName[] = null;
        try {
            arrCategoryName = assetManager.list("BgImage/"+category);

        } catch (IOException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < arrCategoryName.length; i++) {
            imagelist.add("file:///android_asset/BgImage/"+category+"/"+arrCategoryName[i]);
            assetspath.add("BgImage/"+category+"/"+arrCategoryName[i]);
        }

        return imagelist;
    }

}
