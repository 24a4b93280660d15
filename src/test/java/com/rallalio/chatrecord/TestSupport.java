package com.rallalio.chatrecord;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rallalio.chatrecord.bean.dao.RecoverDatabase;
import com.rallalio.chatrecord.util.AdView;
import com.rallalio.chatrecord.util.AudioPlayer;
import com.rallalio.chatrecord.util.SelectedManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import appserver.AppServer;

/** Shared by the tests and the start example: the server stand-in, waiting, screenshots. */
public final class TestSupport {

    private TestSupport() {
    }

    public static void startServer() throws Exception {
        AppServer.start();
    }

    /** Grants (MODE_ALLOWED) or refuses (MODE_ERRORED) the app's all-files access. */
    public static void storageAccess(Application app, int mode) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    /** Runs the main looper until the condition holds, giving background work up to 10 s. */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Each test gets a fresh application, so the process-wide database and player start anew. */
    public static void resetSingletons() throws Exception {
        Field field = RecoverDatabase.class.getDeclaredField("INSTANCE");
        field.setAccessible(true);
        RecoverDatabase database = (RecoverDatabase) field.get(null);
        if (database != null) {
            database.close();
        }
        field.set(null, null);
        field = AudioPlayer.class.getDeclaredField("sPlayer");
        field.setAccessible(true);
        field.set(null, null);
        SelectedManager.selectedList.clear();
    }

    /** Lays the list out on a phone-sized area and returns the view of the row at position. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Draws a window's view into a PNG under target/. */
    public static File png(View root, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        File out = new File("target/screens", name);
        out.getParentFile().mkdirs();
        Files.write(out.toPath(), png.toByteArray());
        return out;
    }

    /** The floating ad that MainActivity adds to its window. */
    public static AdView adView(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof AdView) {
                return (AdView) decor.getChildAt(i);
            }
        }
        throw new AssertionError("no AdView");
    }

    public static File png(Activity activity, String name) throws Exception {
        return png(activity.getWindow().getDecorView().getRootView(), name);
    }
}
