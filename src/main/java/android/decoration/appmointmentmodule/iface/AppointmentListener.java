/*
 * Two callbacks, each receiving the View that triggered it.
 */
package android.decoration.appmointmentmodule.iface;

import android.view.View;

public interface AppointmentListener {

    void toMap(View v);

    void toUserInfo(View v);

}
