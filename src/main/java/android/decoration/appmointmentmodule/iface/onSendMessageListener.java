/*
 * Single callback that delivers one GongJiangUserInfo object to its implementer.
 */
package android.decoration.appmointmentmodule.iface;

import android.decoration.loginmodule.mode.GongJiangUserInfo;

public interface onSendMessageListener {
    void onSendMessage(GongJiangUserInfo message);
}
