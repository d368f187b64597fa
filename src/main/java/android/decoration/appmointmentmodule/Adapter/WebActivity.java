/*
 * Opens a page in a WebView. onCreate sets the layout, takes its binding and sets the title bar,
 * and only then does init configure the WebView and start loading, so the settings apply to the
 * first page.
 */
package android.decoration.appmointmentmodule.Adapter;

import android.decoration.R;
import android.decoration.databinding.ActivityWebBinding;
import android.decoration.utils.BaseActivity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a web page: the "Url" extra is loaded under the "Title" extra (服务价格表, 我的协议).
 */
public class WebActivity extends BaseActivity {

    private ActivityWebBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        binding = getBinding(R.layout.activity_web);
        onTitleBack(binding.getRoot(), getIntent().getStringExtra("Title"));
        init();
    }

    private void init() {
        //设置Web视图
        binding.WebWb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);//使用当前WebView显示
                return true;
            }
        });
        binding.WebWb.getSettings().setJavaScriptEnabled(true);//支持js
        binding.WebWb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Together with the single-column layout, this zooms out so the page width fits the
        // screen.
        binding.WebWb.getSettings().setLoadWithOverviewMode(true);
        binding.WebWb.loadUrl(getIntent().getStringExtra("Url"));
    }
}
