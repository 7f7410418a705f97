/*
 * Turns an image into a sticker that can be dragged, resized, rotated, mirrored and deleted. It is
 * a RelativeLayout holding the image, a stretched border and four corner handles. Touches on the
 * body go to a TurbanMainTouchUtils helper, which calls back onTouchCallback and
 * onTouchUpCallback. The resize and rotate handles run their own drag handlers, which store
 * baseline values in shared fields on ACTION_DOWN and measure every later move against them.
 * setComponentInfo rebuilds a sticker from a saved TurbanStickerDataUtils record, and outside code
 * hears about edits and deletion through TouchEventListener.
 */
package comm.allturban.photoeditor.turbanapputils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import comm.allturban.photoeditor.R;

public class TurbanMainStickerView extends RelativeLayout implements TurbanMainTouchUtils.TouchCallbackListener{

    /**
     * main_iv shows the sticker image; the other five are the border and the four corner controls
     * created in init.
     */
    private ImageView main_iv,scale_iv,border_iv,flip_iv,rotate_iv,delete_iv;
    private int alphaProg = 0;
    double angle = 0;
    int hueProg = 0;
    int imgColor = 0;
    private Bitmap stickerBitmap = null;
    /**
     * Screen coordinates of the sticker's centre, captured when a rotate drag starts.
     */
    float cX = 0;
    float cY = 0;
    private String colorType = "color";
    /**
     * Offset between the sticker's rotation and the finger angle at the start of a rotate drag,
     * kept constant while it moves.
     */
    double dAngle = 0;
    /**
     * handleSize is 25dp in pixels and is both the side of each handle and the smallest width or
     * height a resize accepts.
     */
    int drawableId , handleSize;
    private boolean isBorderVisible = false;
    private boolean isColorFilterEnable = false;
    private boolean isSticker = true;
    private TouchEventListener listener = null;
    private Context context;
    /**
     * margl, margt, basex, basey, basew and baseh are the resize baseline from ACTION_DOWN; wi and
     * he hold the current size, 200dp by default.
     */
    int margl,margt,basex,basey,basew,baseh,wi,he;
    private View.OnTouchListener resizeTouchListener = new ResizeTouchHandler();
    private float rotation;
    Animation scale,zoomOutScale,zoomInScale;
    private View.OnTouchListener rotateTouchListener = new RotateTouchHandler();
    private Uri resUri = null;
    double tAngle = 0;
    double vAngle = 0;
    private float yRotation;
    boolean custom;



    /**
     * onEdit receives "gone" when a resize or rotate drag starts and "view" when it ends.
     */
    public interface TouchEventListener{

        void onDelete();

        void onEdit(View stickerView, String stickerViewType);

        void onTouchDown(View stickerView);

        void onTouchUp(View stickerView);

    }


    /**
     * Returns this so the call can be chained after construction.
     */
    public TurbanMainStickerView setOnTouchCallbackListener(TouchEventListener listener){
        this.listener = listener;
        return this;
    }


    /**
     * Body touches go to a new helper with rotation enabled, which reports back through this
     * view's callbacks.
     */
    public void setDefaultTouchListener(){
        this.setOnTouchListener(new TurbanMainTouchUtils().enableRotation(true).setOnTouchCallbackListener(this));
    }

    class ResizeTouchHandler implements View.OnTouchListener {
        @SuppressLint({"NewApi"})
        public boolean onTouch(View v, MotionEvent event) {
            // Raw screen coordinates are used because the handle itself moves as the sticker
            // resizes, so coordinates local to it would shift under the finger.
            int x2 = (int) event.getRawX();
            int y2 = (int) event.getRawY();

            // Margins and size are read and written through this one params object, which must be
            // RelativeLayout.LayoutParams for the cast to succeed.
            LayoutParams params = (LayoutParams) TurbanMainStickerView.this.getLayoutParams();
            int action = event.getAction();
            float rotation;
            int projectedX, nW, nH;

            int diffx, diffy;
            switch (action) {

                // Down records the raw finger position, size and margins that every later move is
                // measured against.
                case MotionEvent.ACTION_DOWN:
                    invalidate();
                    basex = x2;
                    basey = y2;
                    basew = TurbanMainStickerView.this.getWidth();
                    baseh = TurbanMainStickerView.this.getHeight();
                    int[] location = new int[2];
                    TurbanMainStickerView.this.getLocationOnScreen(location);
                    margl = params.leftMargin;
                    margt = params.topMargin;

                    if( listener != null )
                    listener.onEdit(TurbanMainStickerView.this, "gone");

                    break;
                case MotionEvent.ACTION_UP:
                    // The final size is stored in wi and he when the finger lifts.
                    wi = TurbanMainStickerView.this.getLayoutParams().width;
                    he = TurbanMainStickerView.this.getLayoutParams().height;

                    if( listener != null )
                    listener.onEdit(TurbanMainStickerView.this, "view");

                    break;
                case MotionEvent.ACTION_MOVE:
                    // Angle of the drag vector, moved into the range 0 to 360 degrees; a drag
                    // right and down by equal amounts gives 45.
                    rotation = (float) Math.toDegrees(Math.atan2(y2 - basey, x2 - basex));
                    if (rotation < 0.0f) {
                        rotation += 360.0f;
                    }
                    // Example with the sticker unrotated: a drag of (30, 40) has length 50 and
                    // angle 53.13 degrees, so projectedX is 30 and projectedY is 40; with the
                    // sticker at 90 degrees the same drag gives about 40 and -30.
                    diffx = x2 - basex;
                    diffy = y2 - basey;

                    // project the drag distance onto the view's rotated axes
                    projectedX = (int) (Math.sqrt((diffx * diffx) + (diffy * diffy)) * Math.cos(Math.toRadians(rotation - TurbanMainStickerView.this.getRotation())));
                    // Second projected component, from the same drag length. The sign of sin makes
                    // projectedY negative when the finger moves against the view's rotated vertical axis.
                    int projectedY = (int) (Math.sqrt((diffx * diffx) + (diffy * diffy)) * Math.sin(Math.toRadians(rotation - TurbanMainStickerView.this.getRotation())));
                    // The size grows by twice the projection and the margin moves back by one
                    // projection, so the sticker scales about its centre. Example: basew 200, projectedX
                    // 30 gives nW 260 and leftMargin margl - 30.
                    nW = (projectedX * 2) + basew;
                    // Height follows the same rule as width, using projectedY and baseh.
                    nH = (projectedY * 2) + baseh;

                    // Each axis is checked on its own, so a shrink to handleSize or below leaves
                    // that axis at its last accepted size and margin while the other axis can
                    // still change.
                    if (nW > handleSize) {
                        params.width = nW;
                        params.leftMargin = margl - projectedX;
                    }
                    if (nH > handleSize) {
                        params.height = nH;
                        params.topMargin = margt - projectedY;
                    }
                    TurbanMainStickerView.this.setLayoutParams(params);
                    // Fires the sticker's long-click handling on every move event.
                    performLongClick();

                    break;
            }
            // Every event is consumed so the handle keeps receiving the whole gesture.
            return true;
        }
    }

    /**
     * Euclidean distance between two points; (0, 0) and (3, 4) give 5.
     */
    private double getLength(double x1, double y1, double x2, double y2) {
        return Math.sqrt(Math.pow(y2 - y1, 2.0d) + Math.pow(x2 - x1, 2.0d));
    }

    /**
     * The handle's parent is this sticker, so the rotation set here turns the whole sticker with
     * all its children.
     */
    class RotateTouchHandler implements View.OnTouchListener {


        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The centre comes from the global visible rectangle, which is in screen
                    // coordinates like getRawX and getRawY.
                    Rect rect = new Rect();
                    ((View) view.getParent()).getGlobalVisibleRect(rect);
                    cX = rect.exactCenterX();
                    cY = rect.exactCenterY();
                    vAngle = ((View) view.getParent()).getRotation();
                    // Down and move both take atan2 of centre minus finger, so any fixed offset in
                    // that direction cancels out in dAngle.
                    tAngle = Math.toDegrees(Math.atan2(cY - event.getRawY(), cX - event.getRawX()));
                    // Example: sticker at 30 degrees and finger angle 100 give dAngle -70; when
                    // the finger reaches 130 the sticker is set to 60, turning by the same 30
                    // degrees the finger did.
                    dAngle = vAngle - tAngle;

                    if( listener != null )
                    listener.onEdit(TurbanMainStickerView.this , "gone");

                    break;
                case MotionEvent.ACTION_MOVE:
                    // Angle of the finger around the centre captured at ACTION_DOWN, so a move is
                    // only meaningful after a down.
                    angle = Math.toDegrees(Math.atan2(cY - event.getRawY(), cX - event.getRawX()));
                    ((View) view.getParent()).setRotation((float) (angle + dAngle));
                    ((View) view.getParent()).invalidate();
                    ((View) view.getParent()).requestLayout();
                    break;
                case MotionEvent.ACTION_UP:
                    if( listener != null )
                        listener.onEdit(TurbanMainStickerView.this, "view");
                    break;

            }
            return true;
        }

    }

    /**
     * Deletes with a zoom-in animation and removes the sticker from its parent only when that
     * animation ends.
     */
    class sticker_delete_clickHandler implements View.OnClickListener {

        public void onClick(View v) {
            final ViewGroup vg = (ViewGroup) TurbanMainStickerView.this.getParent();
            // A new listener is set on the shared zoomInScale animation on every click, replacing
            // any earlier one.
            zoomInScale.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    vg.removeView(TurbanMainStickerView.this);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            TurbanMainStickerView.this.main_iv.startAnimation(zoomInScale);

            // Handles are hidden and the listener told at once, before the animation finishes and
            // the view is removed.
            TurbanMainStickerView.this.setBorderVisibility(false);
            if ( listener != null )
              listener.onDelete();
        }
    }

    class sticker_flip_clickHandler implements View.OnClickListener {

        public void onClick(View v) {

            // Toggles mirroring about the Y axis: -180 becomes 0, and any other value, such as 180
            // restored by setComponentInfo, becomes -180.
            TurbanMainStickerView.this.main_iv.setRotationY(TurbanMainStickerView.this.main_iv.getRotationY() == -180.0f ? 0.0f : -180.0f);
            TurbanMainStickerView.this.main_iv.invalidate();
            TurbanMainStickerView.this.requestLayout();

        }
    }

    /**
     * custom is only set from a saved record in setComponentInfo.
     */
    public  boolean getCustomOrNot(){
        return custom;
    }

    /**
     * Every constructor ends in init, so the children, handles and animations exist however the
     * view is created.
     */
    public TurbanMainStickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public TurbanMainStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TurbanMainStickerView(Context context) {
        super(context);
        init(context);
    }


    /**
     * The order of addView calls sets drawing order: border at the back, then the image, then the
     * handles, with the resize handle added last and drawn on top.
     */
    public void init(final Context context) {
        this.context = context;
        this.main_iv = new ImageView(context);
        this.scale_iv = new ImageView(context);
        this.border_iv = new ImageView(context);
        this.flip_iv = new ImageView(context);
        this.rotate_iv = new ImageView(context);
        this.delete_iv = new ImageView(context);
        // Uses the system display density; at density 2, 25dp becomes 50 pixels.
        this.handleSize = dpToPx(context, 25);
        this.wi = dpToPx(context, 200);
        this.he = dpToPx(context, 200);

        this.scale_iv.setImageResource(R.drawable.sticker_resize);
        this.border_iv.setImageResource(R.drawable.myapp_sticker_border);
        this.flip_iv.setImageResource(R.drawable.sticker_flip);
        this.rotate_iv.setImageResource(R.drawable.sticker_rotate);
        this.delete_iv.setImageResource(R.drawable.sticker_delete);

        LayoutParams stickerParams = new LayoutParams(this.wi, this.he);
        LayoutParams imageParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // These margins are raw pixels, not dp, so the gap around the image shrinks visually on
        // denser screens.
        imageParams.setMargins(5, 5, 5, 5);
        // The image comes after the start sibling. The rules below pin each handle to two of the
        // parent's left, top, right and bottom edges, giving four corners.
        imageParams.addRule(END_OF);
        LayoutParams resizeParams = new LayoutParams(this.handleSize, this.handleSize);
        resizeParams.addRule(ALIGN_PARENT_BOTTOM);
        resizeParams.addRule(ALIGN_PARENT_RIGHT);
        resizeParams.setMargins(5, 5, 5, 5);
        LayoutParams flipParams = new LayoutParams(this.handleSize, this.handleSize);
        flipParams.addRule(ALIGN_PARENT_TOP);
        flipParams.addRule(ALIGN_PARENT_RIGHT);
        flipParams.setMargins(5, 5, 5, 5);
        LayoutParams rotateParams = new LayoutParams(this.handleSize, this.handleSize);
        rotateParams.addRule(ALIGN_PARENT_BOTTOM);
        rotateParams.addRule(ALIGN_PARENT_LEFT);
        rotateParams.setMargins(5, 5, 5, 5);
        LayoutParams deleteParams = new LayoutParams(this.handleSize, this.handleSize);
        deleteParams.addRule(ALIGN_PARENT_TOP);
        deleteParams.addRule(ALIGN_PARENT_LEFT);
        deleteParams.setMargins(5, 5, 5, 5);

        // The border fills the whole sticker.
        LayoutParams borderParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        setLayoutParams(stickerParams);

        addView(this.border_iv);
        this.border_iv.setLayoutParams(borderParams);
        this.border_iv.setScaleType(ImageView.ScaleType.FIT_XY);
        this.border_iv.setTag("border_iv");

        addView(this.main_iv);
        this.main_iv.setLayoutParams(imageParams);
        this.main_iv.setTag("main_iv");

        addView(this.flip_iv);
        this.flip_iv.setLayoutParams(flipParams);
        this.flip_iv.setOnClickListener(new sticker_flip_clickHandler());

        addView(this.rotate_iv);
        this.rotate_iv.setLayoutParams(rotateParams);
        this.rotate_iv.setOnTouchListener(this.rotateTouchListener);

        addView(this.delete_iv);
        this.delete_iv.setLayoutParams(deleteParams);
        this.delete_iv.setOnClickListener(new sticker_delete_clickHandler());

        addView(this.scale_iv);
        this.scale_iv.setLayoutParams(resizeParams);
        this.scale_iv.setOnTouchListener(this.resizeTouchListener);
        this.scale_iv.setTag("scale_iv");

        // Keeps the rotation at creation time; setComponentInfo later replaces it with the saved
        // value.
        this.rotation = getRotation();
        this.scale = AnimationUtils.loadAnimation(getContext(), R.anim.turban_scale_animation);
        this.zoomOutScale = AnimationUtils.loadAnimation(getContext(), R.anim.turban_zoom_out_animation);
        this.zoomInScale = AnimationUtils.loadAnimation(getContext(), R.anim.turban_zoom_in_animation);

        setDefaultTouchListener();

    }



    /**
     * Shows or hides the border and all handles together; hiding also clears the background.
     */
    public void setBorderVisibility(boolean result) {

        this.isBorderVisible = result;

        if (!result) {
            this.border_iv.setVisibility(View.GONE);
            this.scale_iv.setVisibility(View.GONE);
            this.flip_iv.setVisibility(View.GONE);
            this.rotate_iv.setVisibility(View.GONE);
            this.delete_iv.setVisibility(View.GONE);
            setBackgroundResource(0);
            if (this.isColorFilterEnable) {
                // With the colour filter enabled, hiding the handles tints the image with a fixed
                // colour, replacing any filter set by setColor.
                this.main_iv.setColorFilter(Color.parseColor("#303828"));
            }
        } else if (this.border_iv.getVisibility() != View.VISIBLE) {
            this.border_iv.setVisibility(View.VISIBLE);
                this.scale_iv.setVisibility(View.VISIBLE);
                // The flip handle appears only for stickers; shapes keep it hidden.
                if (isSticker) {
                    this.flip_iv.setVisibility(View.VISIBLE);
                }
                this.rotate_iv.setVisibility(View.VISIBLE);
                this.delete_iv.setVisibility(View.VISIBLE);

            this.main_iv.startAnimation(this.scale);
        }

    }


    public boolean getBorderVisbilty() {
        return this.isBorderVisible;
    }

    public String getColorType() {
        return this.colorType;
    }

    public void setColorType(String data){
        this.colorType = data;
    }


    /**
     * alphaProgress is inverted into image alpha: 0 is fully opaque and 255 is fully transparent.
     */
    public void setAlphaProg(int alphaProgress) {
        this.alphaProg = alphaProgress;
        // Example: progress 64 sets image alpha 191.
        this.main_iv.setImageAlpha(255 - alphaProgress);
    }

    public int getColor(){
        return imgColor;
    }

    public void setColor(int color){
        try{
            // setColorFilter with one argument uses SRC_ATOP mode, so the colour covers the
            // image's opaque pixels; imgColor changes only if this call does not throw.
            this.main_iv.setColorFilter(color);
            this.imgColor = color;
        }catch (Exception e){   }
    }


    public void setCustomColorFilter(int color){
        // Multiply mode tints rather than covers, and imgColor is left unchanged, so getColor does
        // not report this colour.
        this.main_iv.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }


    public void setBgDrawable(int drawableId){
        try{
            // drawableId is stored only after the image loads, and the zoom-out animation plays on
            // each successful call; an out-of-memory failure is caught and printed.
            this.main_iv.setImageResource(drawableId);
            this.drawableId = drawableId;
            this.main_iv.startAnimation(zoomOutScale);
        }catch (OutOfMemoryError e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * All saved fields are copied first and then applied; a resource id of 0 means the saved
     * bitmap is shown instead of a drawable.
     */
    public void setComponentInfo(TurbanStickerDataUtils data) {
        this.wi = data.getWIDTH();
        this.he = data.getHEIGHT();
        this.drawableId = data.getRES_ID();
        this.resUri = data.getRES_URI();
        this.stickerBitmap = data.getBITMAP();
        this.imgColor = data.getSTC_COLOR();
        this.rotation = data.getROTATION();
        this.yRotation = data.getY_ROTATION();
        this.colorType = data.getCOLORTYPE();
        this.custom = data.getCUSTOM();

        // Position is restored as absolute X and Y on the view rather than through layout margins.
        setX(data.getPOS_X());
        setY(data.getPOS_Y());

        if (this.drawableId == 0) {
            this.main_iv.setImageBitmap(this.stickerBitmap);
        } else {
            setBgDrawable(this.drawableId);
        }

        setRotation(this.rotation);
        setColor(this.imgColor);
        setColorType(this.colorType);

        // Width and height are written into the existing params object without calling
        // setLayoutParams, which relies on params set in init.
        getLayoutParams().width = this.wi;
        getLayoutParams().height = this.he;

        // A type that is neither value leaves isSticker and the flip handle unchanged.
        if( "SHAPE".equals(data.getTYPE()) ){
            flip_iv.setVisibility(GONE);
            isSticker = false;
        }
        if( "STICKER".equals(data.getTYPE()) ){
            flip_iv.setVisibility(VISIBLE);
            isSticker = true;
        }

        // Restores the mirrored state that the flip handler toggles.
        this.main_iv.setRotationY(this.yRotation);

    }


    /**
     * Example: at density 3, 200dp gives 600 pixels; the fraction is truncated by the int cast.
     */
    public int dpToPx(Context context, int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }


    /**
     * The flag only matters when setBorderVisibility hides the handles.
     */
    public void enableColorFilter(boolean enb) {
        this.isColorFilterEnable = enb;
    }


    /**
     * Forwards down and up events from the touch helper to the outside listener, if one is set.
     * A touched sticker becomes the chosen one: its border and handles show.
     */
    public void onTouchCallback(View v) {
        if( listener != null )
            listener.onTouchDown(v);
        setBorderVisibility(true);
    }

    /**
     * Only forwards the event; the border and handles stay visible after the finger lifts.
     */
    public void onTouchUpCallback(View v) {
        if( listener != null )
            listener.onTouchUp(v);
    }


}
