/*
 * Builds a dimmed custom save dialog that back presses and outside taps cannot dismiss. It
 * publishes the dialog's name field and cancel and done containers as public fields, so callers
 * attach listeners after getDialog returns.
 */
package comm.allturban.photoeditor;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import java.util.ArrayList;

public class TurbanSaveDialog {

    Dialog dialog;
    ArrayAdapter<String> adapter1;
    ArrayAdapter<String> adapter2;
    public EditText name;
    public LinearLayout cancel, done;

    public Spinner spinner1, spinner2;



    ArrayList<String> spin1 = new ArrayList<>();
    ArrayList<String> spin2 = new ArrayList<>();

    Context context;
    boolean visibility;

    public TurbanSaveDialog(Context context, boolean visibility){
        this.context = context;
        this.visibility = visibility;
    }

    /**
     * Each call creates a fresh Dialog and reassigns name, cancel and done, so those fields stay
     * null until the first call.
     */
    public Dialog getDialog(){
        dialog = new Dialog(context, R.style.AlertDialogCustom);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.turban_custom_layout);
        // A transparent window background lets the layout's own shape show instead of the default
        // frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Darkens the content behind the dialog by 70%, which applies once FLAG_DIM_BEHIND is set.
        dialog.getWindow().getAttributes().dimAmount = 0.7f;
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        name = (EditText) dialog.findViewById(R.id.edit);
        cancel = (LinearLayout) dialog.findViewById(R.id.cancel);
        done = (LinearLayout) dialog.findViewById(R.id.done);

        return dialog;
    }
}
