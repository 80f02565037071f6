/*
 * Abstract data-binding base that exposes a layout's back ImageView, loading ProgressBar and
 * WebView as public final fields. Each field is taken directly from the matching constructor
 * argument.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewBaseBinding extends ViewDataBinding {
    public final ImageView backButton;
    public final ProgressBar loadingBar;
    public final WebView webView;

    protected WebViewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView back, ProgressBar loading, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = back;
        this.loadingBar = loading;
        this.webView = webView;
    }
}
