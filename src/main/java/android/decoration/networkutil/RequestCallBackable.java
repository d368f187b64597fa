package android.decoration.networkutil;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Raw-string callback used by RNetWorkApi. onFail gets transport failures and HTTP error codes.
 */
public interface RequestCallBackable {

    void onFail(Call<ResponseBody> call, Throwable e);

    void onSuccess(Call<ResponseBody> call, String response);

}
