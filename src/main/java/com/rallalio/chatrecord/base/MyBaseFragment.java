/*
 * Base fragment that offers a bottom login sheet with WeChat, phone and QQ choices, and holds the
 * WeChat API handle that the WeChat choice needs. regToWx creates that handle and registers a
 * receiver that re-registers the app id each time the WeChat refresh broadcast arrives.
 * onDestroyView unregisters that receiver. regToWx must run before wxLogin, because api is set
 * only there.
 */
package com.rallalio.chatrecord.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.viewbinding.ViewBinding;

import com.liys.dialoglib.LDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.rallalio.chatrecord.R;
import com.rallalio.chatrecord.login.LoginActivity;
import com.rallalio.chatrecord.util.QqUtils;
import com.rallalio.mylibrary.base.BaseFragment;

public abstract class MyBaseFragment<T extends ViewBinding> extends BaseFragment<T> {

    /**
     * Kept in a field so the click listener can dismiss the sheet it belongs to.
     */
    LDialog dialog;

    private IWXAPI api;
    private BroadcastReceiver wxReceiver;

    public void regToWx() {
        // IWXAPI 是第三方app和微信通信的openApi接口
        api = WXAPIFactory.createWXAPI(requireActivity(), "YOUR_WX_APP_ID", true);
        // The receiver is stored in wxReceiver as it is registered, so onDestroyView can remove
        // the same instance.
        requireActivity().registerReceiver(wxReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                api.registerApp("YOUR_WX_APP_ID");
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the receiver that regToWx registers while the view is built.
        if (wxReceiver != null) {
            requireActivity().unregisterReceiver(wxReceiver);
            // Cleared so a later onDestroyView does not try to unregister it a second time.
            wxReceiver = null;
        }
    }

    public void login() {
        dialog = LDialog.newInstance(requireActivity(), R.layout.login_dialog).setGravity(Gravity.BOTTOM)
                .setOnClickListener(new LDialog.DialogOnClickListener() {
                    @Override
                    public void onClick(View view, LDialog lDialog) {
                        // Each choice starts its login path and then dismisses the sheet. Only the
                        // three ids passed below reach this listener.
                        switch (view.getId()) {
                            case R.id.wxLogin:
                                wxLogin();
                                dialog.dismiss();
                                break;
                            case R.id.phoneLogin:
                                startActivity(new Intent(requireActivity(), LoginActivity.class));
                                dialog.dismiss();
                                break;
                            case R.id.qqLogin:
                                QqUtils.getInstance().login(requireActivity());
                                dialog.dismiss();
                                break;
                        }
                    }
                }, R.id.wxLogin, R.id.phoneLogin, R.id.qqLogin);
        dialog.show();

    }

    public void wxLogin() {
        // Stops with a toast when WeChat is not installed, before any request is built.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(requireActivity(), "您还未安装微信客户端！", Toast.LENGTH_LONG).show();
            return;
        }

        SendAuth.Req req = new SendAuth.Req();
        // Asks for the user-info scope. sendReq only dispatches the request, so this method gets
        // no login result back.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }
}
