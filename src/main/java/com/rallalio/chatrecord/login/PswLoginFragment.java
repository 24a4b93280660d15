/*
 * Fragment bound to FragmentPswLoginBinding whose init runs initListener as its only setup step.
 */
package com.rallalio.chatrecord.login;

import com.rallalio.chatrecord.databinding.FragmentPswLoginBinding;
import com.rallalio.mylibrary.base.BaseFragment;

public class PswLoginFragment extends BaseFragment<FragmentPswLoginBinding> {

    @Override
    protected void init() {
        initListener();
    }

    private void initListener() {

    }
}
