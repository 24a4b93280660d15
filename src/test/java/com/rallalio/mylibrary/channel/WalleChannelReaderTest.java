/*
 * Checks WalleChannelReader against hand-built APK files in a temporary folder. zip() makes a
 * one-entry archive. withSigningBlock splices in a signing block holding one id-value pair just
 * before the central directory and moves the central directory offset in the end record. channelOf
 * writes the bytes to disk and reads them through getChannel(String).
 */
package com.rallalio.mylibrary.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class WalleChannelReaderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * No archive comment is written, so the end-of-central-directory record is exactly the last 22
     * bytes, which withSigningBlock relies on.
     */
    private static byte[] zip() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write("dex".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    /** Puts an APK Signing Block with one id-value pair before the central directory. */
    private static byte[] withSigningBlock(byte[] zip, int id, String value) {
        ByteBuffer in = ByteBuffer.wrap(zip).order(ByteOrder.LITTLE_ENDIAN);
        int eocd = zip.length - 22;
        // Offset 16 inside the end record holds where the central directory starts.
        int centralDir = in.getInt(eocd + 16);
        byte[] data = value.getBytes(StandardCharsets.UTF_8);
        // One pair is an 8-byte length, a 4-byte id and the value. For "signature" (9 bytes) that
        // gives 21.
        int pairs = 8 + 4 + data.length;
        // The block is a leading 8-byte size, the pairs, a trailing 8-byte size and the 16-byte
        // magic. With 21 bytes of pairs that is 53 bytes in all.
        ByteBuffer block = ByteBuffer.allocate(8 + pairs + 8 + 16).order(ByteOrder.LITTLE_ENDIAN);
        // Both size fields hold the block size minus the leading field, pairs + 24 (45 in the
        // example). The pair's own length counts the id and the value, 4 + data.length.
        block.putLong(pairs + 8 + 16).putLong(4 + data.length).putInt(id).put(data)
                .putLong(pairs + 8 + 16).put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        ByteBuffer out = ByteBuffer.allocate(zip.length + block.capacity()).order(ByteOrder.LITTLE_ENDIAN);
        // The block is inserted at the old central directory offset. Everything from there on
        // moves back by the block's size.
        out.put(zip, 0, centralDir).put(block.array()).put(zip, centralDir, zip.length - centralDir);
        // The end record has also moved by the block's size. Its offset field is rewritten to the
        // new central directory start so readers can find the block just before it.
        out.putInt(eocd + block.capacity() + 16, centralDir + block.capacity());
        return out.array();
    }

    private String channelOf(byte[] apk) throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), apk);
        return WalleChannelReader.getChannel(file.getPath());
    }

    @Test
    public void readsTheChannelFromTheSigningBlockOnly() throws Exception {
        // A JSON value under this id yields its "channel" field. The same layout under another id
        // gives null, as does a plain zip with no block.
        assertEquals("oppo", channelOf(withSigningBlock(zip(), 0x71777777, "{\"channel\":\"oppo\"}")));
        assertNull(channelOf(withSigningBlock(zip(), 0x7109871a, "signature")));
        assertNull(channelOf(zip()));
        // The Context overload returns an empty string rather than null for the test application.
        assertEquals("", WalleChannelReader.getChannel(RuntimeEnvironment.getApplication()));
    }
}
