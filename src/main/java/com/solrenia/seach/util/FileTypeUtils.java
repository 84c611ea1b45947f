/*
 * FileTypeUtils passes on the code from FileUtils.classifyMedia, except that 2 becomes -1.
 */
package com.solrenia.seach.util;

import java.io.File;

public class FileTypeUtils {
    /** 0 image, 1 video, -1 anything else. */
    public static int getType(File file) {
        int type = FileUtils.classifyMedia(file);
        return type == 2 ? -1 : type;
    }
}
