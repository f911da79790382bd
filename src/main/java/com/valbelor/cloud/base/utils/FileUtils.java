/*
 * Builds storage paths under the external storage root and wraps java.io.File operations for
 * creating, checking, sizing, deleting and cutting files. The path getters only concatenate
 * strings, and createNewFile and createFile do not create parent folders, so mkdirsForBDB has to
 * run before files are written under those paths. Most helpers report failure as false, 0, null or
 * an empty string instead of throwing. createNewFile, createFile and cutFile pass IOExceptions to
 * the caller.
 */
package com.valbelor.cloud.base.utils;

import android.os.Environment;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public class FileUtils {

  private static String savePath = "";

  private static String storagePath = "";

  /**
   * 获取存储目录，SD卡未挂载时返回数据目录
   */
  public static File getStorageDirectory() {
    return Environment.getExternalStorageState().equals(
        Environment.MEDIA_MOUNTED) ? Environment
        .getExternalStorageDirectory() : Environment
        .getDataDirectory();
  }

  /**
   * 获取SD卡根目录
   */
  public static String getSDPath() {
    return Environment.getExternalStorageDirectory().getPath() + File.separator;
  }

  /**
   * 新版本安装包下载目录
   */
  public static String getDownloadApkSDPath() {
    return getSDPath() + "guolin/download/apk/" + File.separator;
  }

  /**
   * 新版本安装包保存路径（guolin_cloud.apk）
   */
  public static String getInstallAPKSDPath() {
    return getSDPath() + "guolin/download/apk/" + File.separator + "guolin_cloud.apk";
  }

  /**
   * 文件保存路径
   */
  public static String getFilePath() {
    return getSDPath() + "guolin/file/" + File.separator;
  }

  /**
   * 图片保存路径
   */
  public static String getImagePath() {
    return getSDPath() + "guolin/img/" + File.separator;
  }

  /**
   * 图片保存路径
   */
  public static String getUsedCarSDPath() {
    return getSDPath() + "guolin/img/usedcar/" + File.separator;
  }

  /**
   * 创建多级文件夹
   */
  public static boolean mkdirs(String path) {
    if (TextUtils.isEmpty(path)) {
      return false;
    }
    File file = new File(path);
    // Returns false both when the path already exists and when mkdirs fails, so false does not
    // mean the folder is missing.
    if (!file.exists()) {
      return file.mkdirs();
    }
    return false;
  }

  /**
   * 在SD卡根目录下创建单个文件夹
   */
  public static boolean mkdir(String path) {
    if (TextUtils.isEmpty(path)) {
      return false;
    }
    // Resolves path against the external storage root and creates only the last level, so its
    // parent must already exist.
    File file = new File(Environment.getExternalStorageDirectory(), path);
    if (!file.exists()) {
      return file.mkdir();
    }
    return false;
  }

  /**
   * 创建文件夹
   */
  public static void mkdirsForBDB() {
    // Order matters: each mkdir creates one level, so every parent folder is listed before its
    // children.
    mkdir("guolin/");
    mkdir("guolin/img/");
    mkdir("guolin/cache/");
    mkdir("guolin/img/usedcar/");
    mkdir("guolin/download/");
    mkdir("guolin/download/apk/");
    mkdir("guolin/file/");
  }

  /**
   * 创建文件
   *
   * @throws IOException 创建失败
   */
  public static File createNewFile(String path) throws IOException {
    File f = new File(path);
    // An existing file is returned untouched; a false from createNewFile becomes an IOException
    // with no message.
    if (f.exists()) {
      return f;
    }
    boolean isSuccess = f.createNewFile();
    if (!isSuccess) {
      throw new IOException();
    }
    return f;
  }

  /**
   * 判断文件是否存在。
   *
   * @param path 为目录或文件的绝对路径。
   * @return true当前文件存在，false不存在。
   */
  public static boolean exists(String path) {
    if (TextUtils.isEmpty(path)) {
      return false;
    }
    File file = new File(path);
    return file.exists();
  }

  /**
   * 判断文件是否存在
   */
  public static boolean fileIsExists(String strFile) {
    try {
      // new File(null) throws NullPointerException, which the catch turns into false.
      File f = new File(strFile);
      if (!f.exists()) {
        return false;
      }

    } catch (Exception e) {
      return false;
    }

    return true;
  }

  /**
   * 删除文件。
   *
   * @param file 文件。
   * @return true删除成功，false删除失败。
   */
  public static boolean delete(File file) {
    // File.delete removes a directory only when it is empty; a missing file gives false.
    if (file.exists()) {
      return file.delete();
    }
    return false;
  }


  /**
   * 删除文件。
   *
   * @param fileName 文件的绝对路径。
   * @return true删除成功，false删除失败。
   */
  public static boolean delete(String fileName) {
    LogUtils.e("fileName" + fileName);
    File file = new File(fileName);
    return FileUtils.delete(file);
  }

  /**
   * 获取文件大小,若文件不存在,返回0
   */
  public static long getSize(String fileName) {
    try {
      if (TextUtils.isEmpty(fileName)) {
        return 0;
      }
      File file = new File(fileName);
      if (!file.exists()) {
        return 0;
      }
      return file.length();

    } catch (Exception e) {
      e.printStackTrace();

    }
    return 0;
  }

  /**
   * 根据路径获取文件名称
   */
  public static String getFileName(String path) {
    if (TextUtils.isEmpty(path)) {
      return "";
    }
    File file = new File(path);
    return file.getName();
  }

  /**
   * 从指定位置开始截取文件剩余内容，保存为同路径下的.tmp文件
   *
   * @param aviPath 当前文件路径
   * @param start   截取开始位置
   * @return 新tmp文件路径
   */
  public static String cutFile(String aviPath, long start) throws Exception {
    // An offset of 0 or less returns null rather than copying the whole file, as does an offset at
    // or past the end.
    if (TextUtils.isEmpty(aviPath) || start <= 0) {
      return null;
    }
    RandomAccessFile fis = new RandomAccessFile(aviPath, "r");
    if (start >= fis.length()) {
      fis.close();
      return null;
    }
    String tmpPath = aviPath + ".tmp";
    // createFile recreates an existing .tmp file as empty, so earlier content is dropped.
    OutputStream out = new FileOutputStream(FileUtils.createFile(tmpPath));
    fis.seek(start);
    int readLen = 0;
    // Copies the remainder in 100 KB chunks; e.g. a 1000-byte file cut at 400 gives a 600-byte tmp
    // file.
    byte[] bt = new byte[102400];
    while ((readLen = fis.read(bt)) != -1) {
      out.write(bt, 0, readLen);
      out.flush();
    }
    fis.close();
    out.close();
    return tmpPath;
  }

  public static File createFile(String path) throws IOException {
    File file = new File(path);
    if (!file.exists()) {
      file.createNewFile();
      return file;
    }
    // An existing plain file is deleted and recreated empty; for a directory, createNewFile finds
    // it already present and the directory itself is returned.
    if (!file.isDirectory()) {
      file.delete();
    }
    file.createNewFile();
    return file;
  }

}
