/*
 * Retrofit service interface for the multipart and form requests that RNetWorkApi sends; each
 * method returns a call with a raw ResponseBody. Paths start with "/", so Retrofit resolves them
 * against the host of the base URL, replacing any path the base URL has.
 */
package android.decoration.networkutil;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

public interface PortMethods {

    @Multipart
    @POST("/api/v1/reservation/addOrder")
    Call<ResponseBody> uploadFile(@Part List<MultipartBody.Part> photo);

    @FormUrlEncoded
    @POST("/api/v1/reservation/craftsmanScreen")
    Call<ResponseBody> craftsmanScreen(@FieldMap Map<String, Object> params);

    /**
     * params become URL query parameters, not form fields, and only the files travel as multipart
     * parts; updatePortrait works the same way.
     */
    @Multipart
    @POST("/api/v1/master/identify")
    Call<ResponseBody> identify(@QueryMap Map<String, Object> params, @Part List<MultipartBody.Part> files);

    @Multipart//filedMap传文本，part传文件
    @POST("/api/v1/member/updatePortrait")
    Call<ResponseBody> updatePortrait(@QueryMap Map<String, Object> params, @Part  List<MultipartBody.Part> files );

    @Multipart//filedMap传文本，part传文件
    @POST("/api/v1/addStyle")
    Call<ResponseBody> addStyle( @Part List<MultipartBody.Part> photo);



}
