package comm.allturban.photoeditor;

/**
 * One saved picture in My Creations, and whether it is selected.
 */
public class TurbanSelectedImagesModel {
    private String path;
    private boolean checked;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
