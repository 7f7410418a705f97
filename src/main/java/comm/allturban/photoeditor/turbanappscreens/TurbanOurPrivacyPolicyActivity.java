/*
 * Displays the privacy policy page bundled in the app's assets in a WebView with JavaScript
 * enabled, below a toolbar and above a banner ad. The toolbar's back arrow calls onBackPressed,
 * which runs the default back handling and then finishes the activity.
 */
package comm.allturban.photoeditor.turbanappscreens;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import comm.allturban.photoeditor.R;

public class TurbanOurPrivacyPolicyActivity extends AppCompatActivity {

    WebView PrivacyWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.turban_activity_our_privacypolicy);
        MobileAds.initialize(this, getString(R.string.app_id));
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        findById();

        PrivacyWebView = (WebView) findViewById(R.id.PrivacyWebView);
        PrivacyWebView.getSettings().setJavaScriptEnabled(true);
        PrivacyWebView.loadUrl("file:///android_asset/apppolicy.html");
    }

    /**
     * Gives the toolbar an empty title and a white tinted back arrow, then routes navigation
     * clicks to onBackPressed so the arrow behaves like the device back key.
     */
    private void findById() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitle("");
        toolbar.setTitleTextColor(getResources().getColor(R.color.whitecolorvalue));
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Drawable d = DrawableCompat.wrap(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_left_arrow_angle, null));
        DrawableCompat.setTint(d, getResources().getColor(R.color.whitecolorvalue));
        toolbar.setNavigationIcon(d);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
