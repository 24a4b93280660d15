/*
 * Tests the scan screen on a fake external storage tree that setUp fills with files of each kind
 * and with set modified times. The scan helper opens ScanActivity with a scan_type extra and waits
 * for the finished status text before the list is read. Other tests then tick rows, export, open
 * previews or play audio, and check the recover database, toasts and started activities.
 * AudioPlayer.getPlayer() and the recover database are shared state read across steps. In these
 * lists row 1 holds the first data item, so row positions run one ahead of data positions.
 */
package com.rallalio.chatrecord.ui.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.liys.dialoglib.LDialog;
import com.rallalio.chatrecord.AppStartTest;
import com.rallalio.chatrecord.MainActivity;
import com.rallalio.chatrecord.R;
import com.rallalio.chatrecord.TestSupport;
import com.rallalio.chatrecord.VipCenterActivity;
import com.rallalio.chatrecord.bean.ScanModel;
import com.rallalio.chatrecord.bean.dao.RecoverDao;
import com.rallalio.chatrecord.bean.dao.RecoverDatabase;
import com.rallalio.chatrecord.dialog.NoVipTipsDialog;
import com.rallalio.chatrecord.base.BaseScanAdapter;
import com.rallalio.chatrecord.ui.VideoPreActivity;
import com.rallalio.chatrecord.ui.home.HomeFragment;
import com.rallalio.chatrecord.ui.imgpre.ImgPreActivity;
import com.rallalio.chatrecord.util.AudioPlayer;
import com.rallalio.mylibrary.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Jobs 6 to 11: the home tiles, the scan of the chat folders, export, preview and play. */
@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

    private Application app;
    private File storage;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        TestSupport.resetSingletons();
        app = RuntimeEnvironment.getApplication();
        // The storage must be reported as mounted for the scan to read it; the fixture files live
        // under the root returned next.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        storage = Environment.getExternalStorageDirectory();
        // Folder used by the default scan; the files below it cover images in a subfolder, an
        // upper-case suffix, video, amr and mp3 voice, and a suffix-less download.
        String wx = "Android/data/com.tencent.mm/MicroMsg/a1/";
        file(wx + "image2/old.jpg", 1_000);
        file(wx + "image2/sub/new.PNG", 3_000);
        file(wx + "image2/mid.gif", 2_000);
        file(wx + "video/clip.mp4", 4_000);
        file(wx + "voice2/talk.amr", 5_000);
        file(wx + "voice2/song.mp3", 6_000);
        file(wx + "Download/report.pdf", 7_000);
        // A file with no suffix, used to check that the file scan leaves it out.
        file(wx + "Download/notes", 7_000);
        // One file each for the qqScanLayout and ddScanLayout lists, and one more for the
        // ddScanLayout file scan.
        file("Android/data/com.tencent.mobileqq/Tencent/QQ_Images/qq.jpg", 1_000);
        file("DCIM/Camera/dd.jpg", 1_000);
        file("DingTalk/plan.docx", 1_000);
    }

    private File file(String path, long time) throws Exception {
        File f = new File(storage, path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), ("data of " + path).getBytes());
        // The modified time is what orders the scan lists, so it is set after writing.
        f.setLastModified(time);
        return f;
    }

    private ScanActivity scan(String type) throws Exception {
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class,
                new Intent(app, ScanActivity.class).putExtra("scan_type", type)).setup().get();
        // The list is read only once the status text says the scan is complete, since the scan
        // finishes after setup returns.
        TestSupport.await("the scan", () -> ((TextView) activity.findViewById(R.id.tvScanning)).getText().toString().equals("扫描完成..."));
        return activity;
    }

    private static BaseScanAdapter<ScanModel, ?> adapter(Activity activity) {
        // Unchecked cast: the adapter's item type is taken as ScanModel, so getData() reads file
        // names directly.
        return (BaseScanAdapter<ScanModel, ?>) ((RecyclerView) activity.findViewById(R.id.recycleView)).getAdapter();
    }

    private static List<String> names(Activity activity) {
        List<String> names = new ArrayList<>();
        for (ScanModel model : adapter(activity).getData()) {
            names.add(model.fileName);
        }
        return names;
    }

    /** The select-all box of the bottom bar (the rows have boxes with the same id). */
    private static void selectAll(Activity activity) {
        ((View) activity.findViewById(R.id.tvRecover).getParent()).findViewById(R.id.checkbox).performClick();
    }

    /**
     * The count text ends in 个, for example "3个" for three files.
     */
    private static String count(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tvScannedCount)).getText().toString();
    }

    @Test
    public void tileAsksForStorageAccessThenOpensTheScan() {
        // With access refused, the video tile starts the all-files-access settings screen for a
        // result rather than the scan.
        TestSupport.storageAccess(app, AppOpsManager.MODE_ERRORED);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.videoLayout).performClick();
        ShadowLooper.idleMainLooper();
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());

        // Access is granted before the settings result is delivered, so handling RESULT_OK goes on
        // to open the scan with scan_type "video".
        TestSupport.storageAccess(app, AppOpsManager.MODE_ALLOWED);
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("video", scan.getStringExtra("scan_type"));

        // Access is now allowed, so each remaining tile opens the scan straight away.
        for (int tile : new int[]{R.id.imgLayout, R.id.audioLayout, R.id.fileLayout}) {
            main.findViewById(tile).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(ScanActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
        }
    }

    @Test
    public void scanListsTheChosenKindNewestFirstPerApp() throws Exception {
        // Times 3000, 2000 and 1000 give new.PNG, mid.gif, old.jpg. new.PNG lies in a subfolder
        // and has an upper-case suffix, yet it is still listed. The files outside the wx folder
        // are not.
        ScanActivity activity = scan("img");
        assertEquals(List.of("new.PNG", "mid.gif", "old.jpg"), names(activity));
        assertEquals("3个", count(activity));

        // The qqScanLayout and ddScanLayout buttons each rescan their own folders. Each needs an
        // await before its list shows only its file.
        activity.findViewById(R.id.qqScanLayout).performClick();
        TestSupport.await("the QQ scan", () -> names(activity).equals(List.of("qq.jpg")));
        assertEquals("1个", count(activity));
        activity.findViewById(R.id.ddScanLayout).performClick();
        TestSupport.await("the DingTalk scan", () -> names(activity).equals(List.of("dd.jpg")));
        // Switching back to the wx list is asserted without an await, so its three images must be
        // shown at once.
        activity.findViewById(R.id.wxScanLayout).performClick();
        assertEquals(List.of("new.PNG", "mid.gif", "old.jpg"), names(activity));
        assertEquals("3个", count(activity));

        // The file scan keeps report.pdf but not the suffix-less "notes" beside it.
        ScanActivity files = scan("file");
        assertEquals(List.of("report.pdf"), names(files));
        files.findViewById(R.id.ddScanLayout).performClick();
        TestSupport.await("the DingTalk files", () -> names(files).equals(List.of("plan.docx")));
        // song.mp3 (6000) comes before talk.amr (5000), and amr counts as audio.
        assertEquals(List.of("song.mp3", "talk.amr"), names(scan("audio")));
    }

    @Test
    public void missingFolderGivesAnEmptyList() throws Exception {
        // No video file lies under the qqScanLayout folders, so the list ends empty with a count
        // of 0个.
        ScanActivity activity = scan("video");
        activity.findViewById(R.id.qqScanLayout).performClick();
        TestSupport.await("the QQ scan", () -> count(activity).equals("0个") && names(activity).isEmpty());
    }

    @Test
    public void imagesExportAtOnceAndTheTabOpensOnTheirKind() throws Exception {
        ScanActivity activity = scan("img");
        // Exporting with nothing ticked only shows a toast asking the user to pick files.
        activity.findViewById(R.id.tvRecover).performClick();
        assertEquals("请选择要导出文件", ShadowToast.getTextOfLatestToast());

        // Row 2 holds mid.gif, the second data item, as the database check below shows.
        TestSupport.row(activity.findViewById(R.id.recycleView), 2).findViewById(R.id.checkbox).performClick();
        activity.findViewById(R.id.tvRecover).performClick();
        // Images export without a login check. The activity finishes with RESULT_OK and returns
        // its scan_type, and one record is saved.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("img", result.getStringExtra("scan_type"));
        RecoverDao dao = RecoverDatabase.getInstance(app).getRecoverDao();
        assertEquals(1, dao.getRecoverAllDataByType("img").size());
        assertEquals("mid.gif", dao.getRecoverAllDataByType("img").get(0).fileName);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) AppStartTest.shownTab(main);
        // Delivering scan_type "audio" to HomeFragment moves the main pager to page 2, the audio
        // page.
        home.onActivityResult(HomeFragment.REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra("scan_type", "audio"));
        ShadowLooper.idleMainLooper();
        androidx.viewpager2.widget.ViewPager2 pager = main.findViewById(R.id.viewPager);
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void selectAllAfterATickedRowExportsEachRowOnce() throws Exception {
        ScanActivity activity = scan("img");
        // new.PNG is ticked first. Select-all must then give three records, not four, so a row
        // already ticked is not added twice.
        TestSupport.row(activity.findViewById(R.id.recycleView), 1).findViewById(R.id.checkbox).performClick();
        selectAll(activity);
        activity.findViewById(R.id.tvRecover).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(3, RecoverDatabase.getInstance(app).getRecoverDao().getRecoverAllDataByType("img").size());
    }

    @Test
    public void otherKindsNeedLoginThenMembership() throws Exception {
        // A video export while logged out opens an LDialog instead of exporting.
        ScanActivity activity = scan("video");
        selectAll(activity);
        activity.findViewById(R.id.tvRecover).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LDialog);

        // Once logged in without membership, NoVipTipsDialog ("aa") appears. Confirming it opens
        // VipCenterActivity, and the scan stays open with nothing saved.
        SPUtils.setHasLogin(app, true);
        activity.findViewById(R.id.tvRecover).performClick();
        ShadowLooper.idleMainLooper();
        NoVipTipsDialog prompt = (NoVipTipsDialog) activity.getSupportFragmentManager().findFragmentByTag("aa");
        prompt.requireView().findViewById(R.id.sureButton).performClick();
        assertEquals(VipCenterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.isFinishing());
        assertTrue(RecoverDatabase.getInstance(app).getRecoverDao().getRecoverAllDataByType("video").isEmpty());

        // With vip set to 1, the same export goes through, finishes the activity and saves one
        // video record.
        SPUtils.setVip(app, 1);
        activity.findViewById(R.id.tvRecover).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(activity.isFinishing());
        assertEquals(1, RecoverDatabase.getInstance(app).getRecoverDao().getRecoverAllDataByType("video").size());
    }

    @Test
    public void voiceMessagesExportAsPlayableCopies() throws Exception {
        SPUtils.setHasLogin(app, true);
        SPUtils.setVip(app, 1);
        ScanActivity activity = scan("audio");
        selectAll(activity);
        activity.findViewById(R.id.tvRecover).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The idle alone may not cover the audio conversion, so the test also waits until the
        // activity finishes.
        TestSupport.await("the audio export", activity::isFinishing);
        List<ScanModel> records = RecoverDatabase.getInstance(app).getRecoverDao().getRecoverAllDataByType("audio");
        assertEquals(2, records.size());
        for (ScanModel record : records) {
            // Each audio record points to an existing .mp3 copy in the app's external files
            // folder, not to the scanned original.
            assertTrue(record.path.startsWith(app.getExternalFilesDir(null).getPath()));
            assertTrue(record.path.endsWith(".mp3"));
            assertTrue(new File(record.path).isFile());
        }
        // The amr voice keeps its base name with an .mp3 suffix, and it is the second of the two
        // records.
        assertEquals("talk.mp3", records.get(1).fileName);
    }

    @Test
    public void imagePreviewExportsOnceAndRefusesARepeat() throws Exception {
        ScanActivity activity = scan("img");
        // Row 1 is new.PNG; its preview title shows the scanned name.
        TestSupport.row(activity.findViewById(R.id.recycleView), 1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ImgPreActivity preview = Robolectric.buildActivity(ImgPreActivity.class, intent).setup().get();
        assertEquals("new.PNG", ((TextView) preview.findViewById(R.id.title)).getText().toString());
        // The first export shows a success toast. A second press shows a toast refusing a repeat
        // and leaves exactly one record.
        preview.findViewById(R.id.exportButton).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("导出成功", ShadowToast.getTextOfLatestToast());
        preview.findViewById(R.id.exportButton).performClick();
        assertEquals("请勿重复导出", ShadowToast.getTextOfLatestToast());
        assertEquals(1, RecoverDatabase.getInstance(app).getRecoverDao().getRecoverAllDataByType("img").size());
    }

    @Test
    public void videoPreviewPlaysTheTappedVideo() throws Exception {
        ScanActivity activity = scan("video");
        // Row 1 is clip.mp4. The preview plays it from its scanned folder as soon as it opens.
        TestSupport.row(activity.findViewById(R.id.recycleView), 1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        VideoPreActivity preview = Robolectric.buildActivity(VideoPreActivity.class, intent).setup().get();
        assertEquals("clip.mp4", ((TextView) preview.findViewById(R.id.title)).getText().toString());
        VideoView video = preview.findViewById(R.id.videoLayout);
        assertTrue(shadowOf(video).getVideoPath().endsWith("video/clip.mp4"));
        assertTrue(video.isPlaying());
    }

    @Test
    public void audioRowsPlayAndPauseAmrConvertedFirst() throws Exception {
        // A 60 s length keeps playback going while the taps are checked.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        ScanActivity activity = scan("audio");
        RecyclerView list = activity.findViewById(R.id.recycleView);
        // song.mp3 plays from its own path, and a second tap on the same row pauses it.
        TestSupport.row(list, 1).performClick();
        ShadowLooper.idleMainLooper();
        AudioPlayer player = AudioPlayer.getPlayer();
        assertTrue(player.isPlaying());
        assertTrue(player.getPath().endsWith("voice2/song.mp3"));
        TestSupport.row(list, 1).performClick();
        assertFalse(player.isPlaying());

        // talk.amr is not played directly. The player's path contains convertmp3, and that
        // converted file exists on disk.
        TestSupport.row(list, 2).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(player.isPlaying());
        assertTrue(player.getPath().contains("convertmp3"));
        assertTrue(new File(player.getPath()).isFile());
    }
}
