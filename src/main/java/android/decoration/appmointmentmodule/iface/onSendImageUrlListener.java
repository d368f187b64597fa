/*
 * Single callback that hands one URL string to its implementer.
 */
package android.decoration.appmointmentmodule.iface;

public interface onSendImageUrlListener {

    void SendImgUrl(String url);
}
