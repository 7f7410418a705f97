/*
 * A plain holder. Every field has a getter and most have setters, and no value is checked or
 * derived. Fields without a setter (Y_ROTATION, STC_COLOR and RES_URI) keep their Java defaults of
 * 0 and null.
 */
package comm.allturban.photoeditor.turbanapputils;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * What a new sticker starts with: the editors fill it and TurbanMainStickerView.setComponentInfo
 * reads it.
 */
public class TurbanStickerDataUtils {
    private float POS_X, POS_Y, ROTATION, Y_ROTATION;
    private int WIDTH, HEIGHT, RES_ID, STC_COLOR;
    private Uri RES_URI;
    /**
     * setBITMAP stores the reference, not a copy, so later changes to that Bitmap show through
     * getBITMAP.
     */
    private Bitmap BITMAP;
    private String COLORTYPE, TYPE;
    private boolean CUSTOM;

    public float getPOS_X() { return POS_X; }
    public void setPOS_X(float POS_X) { this.POS_X = POS_X; }
    public float getPOS_Y() { return POS_Y; }
    public void setPOS_Y(float POS_Y) { this.POS_Y = POS_Y; }
    public float getROTATION() { return ROTATION; }
    public void setROTATION(float ROTATION) { this.ROTATION = ROTATION; }
    public float getY_ROTATION() { return Y_ROTATION; }
    public int getWIDTH() { return WIDTH; }
    public void setWIDTH(int WIDTH) { this.WIDTH = WIDTH; }
    public int getHEIGHT() { return HEIGHT; }
    public void setHEIGHT(int HEIGHT) { this.HEIGHT = HEIGHT; }
    public int getRES_ID() { return RES_ID; }
    public void setRES_ID(int RES_ID) { this.RES_ID = RES_ID; }
    public int getSTC_COLOR() { return STC_COLOR; }
    public Uri getRES_URI() { return RES_URI; }
    public Bitmap getBITMAP() { return BITMAP; }
    public void setBITMAP(Bitmap BITMAP) { this.BITMAP = BITMAP; }
    public String getCOLORTYPE() { return COLORTYPE; }
    public void setCOLORTYPE(String COLORTYPE) { this.COLORTYPE = COLORTYPE; }
    public String getTYPE() { return TYPE; }
    public void setTYPE(String TYPE) { this.TYPE = TYPE; }
    /**
     * Uses a get prefix rather than is, so callers must use getCUSTOM.
     */
    public boolean getCUSTOM() { return CUSTOM; }
    public void setCUSTOM(boolean CUSTOM) { this.CUSTOM = CUSTOM; }
}
