/*
 * Callback interface that receives the outcome of an Alipay payment.
 */
package android.decoration.alipay;

public interface ALiPayListener {
    void onPaySuccess();

    void onPayFail();

    void onLoading();
}
