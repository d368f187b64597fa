/*
 * Launches an Alipay payment for a prebuilt order string and reports the outcome through an
 * ALiPayListener. PayV2 runs the SDK's blocking payV2 call on a new background thread, then posts
 * the result map as a message to mHandler. mHandler reads the result status and calls the listener
 * on the handler's thread. The activity, order string and listener are fixed at construction, so
 * each instance serves one payment.
 */
package android.decoration.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.EnvUtils;
import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AliPayManager {
    private static String TAG = AliPayManager.class.getSimpleName();

    public AliPayManager(Activity context, String orderInfo, ALiPayListener mALiPayListener) {
        this.mALiPayListener = mALiPayListener;
        this.context = context;
        this.orderInfo = orderInfo;
    }

    private ALiPayListener mALiPayListener;

    /**
     * Marks a payment-result message; handleMessage acts only on messages carrying it.
     */
    private static final int SDK_PAY_FLAG = 1;
    private Activity context;
    private String orderInfo;
    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that creates this object. Constructing it on the main thread lets the listener callbacks
     * touch the UI.
     */
    @SuppressWarnings("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (mALiPayListener!=null){
                            mALiPayListener.onPaySuccess();
                        }
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        if (mALiPayListener!=null){
                            mALiPayListener.onLoading();
                        }
                    } else {
                        if (mALiPayListener!=null){
                            mALiPayListener.onLoading();
                        }
                    }
                    break;
                }
            }

            super.handleMessage(msg);
        }
    };

    /**
     * 支付宝支付业务
     */
    public void PayV2() {
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(context);
                EnvUtils.setEnv(EnvUtils.EnvEnum.ONLINE);
                // Blocks until the Alipay flow finishes, which is why it runs off the main thread.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
