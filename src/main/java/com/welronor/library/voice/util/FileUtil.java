/*
 * Builds the path of the health_customer/cache directory under external storage and creates
 * directories on demand.
 */
package com.welronor.library.voice.util;

import android.os.Environment;

import java.io.File;

public class FileUtil {

    private static final String DIRECTORY_NAME_HOME = "health_customer";
    private static final String DIRECTORY_NAME_CACHE = "cache";

    private static String getSdCardPath(){
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    private static String getHomeDirectoryPath(){
        return getSdCardPath() + File.separator + DIRECTORY_NAME_HOME;
    }

    public static String getCacheDirectotyPath(){
        return getHomeDirectoryPath() + File.separator + DIRECTORY_NAME_CACHE;
    }

    /**
     * Returns true when the path already exists; otherwise returns the result of mkdirs, which is
     * false if creation fails.
     */
    public static boolean mkdirs(File file){
        boolean flag = true;
        if (!file.exists()){
            flag = file.mkdirs();
        }
        return flag;
    }
}
