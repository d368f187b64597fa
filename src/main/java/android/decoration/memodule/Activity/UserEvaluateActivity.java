/*
 * Collects five star ratings for an order and submits them as scores. Each rating listener stores
 * its bar's value as a whole number and recomputes a total that is shown live. evaluate sends the
 * five values, each times four, with the order number from the "OrderSn" extra. On success it
 * closes the order detail screen through AppManager and then itself, and errcode 10002 triggers a
 * token refresh followed by a resubmit.
 */
package android.decoration.memodule.Activity;

import android.decoration.R;
import android.decoration.appmanager.AppManager;
import android.decoration.databinding.ActivityUserEvaluateBinding;
import android.decoration.mode.ResultInfo;
import android.decoration.networkutil.NewSimpleCallBack;
import android.decoration.networkutil.Port;
import android.decoration.networkutil.ZNetWorkApi;
import android.decoration.ui.RatingBar;
import android.decoration.utils.BaseActivity;
import android.decoration.utils.GetLoginDataNew;
import android.decoration.utils.GetTokenUtils;
import android.decoration.utils.GsonBinder;
import android.os.Bundle;
import android.view.View;

public class UserEvaluateActivity extends BaseActivity {

    private ActivityUserEvaluateBinding binding;
    /**
     * Read in init from the intent; if the extra is missing it is null and is sent as such.
     */
    private String OrderSn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_evaluate);
        binding = getBinding(R.layout.activity_user_evaluate);
        onTitleBack(binding.getRoot(), "用户评价");
        init();
    }

    /**
     * There is one field per rating bar, each starting at 0, so an untouched bar adds nothing to
     * the total or to its submitted score.
     */
    private int StartOne;
    private int StartTwo;
    private int StartThree;
    private int StartFour;
    private int StartFive;
    /**
     * Used only for display; evaluate recomputes each score from the star fields instead of
     * reading this.
     */
    private int totalScore;

    private void init() {
        OrderSn = getIntent().getStringExtra("OrderSn");
        binding.ItemEvaluateRatingOne.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                // The cast drops any fraction, so 3.5 stars becomes 3.
                StartOne = (int) RatingCount;
                // Each star is worth 4 points, so five bars at 5 stars give 100. Example: ratings
                // of 3, 4, 5, 2 and 1 sum to 15, and times 4 that is 60.
                totalScore = StartOne * 4 + StartTwo * 4 + StartThree * 4 + StartFour * 4 + StartFive * 4;
                binding.ItemEvaluateTotalScore.setText(totalScore + "分");
            }
        });
        binding.ItemEvaluateRatingTwo.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                StartTwo = (int) RatingCount;
                totalScore = StartOne * 4 + StartTwo * 4 + StartThree * 4 + StartFour * 4 + StartFive * 4;
                binding.ItemEvaluateTotalScore.setText(totalScore + "分");
            }
        });
        binding.ItemEvaluateRatingThree.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                StartThree = (int) RatingCount;
                totalScore = StartOne * 4 + StartTwo * 4 + StartThree * 4 + StartFour * 4 + StartFive * 4;
                binding.ItemEvaluateTotalScore.setText(totalScore + "分");
            }
        });
        binding.ItemEvaluateRatingFour.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                StartFour = (int) RatingCount;
                totalScore = StartOne * 4 + StartTwo * 4 + StartThree * 4 + StartFour * 4 + StartFive * 4;
                binding.ItemEvaluateTotalScore.setText(totalScore + "分");
            }
        });
        binding.ItemEvaluateRatingFive.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                StartFive = (int) RatingCount;
                totalScore = StartOne * 4 + StartTwo * 4 + StartThree * 4 + StartFour * 4 + StartFive * 4;
                binding.ItemEvaluateTotalScore.setText(totalScore + "分");
            }
        });
        // Submitting is not blocked by unrated bars, which simply send "0".
        binding.OrderDetailSureOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                evaluate();
            }
        });
    }

    /**
     * Each score parameter is a bar's stars times four sent as a string, so 5 stars sends "20".
     * The reply is a raw JSON string that is parsed into ResultInfo.
     */
    private void evaluate() {
        //评论
        ZNetWorkApi.post(Port.evaluate)
                .params("order_sn", OrderSn)
                .params("member_id", GetLoginDataNew.getMemberId())
                .params("performance", StartOne * 4 + "")
                .params("timeLimit", StartTwo * 4 + "")
                .params("attitude", StartThree * 4 + "")
                .params("major", StartFour * 4 + "")
                .params("quality", StartFive * 4 + "")
                .execute(new NewSimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        ResultInfo resultInfo = GsonBinder.toObj(s, ResultInfo.class);
                        // Errcode 0 closes the order detail activity held in its static field, and
                        // only then finishes this one.
                        if (resultInfo.getErrcode() == 0) {
                            showToast("评论成功");
                            AppManager.getAppManager().finishActivity(OrderDetailActivity.mOrderDetailActivity);
                            finish();
                        } else if (resultInfo.getErrcode() == 10002) {
                            // The listener must be set before GetNewtoken so that the resubmit
                            // runs once the new token arrives.
                            GetTokenUtils.getInstance().setGetTokenSuccess(new GetTokenUtils.GetTokenSuccess() {
                                @Override
                                public void TokenSucess(String access_token) {
                                    evaluate();
                                }
                            });
                            GetTokenUtils.getInstance().GetNewtoken();
                        } else {
                            // Any errcode other than 0 and 10002 ends here with a failure toast,
                            // and the screen stays open.
                            showToast("评价失败");
                        }
                    }

                    // A token timeout resubmits the same ratings, with no retry limit.
                    @Override
                    public void TokenTimeOut() {
                        evaluate();
                    }
                });
    }

}
