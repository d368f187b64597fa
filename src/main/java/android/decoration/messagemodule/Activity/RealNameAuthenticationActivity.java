/*
 * Hosts a real-name verification screen that shows the identity-information fragment in its
 * container and colors a three-step progress indicator. Events posted on the shared RxBus drive
 * the indicator: the strings "one" and "two" mark steps two and three active, and other strings
 * change nothing. The subscription opened in init is disposed in onDestroy, so the screen stops
 * reacting once it is gone.
 */
package android.decoration.messagemodule.Activity;

import android.decoration.R;
import android.decoration.databinding.ActivityRealNameAuthenticationBinding;
import android.decoration.messagemodule.fragment.IdentityInformationFragment;
import android.decoration.utils.BaseActivity;
import android.decoration.utils.RxBus;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import io.reactivex.disposables.Disposable;

public class RealNameAuthenticationActivity extends BaseActivity {

    private ActivityRealNameAuthenticationBinding binding;
    private IdentityInformationFragment mIdentityInformationFragment;
    /**
     * Held so onDestroy can end the RxBus subscription; it is null until init subscribes.
     */
    private Disposable mDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_authentication);
        binding = getBinding(R.layout.activity_real_name_authentication);
        onTitleBack(binding.getRoot(), "实名认证");
        init();
    }

    private void init() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        mIdentityInformationFragment = new IdentityInformationFragment();
        // A recreated screen keeps the step its fragment manager restored. Else the fragment goes
        // in even if state was already saved, at the cost of losing it on restore.
        if (fragmentManager.findFragmentById(R.id.RealNameRl) == null) {
            fragmentTransaction.add(R.id.RealNameRl, mIdentityInformationFragment).commitAllowingStateLoss();
        }
        // Step one starts active: its image uses the same drawable that later marks steps two and
        // three active.
        binding.RealNameOneImg.setBackground(getResources().getDrawable(R.drawable.real_name_two));
        // Advance the step indicator when the fragments report a finished step
        mDisposable = RxBus.getDefault().toObservable()
                .map(o -> o.toString())
                .subscribe(s -> {
                    // Each event is matched by its text, so repeating "one" just reapplies the
                    // same colors.
                    if (TextUtils.equals(s, "one")) {
                        binding.RealNameOneLine.setBackgroundColor(getResources().getColor(R.color.bg_0093dd));
                        binding.RealNameTwoTv.setTextColor(getResources().getColor(R.color.bg_0093dd));
                        binding.RealNameTwoImg.setBackground(getResources().getDrawable(R.drawable.real_name_two));
                    } else if (TextUtils.equals(s, "two")) {
                        binding.RealNameTwoLine.setBackgroundColor(getResources().getColor(R.color.bg_0093dd));
                        binding.RealNameThreeTv.setTextColor(getResources().getColor(R.color.bg_0093dd));
                        binding.RealNameThreeImg.setBackground(getResources().getDrawable(R.drawable.real_name_two));
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the RxBus callback from touching the binding and resources of a
        // destroyed activity.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
