package comm.allturban.photoeditor.turbanfingercrop;

/**
 * flag reaches afterCrop: true keeps the inside of the traced shape, false the outside.
 */
public interface TurbanCropCompiteInterface {
    // Called when the crop gesture is finished
    void oncropdone(Boolean flag);
}
