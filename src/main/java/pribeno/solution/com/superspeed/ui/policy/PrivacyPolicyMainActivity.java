/*
 * Shows the privacy policy page in a WebView, with a loading bar and a back button that closes the
 * screen. setupViews shows the bar and loads policyUrl, and the WebViewClient hides the bar once
 * the page finishes loading.
 */
package pribeno.solution.com.superspeed.ui.policy;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.batterysaver.life.doctorbattery.saver.R;

import app.ui.binding.WebViewBaseBinding;

import pribeno.solution.com.superspeed.base.BaseActivity;

public class PrivacyPolicyMainActivity extends BaseActivity<WebViewBaseBinding> {

    /**
     * Read once in setupViews, so changing it afterwards doesn't reload the page.
     */
    public String policyUrl = "https://policy-host.example/batterysaver/policy.html";

    private void loadPolicy(String policy){
        binding.webView.getSettings().setLoadsImagesAutomatically(true);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        binding.webView.loadUrl(policy);
        // Setting a WebViewClient also keeps link navigation inside this WebView instead of
        // handing it to another app.
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // GONE also frees the bar's space in the layout.
                binding.loadingBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_policy;
    }

    @Override
    protected void setupViews() {

        binding.loadingBar.setVisibility(View.VISIBLE);
        loadPolicy(policyUrl);

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
