/*
 * Shows one review that the list screen passes in as a Serializable extra: avatar, name, a total
 * score and five labelled ratings. init builds TmepStart rows that pair each label with its
 * rating, then hands them to EvaluateDetailAdapter.
 */
package android.decoration.memodule.Activity;

import android.decoration.R;
import android.decoration.databinding.ActivityEvaluateDetailBinding;
import android.decoration.memodule.Adapter.EvaluateDetailAdapter;
import android.decoration.memodule.mode.EvaluateListInfo;
import android.decoration.utils.BaseActivity;
import android.decoration.utils.GetLoginDataNew;
import android.decoration.utils.fresco.FrescoUtils;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class EvaluateDetailActivity extends BaseActivity {

    private ActivityEvaluateDetailBinding binding;
    private EvaluateListInfo mEvaluateListInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_detail);
        binding = getBinding(R.layout.activity_evaluate_detail);
        onTitleBack(binding.getRoot(),"评论详情");
        init();
    }

    private void init() {
        // EvaluateListActivity writes the review under this same key. If the extra is absent,
        // nothing below runs and the screen stays blank.
        mEvaluateListInfo = (EvaluateListInfo) getIntent().getSerializableExtra("evaluateListInfos");
        if (mEvaluateListInfo != null) {
            FrescoUtils.getInstance().DisPlaySizeImage(binding.EvaluateDetailImg, mEvaluateListInfo.getPortrait());
            // This checks the logged-in member's type from GetLoginDataNew, not the reviewer's.
            // Type 1 shows a fixed anonymous label instead of the reviewer's name.
            if (GetLoginDataNew.getMemberType() == 1) {
                binding.EvaluateDetailName.setText("匿名用户");
            } else {
                binding.EvaluateDetailName.setText(mEvaluateListInfo.getMember_name());
            }

            // The total is the sum of the five ratings; ratings of 5, 4, 5, 3 and 4 show "21分".
            int totalsrcoe = mEvaluateListInfo.getAttitude() + mEvaluateListInfo.getMajor() + mEvaluateListInfo.getPerformance() + mEvaluateListInfo.getQuality() + mEvaluateListInfo.getTimeLimit();
            binding.EvaluateDetailScore.setText(totalsrcoe + "分");
            List<String> titles = new ArrayList<>();
            List<TmepStart> TmepStarts = new ArrayList<>();

            titles.add("履约评分：");
            titles.add("工期评分：");
            titles.add("态度评分：");
            titles.add("专业评分：");
            titles.add("质量评分：");
            for (int i = 0; i < titles.size(); i++) {
                TmepStart mTmepStart = new TmepStart();
                mTmepStart.setTitle(titles.get(i));
                // Index i must match the title order above: 0 performance, 1 time limit, 2
                // attitude, 3 major, 4 quality. A sixth title with no matching case keeps the
                // default star count of 0.
                switch (i) {
                    case 0:
                        mTmepStart.setStar(mEvaluateListInfo.getPerformance());
                        break;
                    case 1:
                        mTmepStart.setStar(mEvaluateListInfo.getTimeLimit());
                        break;
                    case 2:
                        mTmepStart.setStar(mEvaluateListInfo.getAttitude());
                        break;
                    case 3:
                        mTmepStart.setStar(mEvaluateListInfo.getMajor());
                        break;
                    case 4:
                        mTmepStart.setStar(mEvaluateListInfo.getQuality());
                        break;
                }
                TmepStarts.add(mTmepStart);
            }
            binding.EvaluateDetailRcl.setLayoutManager(new LinearLayoutManager(this));
            binding.EvaluateDetailRcl.setAdapter(new EvaluateDetailAdapter(TmepStarts));

        }


    }

    /**
     * One adapter row: a label and its star count.
     */
    public class TmepStart {
        private String Title;
        private int Star;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public int getStar() {
            return Star;
        }

        public void setStar(int star) {
            Star = star;
        }
    }
}
