// Stand-in for the payment services (WeChat Pay, Alipay), which can't be had here: every payment
// ends unpaid.
package payment;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class PayService {

    public static final String WECHAT = "wechat";
    public static final String ALIPAY = "alipay";

    public interface Callback {
        void onResult(boolean paid, String message);
    }

    public static void pay(Activity activity, String orderNo, String payType, Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(false, "支付未完成，会员未开通"));
    }
}
