/*
 * Shows the splash layout and, after a fixed delay, opens MainActivity and closes itself.
 */
package com.rallalio.chatrecord;

import android.content.Intent;
import android.view.View;

import com.rallalio.chatrecord.databinding.ActivitySplashBinding;
import com.rallalio.mylibrary.base.BaseActivity;
import com.rallalio.mylibrary.util.SPUtils;

public class SplashActivity extends BaseActivity<ActivitySplashBinding> {

    private  int AD_TIME_OUT = 4000;

    @Override
    protected void initData() {

        // The same steps run in either state of the first-open flag: the logo layout is hidden and
        // startMain is posted to run on the main thread 3000 ms later.
        if (SPUtils.getIsFirstOpen(this)) {
            findViewById(R.id.logoLayout).setVisibility(View.GONE);
            binding.imgSplash.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startMain();
                }
            }, 3000);
        } else {
            findViewById(R.id.logoLayout).setVisibility(View.GONE);
            binding.imgSplash.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startMain();
                }
            }, 3000);

        }
    }

    private void startMain() {
        // Back within the delay has finished the splash: the main screen doesn't open then.
        if (isFinishing()) return;
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the splash from the back stack, so pressing back on the main screen
        // doesn't return here.
        finish();

    }
}
