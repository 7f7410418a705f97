/*
 * Declares callbacks for a named background choice and for camera and gallery requests.
 */
package comm.allturban.photoeditor.turbanfingercrop;

public interface TurbanBGImageClickListener {
    void onBgClickListener(String backgroundName);

    void cameraclick();

    void galleryclick();
}
