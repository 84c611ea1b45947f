/*
 * Utility methods for an Android media-recovery screen. They save or copy images and videos into
 * output folders and register the results with the system media store. They also check the
 * device's locale country against lists that ControllerModel holds, and style part of a TextView's
 * text as a highlight or a tappable link. Every method is static. The only shared state is the
 * dateFormat field. The recover methods post their closing toast to the main thread through
 * TaskUtils.runOnMain, so they can be called from a worker thread.
 */
package com.solrenia.seach.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import recycle.scan.ActivityCallback;
import recycle.scan.ActivityRegistry;

import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.solrenia.seach.R;
import com.solrenia.seach.model.AdsShieldCountry;
import com.solrenia.seach.model.ControllerModel;

import com.blankj.utilcode.util.CloseUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {
  /**
   * One shared formatter built once in the static initializer below. It uses the default locale
   * and a 24-hour clock.
   */
  public static SimpleDateFormat dateFormat;

  /**
   * Comes from the device's default locale, not from the network or SIM. For example, a locale of
   * en_US gives "US".
   */
  public static String getCountryCode() {
    return Locale.getDefault().getCountry();
  }

  static {
    dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
  }

  /**
   * Builds the MediaStore row that recoverVideos inserts for a copied video. The title and display
   * name are both the file name, and DATA holds the absolute path. All three date columns get the
   * same caller-supplied currentTime. The MIME type is the fixed string here whatever the file's
   * real format is.
   */
  public static ContentValues buildVideoValues(File videoFile, long currentTime) {
    ContentValues values = new ContentValues();
    values.put(MediaStore.Video.Media.TITLE, videoFile.getName());
    values.put(MediaStore.Video.Media.DISPLAY_NAME, videoFile.getName());
    values.put(MediaStore.Video.Media.MIME_TYPE, "video/3gp");
    values.put(MediaStore.Video.Media.DATE_TAKEN, currentTime);
    values.put(MediaStore.Video.Media.DATE_MODIFIED, currentTime);
    values.put(MediaStore.Video.Media.DATE_ADDED, currentTime);
    values.put(MediaStore.Video.Media.DATA, videoFile.getAbsolutePath());
    values.put(MediaStore.Video.Media.SIZE, videoFile.length());
    return values;
  }

  /**
   * Downloads path into a fixed file inside a folder on external storage, so each call overwrites
   * the previous download. It returns null when storage is not mounted or when any IOException
   * occurs. Only the connect timeout is set here.
   */
  @Nullable
  public static File downloadVideo(String path) {
    File videoFile = null;
    // Without mounted external storage nothing is fetched and the initial null is returned.
    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
      InputStream is = null;
      FileOutputStream fos = null;
      BufferedInputStream bis = null;
      HttpURLConnection urlConnection = null;
      try {
        URL url = new URL(path);
        urlConnection = (HttpURLConnection) url.openConnection();
        urlConnection.setConnectTimeout(5000);

        is = urlConnection.getInputStream();
        File file =
                new File(
                        Environment.getExternalStorageDirectory().getPath() + "/lfmf");
        if (!file.exists()) {
          file.mkdir();
        }
        // The fixed name means earlier downloads are replaced rather than kept side by side.
        videoFile = new File(file, "lfmf.mp4");
        fos = new FileOutputStream(videoFile);
        bis = new BufferedInputStream(is);

        byte[] buffer = new byte[1024];

        int length;
        while ((length = bis.read(buffer)) != -1) {
          fos.write(buffer, 0, length);
        }

      } catch (IOException e) {
        e.printStackTrace();
        // Clearing the result tells the caller the download failed. Bytes already written may
        // remain in the file.
        videoFile = null;
      } finally {
        CloseUtils.closeIOQuietly(is);
        CloseUtils.closeIOQuietly(fos);
        CloseUtils.closeIOQuietly(bis);
        if (urlConnection != null) {
          urlConnection.disconnect();
        }
      }
    }
    return videoFile;
  }

  /**
   * Returns true only when some entry's shield country equals the locale country, ignoring case.
   * For example, locale "DE" matches an entry "de". A null or empty list gives false, and entries
   * with a null country are skipped.
   */
  public static boolean isAdShieldedCountry() {
    String country = Locale.getDefault().getCountry();
    LogUtils.wTag("SplashActivity", "当前国家： " + country.toLowerCase());
    List<AdsShieldCountry.Data> adsShieldBean = ControllerModel.getInstance().getAdsShieldBean();
    boolean isAdsShieldedCountry = false;
    if (adsShieldBean == null || adsShieldBean.size() <= 0) {
      return isAdsShieldedCountry;
    }
    for (int i = 0; i < adsShieldBean.size(); i++) {
      String shieldCountry = adsShieldBean.get(i).getShieldCountry();
      if (shieldCountry != null) {
        if (shieldCountry.toLowerCase().equals(country.toLowerCase())) {
          isAdsShieldedCountry = true;
          break;
        }
      }
    }
    return isAdsShieldedCountry;
  }

  /**
   * Same matching as isAdShieldedCountry, but against each entry's no-ads country field of the
   * same list.
   */
  public static boolean isNoAdsCountry() {
    String country = Locale.getDefault().getCountry();
    LogUtils.wTag("SplashActivity", "当前国家： " + country.toLowerCase());
    List<AdsShieldCountry.Data> adsShieldBean = ControllerModel.getInstance().getAdsShieldBean();
    boolean isNoAdsCountry = false;
    if (adsShieldBean == null || adsShieldBean.size() <= 0) {
      return isNoAdsCountry;
    }
    for (int i = 0; i < adsShieldBean.size(); i++) {
      String noAdsCountry = adsShieldBean.get(i).getNoAdsCountry();
      if (noAdsCountry != null) {
        if (noAdsCountry.toLowerCase().equals(country.toLowerCase())) {
          isNoAdsCountry = true;
          break;
        }
      }
    }
    return isNoAdsCountry;
  }

  public static boolean isNumeric(String str) {
    // The pattern allows zero or more ASCII digits over the whole string. So "" counts as numeric,
    // "0123" does too, and "-1", "1.5" and "12a" do not.
    Pattern pattern = Pattern.compile("[0-9]*");
    Matcher matcher = pattern.matcher(str);
    if (!matcher.matches()) {
      return false;
    }
    return true;
  }

  /**
   * Keeps the first visibleLength characters and stars the rest, for example ("abcdef", false, 2)
   * gives "ab****"; VIP users and strings no longer than visibleLength are returned whole, and null
   * gives "".
   */
  public static String maskString(String strSrc, boolean isVip, int visibleLength) {
    String masked;
    if (strSrc == null) {
      masked = "";
    } else {
      if (isVip) {
        masked = strSrc;
      } else {
        // A negative visibleLength falls through to the substring call below, which then throws.
        if (strSrc.length() <= visibleLength) {
          masked = strSrc;
        } else {
          StringBuffer sb = new StringBuffer();
          for (int i = visibleLength; i < strSrc.length(); i++) {
            sb.append("*");
          }
          masked = strSrc.substring(0, visibleLength) + sb.toString();
        }
      }
    }
    return masked;
  }

  /**
   * Decodes each file and writes it as a quality-100 JPEG into a DCIM subfolder named by path.
   * This happens whatever the source format. Files that fail to decode are logged and skipped.
   */
  public static void saveCompressedCopies(
          final Context context, List<File> compressedFileList, String path) {
    // mkdir creates only the last folder, so DCIM itself must already exist.
    File dirFile = new File(PathUtils.getExternalDcimPath() + "/", path);
    if (!dirFile.exists()) {
      dirFile.mkdir();
    }
    for(File compressedFile : compressedFileList) {
      Bitmap bitmap = ImageUtils.getBitmap(compressedFile);
      if (bitmap == null) {
        LogUtils.e("Path error: " + compressedFile);
        continue;
      }
      String fileName = compressedFile.getName();
      // A name without a dot makes lastIndexOf return -1, and substring then throws outside the
      // try block. For "IMG_1.png", imgName is "IMG_1", the extension is "png" and the copy is
      // "IMG_1.pngr".
      String imgName = fileName.substring(0, fileName.lastIndexOf("."));
      String extension = com.blankj.utilcode.util.FileUtils.getFileExtension(compressedFile);
      // The new name is the base name, a dot, the file extension and a trailing "r"; existing
      // targets are skipped, not overwritten.
      String copyName = imgName + "." + extension + "r";
      File file = new File(dirFile, copyName);
      if (file.exists()) {
        continue;
      }
      FileOutputStream fileOutputStream = null;
      try {
        fileOutputStream = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
        fileOutputStream.flush();
      } catch (Exception e) {
        e.printStackTrace();
      } finally {
        CloseUtils.closeIOQuietly(fileOutputStream);
      }
    }
    TaskUtils.runOnMain(new Runnable() {
      @Override
      public void run() {
      }
    });
  }

  /**
   * Like saveCompressedCopies, but the target is always the DCIM "Remove" folder and each copy is
   * named base + ".remove". For example, "a.png" becomes "a.remove". Undecodable files are skipped
   * without a log line.
   */
  public static void exportRemoveCopies(
          final Context context, List<File> compressedFileList) {
    File dirFile = new File(PathUtils.getExternalDcimPath() + "/", "Remove");
    if (!dirFile.exists()) {
      dirFile.mkdir();
    }
    for (File compressedFile : compressedFileList) {
      Bitmap bitmap = ImageUtils.getBitmap(compressedFile);
      if (bitmap == null) {
        continue;
      }
      String fileName = compressedFile.getName();
      String imgName = fileName.substring(0, fileName.lastIndexOf("."));
      String extension = com.blankj.utilcode.util.FileUtils.getFileExtension(compressedFile);
      // Only the base name is used, so "a.png" and "a.jpg" map to the same target, and the second
      // is skipped by the exists check.
      String copyName = imgName + ".remove";
      File file = new File(dirFile, copyName);
      if (file.exists()) {
        continue;
      }
      FileOutputStream fileOutputStream = null;
      try {
        fileOutputStream = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
        fileOutputStream.flush();
      } catch (Exception e) {
        e.printStackTrace();
      } finally {
        CloseUtils.closeIOQuietly(fileOutputStream);
      }
    }
    TaskUtils.runOnMain(new Runnable() {
      @Override
      public void run() {
      }
    });
  }

  /**
   * Writes bitmap as a quality-100 JPEG named by the current milliseconds into the recover
   * directory. It then hands that file to the media store and broadcasts a scan request for it.
   */
  public static void saveImage(Context context, Bitmap bitmap) {
    File recoverDir = ActivityRegistry.getInstance().getRecoverDir();
    if (!recoverDir.exists()) {
      recoverDir.mkdir();
    }
    String fileName = System.currentTimeMillis() + ".jpg";
    File image = new File(recoverDir, fileName);
    FileOutputStream fos = null;
    try {
      fos = new FileOutputStream(image);
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
      fos.flush();
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      CloseUtils.closeIOQuietly(fos);
    }
    // insertImage reads the file just written, so this must come after the stream is closed. If
    // the write failed, a FileNotFoundException is caught and logged here.
    try {
      MediaStore.Images.Media.insertImage(context.getContentResolver(), image.getAbsolutePath(), fileName, null);
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    }
    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(image));
    context.sendBroadcast(intent);
  }

  /**
   * Copies each source video into the recover directory under a new numeric name. It then inserts
   * a media-store row for the copy and broadcasts a scan of it. A single toast naming the folder
   * follows on the main thread.
   */
  public static void recoverVideos(Context context, List<String> pathList) {
    final File recoverDir = ActivityRegistry.getInstance().getRecoverDir();
    if (!recoverDir.exists()) {
      recoverDir.mkdir();
    }
    int count = 0;
    for (String path : pathList) {
      count = count + 1;
      String ext = com.blankj.utilcode.util.FileUtils.getFileExtension(path).toLowerCase();
      // The long time plus the int count is added numerically before any string joins. With time
      // 5000 and count 2, an "mp4" source gives "5002.mp4". A listed extension is kept in lower
      // case; otherwise the type is detected from the file's content through FileUtils.
      String fileName = System.currentTimeMillis() + count + "." + (FileUtils.videoExtensions.contains(ext) ? ext : FileUtils.detectVideoType(path).getValue());
      File video = new File(recoverDir, fileName);
      com.blankj.utilcode.util.FileUtils.copy(path, video.getPath());
      try {
        // A failed insert is only logged, and the scan broadcast below still runs for the copied
        // file.
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = buildVideoValues(video, System.currentTimeMillis());
        resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
      } catch (Exception e) {
        e.printStackTrace();
      }
      Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(video));
      context.sendBroadcast(intent);
    }

    TaskUtils.runOnMain(new Runnable() {
      @Override
      public void run() {
        Toast.makeText(context, context.getResources().getString(R.string.recover_file) + recoverDir.getPath(), Toast.LENGTH_LONG).show();
      }
    });
  }

  /**
   * Re-encodes each decodable image as JPEG into the recover directory and broadcasts a scan for
   * each. It then shows one toast on the main thread. Unlike recoverVideos, no media-store row is
   * inserted.
   */
  public static void recoverImages(Context context, List<String> pathList) {
    final File recoverDir = ActivityRegistry.getInstance().getRecoverDir();
    if (!recoverDir.exists()) {
      recoverDir.mkdir();
    }
    int count = 0;
    for (String path : pathList) {
      // Paths that do not decode are logged and skipped before count is raised, so count numbers
      // only the written images.
      Bitmap bitmap = ImageUtils.getBitmap(path);
      if (bitmap == null) {
        LogUtils.e("Path error: " + path);
        continue;
      }
      String extension = com.blankj.utilcode.util.FileUtils.getFileExtension(path);
      count = count + 1;
      // Every output is JPEG named by the current time plus a running count, as in recoverVideos,
      // so images handled within the same millisecond get different names.
      String fileName = System.currentTimeMillis() + count + ".jpg";
      File image = new File(recoverDir, fileName);
      FileOutputStream fos = null;
      try {
        fos = new FileOutputStream(image);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        fos.flush();
      } catch (Exception e) {
        e.printStackTrace();
      } finally {
        CloseUtils.closeIOQuietly(fos);
      }
      Uri uri = Uri.fromFile(image);
      Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
      context.sendBroadcast(intent);
    }
    TaskUtils.runOnMain(new Runnable() {
      @Override
      public void run() {
        Toast.makeText(context, context.getResources().getString(R.string.recover_file) + recoverDir.getPath(), Toast.LENGTH_LONG).show();
      }
    });
  }

  /**
   * Colours the first occurrence of keyString red and sets the result as the view's text. Later
   * occurrences stay plain.
   */
  public static void highlightText(String text, TextView view, String keyString) {
    SpannableStringBuilder builder = new SpannableStringBuilder(text);
    // When keyString is not in text, start is -1 and the text is shown without a highlight.
    int start = text.indexOf(keyString);
    // end is only used when start is found, so a -1 start never reaches setSpan.
    int end = start + keyString.length();
    ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
    //设置高亮区域
    if (start >= 0) {
      builder.setSpan(redSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    view.setText(builder);
    view.setMovementMethod(LinkMovementMethod.getInstance());
  }

  /**
   * Turns the first occurrence of keyString into a tappable, underlined span. The span uses the
   * colorSetting colour and calls callback.onLinkClicked when tapped.
   */
  public static void linkText(ActivityCallback callback, String text, TextView view, String keyString) {
    SpannableStringBuilder builder = new SpannableStringBuilder(text);
    int start = text.indexOf(keyString);
    int end = start + keyString.length();
    // A keyString not in text leaves the text without a link instead of throwing.
    if (start >= 0) builder.setSpan(new ClickableSpan() {

      @Override
      public void onClick(View widget) {
        callback.onLinkClicked();
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // updateDrawState runs on every redraw, so the colour and underline survive re-rendering.
        // super is called first so these settings override its defaults.
        ds.setColor(view.getResources().getColor(R.color.colorSetting));
        ds.setUnderlineText(true);
      }
    }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    view.setHighlightColor(Color.TRANSPARENT);//设置点击后的颜色为透明
    view.setText(builder);
    // A ClickableSpan receives taps only when the TextView uses a LinkMovementMethod.
    view.setMovementMethod(LinkMovementMethod.getInstance());
  }
}
