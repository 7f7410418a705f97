/*
 * Copies the bundled assets into the files folder and asks for camera and storage permissions,
 * then waits on four buttons. A camera shot is written to a fixed file on external storage, and a
 * gallery pick is turned into a file path. Either path goes to the finger crop screen as the
 * SelectedUri extra, with from set to FirstScreen, and this screen then finishes. cameraFile is
 * the one piece of state shared between the camera button and the result handler.
 */
package comm.allturban.photoeditor.turbanappscreens;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import comm.allturban.photoeditor.R;
import comm.allturban.photoeditor.turbanfingercrop.TurbanActivity_FingerImageCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Launcher and home screen: a photo from the camera or the gallery goes to the finger crop
 * screen. It also opens My Creations and the privacy policy, and puts the bundled stickers and
 * fonts (assets Hairstyle_Assets) in the files folder, where the editors list them.
 */
public class TurbanActivity_FirstScreen_App extends AppCompatActivity {

    /**
     * The photo being decorated, kept by TurbanDecorationsActivity.
     */
    public static Bitmap userImageBitmap;

    /**
     * These request codes tell onActivityResult which picker is answering.
     */
    private static final int CAMERA_REQUEST = 555, GALLERY_REQUEST = 666;
    /**
     * Set on each camera tap and read back when the camera result arrives.
     */
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.turban_activity_firstscreen);
        // The camera gets a file:// Uri to write to, as in the editors.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // Runs on every launch, but copyAssets skips files that already exist, so later launches
        // copy only entries that are missing.
        copyAssets("Hairstyle_Assets");

        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        // All three permissions are requested in one call as soon as any one of them is missing;
        // the break keeps it to a single request per launch.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, 1);
                break;
            }
        }

        findViewById(R.id.camera_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name never changes, so each new shot overwrites the previous one.
                cameraFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpeg");
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                startActivityForResult(intent, CAMERA_REQUEST);
            }
        });
        findViewById(R.id.gallery_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks from the external images table, with the type narrowed to any image.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(intent, GALLERY_REQUEST);
            }
        });
        findViewById(R.id.mycreation_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TurbanActivity_FirstScreen_App.this, TurbanActivity_MyCreativity.class));
            }
        });
        findViewById(R.id.privacy_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TurbanActivity_FirstScreen_App.this, TurbanOurPrivacyPolicyActivity.class));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick does nothing, and no toast is shown.
        if (resultCode != RESULT_OK) return;
        String path = null;
        if (requestCode == CAMERA_REQUEST) {
            // The camera writes to the file named in EXTRA_OUTPUT, so the path is known before the
            // result arrives and data is not read.
            path = cameraFile.getAbsolutePath();
        } else if (requestCode == GALLERY_REQUEST && data != null && data.getData() != null) {
            path = galleryPath(data.getData());
        }
        // Null here means a gallery result without a Uri, a Uri whose DATA column holds null, or
        // an unknown request code.
        if (path == null) {
            Toast.makeText(this, "Load Image failed. Try again", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, TurbanActivity_FingerImageCrop.class);
        intent.putExtra("SelectedUri", path);
        intent.putExtra("from", "FirstScreen");
        startActivity(intent);
        // Finishing means that pressing back on the crop screen does not return here.
        finish();
    }

    /**
     * The file behind a gallery Uri: MediaStore's DATA column, or the Uri's own path.
     */
    private String galleryPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        // try-with-resources closes the cursor on every path out of this block.
        try (Cursor cursor = getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // If the column holds null, null is returned and the caller shows the failure
                // toast.
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception ignored) {
        }
        return uri.getPath();
    }

    /**
     * Copies an assets folder into the files folder, leaving files that are already there.
     */
    private void copyAssets(String assetPath) {
        try {
            // A folder lists its entries, and a plain file lists none, so an empty array is taken
            // to mean a file that should be copied.
            String[] children = getAssets().list(assetPath);
            File target = new File(getFilesDir(), assetPath);
            if (children.length > 0) {
                target.mkdirs();
                for (String child : children) {
                    // Recurses with the joined path, so an asset sub/a.png under Hairstyle_Assets
                    // ends up at files/Hairstyle_Assets/sub/a.png.
                    copyAssets(assetPath + "/" + child);
                }
            } else if (!target.exists()) {
                // Creates the parent folders in case this file is reached before its folder
                // exists.
                target.getParentFile().mkdirs();
                try (InputStream in = getAssets().open(assetPath); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    // Copies in 8 KB chunks until read reports the end of the stream.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        } catch (IOException e) {
            // Each recursive call has its own catch, so a failure on one entry is logged and its
            // siblings are still copied.
            e.printStackTrace();
        }
    }
}
