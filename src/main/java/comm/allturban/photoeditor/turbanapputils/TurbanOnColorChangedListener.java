/*
 * Callback through which TurbanHorizontalColorsBarView reports the tapped swatch's colour.
 */
package comm.allturban.photoeditor.turbanapputils;

public interface TurbanOnColorChangedListener {
    void onColorChanged(int color);
}
