/*
 * Splash screen that shows one full-screen image in portrait, then after 2000 ms opens the web
 * view activity and finishes itself. onDestroy clears the handler so a delayed launch cannot fire
 * after the splash is gone.
 */
package com.selritec.bird.selritec;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

public class MainActivity extends Activity {

    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置Activity无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置屏幕显示为竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ImageView imageView = new ImageView(this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        imageView.setBackgroundResource(R.mipmap.loding);
        imageView.setLayoutParams(layoutParams);
        setContentView(imageView);

        // 启动页显示2秒后进入论坛页面
        handler = new Handler();
        Runnable runable = new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(MainActivity.this, BirdsWebViewActivity.class);
                startActivity(intent);
                // Finishing removes the splash from the back stack, so pressing back in the web
                // view does not return here.
                finish();
            }
        };
        handler.postDelayed(runable, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending post on this handler. If the user leaves within the
        // two seconds, the web view activity is never started.
        handler.removeCallbacksAndMessages(null);
    }
}
