/*
 * Single callback that hands a GongJiangUserInfo to its implementer, in the same shape as
 * onSendMessageListener.
 */
package android.decoration.appmointmentmodule.iface;

import android.decoration.loginmodule.mode.GongJiangUserInfo;

public interface onSendUserInfoListener {
    void onSendUserInfo(GongJiangUserInfo info);
}
