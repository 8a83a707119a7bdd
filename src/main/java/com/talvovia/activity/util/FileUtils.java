/*
 * Thin static wrappers over java.io.File, Environment and StatFs for checking existence, listing a
 * folder, measuring sizes and deleting or touching files on external storage. Size results are
 * clamped to Integer.MAX_VALUE, so anything above that reads as the cap.
 */
package com.talvovia.activity.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * SDCard 文件工具类
 */
public class FileUtils {

	/**
	 * 判断一个文件是否存在，可以不用File对象，直接给出String文件路径
	 * 
	 * @param filePath
	 *            要判断存在性的文件路径
	 */
	public static boolean exist(String filePath) {
		File file = new File(filePath);
		return file.exists();
	}

	/**
	 * 判断一个文件是否存在
	 * 
	 * @param file
	 *            File对象
	 */
	public static boolean exist(File file) {
		return file.exists();
	}

	/**
	 * SDCard是否被挂载了
	 */
	public static boolean mountedSDCard() {
		if (Environment.getExternalStorageState().equals
			   (Environment.MEDIA_MOUNTED)) {
			// 如果SDCard被挂载了，返回true
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 获得SDCard 文件目录的基本路径，例如/dev/mnt/sdcard/
	 */
	public static String getSDCardBasePath() {
		return Environment.getExternalStorageDirectory().getPath();
	}

	/**
	 * 获得SDCard上的文件，只缀上路径就可以了，例如"/android/cache/"
	 * 
	 * @param baseFolder
	 *            基于SDCard的相对目录
	 */
	public static File getSDCardFile(String baseFolder) {
		// Plain string concatenation, so baseFolder must begin with a separator or it fuses onto
		// the last segment of the base path.
		String filePath=getSDCardBasePath()+baseFolder;
		File file=new File(filePath);
		return file;
	}

	/**
	 * 获得目录下的所有文件
	 * 
	 * @param path
	 */
	public static File[] getDirFiles(String path) {
		File file = new File(path);
		// listFiles returns null when the path is not a directory or cannot be read.
		File[] files = file.listFiles();
		return files;
	}

	/**
	 * 计算出一个文件夹下面所有文件的大小
	 * 
	 * @param filePath
	 * @return
	 */
	public static int countFilesSize(String filePath) {
		File[] files = getDirFiles(filePath);
		int size = 0;
		if (files == null) {
			return size;
		}
		for (File f : files) {
			// Only direct children count, so a subfolder adds its own File.length, not the sizes
			// of files inside it. Math.min on the long sum caps the total at Integer.MAX_VALUE
			// before the cast, so it never wraps negative.
			size = (int) Math.min(size + f.length(), Integer.MAX_VALUE);
		}
		return size;
	}

	/**
	 * 获得SDCard上剩余空间数量（单位byte）
	 * 
	 * @return
	 */
	public static int getSDCardFreeSpaceSize() {
		StatFs stat = new StatFs(getSDCardBasePath());
		// Widening to long before the multiply keeps the product from overflowing; 1,000,000
		// blocks of 4096 bytes is 4,096,000,000, which then caps at 2,147,483,647.
		int freeSpace = (int) Math.min((long) stat.getAvailableBlocks() * stat.getBlockSize(), Integer.MAX_VALUE);
		return freeSpace;
	}
	
	/**
	 * 获得SDCard上的空间数量（单位byte）
	 * 
	 * @return
	 */
	public static int getSDCardSpaceSize() {
		StatFs stat = new StatFs(getSDCardBasePath());
		int totalSpace = (int) Math.min((long) stat.getBlockCount() * stat.getBlockSize(), Integer.MAX_VALUE);
		return totalSpace;
	}

	/**
	 * 空实现
	 */
	public static void save() {
	}

	/**
	 * 从SDCard中删除文件
	 * 
	 * @param filePath
	 */
	public static void delete(String filePath) {
		File file = new File(filePath);
		// The boolean from delete is dropped, so a missing or undeletable file gives no signal to
		// the caller.
		file.delete();
	}

	/**
	 * 将某个文件最后修改日期设置成当前时间
	 */
	public static void updateFileLastModifyDate(String filePath) {
		File file = new File(filePath);
		long newModifiedTime = System.currentTimeMillis();
		// As with delete, the result of setLastModified is not checked.
		file.setLastModified(newModifiedTime);
	}
}
