/*
 * Two dialog button callbacks, each given the dialog and the clicked button's which value.
 */
package android.decoration.utils.iface;

import android.content.DialogInterface;

public interface onDialogOnClickListener {
    void OnClick(DialogInterface dialog, int which);
    void onCancelClick(DialogInterface dialog, int which);
}
