/*
 * Shows one fixed web page full-screen and in portrait inside an embedded browser view, with a
 * progress dialog covering the first load. onCreate sets up the view's settings, picks a default
 * zoom from the screen density, starts the load and then shows the dialog. The page-finished
 * callback dismisses the dialog. The back key walks back through the view's history before falling
 * through to normal key handling.
 */
package com.selritec.bird.selritec;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebSettings.ZoomDensity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

public class BirdsWebViewActivity extends Activity {

    private MyWebView webView;
    /**
     * Created at the end of onCreate and dismissed by the page-finished callback, so both places
     * share this one dialog.
     */
    ProgressDialog proDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置Activity无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置屏幕显示为竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.webview);
        webView = findViewById(R.id.web);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        webView.setLayoutParams(lp);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            /* (non-Javadoc)
             * 当WebView加载完成的时候会调用
             * 既然加载已经完成了，需要把进度对话框消失掉
             */
            public void onPageFinished(WebView view, String url) {

                // The check matters for later navigations: every later page also fires this
                // callback and finds the dialog already dismissed.
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss(); // 加载完毕把它干掉
                }
            }
        });
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        /* 启用支持javascript */
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setUseWideViewPort(true);

        webView.setBackgroundColor(Color.TRANSPARENT);
        // Replaced further down in onCreate by NARROW_COLUMNS, which is the layout algorithm in
        // effect once loading starts.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置显示缩放控件
        webView.getSettings().setDisplayZoomControls(true);
        webView.getSettings().setAllowFileAccess(true); // 允许访问文件
        webView.getSettings().setBuiltInZoomControls(true); // 设置显示缩放按钮
        webView.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        //自适应屏幕
        webView.getSettings().setLoadWithOverviewMode(true);
        //获取手机的像素密度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Density buckets map to a default zoom. For example, 240 dpi (high) gives FAR, 160
        // (medium) gives MEDIUM and 120 (low) gives CLOSE, while xhigh and TV also get FAR. Any
        // other value, such as 480, falls to MEDIUM.
        int mDensity = dm.densityDpi;
        Log.d("webview", "densityDpi = " + mDensity);

        //根据像素密度适配网页的大小
        if (mDensity == DisplayMetrics.DENSITY_HIGH) {
            webView.getSettings().setDefaultZoom(ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_MEDIUM) {
            webView.getSettings().setDefaultZoom(ZoomDensity.MEDIUM);
        } else if (mDensity == DisplayMetrics.DENSITY_LOW) {
            webView.getSettings().setDefaultZoom(ZoomDensity.CLOSE);
        } else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {
            webView.getSettings().setDefaultZoom(ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_TV) {
            webView.getSettings().setDefaultZoom(ZoomDensity.FAR);
        } else {
            webView.getSettings().setDefaultZoom(ZoomDensity.MEDIUM);
        }

        //自适应屏幕
        webView.getSettings()
                .setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        webView.loadUrl("https://bbs.forum.example/");
        // The dialog is shown after loadUrl because loading runs asynchronously. The finished
        // callback arrives later on this same thread, so proDialog is already set by then.
        proDialog = ProgressDialog.show(BirdsWebViewActivity.this, null, "");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean status = true;
        // Returning true marks the key as consumed. With an empty history, the key goes to the
        // superclass, whose default back handling closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) { //表示按返回键
            webView.goBack(); //后退
        } else {
            status = super.onKeyDown(keyCode, event);
        }
        return status;
    }
}
