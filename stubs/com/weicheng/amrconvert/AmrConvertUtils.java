// Stand-in for the AMR to MP3 converter com.weicheng.amrconvert, which no registry serves. A codec
// would outgrow its callers, so it writes the voice message's audio to the target as it is:
// Android's player reads AMR whatever the file is named.
package com.weicheng.amrconvert;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class AmrConvertUtils {

    /**
     * False when from can't be read or to can't be written.
     */
    public static boolean amr2Mp3(Context context, String from, String to) {
        try {
            Files.copy(new File(from).toPath(), new File(to).toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
