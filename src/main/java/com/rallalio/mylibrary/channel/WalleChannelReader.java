package com.rallalio.mylibrary.channel;

import android.content.Context;

import org.json.JSONObject;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Reads the distribution channel that Walle writes into the APK Signing Block of the installed
 * package: the entry with id 0x71777777 holds JSON such as {"channel":"oppo"}.
 */
public class WalleChannelReader {

    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final String APK_SIG_BLOCK_MAGIC = "APK Sig Block 42";

    /**
     * The channel of the installed package, or an empty text when it has none.
     */
    public static String getChannel(Context context) {
        String channel = getChannel(context.getApplicationInfo().sourceDir);
        return channel == null ? "" : channel;
    }

    static String getChannel(String apkPath) {
        try (RandomAccessFile apk = new RandomAccessFile(apkPath, "r")) {
            long centralDirOffset = findCentralDirOffset(apk);
            if (centralDirOffset < 32) {
                return null;
            }
            // The block ends just before the central directory: size (8 bytes) then the magic.
            ByteBuffer footer = read(apk, centralDirOffset - 24, 24);
            long blockSize = footer.getLong(0);
            byte[] magic = new byte[16];
            footer.position(8);
            footer.get(magic);
            if (!APK_SIG_BLOCK_MAGIC.equals(new String(magic, StandardCharsets.US_ASCII))
                    || blockSize < 24 || blockSize > centralDirOffset - 8) {
                return null;
            }
            // Pairs of (length: 8 bytes, id: 4 bytes, value) between the leading size and the footer.
            ByteBuffer pairs = read(apk, centralDirOffset - blockSize, (int) (blockSize - 24));
            while (pairs.remaining() >= 12) {
                long length = pairs.getLong();
                if (length < 4 || length > pairs.remaining()) {
                    return null;
                }
                int id = pairs.getInt();
                byte[] value = new byte[(int) length - 4];
                pairs.get(value);
                if (id == CHANNEL_BLOCK_ID) {
                    return new JSONObject(new String(value, StandardCharsets.UTF_8)).optString("channel", null);
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * The central directory offset from the End of Central Directory record, searched from the
     * end of the file past a comment of up to 65535 bytes; -1 when there is none.
     */
    private static long findCentralDirOffset(RandomAccessFile apk) throws java.io.IOException {
        long length = apk.length();
        if (length < 22) {
            return -1;
        }
        int window = (int) Math.min(length, 22 + 0xFFFF);
        ByteBuffer tail = read(apk, length - window, window);
        for (int i = window - 22; i >= 0; i--) {
            if (tail.getInt(i) == 0x06054b50) {
                return tail.getInt(i + 16) & 0xFFFFFFFFL;
            }
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile apk, long offset, int size) throws java.io.IOException {
        byte[] bytes = new byte[size];
        apk.seek(offset);
        apk.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
