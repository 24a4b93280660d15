// Stand-in for the QQ sign-in service, which can't be had here. It answers at once as if the user
// had confirmed in the QQ app: one QQ account per installed app, with a new access token each time.
package qqsignin;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class QqSignIn {

    public interface Listener {
        void onComplete(String openid, String accessToken);

        void onError(String message);
    }

    public static void login(Activity activity, Listener listener) {
        String openid = UUID.nameUUIDFromBytes(activity.getPackageName().getBytes(StandardCharsets.UTF_8)).toString();
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(openid, UUID.randomUUID().toString()));
    }

    /**
     * The real service answers through the starting screen's result; this one needs none.
     */
    public static boolean handleResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
