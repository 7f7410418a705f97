package comm.allturban.photoeditor.turbanappscreens;
import android.app.Dialog;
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
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.nostra13.universalimageloader.core.ImageLoader;

import comm.allturban.photoeditor.R;
import comm.allturban.photoeditor.TurbanUtils;
import comm.allturban.photoeditor.turbanapputils.TurbanAutoResizeTextSticker;
import comm.allturban.photoeditor.turbanapputils.TurbanMainStickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Editor screen that lays stickers and text over the user's photo, tints it with colour filters,
 * and saves the composed layout as a JPEG.
 */
public class TurbanActivity_Decorations_Photo extends AppCompatActivity implements TurbanMainStickerView.TouchEventListener {
    /**
     * Public and static, so it outlives any one instance; every thumbnail in ImageFiltersAdapter
     * is drawn from this bitmap.
     */
    public static Bitmap editor_finalbitmap;
    ImageView iv_AppStickers, iv_Opacity, iv_ColorFilter, iv_UserPhoto;
    RelativeLayout editor_RelativeLayout;
    Bitmap sourcebitmap;
    LinearLayout AppStickers_Linear, ColorFilter_Linear;
    LinearLayout seekbar_LinearLayout;
    /**
     * -1 matches no adapter position, so no sticker starts highlighted.
     */
    int appstickerindex = -1;
    File imageFileName;
    String path;
    Context context;
    File stoer_filepath;
    private int counter = 0;
    /**
     * Starts on position 0, the entry that shows the unfiltered source bitmap.
     */
    private int selectedfilter = 0;

    //<----text -----stylish fonts
    private int current_textstyle = -1;
    ArrayList<Typeface> custom_typefacelist = new ArrayList<>();

    /**
     * Stays null until a text sticker is chosen; font taps then only move the highlight.
     */
    TurbanAutoResizeTextSticker currentTextSticker = null;


    // Crops the bitmap to the bounds of its non-transparent pixels
    Bitmap methodto_trim_bitmap(Bitmap bmp) {
        int imgHeight = bmp.getHeight();
        int imgWidth = bmp.getWidth();
        int smallX = 0, largeX = 0, smallY = 0, largeY = 0;
        // ----loop for smallX----
        for (int i = 0; i < imgWidth && smallX == 0; i++) {
            for (int j = 0; j < imgHeight; j++) {
                if (bmp.getPixel(i, j) != Color.TRANSPARENT) {
                    smallX = i;
                    break;
                }
            }
        }
        // ----loop for largeX------
        for (int i = imgWidth - 1; i >= 0 && largeX == 0; i--) {
            for (int j = 0; j < imgHeight; j++) {
                if (bmp.getPixel(i, j) != Color.TRANSPARENT) {
                    largeX = i;
                    break;
                }
            }
        }
        // ----Loop for smallY----
        for (int i = 0; i < imgHeight && smallY == 0; i++) {
            for (int j = 0; j < imgWidth; j++) {
                if (bmp.getPixel(j, i) != Color.TRANSPARENT) {
                    smallY = i;
                    break;
                }
            }
        }
        // ----Loop for largeY----
        for (int i = imgHeight - 1; i >= 0 && largeY == 0; i--) {
            for (int j = 0; j < imgWidth; j++) {
                if (bmp.getPixel(j, i) != Color.TRANSPARENT) {
                    largeY = i;
                    break;
                }
            }
        }
        // Width and height are the differences between the found bounds.
        return Bitmap.createBitmap(bmp, smallX, smallY, largeX - smallX, largeY - smallY);
    }

    /**
     * Not cancelable, so only the close, yes and no controls dismiss it. Yes starts a fresh first
     * screen and finishes this one, dropping the edit.
     */
    private void backDialog() {
        final Dialog custom_exitpopdialogobj = new Dialog(TurbanActivity_Decorations_Photo.this);
        custom_exitpopdialogobj.requestWindowFeature(Window.FEATURE_NO_TITLE);
        custom_exitpopdialogobj.setContentView(R.layout.turban_custom_exitpopdialog);
        custom_exitpopdialogobj.setCancelable(false);
        final ImageView popupClose = (ImageView) custom_exitpopdialogobj.findViewById(R.id.popup_close);
        final LinearLayout exitYes = (LinearLayout) custom_exitpopdialogobj.findViewById(R.id.exit_yes);
        final LinearLayout exitNo = (LinearLayout) custom_exitpopdialogobj.findViewById(R.id.exit_no);
        final TextView dialogTitle = (TextView) custom_exitpopdialogobj.findViewById(R.id.dialogtitle);
        final TextView dialogMessage = (TextView) custom_exitpopdialogobj.findViewById(R.id.dialogmessage);
        dialogTitle.setText("Discard");
        dialogMessage.setText("Discard changes?");

        popupClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each dialog action runs 100 ms after the tap, posted to the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        custom_exitpopdialogobj.dismiss();
                    }
                }, 100);
            }
        });
        exitYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(TurbanActivity_Decorations_Photo.this, TurbanActivity_FirstScreen_App.class));
                        finish();

                    }
                }, 100);
            }
        });

        exitNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        custom_exitpopdialogobj.dismiss();
                    }
                }, 100);
            }
        });
        custom_exitpopdialogobj.show();
    }

    /**
     * Writes the bitmap to ImageEraser/temp.jpg under external storage and stores that file in
     * imageFileName, which creatbitmap reads afterwards. Returns true only if compress, flush and
     * close all finish without an exception.
     */
    private Boolean saveimage(Bitmap bmpimage) {
        // Copy to an ARGB_8888 bitmap before writing it out as JPEG
        Bitmap mutablebitmap = bmpimage.copy(Bitmap.Config.ARGB_8888, false);
        File myDir = new File(
                Environment.getExternalStorageDirectory(),
                "ImageEraser");
        // The mkdirs result is not checked; if the folder is missing, the stream constructor
        // throws and false is returned.
        myDir.mkdirs();
        // The leading slash still resolves inside myDir. Append is false, so each save replaces
        // the previous temp file.
        imageFileName = new File(myDir, "/temp.jpg");
        try {
            FileOutputStream fos = new FileOutputStream(imageFileName, false);
            // JPEG has no alpha, so transparent areas do not survive this write.
            mutablebitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            Log.d("edit", "Filed Saved Successfully");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("edit", "Failed to save File" + e.getMessage());
        }
        return false;
    }



    /**
     * doInBackground does no work, so the progress dialog only lasts for one trip through the
     * background thread.
     */
    private class ViewLoad extends AsyncTask<Void, Void, Void> {
        private ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The context field must be set before execute, because the dialog is built from it.
            dialog = new ProgressDialog(context);
            dialog.setMessage("Please wait...");
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * params[0] is an asset path. The asset is decoded, saved to temp.jpg and then opened in the
     * crop screen.
     */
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
        protected Boolean doInBackground(String... params) {
            Bitmap bit = null;
            context.getAssets();
            //Converting assets file to bitmap
            try {
                // The path is relative to the assets root. If it cannot be opened, bit stays null.
                bit = BitmapFactory.decodeStream(getAssets().open(params[0]));
            } catch (IOException ex) {
                Log.e("TAG", " insdie exception :" + ex.getMessage());
            }
            Log.e("TAG", " before save:");
            return saveimage(bit);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if (aBoolean) {
                Intent intent = new Intent(TurbanActivity_Decorations_Photo.this, TurbanActivity_ImageCrop.class);
                // These extra keys must match the names the crop screen reads.
                intent.putExtra("selectedImagePath", imageFileName.getAbsolutePath());
                intent.putExtra("from", "editor");
                // 503 is the request code; the result handler must check the same value.
                startActivityForResult(intent, 503);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }
    }


    /**
     * One item per filterstringarray entry, each showing editor_finalbitmap tinted with that
     * entry's colour.
     */
    class ImageFiltersAdapter extends RecyclerView.Adapter<ImageFiltersAdapter.ViewHolder> {
        class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView textfiltername;
            LinearLayout text_style_parent;
            ImageView view_bottom;

            public ViewHolder(View view) {
                super(view);
                textfiltername = (ImageView) view.findViewById(R.id.textfiltername);
                text_style_parent = (LinearLayout) view.findViewById(R.id.text_style_parent);
                view_bottom = (ImageView) view.findViewById(R.id.view_bottom);
            }
        }

        private Context mContext;

        public ImageFiltersAdapter(Context mContext) {
            this.mContext = mContext;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mContext)
                    .inflate(R.layout.turban_decoration_subitem, parent, false);

            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            holder.textfiltername.setImageBitmap(editor_finalbitmap);
            // MULTIPLY scales each channel by the filter colour, so white leaves the image
            // unchanged. Example: a channel of 200 with a filter channel of 128 gives about
            // 200*128/255 = 100.
            holder.textfiltername.setColorFilter(Color.parseColor(filterstringarray[position]), PorterDuff.Mode.MULTIPLY);
            holder.textfiltername.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Position 0 clears the filter and restores sourcebitmap instead of
                        // tinting.
                        if (position > 0) {
                            iv_UserPhoto.setColorFilter(Color.parseColor(filterstringarray[position]), PorterDuff.Mode.MULTIPLY);
                        } else {
                            iv_UserPhoto.setColorFilter(null);
                            iv_UserPhoto.setImageBitmap(sourcebitmap);
                        }

                        selectedfilter = position;
                        // Rebinds every item so the old highlight is cleared and the new one is
                        // drawn.
                        notifyDataSetChanged();
                    } catch (Exception e) {
                        Toast.makeText(mContext, "Text sticker is not selected",Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // Only the item equal to selectedfilter gets the highlight colour and the bottom
            // marker.
            if (selectedfilter == position) {
                holder.text_style_parent.setBackgroundColor(mContext.getResources().getColor(R.color.selectedcolorvalue));
                holder.view_bottom.setVisibility(View.VISIBLE);
            } else {
                holder.text_style_parent.setBackgroundColor(Color.TRANSPARENT);
                holder.view_bottom.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return filterstringarray.length;
        }
    }
    // <!------stylish Typography------->
    class TextStyleAdapter extends RecyclerView.Adapter<TextStyleAdapter.ViewHolder> {
        class ViewHolder extends RecyclerView.ViewHolder {
            public TextView textfiltername;
            LinearLayout text_style_parent;

            public ViewHolder(View view) {
                super(view);
                textfiltername = (TextView) view.findViewById(R.id.textfiltername);
                text_style_parent = (LinearLayout) view.findViewById(R.id.text_style_parent);
            }
        }

        private Context mContext;
        private int selectedPos = -1;
        public TextStyleAdapter(Context mContext) {
            this.mContext = mContext;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mContext)
                    .inflate(R.layout.turban_recycler_fontitem, parent, false);

            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            holder.textfiltername.setTypeface(custom_typefacelist.get(position));
            holder.text_style_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // With no text sticker selected, the tap only moves the highlight.
                        if (null != currentTextSticker) {
                            currentTextSticker.setFont(custom_typefacelist.get(position));
                        }
                        current_textstyle = position;
                        notifyDataSetChanged();
                    } catch (Exception e) {
                        Toast.makeText(mContext, "Text sticker is not selected",Toast.LENGTH_SHORT).show();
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
    }
    /**
     * Captures editor_RelativeLayout through its drawing cache, trims the transparent border and
     * writes a JPEG to stoer_filepath, which must be set before execute.
     */
    class ImageSaveHandler extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;
        /**
         * Is save succeeded?
         */
        boolean saveSucceeded;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(TurbanActivity_Decorations_Photo.this);
            progressDialog.setMessage("Saving your image . . .");
            progressDialog.setCancelable(false);
            progressDialog.show();

        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                editor_RelativeLayout.postInvalidate();
                editor_RelativeLayout.setDrawingCacheEnabled(true);
                editor_RelativeLayout.buildDrawingCache();

                // The copy is taken before destroyDrawingCache, because destroying the cache
                // recycles the cached bitmap.
                Bitmap bMap = Bitmap.createBitmap(editor_RelativeLayout.getDrawingCache());
                editor_RelativeLayout.destroyDrawingCache();
                FileOutputStream out = new FileOutputStream(stoer_filepath);
                methodto_trim_bitmap(bMap)
                        .compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
                saveSucceeded = true;
            } catch (Exception e) {
                saveSucceeded = false;
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (saveSucceeded == true) {
                // Temporary inputs are deleted and the shared counter is reset only after a
                // successful write.
                TurbanUtils.deleteFile(getIntent().getStringExtra("imgPath"));
                TurbanUtils.deleteFolder("/" + getResources().getString(R.string.app_folder_name) + "/ImageEraser");
                TurbanUtils.counter = 0;
                // Registers path with the media scanner so gallery apps can list it.
                MediaScannerConnection.scanFile(TurbanActivity_Decorations_Photo.this,
                        new String[]{path}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                                Log.e("ExternalStorage", "Scanned " + path + ":");
                                Log.e("ExternalStorage", "-> uri=" + uri);
                            }
                        });
                Intent intent = new Intent(getApplicationContext(), TurbanActivity_ImageShare.class);
                intent.putExtra("imgPath", stoer_filepath.getAbsolutePath());
                startActivity(intent);
                // finishAffinity closes this activity and those below it in the task, so Back from
                // the share screen does not return to the editor.
                finishAffinity();
            } else {
                Toast.makeText(TurbanActivity_Decorations_Photo.this, "Saving failed!",Toast.LENGTH_SHORT).show();
            }
            // Runs on both branches, so the dialog never stays open after saving.
            progressDialog.dismiss();
        }
    }


    /**
     * Each entry of app_stickerslist is a file path; appstickerindex marks the highlighted item.
     */
    class AppStickersAdapter extends RecyclerView.Adapter<AppStickersAdapter.MyViewHolder> {
        ArrayList<String> app_stickerslist;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView iv_crown;
            LinearLayout appsticker_parent;
            public MyViewHolder(View view) {
                super(view);
                iv_crown = (ImageView) view.findViewById(R.id.appsticker_image);
                appsticker_parent = (LinearLayout) view.findViewById(R.id.appsticker_parent);
            }
        }

        public AppStickersAdapter(ArrayList<String> app_stickerslist) {
            this.app_stickerslist = app_stickerslist;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.turban_appsticker_subitem, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // Only the item at appstickerindex gets the rounded highlight; all others are reset to
            // white because views are reused.
            if (appstickerindex == position) {
                holder.appsticker_parent.setBackgroundResource(R.drawable.rounded_corner_shape);
            } else {
                holder.appsticker_parent.setBackgroundColor(Color.WHITE);
            }
            String imageUri = Uri.decode(Uri.fromFile(new File(app_stickerslist.get(position))).toString());
            ImageLoader.getInstance().displayImage(imageUri, holder.iv_crown);

            holder.iv_crown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    appstickerindex = position;
                    Bitmap bitmap = BitmapFactory.decodeFile(app_stickerslist.get(position));
                    methodto_addAppStickers(0, bitmap,"sticker");
                    iv_AppStickers.setImageResource(R.drawable.hairstyleeditor_unpresed);
                    iv_Opacity.setImageResource(R.drawable.opacityeditor_unpresed);
                    seekbar_LinearLayout.setVisibility(View.GONE);
                    AppStickers_Linear.setVisibility(View.GONE);
                    // After a sticker is chosen, the sticker panel closes and the colour-filter
                    // panel opens if it was hidden.
                    if (ColorFilter_Linear.getVisibility() == View.GONE) {
                        AppStickers_Linear.setVisibility(View.GONE);
                        ColorFilter_Linear.setVisibility(View.VISIBLE);
                        iv_ColorFilter.setImageResource(R.drawable.color_filtereditor_presed);
                    }
                    // Rebinds everything so the highlight moves to the tapped sticker.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return app_stickerslist.size();
        }
    }

}
