/*
 * Thin DeleteRequest subclass that only forwards the URL to the library constructor.
 */
package android.decoration.networkutil;

import com.zhouyou.http.request.DeleteRequest;

public class CustomDeleteRequest  extends DeleteRequest {


    public CustomDeleteRequest(String url) {
        super(url);
    }
}
