/*
 * Checks the recovered-records DAO against the Robolectric application: records go in as a list
 * and one at a time, are read back per kind, renamed by uid, looked up by path and deleted by
 * path. The single test depends on the order of its steps. The rename uses the uid from the first
 * query result, and the later lookups only pass once both rename calls have run.
 */
package com.rallalio.chatrecord.bean.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.rallalio.chatrecord.TestSupport;
import com.rallalio.chatrecord.bean.ScanModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecoverDatabaseTest {

    private RecoverDao dao;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        dao = RecoverDatabase.getInstance(RuntimeEnvironment.getApplication()).getRecoverDao();
    }

    @Test
    public void storesListsRenamesAndDeletesRecordsByKind() {
        dao.insertRecoverData(Arrays.asList(
                new ScanModel("/s/old.jpg", "1KB", 100, "old.jpg", "jpg", "img"),
                new ScanModel("/s/new.jpg", "2KB", 300, "new.jpg", "jpg", "img"),
                new ScanModel("/s/clip.mp4", "3KB", 200, "clip.mp4", "mp4", "video")));
        // mid.png goes in alone with time 200, between old.jpg (100) and new.jpg (300). The image
        // query must therefore give new, mid, old, which is newest first by the third constructor
        // argument, not insert order. clip.mp4 also has 200 but is left out by its kind.
        dao.insertRecoverData(new ScanModel("/s/mid.png", "1KB", 200, "mid.png", "png", "img"));

        List<ScanModel> images = dao.getRecoverAllDataByType("img");
        assertEquals(Arrays.asList("new.jpg", "mid.png", "old.jpg"),
                Arrays.asList(images.get(0).fileName, images.get(1).fileName, images.get(2).fileName));
        assertEquals(1, dao.getRecoverAllDataByType("video").size());
        // A kind with no records must come back as an empty list, since size() is called on the
        // result directly.
        assertEquals(0, dao.getRecoverAllDataByType("file").size());

        // uid of new.jpg, the newest image; it must stay the same through both updates below.
        long uid = images.get(0).uid;
        // Name and path are updated by separate calls, so the path lookup below finds the record
        // only after the second one.
        dao.modifyFileName("renamed.jpg", uid);
        dao.modifyFilePath("/s/renamed.jpg", uid);
        ScanModel renamed = dao.checkThisModeIsRecover("/s/renamed.jpg");
        assertEquals(uid, renamed.uid);
        assertEquals("renamed.jpg", renamed.fileName);
        // The old path no longer matches any record, so the lookup returns null instead of a stale
        // row.
        assertNull(dao.checkThisModeIsRecover("/s/new.jpg"));

        // Deleting by path removes only old.jpg: of the three images, the renamed one and mid.png
        // remain.
        dao.deleteDataByPath("/s/old.jpg");
        assertEquals(2, dao.getRecoverAllDataByType("img").size());
        assertNull(dao.checkThisModeIsRecover("/s/old.jpg"));
    }
}
