package comm.allturban.photoeditor.turbanapputils;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import comm.allturban.photoeditor.R;
import comm.allturban.photoeditor.turbanappscreens.TurbanActivity_Editor_App;

/**
 * A text sticker: the text is typed into it, within a border, until editing ends (the keyboard's
 * done key, or disableAll). The editor is then told through callBackFromAutoResizeTextSticker.
 * The text panels set its colour, shadow, opacity, gradient, alignment and font. Once editing has
 * ended it is moved like the other stickers, and a tap clicks it.
 */
public class TurbanAutoResizeTextSticker extends RelativeLayout {

    public EditText textViewArt;

    public TurbanAutoResizeTextSticker(Context context) {
        super(context);
        setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        textViewArt = new EditText(context);
        textViewArt.setHint("Type here");
        textViewArt.setTextSize(30);
        textViewArt.setSingleLine(true);
        textViewArt.setImeOptions(EditorInfo.IME_ACTION_DONE);
        textViewArt.setBackgroundResource(R.drawable.myapp_sticker_border);
        textViewArt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                disableAll();
                if (getContext() instanceof TurbanActivity_Editor_App) {
                    ((TurbanActivity_Editor_App) getContext()).callBackFromAutoResizeTextSticker();
                }
                return true;
            }
        });
        addView(textViewArt, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setOnTouchListener(new TurbanMainTouchUtils());
    }

    /**
     * While the text is edited it takes the touches; after disableAll the sticker takes them.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !textViewArt.isFocusable();
    }

    public void setTextViewArtText(String text) {
        textViewArt.setText(text);
    }

    public void setColorText(int color) {
        textViewArt.getPaint().setShader(null);
        textViewArt.setTextColor(color);
    }

    public void setShadowColor(int color) {
        textViewArt.setShadowLayer(6, 3, 3, color);
    }

    public void adjustOpacity(float alpha) {
        textViewArt.setAlpha(alpha);
    }

    public void setGradient(int startColor, int endColor, int centerColor) {
        float width = Math.max(textViewArt.getPaint().measureText(textViewArt.getText().toString()), 1);
        textViewArt.getPaint().setShader(new LinearGradient(0, 0, width, 0,
                new int[]{startColor, centerColor, endColor}, null, Shader.TileMode.CLAMP));
        textViewArt.invalidate();
    }

    public void setTextGravity(int gravity) {
        textViewArt.setGravity(gravity);
    }

    public void setFont(Typeface typeface) {
        textViewArt.setTypeface(typeface);
    }

    /**
     * Ends editing: the border goes, and taps reach the sticker itself instead of the text.
     */
    public void disableAll() {
        textViewArt.setBackground(null);
        textViewArt.setFocusable(false);
        textViewArt.setClickable(false);
        textViewArt.setLongClickable(false);
        textViewArt.setCursorVisible(false);
    }
}
