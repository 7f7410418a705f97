/*
 * Callbacks the poster adapters fire with a tapped image's asset path, or with a category name.
 */
package comm.allturban.photoeditor.turbanfingercrop;

public interface TurbanPosterClickListener {
    public void onPosterClick(String assetspath);
    public void onMoreSelect(String category);
}
