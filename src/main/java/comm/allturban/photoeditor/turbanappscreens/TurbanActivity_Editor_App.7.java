package comm.allturban.photoeditor.turbanappscreens;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.ImageLoader;

import comm.allturban.photoeditor.R;
import comm.allturban.photoeditor.turbanapputils.TurbanAutoResizeTextSticker;
import comm.allturban.photoeditor.turbanapputils.TurbanDpToPxHelper;
import comm.allturban.photoeditor.turbanapputils.TurbanMainStickerView;
import comm.allturban.photoeditor.turbanapputils.TurbanStickerDataUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Editor screen that layers the user photo, image stickers and app stickers in nested
 * RelativeLayouts, and receives touch callbacks from each TurbanMainStickerView it adds.
 */
public class TurbanActivity_Editor_App extends AppCompatActivity implements TurbanMainStickerView.TouchEventListener {

    ArrayList<TurbanMainStickerView> stickerlist = new ArrayList<TurbanMainStickerView>();
    public static Bitmap editor_finalbitmap;
    String path;
    HashMap<TurbanMainStickerView, String> mapStickerList = new HashMap<>();
    ImageView iv_UserPhoto,iv_AppStickers,iv_Opacity;
    RelativeLayout editor_RelativeLayout,editor_RelativeLayout_Sticker,editor_RelativeLayout_Image;
    Context context;



    Bitmap sourcebitmap;


    File imageFileName, imageFileNameEdit,stoer_filepath;

    InterstitialAd mInterstitialAd;

    /**
     * Saves the bitmap off the UI thread, then places it as a new 140 dp square sticker centred in
     * editor_RelativeLayout. A "from" of "image" (case-insensitive) goes into the image layer; any
     * other value goes into the sticker layer.
     */
    private class EditBitmapSave extends AsyncTask<Boolean, Void, Void> {
        private ProgressDialog progressDialog;
        private Bitmap bitmap;
        private int resId;
        private String from;

        public EditBitmapSave(Bitmap bitmap, int resId, String from){
            this.bitmap = bitmap;
            this.resId = resId;
            this.from = from;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            removeImageViewControll();
            progressDialog = new ProgressDialog(TurbanActivity_Editor_App.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Boolean... booleans) {
            savePhoto(bitmap);
            return null;
        }

        @SuppressLint("WrongThread")
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();
            TurbanStickerDataUtils insdata = new TurbanStickerDataUtils();
            if (from.equalsIgnoreCase("image")) {
                // Half the layout size minus 70 dp centres the 140 dp box. If dpToPx(70) gives 210
                // px and the layout is 1080 px wide, x = 540 - 210 = 330.
                insdata.setPOS_X(editor_RelativeLayout.getWidth() / 2 - TurbanDpToPxHelper.dpToPx(context, 70));
                insdata.setPOS_Y(editor_RelativeLayout.getHeight() / 2 - TurbanDpToPxHelper.dpToPx(context, 70));
            } else {
                insdata.setPOS_X(editor_RelativeLayout.getWidth() / 2 - TurbanDpToPxHelper.dpToPx(context, 70));
                insdata.setPOS_Y(editor_RelativeLayout.getHeight() / 2 - TurbanDpToPxHelper.dpToPx(context, 70));
            }
            insdata.setWIDTH(TurbanDpToPxHelper.dpToPx(context, 140));
            insdata.setHEIGHT(TurbanDpToPxHelper.dpToPx(context, 140));
            insdata.setROTATION(0.0f);
            insdata.setRES_ID(resId);
            insdata.setBITMAP(bitmap);
            insdata.setCOLORTYPE("white");
            insdata.setTYPE("STICKER");
            TurbanMainStickerView tsvd = new TurbanMainStickerView(context);
            // imageFileNameEdit must be non-null by now or this line throws a
            // NullPointerException. Each view is keyed to the file path current at this moment.
            mapStickerList.put(tsvd, imageFileNameEdit.getAbsolutePath());
            if (from.equalsIgnoreCase("image")) {
                editor_RelativeLayout_Image.addView(tsvd);
                insdata.setCUSTOM(true);
            } else {
                editor_RelativeLayout_Sticker.addView(tsvd);
                // bringToFront makes the sticker layer draw last, above the image layer, after
                // each new sticker is added.
                editor_RelativeLayout_Sticker.bringToFront();
                insdata.setCUSTOM(false);
            }
            tsvd.setComponentInfo(insdata);
            tsvd.setOnTouchCallbackListener(TurbanActivity_Editor_App.this);
            tsvd.setBorderVisibility(true);
            stickerlist.add(tsvd);
            // Both fields end up pointing at the newest sticker.
            stickerview_helpers = tsvd;
            tstview = tsvd;
        }
    }

    // Loads an asset image, stores it and opens the crop screen with it.
    public class creatbitmap extends AsyncTask<String, Void, Boolean> {

        private ProgressDialog dialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(context);
            dialog.setMessage("Please wait...");
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }

        @Override
        protected Boolean doInBackground(String... path) {
            // path[0] is a path inside the app's assets. If opening it fails, the bitmap stays
            // null and saveimage receives null.
            String filepath = path[0];
            context.getAssets();
            Bitmap bitmap = null;
            try {
                InputStream inputStream = getAssets().open(filepath);
                bitmap = BitmapFactory.decodeStream(inputStream);
            } catch (IOException e) {
                Log.e("TAG", " insdie exception :" + e.getMessage());
            }

            Log.e("TAG", " before save:");
            return saveimage(bitmap);
        }

        @Override
        protected void onPostExecute(Boolean booean) {
            super.onPostExecute(booean);
            // The crop screen opens only when saveimage returned true, using request code 503; a
            // result handler has to match that code. The dialog is dismissed on both outcomes.
            if (booean) {
                Intent intent = new Intent(TurbanActivity_Editor_App.this, TurbanActivity_ImageCrop.class);
                intent.putExtra("selectedImagePath", imageFileName.getAbsolutePath());
                intent.putExtra("from", "editor");
                startActivityForResult(intent, 503);
            }
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    private View stickerview_helpers;

    class ImageFiltersAdapter extends RecyclerView.Adapter<ImageFiltersAdapter.ViewHolder> {

        private Context mContext;

        public ImageFiltersAdapter(Context context) {
            mContext = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.turban_decoration_subitem, parent, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // Every thumbnail shows editor_finalbitmap tinted by its colour in MULTIPLY mode, so
            // that static field must be set before this adapter binds.
            holder.textfiltername.setImageBitmap(editor_finalbitmap);
            holder.textfiltername.setColorFilter(Color.parseColor(filterstringarray[position]), PorterDuff.Mode.MULTIPLY);

            holder.textfiltername.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Position 0 means no filter: the tint is cleared and sourcebitmap is
                        // shown again. Any exception here, including a colour string
                        // Color.parseColor rejects, is caught and only shows a toast.
                        if (position > 0)
                            iv_UserPhoto.setColorFilter(Color.parseColor(filterstringarray[position]), PorterDuff.Mode.MULTIPLY);
                        else {
                            iv_UserPhoto.setColorFilter(null);
                            iv_UserPhoto.setImageBitmap(sourcebitmap);
                        }
                        // The highlight is read from selectedfilter in onBindViewHolder, so every
                        // row is rebound to clear the old highlight.
                        selectedfilter = position;
                        notifyDataSetChanged();
                    } catch (Exception e) {
                        Toast.makeText(mContext, "Text sticker is not selected", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            if (selectedfilter == position) {
                holder.text_style_parent.setBackgroundColor(mContext.getResources().getColor(R.color.selectedcolorvalue));
            } else {
                holder.text_style_parent.setBackgroundColor(Color.TRANSPARENT);
            }

        }

        @Override
        public int getItemCount() {
            return filterstringarray.length;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView textfiltername;
            LinearLayout text_style_parent;

            public ViewHolder(View itemView) {
                super(itemView);

                textfiltername = (ImageView) itemView.findViewById(R.id.textfiltername);
                text_style_parent = (LinearLayout) itemView.findViewById(R.id.text_style_parent);
            }
        }
    }

    /**
     * -1 means nothing is selected, so no row starts highlighted.
     */
    private int current_textstyle = -1, selectedfilter = -1;

    ArrayList<Typeface> custom_typefacelist = new ArrayList<Typeface>();

    class TextStyleAdapter extends RecyclerView.Adapter<TextStyleAdapter.ViewHolder> {

        private Context mContext;
        private int selectedPos = -1;
        public TextStyleAdapter(Context context) {
            mContext = context;
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.turban_recycler_fontitem, parent, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            holder.textfiltername.setTypeface(custom_typefacelist.get(position));
            holder.text_style_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The chosen font is recorded and highlighted even when no text sticker is
                        // selected.
                        if (currentTextSticker != null) {
                            currentTextSticker.setFont(custom_typefacelist.get(position));
                        }
                        current_textstyle = position;
                        notifyDataSetChanged();
                    } catch (Exception e) {
                        Toast.makeText(mContext, "Text sticker is not selected", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            if (current_textstyle == position) {
                holder.text_style_parent.setBackgroundResource(R.drawable.rounded_corner_shape);
                holder.textfiltername.setTextColor(mContext.getResources().getColor(R.color.selectedcolorvalue));
            } else {
                holder.text_style_parent.setBackgroundColor(Color.TRANSPARENT);
                holder.textfiltername.setTextColor(mContext.getResources().getColor(R.color.blackcolorvalue));
            }

        }

        @Override
        public int getItemCount() {
            return custom_typefacelist.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            public TextView textfiltername;
            LinearLayout text_style_parent;

            public ViewHolder(View itemView) {
                super(itemView);

                textfiltername = (TextView) itemView.findViewById(R.id.textfiltername);
                text_style_parent = (LinearLayout) itemView.findViewById(R.id.text_style_parent);
            }
        }
    }

    TurbanAutoResizeTextSticker currentTextSticker = null;

    class ImageSaveHandler extends AsyncTask<Void, Void, Void> {

        boolean aBoolean;
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(TurbanActivity_Editor_App.this);
            progressDialog.setMessage("Saving your image . . .");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {

                // The background change is posted to the UI thread because views may only be
                // changed there; postInvalidate may be called from any thread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        editor_RelativeLayout.setBackgroundColor(getResources().getColor(R.color.whitecolorvalue));
                    }
                });

                editor_RelativeLayout.postInvalidate();

                editor_RelativeLayout.setDrawingCacheEnabled(true);
                editor_RelativeLayout.buildDrawingCache();
                // The cache is copied before destroyDrawingCache releases it.
                Bitmap combine_bitmap = Bitmap.createBitmap(editor_RelativeLayout.getDrawingCache());
                editor_RelativeLayout.destroyDrawingCache();

                FileOutputStream outputStream = new FileOutputStream(stoer_filepath);
                // JPEG keeps no alpha channel, so transparent areas of the capture are not kept.
                // The white background set above gives them a defined colour.
                Bitmap trim_bitmap = methodto_trim_bitmap(combine_bitmap);
                trim_bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
                outputStream.close();

                aBoolean = true;
            } catch (Exception e) {
                // Any failure, from opening the file to compressing, is reported as a save
                // failure.
                aBoolean = false;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if (aBoolean) {
                // On success the media scanner is told about path, the decorations screen opens
                // with the saved file, and the interstitial shows only if it has already loaded.
                MediaScannerConnection.scanFile(TurbanActivity_Editor_App.this, new String[]{path}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                                Log.e("ExternalStorage", "Scanned " + path + ":");
                                Log.e("ExternalStorage", "-> uri=" + uri);
                            }
                        });
                Intent intent=new Intent(getApplicationContext(),TurbanActivity_Decorations_Photo.class);
                intent.putExtra("imgPath",stoer_filepath.getAbsolutePath());
                startActivity(intent);
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            } else {
                Toast.makeText(TurbanActivity_Editor_App.this, "Saving failed!", Toast.LENGTH_SHORT).show();
            }

            // The dialog is dismissed whether saving succeeded or failed.
            progressDialog.dismiss();

        }
    }

    TurbanMainStickerView tstview = null;

    int appstickerindex = -1;

    class AppStickersAdapter extends RecyclerView.Adapter<AppStickersAdapter.MyViewHolder> {

        ArrayList<String> app_stickerslist;

        public AppStickersAdapter(ArrayList<String> app_stickerslistvalue) {
            app_stickerslist = app_stickerslistvalue;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.turban_appsticker_subitem, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // appstickerindex marks the last tapped sticker; -1 leaves every row white.
            if (appstickerindex == position) {
                holder.appsticker_parent.setBackgroundResource(R.drawable.rounded_corner_shape);
            } else {
                holder.appsticker_parent.setBackgroundColor(Color.WHITE);
            }
            String url = app_stickerslist.get(position);
            final String imageUri = Uri.decode(Uri.fromFile(new File(url)).toString());
            ImageLoader.getInstance().displayImage(imageUri, holder.iv_crown);

            holder.iv_crown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    appstickerindex = position;
                    // The full file is decoded on the UI thread at tap time.
                    // BitmapFactory.decodeFile returns null for a file it cannot decode.
                    Bitmap bmp = BitmapFactory.decodeFile(app_stickerslist.get(position));
                    methodto_addAppStickers(0, bmp, "sticker");
                    // Both tool icons are reset to their unpressed images once a sticker is
                    // chosen.
                    iv_AppStickers.setImageResource(R.drawable.hairstyleeditor_unpresed);
                    iv_Opacity.setImageResource(R.drawable.opacityeditor_unpresed);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return app_stickerslist.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView iv_crown;
            LinearLayout appsticker_parent;

            public MyViewHolder(View view) {
                super(view);

                iv_crown = (ImageView) view.findViewById(R.id.appsticker_image);
                appsticker_parent = (LinearLayout) view.findViewById(R.id.appsticker_parent);

            }
        }
    }

}
