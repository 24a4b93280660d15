/*
 * Activity bound to ActivityLoginBinding. Its initData is empty, so its setup comes from
 * BaseActivity and the layout.
 */
package com.rallalio.chatrecord.login;

import androidx.navigation.NavController;

import com.rallalio.chatrecord.databinding.ActivityLoginBinding;
import com.rallalio.mylibrary.base.BaseActivity;

public class LoginActivity extends BaseActivity<ActivityLoginBinding> {
    private NavController navController;

    @Override
    protected void initData() {
    }
}
