/*
 * Sends multipart and form uploads through Retrofit and reports each result to a
 * RequestCallBackable as a raw string or a Throwable. Every public method builds a fresh service
 * with GetRetrofit, creates the call from PortMethods and hands it to doPost, which enqueues it
 * and sorts the response by body and status code.
 */
package android.decoration.networkutil;

import android.content.Context;
import android.decoration.networkutil.test.LWException;
import android.decoration.utils.Urls;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RNetWorkApi {


    /**
     * Created on the first getInstance call and then kept in this static field; the constructor is
     * private, so getInstance is the way to obtain one.
     */
    static RNetWorkApi  laWuNetWorkApi;

    OkHttpClient okHttpClient;


    private RNetWorkApi() {

    }

    public static RNetWorkApi getInstance() {
        if (laWuNetWorkApi == null) laWuNetWorkApi = new RNetWorkApi();
        return laWuNetWorkApi;
    }

    /**
     * Each call builds a new OkHttpClient and Retrofit and replaces okHttpClient, so a changed
     * Urls.getIpUrl() takes effect on the next request.
     */
    private PortMethods GetRetrofit() {

        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(2000, TimeUnit .SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                 .addConverterFactory( GsonConverterFactory.create())
                .baseUrl(Urls.getIpUrl())
                .client(okHttpClient)
                .build();
        return retrofit.create(PortMethods.class);

    }


    public void uploadFile(Context context, List<MultipartBody.Part> photo ,
                           RequestCallBackable callMethod
    ) {
        // The request goes to the addOrder path declared on PortMethods.uploadFile; the
        // "uploadFile" string is only the doPost tag.
        doPost( "uploadFile" , GetRetrofit().uploadFile(photo), callMethod);

    }

    public void craftsmanScreen(Map<String, Object> param , RequestCallBackable callMethod) {

        doPost(Port.craftsmanScreen, GetRetrofit().craftsmanScreen(param), callMethod);

    }

    public void identify(Map<String, Object> param, List<MultipartBody.Part> files, RequestCallBackable callBackable) {

        doPost(Port.identify, GetRetrofit().identify(param, files), callBackable);

    }


    public void updatePortrait(Map<String, Object> param, List<MultipartBody.Part> portrait,
                           RequestCallBackable callMethod
    ) {
        doPost(Port.updatePortrait, GetRetrofit().updatePortrait(param, portrait), callMethod);

    }

    //添加风格
    public void addStyle(List<MultipartBody.Part> photo,
                         RequestCallBackable callMethod
    ) {
        doPost(Port.addStyle, GetRetrofit().addStyle(photo), callMethod);

    }


    /**
     * Turns each response into a string callback. Retrofit leaves body() null for non-2xx codes,
     * so the else branch only sees successful responses; error codes reach onFail.
     */
    private void doPost(final String tag, final Call<ResponseBody> call, final RequestCallBackable callback) {


        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {


                try {
                    // For 200, 500 and other codes with no body, onFail is called with an
                    // HttpException, or with the server's msg when the error body carries one.
                    if (response.body() == null) {
                        // A 200 with a null body is still reported as a failure, as an
                        // HttpException built from the response.
                        if (response.code() == 200){
                            callback.onFail(call, new HttpException(response));
                        }else  if (response.code() == 204) {
                            // A 204 counts as success: the callback receives a fixed JSON string
                            // with ret 1000, msg "success" and an empty entity, so callers can
                            // parse it like a normal reply.
                            callback.onSuccess(call, "{\"ret\": 1000,\"msg\": \"success\",\"entity\": \"\"}");

                        } else if  (response.code() == 500) {
                            //系统出错
                            callback.onFail(call, new HttpException(response));
                        } else {
                            try {
                                // Other codes, e.g. a 400 with {"msg":"bad phone"}, yield an
                                // LWException carrying "bad phone"; if the error body is not JSON
                                // or lacks msg, the JSONException falls back to an HttpException.
                                // Reading the error body can throw IOException, which the outer
                                // catch passes to onFail.
                                JSONObject jsonObject = new JSONObject(response.errorBody().string());

                                callback.onFail(call, new LWException(jsonObject.getString("msg")));

                            } catch (JSONException e) {
                                callback.onFail(call, new HttpException(response));
                            }
                        }
                    } else {

                        // A ResponseBody can be read only once, and string() may throw
                        // IOException, which the catch below turns into onFail.
                        callback.onSuccess(call, response.body().string());
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    callback.onFail(call, e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {



                // Transport or conversion failures reach onFail here; error codes and an
                // IOException while reading a body reach it from onResponse.
                callback.onFail(call, t);

            }
        });

    }
}
