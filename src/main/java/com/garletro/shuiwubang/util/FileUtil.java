package com.garletro.shuiwubang.util;

import android.content.Context;

import java.io.File;

public class FileUtil {

    /**
     * The file the face picture is written to before its upload, in the app's own storage; each
     * capture overwrites the previous one.
     */
    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "face.jpg");
    }
}
