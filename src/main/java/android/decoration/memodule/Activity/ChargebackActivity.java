/*
 * Shows the order-return screen with its title bar; init does no setup, so the page only displays
 * its layout.
 */
package android.decoration.memodule.Activity;

import android.decoration.R;
import android.decoration.databinding.ActivityChargebackBinding;
import android.decoration.utils.BaseActivity;
import android.os.Bundle;

/**
 *
 * 退单
 */

public class ChargebackActivity extends BaseActivity {
    private ActivityChargebackBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chargeback);
        binding= getBinding(R.layout.activity_chargeback);
        onTitleBack(binding.getRoot(),"退单");
        init();
    }

    private void init() {

    }
}
