/*
 * Shows one of two bundled HTML agreements in the layout's WebView. The document is chosen by the
 * "Type" intent extra, and every link tapped inside the page then opens in the same WebView.
 */
package android.decoration.loginmodule;

import android.decoration.R;
import android.decoration.databinding.ActivityProtocolBinding;
import android.decoration.utils.BaseActivity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ProtocolActivity extends BaseActivity {

    private ActivityProtocolBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        binding = getBinding(R.layout.activity_protocol);
        onTitleBack(binding.getRoot(),"协议");
        init();

    }

    private void init(){
        // TextUtils.equals accepts null, so a missing "Type" extra compares unequal and falls to
        // the else branch. Only the exact value "Account" selects yonghu.html; "Artisan", null or
        // any other value loads gongjiang.html.
        if (TextUtils.equals(getIntent().getStringExtra("Type"),"Account")){
            binding.ProtocolWb.loadUrl("file:///android_asset/yonghu.html");
        }else {
            binding.ProtocolWb.loadUrl("file:///android_asset/gongjiang.html");
        }

        //设置Web视图

        binding.ProtocolWb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps each tapped link inside this
                // WebView instead of handing it to another app.
                view.loadUrl(url);//使用当前WebView显示
                return true;
            }
        });
        binding.ProtocolWb.getSettings().setJavaScriptEnabled(true);//支持js
        binding.ProtocolWb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        binding.ProtocolWb.getSettings().setLoadWithOverviewMode(true);//加载内容过多时自适应屏幕到降低比率
    }
}
