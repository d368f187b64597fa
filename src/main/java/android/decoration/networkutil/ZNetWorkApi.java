/*
 * Static factories for the library's request builders, each backed by a Custom request subclass.
 */
package android.decoration.networkutil;

import android.decoration.utils.Single;
import android.text.TextUtils;

import com.zhouyou.http.request.DeleteRequest;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;
import com.zhouyou.http.request.PutRequest;

public class ZNetWorkApi {

    public static GetRequest getNoToken(String url) {
        return new CustomGetRequest(url);
    }

    public static GetRequest get(String url) {
        return new CustomGetRequest(url);
    }


    /**
     * 默认添加token
     */

    public static PostRequest post(String url) {
        // Only post attaches access_token: the token held in Single, or the fixed value "123" when
        // none is stored, so a refreshed token is picked up by the next post.
        return TextUtils.isEmpty(Single.newInstants().getToke())?new CustomPostRequest(url).params("access_token","123"): new CustomPostRequest(url).params("access_token", Single.newInstants().getToke());
    }

    public static PostRequest postToken(String url){

        // No token is attached; NewSimpleCallBack uses this to request the token itself.
        return new CustomPostRequest(url);
    }

    public static PutRequest put(String url) {
        return new CustomPutRequest(url);
    }

    public static DeleteRequest delete(String url) {
        return new CustomDeleteRequest(url);
    }



}
