/*
 * Drives the recovered-files tab of MainActivity through Robolectric. setUp writes five real files
 * into the app's external files folder and records each one in the recover database with its own
 * kind and time. It then opens the tab and keeps its HomeFileFragment. Helpers switch the
 * ViewPager2 page and fetch the child fragment made for it, read row names from the page's
 * adapter, and run the edit-then-delete flow through DeleteDialog. The tests share
 * SelectedManager.selectedList and AudioPlayer.getPlayer() as static state. Pages map to kinds as
 * 0 img, 1 video, 2 audio and 3 file.
 */
package com.rallalio.chatrecord.ui.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.rallalio.chatrecord.AppStartTest;
import com.rallalio.chatrecord.MainActivity;
import com.rallalio.chatrecord.R;
import com.rallalio.chatrecord.TestSupport;
import com.rallalio.chatrecord.bean.ScanModel;
import com.rallalio.chatrecord.bean.dao.RecoverDao;
import com.rallalio.chatrecord.bean.dao.RecoverDatabase;
import com.rallalio.chatrecord.dialog.DeleteDialog;
import com.rallalio.chatrecord.ui.VideoPreActivity;
import com.rallalio.chatrecord.ui.imgpre.ImgPreActivity;
import com.rallalio.chatrecord.util.AudioPlayer;
import com.rallalio.chatrecord.util.SelectedManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Jobs 12 to 16: the recovered-files tab, edit and delete, rename, share and open. */
@RunWith(RobolectricTestRunner.class)
public class RecoveredFilesTest {

    private Application app;
    private RecoverDao dao;
    private MainActivity main;
    private HomeFileFragment files;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        TestSupport.resetSingletons();
        app = RuntimeEnvironment.getApplication();
        dao = RecoverDatabase.getInstance(app).getRecoverDao();
        // Times 1000 and 2000 make new.png the newer image, so it must list before old.jpg.
        store("old.jpg", 1_000, "img");
        store("new.png", 2_000, "img");
        store("clip.mp4", 3_000, "video");
        store("report.pdf", 4_000, "file");
        store("voice.mp3", 5_000, "audio");
        // After the bottom navigation switches to the dashboard item, the 100 ms idle lets the
        // queued main-thread work run before the shown tab is read.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_dashboard);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        files = (HomeFileFragment) AppStartTest.shownTab(main);
    }

    private void store(String name, long time, String kind) throws Exception {
        File file = new File(app.getExternalFilesDir(null), name);
        Files.write(file.toPath(), name.getBytes());
        // The suffix is everything after the first dot, so "report.pdf" gives "pdf"; a name with
        // no dot would give indexOf -1 and so the whole name.
        dao.insertRecoverData(new ScanModel(file.getPath(), "1KB", time, name, name.substring(name.indexOf('.') + 1), kind));
    }

    private Fragment page(int position) {
        ((ViewPager2) files.requireView().findViewById(R.id.viewPager)).setCurrentItem(position, false);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id. This
        // lookup relies on item ids equal to positions.
        return files.getChildFragmentManager().findFragmentByTag("f" + position);
    }

    private static RecyclerView list(Fragment page) {
        return page.requireView().findViewById(R.id.recycleView);
    }

    private static List<String> names(Fragment page) {
        List<String> names = new ArrayList<>();
        // The adapter is cast raw and each item to ScanModel; a page with another adapter type
        // would fail here with ClassCastException.
        for (Object model : ((BaseQuickAdapter<?, ?>) list(page).getAdapter()).getData()) {
            names.add(((ScanModel) model).fileName);
        }
        return names;
    }

    private static View emptyView(Fragment page) {
        return page.requireView().findViewById(R.id.emptyView);
    }

    private TextView editButton() {
        return files.requireView().findViewById(R.id.editext);
    }

    /** Presses 删除 and confirms the dialog. */
    private void deleteTicked() {
        // The caller must already have switched the page into edit mode, where the same button
        // reads 删除. This press then opens DeleteDialog, which is found under the tag "aa" in the
        // parent fragment manager.
        editButton().performClick();
        ShadowLooper.idleMainLooper();
        DeleteDialog dialog = (DeleteDialog) files.getParentFragmentManager().findFragmentByTag("aa");
        dialog.requireView().findViewById(R.id.sureButton).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void tabsListTheirKindNewestFirstOrAnEmptyView() throws Exception {
        // The tab opens on page 0, the images.
        assertEquals(0, ((ViewPager2) files.requireView().findViewById(R.id.viewPager)).getCurrentItem());
        Fragment images = page(0);
        assertEquals(List.of("new.png", "old.jpg"), names(images));
        assertEquals(View.GONE, emptyView(images).getVisibility());
        assertEquals(List.of("clip.mp4"), names(page(1)));
        assertEquals(List.of("report.pdf"), names(page(3)));

        // The audio record is removed straight from the database. A second MainActivity is then
        // built and its tab is used, so page 2 loads its list after the deletion and shows the
        // empty view.
        dao.deleteDataByPath(dao.getRecoverAllDataByType("audio").get(0).path);
        MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) other.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_dashboard);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        files = (HomeFileFragment) AppStartTest.shownTab(other);
        Fragment audio = page(2);
        assertTrue(names(audio).isEmpty());
        assertEquals(View.VISIBLE, emptyView(audio).getVisibility());
    }

    @Test
    public void editModeDeletesExactlyTheTickedRows() throws Exception {
        Fragment images = page(0);
        editButton().performClick();
        assertEquals("删除", editButton().getText().toString());
        // Rows 0 and 1 are new.png and old.jpg. Each tick adds one entry to the shared selection,
        // giving two.
        TestSupport.row(list(images), 0).findViewById(R.id.checkbox).performClick();
        TestSupport.row(list(images), 1).findViewById(R.id.checkbox).performClick();
        assertEquals(2, SelectedManager.selectedList.size());

        deleteTicked();
        assertTrue(names(images).isEmpty());
        assertEquals(View.VISIBLE, emptyView(images).getVisibility());
        // The path joins the external files folder and "/new.png", the same string that store()
        // saved as the record path.
        assertNull(dao.checkThisModeIsRecover(app.getExternalFilesDir(null) + "/new.png"));
        // Only ticked rows are deleted: the video record on another page survives.
        assertEquals(1, dao.getRecoverAllDataByType("video").size());

        Fragment videos = page(1);
        // A video is ticked and the page then changes to 3. The button falls back to 编辑 and the
        // selection is emptied, so a page change leaves edit mode with nothing selected.
        editButton().performClick();
        TestSupport.row(list(videos), 0).findViewById(R.id.checkbox).performClick();
        page(3);
        assertEquals("编辑", editButton().getText().toString());
        assertTrue(SelectedManager.selectedList.isEmpty());
    }

    @Test
    public void deleteAfterAPageChangeRefreshesThePageOnScreen() throws Exception {
        // Page 1 is visited first so that the delete runs after a page change. Only row 0
        // (new.png) is ticked, so the page on screen must refresh to just old.jpg.
        page(1);
        Fragment images = page(0);
        editButton().performClick();
        TestSupport.row(list(images), 0).findViewById(R.id.checkbox).performClick();
        deleteTicked();
        assertEquals(List.of("old.jpg"), names(images));
    }

    @Test
    public void playbackEndsCleanlyAfterItsRowIsDeleted() throws Exception {
        // A 1000 ms length with no preparation delay makes playback end within the 2 second idle
        // below.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1_000, 0));
        Fragment audio = page(2);
        // voice.mp3 starts playing, its row is deleted while it plays, and then time passes beyond
        // its 1 s length. The player must end up not playing, with the list empty.
        TestSupport.row(list(audio), 0).performClick();
        ShadowLooper.idleMainLooper();
        editButton().performClick();
        TestSupport.row(list(audio), 0).findViewById(R.id.checkbox).performClick();
        deleteTicked();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(AudioPlayer.getPlayer().isPlaying());
        assertTrue(names(audio).isEmpty());
    }

    @Test
    public void renameKeepsTheSuffixAndRefusesAnEmptyName() throws Exception {
        Fragment videos = page(1);
        // The rename dialog is shown in the page's child fragment manager under "rename", and its
        // field starts with the name minus the suffix: "clip".
        TestSupport.row(list(videos), 0).findViewById(R.id.iconModify).performClick();
        ShadowLooper.idleMainLooper();
        Fragment dialog = videos.getChildFragmentManager().findFragmentByTag("rename");
        EditText name = dialog.requireView().findViewById(R.id.etFileName);
        assertEquals("clip", name.getText().toString());

        // A name of only spaces counts as empty: the dialog stays and a toast says the file name
        // cannot be empty.
        name.setText("  ");
        dialog.requireView().findViewById(R.id.sureButton).performClick();
        assertEquals("文件名不能为空", ShadowToast.getTextOfLatestToast());

        // "holiday" plus the kept suffix gives holiday.mp4. The file on disk is moved, the
        // record's name and path change, and the row title refreshes.
        name.setText("holiday");
        dialog.requireView().findViewById(R.id.sureButton).performClick();
        ShadowLooper.idleMainLooper();
        File renamed = new File(app.getExternalFilesDir(null), "holiday.mp4");
        assertTrue(renamed.isFile());
        assertFalse(new File(app.getExternalFilesDir(null), "clip.mp4").exists());
        ScanModel record = dao.getRecoverAllDataByType("video").get(0);
        assertEquals("holiday.mp4", record.fileName);
        assertEquals(renamed.getPath(), record.path);
        assertEquals("holiday.mp4", ((TextView) TestSupport.row(list(videos), 0).findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void shareOpensTheShareSheetForThatFile() throws Exception {
        // Sharing the pdf row starts a chooser wrapping ACTION_SEND with type application/pdf. The
        // stream is a content URI whose path ends in the file name.
        TestSupport.row(list(page(3)), 0).findViewById(R.id.imgShare).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertTrue(stream.getPath().endsWith("/report.pdf"));

        TestSupport.row(list(page(0)), 0).performClick();
        ImgPreActivity preview = Robolectric.buildActivity(ImgPreActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, preview.findViewById(R.id.exportButton).getVisibility());
        preview.findViewById(R.id.shareButton).performClick();
        Intent image = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", image.getType());
        assertTrue(((Uri) image.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("/new.png"));
    }

    @Test
    public void tappedRowsOpenPlayOrToastWhenNoAppCanOpen() throws Exception {
        // With activity checks off, tapping the pdf row starts ACTION_VIEW with the pdf type.
        TestSupport.row(list(page(3)), 0).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());

        // With checks on, Robolectric's startActivity throws ActivityNotFoundException when
        // nothing resolves the intent, and the row reacts with a toast. Checks are then turned off
        // again for the rest of the test.
        shadowOf(app).checkActivities(true);
        TestSupport.row(list(page(3)), 0).performClick();
        assertEquals("抱歉,您手机暂没有打开此文件应用", ShadowToast.getTextOfLatestToast());
        shadowOf(app).checkActivities(false);

        // A video row opens VideoPreActivity instead of an external viewer.
        TestSupport.row(list(page(1)), 0).performClick();
        assertEquals(VideoPreActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A 60 s length keeps playback going during the idle. The first tap plays voice.mp3 and a
        // second tap on the same row pauses it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        RecyclerView audio = list(page(2));
        TestSupport.row(audio, 0).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(AudioPlayer.getPlayer().isPlaying());
        assertTrue(AudioPlayer.getPlayer().getPath().endsWith("/voice.mp3"));
        TestSupport.row(audio, 0).performClick();
        assertFalse(AudioPlayer.getPlayer().isPlaying());
    }
}
