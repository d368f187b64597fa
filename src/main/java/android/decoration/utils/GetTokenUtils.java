/*
 * Fetches an access token with a client-credentials request. Class initialization of the holder
 * creates one shared instance on the first getInstance call. On success the access_token field is
 * stored in Single and passed to the single registered listener; a malformed response is only
 * printed and the listener is not called.
 */
package android.decoration.utils;

import android.decoration.networkutil.CustomSimpleCallBack;
import android.decoration.networkutil.Port;
import android.decoration.networkutil.ZNetWorkApi;

import org.json.JSONException;
import org.json.JSONObject;

public class GetTokenUtils {

    public static GetTokenUtils getInstance() {
        return GetTokenUtilsHolder.mInstance;
    }


    private static class GetTokenUtilsHolder {
        private static final GetTokenUtils mInstance = new GetTokenUtils();
    }

    /**
     * Only one listener is kept; setting another replaces it, and null means no callback.
     */
    GetTokenSuccess mGetTokenSuccess;


    public void setGetTokenSuccess(GetTokenSuccess getTokenSuccess) {
        mGetTokenSuccess = getTokenSuccess;
    }

    public void GetNewtoken() {
        ZNetWorkApi.postToken(Port.token)
                .params("client_id", "YOUR_CLIENT_ID")
                .params("client_secret", "YOUR_CLIENT_SECRET")
                .params("grant_type", "client_credentials")
                .execute(new CustomSimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jsonObject=new JSONObject(s);

                            // If the access_token key is missing, getString throws JSONException,
                            // so neither the cache nor the listener is updated.
                            Single.newInstants().setToke(jsonObject.getString("access_token"));
                            if(mGetTokenSuccess!=null){
                                mGetTokenSuccess.TokenSucess(jsonObject.getString("access_token"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });


    }

    public interface GetTokenSuccess {
        void TokenSucess(String Token);
    }

}
