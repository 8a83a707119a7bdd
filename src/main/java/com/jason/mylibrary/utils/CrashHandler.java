/*
 * Writes crash stack traces to one log file per day in the app's private storage. init installs
 * the singleton as the default uncaught-exception handler and keeps the previous handler, so that
 * handler still runs afterwards. saveCatchInfo2File can also be called directly for caught
 * exceptions. Before init the context is null, so exceptions are only logged, not written.
 */
package com.jason.mylibrary.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 异常信息保存到文件：未捕获的异常（init 之后）和调用者捕获的异常
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";

    private static CrashHandler mCrashHandler;
    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public synchronized static CrashHandler getInstance() {
        if (mCrashHandler == null) {
            mCrashHandler = new CrashHandler();
        }
        return mCrashHandler;
    }

    public void init(Context context) {
        mContext = context;
        // Saved before replacing it so that uncaughtException can pass the crash on; without it
        // the usual crash handling would be skipped.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        saveCatchInfo2File(ex);
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    //保存到 files/crash/crash-日期.log
    public void saveCatchInfo2File(Throwable ex) {
        if (ex == null) {
            return;
        }
        Log.e(TAG, ex.toString(), ex);
        if (mContext == null) {
            return;
        }
        File dir = new File(mContext.getFilesDir(), "crash");
        // The result is ignored. If the directory cannot be made, the FileWriter below fails and
        // the IOException is logged.
        dir.mkdirs();
        Date now = new Date();
        File file = new File(dir, "crash-" + new SimpleDateFormat("yyyyMMdd").format(now) + ".log");
        try {
            // Opened in append mode, so every crash on one day goes into the same file, each one
            // preceded by its own timestamp line.
            PrintWriter writer = new PrintWriter(new FileWriter(file, true));
            writer.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
            ex.printStackTrace(writer);
            writer.close();
        } catch (IOException e) {
            Log.e(TAG, "save crash info failed", e);
        }
    }
}
