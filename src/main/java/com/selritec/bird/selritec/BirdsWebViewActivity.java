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

    private MyWebView web_borrow_wv;
    ProgressDialog proDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置Activity无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置屏幕显示为竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.webview);
        web_borrow_wv = findViewById(R.id.web);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        web_borrow_wv.setLayoutParams(lp);
        web_borrow_wv.setWebViewClient(new WebViewClient() {

            @Override
            /* (non-Javadoc)
             * 当WebView加载完成的时候会调用
             * 既然加载已经完成了，需要把进度对话框消失掉
             */
            public void onPageFinished(WebView view, String url) {

                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss(); // 加载完毕把它干掉
                }
            }
        });
        web_borrow_wv.getSettings().setDefaultTextEncodingName("utf-8");
        /* 启用支持javascript */
        web_borrow_wv.getSettings().setJavaScriptEnabled(true);
        web_borrow_wv.getSettings().setSavePassword(false);
        web_borrow_wv.getSettings().setSaveFormData(false);
        web_borrow_wv.getSettings().setSupportZoom(true);
        web_borrow_wv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        web_borrow_wv.getSettings().setLightTouchEnabled(true);
        web_borrow_wv.getSettings().setUseWideViewPort(true);

        web_borrow_wv.setBackgroundColor(Color.TRANSPARENT);
        web_borrow_wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置显示缩放控件
        web_borrow_wv.getSettings().setDisplayZoomControls(true);
        web_borrow_wv.getSettings().setAllowFileAccess(true); // 允许访问文件
        web_borrow_wv.getSettings().setBuiltInZoomControls(true); // 设置显示缩放按钮
        web_borrow_wv.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        //自适应屏幕
        web_borrow_wv.getSettings().setLoadWithOverviewMode(true);
        //获取手机的像素密度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mDensity = dm.densityDpi;
        Log.d("webview", "densityDpi = " + mDensity);

        //根据像素密度适配网页的大小
        if (mDensity == DisplayMetrics.DENSITY_HIGH) {
            web_borrow_wv.getSettings().setDefaultZoom(ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_MEDIUM) {
            web_borrow_wv.getSettings().setDefaultZoom(ZoomDensity.MEDIUM);
        } else if (mDensity == DisplayMetrics.DENSITY_LOW) {
            web_borrow_wv.getSettings().setDefaultZoom(ZoomDensity.CLOSE);
        } else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {
            web_borrow_wv.getSettings().setDefaultZoom(ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_TV) {
            web_borrow_wv.getSettings().setDefaultZoom(ZoomDensity.FAR);
        } else {
            web_borrow_wv.getSettings().setDefaultZoom(ZoomDensity.MEDIUM);
        }

        //自适应屏幕
        web_borrow_wv.getSettings()
                .setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        web_borrow_wv.loadUrl("https://bbs.forum.example/");
        proDialog = ProgressDialog.show(BirdsWebViewActivity.this, null, "");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean status = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && web_borrow_wv.canGoBack()) { //表示按返回键
            web_borrow_wv.goBack(); //后退
        } else {
            status = super.onKeyDown(keyCode, event);
        }
        return status;
    }
}
