/*
 * Sorts files into image, video, audio or document by lowercase extension. Images fall back to
 * ImageUtils and videos to a ten-byte header check. It also scans storage roots for files a
 * FileFilter accepts and copies recovered photos and videos into ControllerModel.recoverPath. The
 * scan methods share ControllerModel's stop flag: scanStorageFiles clears it and
 * listFilesRecursive checks it before each entry, so setting it elsewhere ends a scan early with a
 * partial list. Saving a video chains getFileExtension, detectVideoType and bytesToHex to name the
 * copy, then buildVideoValues to register it with MediaStore. The remaining methods compare files
 * or streams byte by byte and read or skip exact byte counts.
 */
package com.solrenia.seach.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.solrenia.seach.model.ControllerModel;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 用于文件
 */

public class FileUtils {
    /**
     * Entries are lowercase and are matched against a lowercased extension, so "IMG.JPG" matches
     * "jpg". "dat" is in videoExtensions too; classifyMedia tests images first, so a .dat file
     * classifies as an image.
     */
    public static List<String> imageExtensions = Arrays.asList("dat","cnt","tmp","webp", "thumb", "bmp", "jpg", "jpeg", "png", "tiff", "gif","tif","dwg","pcx","tga","exif","fpx","svg", "psd", "cdr","pcd","dxf","ufo","eps","ai","raw","wmf","remove");
    
    /**
     * 所有的文件扩展名为小写
     */
    public static List<String> videoExtensions = Arrays.asList("mp4", "flv", "f4v", "webm", "m4v", "mov", "3gp", "3g2","rm", "rmvb", "wmv", "avi", "asf", "mpg", "mpeg", "mpe", "ts", "div", "dv", "divx", "vob", "dat", "mkv", "swf", "lavf", "cpk", "dirac", "ram", "qt", "fli", "flc", "mod");
    
    /**
     * Only isDocument reads this list, so archives and apk files count as documents here.
     */
    public static List<String> documentExtensions = Arrays.asList("doc","docx","rtf","pdf","odt","xls","xlsx","csv","ods","ppt","pptx","odp","zip","rar","7z","gz","apk");
    
    
    /**
     * Only isAudio reads this list, and audio has no header fallback, so a file with an unlisted
     * extension is never audio.
     */
    public static List<String> audioExtensions = Arrays.asList("mp3","awv","amr","cda","ape");
    
    
    /**
     * Null and directories give false; otherwise only the extension decides, and the contents are
     * never read.
     */
    public static boolean isDocument(File file){
        if(file!=null && !file.isDirectory()){
            String ext = com.blankj.utilcode.util.FileUtils.getFileExtension(file);
            
            if(documentExtensions.contains(ext.toLowerCase())){
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * A listed extension returns true without opening the file; null and directories give false
     * before any lookup.
     */
    public static boolean isImage(File file){
        if(file!=null && !file.isDirectory()){
            String ext = com.blankj.utilcode.util.FileUtils.getFileExtension(file);
            
            if(imageExtensions.contains(ext.toLowerCase())){
                return true;
            }
            
            // A file whose extension is not listed can still count as an image through ImageUtils.isImage.
            return ImageUtils.isImage(file);
        }
        
        return false;
    }
    
    
    /**
     * Same test as isDocument in one expression: null or a directory short-circuits to false
     * before the extension is read.
     */
    public static boolean isAudio(File file){
        return file!=null && !file.isDirectory() && audioExtensions.contains(com.blankj.utilcode.util.FileUtils.getFileExtension(file).toLowerCase());
    }

    /**
     * File.listFiles returns null, not an empty array, when the path is not a readable directory,
     * so callers must check for null.
     */
    public static File[] listFiles(String path){
        return new File(path).listFiles();
    }

    /**
     * The extension is tried first; only an unlisted one costs a file read. A video renamed to an
     * unlisted extension is still found through its header.
     */
    public static boolean isVideo(File file){
        if(file!=null && !file.isDirectory()){
            String ext = com.blankj.utilcode.util.FileUtils.getFileExtension(file);
            
            if(videoExtensions.contains(ext.toLowerCase())){
                return true;
            }

            return isVideoByHeader(file);

        }
        
        return false;
    }

    /**
     * 根据文件头判断是否为支持视频文件
     */
    public static boolean isVideoByHeader(File file) {
        FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                // read fills up to ten bytes. On a shorter file the trailing entries stay zero,
                // and the 20-character hex string is still searched. An empty file makes read
                // return -1, so the method returns false.
                byte[] head = new byte[10];
                if(fis.read(head) != -1) {
                    String headerHex = bytesToHex(head).toUpperCase();
                    // The contains checks match the pattern anywhere in the hex string, while the
                    // startsWith checks need it at the first byte. The first hit returns true.
                    if(headerHex.contains("57415645")) return true; // wav
                    if(headerHex.contains("41564920")) return true; // avi
                    if(headerHex.contains("2E524D46")) return true; // rm
                    if(headerHex.contains("000001BA")) return true; // mpg
                    if(headerHex.contains("000001B3")) return true; // mpg
                    if(headerHex.contains("6D6F6F76")) return true; // mov
                    if(headerHex.startsWith("3026B2758E")) return true; // asf
                    if(headerHex.startsWith("00000018667479706D")) return true; // mp4
                    if(headerHex.startsWith("000000206674")) return true; // mp4
                }
            } catch (IOException e) {
                // A missing or unreadable file is logged and treated as not a video rather than
                // thrown.
                LogUtils.e(e.getMessage());
            }finally {
                com.blankj.utilcode.util.CloseUtils.closeIOQuietly(fis);
            }
            return false;
    }
    
    
    /**
     * Sorts the given list in place, oldest first, and returns that same instance. The list must
     * support element replacement, since Collections.sort writes back into it.
     */
    public static List<File> sortByModifiedTime(List<File> list){
        
        Collections.sort(list, new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
                return Long.compare(o1.lastModified(),o2.lastModified());
            }
        });
        
        return list;
    }
    
    
    public static List<File> scanStorageFiles(String folder, FileFilter fileFilter, boolean recursive) {
        // Clears the shared stop flag so a stop left over from an earlier scan does not end this
        // one at the first entry.
        ControllerModel.setStop(false);
        List<File> list = new ArrayList<>();

        // The four roots are scanned in order with no deduplication, so if folder is also one of
        // the PathUtils paths, or the roots nest, the same file appears more than once. A blank path
        // contributes nothing.
        list.addAll(listFilesRecursive(createFileIfValid(folder),fileFilter,recursive));

        list.addAll(listFilesRecursive(createFileIfValid(PathUtils.getDownloadCachePath()),fileFilter,recursive));

        list.addAll(listFilesRecursive(createFileIfValid(PathUtils.getDataPath()),fileFilter,recursive));

        list.addAll(listFilesRecursive(createFileIfValid(PathUtils.getRootPath()),fileFilter,recursive));

        return list;
    }
    
    /**
     * A null or blank path gives null, which listFilesRecursive turns into an empty list through
     * isExistingDirectory.
     */
    public static File createFileIfValid(String path){
        return isBlank(path) ? null : new File(path);
    }
    
    
    /**
     * Walks depth first, adding each accepted entry before its own children, in listFiles order.
     * fileFilter must be non-null because accept is called on every entry.
     */
    public static List<File> listFilesRecursive(File file,FileFilter fileFilter, boolean recursive) {
        List<File> list = new ArrayList<>();
        
        if(!FileUtils.isExistingDirectory(file)){
            return list;
        }
        
        File[] files = file.listFiles();
        if (files == null || files.length == 0) {
            return list;
        }

        for (File f : files) {
            // Breaking inside a nested call returns its partial list; the parent loop then checks
            // the flag again at its next entry and stops too.
            if(ControllerModel.isStop()){
                break;
            }

            if (fileFilter.accept(f)) {
                list.add(f);
            }
            
            // Unless recursive, only direct children are listed. With it, every subdirectory is
            // descended whether or not the filter accepted it.
            if (recursive && f.isDirectory()) {
                list.addAll(listFilesRecursive(f,fileFilter,true));
            }
        }
        
        
        
        return list;
    }
    
    public static boolean isExistingDirectory(File file){
        return file != null && file.exists() && file.isDirectory();
    }
    
    
    /**
     * Copies the bytes unchanged and returns the new path. It returns "" when the source is
     * missing, not a regular file or unreadable, or when the copy throws.
     */
    public static String copyToRecoverDir(String filePath){
        
        
        File recoverDir = new File(ControllerModel.recoverPath);
        // mkdir creates only the last path level, so the parent of recoverPath must already exist.
        if(!recoverDir.exists()){
            recoverDir.mkdir();
        }
        
        try {

            File source = new File(filePath);
            if (!source.exists()) {
                LogUtils.e("File path error.");
                return "";
            }
    
            if (!source.isFile()) {
                LogUtils.e("File not file.");
                return "";
            }
    
            if (!source.canRead()) {
                LogUtils.e("File cannot read.");
                return "";
            }
            
            
            String ext = com.blankj.utilcode.util.FileUtils.getFileExtension(filePath);
    
            // The name is the current time plus the source extension: time 5000 and "a.png" give
            // "5000.png".
            String recordName = System.currentTimeMillis() + "." + ext;
    
            File target = new File(recoverDir,recordName);
    
            
            com.blankj.utilcode.util.FileUtils.copy(filePath,target.getPath());
            
            
            return target.getPath();
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.e(e);
        }
        
        return "";
    }
    
    
    /**
     * Decodes the image and re-encodes it as JPEG at quality 100, so the copy always ends in .jpg
     * whatever the source format. It returns "" if decoding or writing fails.
     */
    public static String savePhotoToRecover(Context context, String filePath){
        File recoverDir = new File(ControllerModel.recoverPath);
        if(!recoverDir.exists()){
            recoverDir.mkdir();
        }
        Bitmap bitmap = ImageUtils.getBitmap(filePath);
        if(bitmap == null){
            LogUtils.e("Photo path error: " + filePath);
            return "";
        }
        
        String ext = com.blankj.utilcode.util.FileUtils.getFileExtension(filePath);
        
        String recordName = System.currentTimeMillis() + ".jpg";
        
        File target = new File(recoverDir,recordName);
        
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(target);
            // Flushing here lets write errors surface inside the try before the finally closes the
            // stream.
            bitmap.compress(Bitmap.CompressFormat.JPEG,100,outputStream);
            outputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e);
            return "";
        }finally {
            com.blankj.utilcode.util.CloseUtils.closeIOQuietly(outputStream);
        }
        
        // The scan broadcast asks the media scanner to index the new file so galleries can list
        // it.
        Uri uri = Uri.fromFile(target);
        
        //通知更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,uri));
        
        
        return target.getPath();
    }
    
    /**
     * 把视频复制到恢复目录并加入媒体库
     */
    public static String saveVideoToRecover(Context context, String filePath){
        File recoverDir = new File(ControllerModel.recoverPath);
        if(!recoverDir.exists()){
            recoverDir.mkdir();
        }

        // The addition happens before string concatenation, so time 1000 and a source "a.avi" give
        // "1001.avi". A listed video extension is kept; otherwise the type is read from the file
        // header, and an undetected type gives the extension "unknown".
        String ext = com.blankj.utilcode.util.FileUtils.getFileExtension(filePath).toLowerCase();
        String recordName = System.currentTimeMillis() + 1 + "." + (videoExtensions.contains(ext) ? ext : detectVideoType(filePath).getValue());

        File target = new File(recoverDir,recordName);


        com.blankj.utilcode.util.FileUtils.copy(filePath,target.getPath());

        
        try {
            ContentResolver resolver = context.getContentResolver();
            // This reads the clock again, so the MediaStore dates can differ by a few milliseconds
            // from the time in the file name.
            ContentValues contentValues = buildVideoValues(target,System.currentTimeMillis());
            resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,contentValues);
        }catch (Exception e){
            // An insert failure is only printed; the scan broadcast still goes out and the path is
            // still returned.
            e.printStackTrace();
        }
        
        //通知更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)));

        return target.getPath();
    }
    
    
    /**
     * Returns 0 for image, 1 for video and 2 for anything else, including null and directories.
     * Images are tested first, so a file that passes both tests, such as a .dat file, gives 0.
     */
    public static int classifyMedia(File file){
        if(isImage(file)){
            return 0;
        }
        
        if(isVideo(file)){
            return 1;
        }
        
        return 2;
    }
    
    
    
    /**
     * 生成视频的contentValues对象
     */
    public static ContentValues buildVideoValues(File file,long createTime){
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Video.Media.TITLE, file.getName());
        contentValues.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        // An extension with no MimeTypeMap mapping falls back to "video/3gp" on the next line.
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(com.blankj.utilcode.util.FileUtils.getFileExtension(file).toLowerCase());
        contentValues.put(MediaStore.Video.Media.MIME_TYPE, mimeType != null ? mimeType : "video/3gp");
        // All three date columns get the same createTime value as passed in.
        contentValues.put(MediaStore.Video.Media.DATE_TAKEN, createTime);// 拍摄时间
        contentValues.put(MediaStore.Video.Media.DATE_MODIFIED, createTime);// 修改时间
        contentValues.put(MediaStore.Video.Media.DATE_ADDED, createTime);// 添加时间
        // The path and size are read from the file now, so it must already be written;
        // saveVideoToRecover copies it before calling this.
        contentValues.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        contentValues.put(MediaStore.Video.Media.SIZE, file.length());
        return contentValues;
    }
    
    /**
     * Returns true for null or for a string made only of characters that Character.isWhitespace
     * accepts, such as "  \t". The first other character returns false.
     */
    public static boolean isBlank(String s){
       if(s == null){
           return true;
       }
       int length = s.length();
       
       for(int i = 0;i<length;i++){
           if(!Character.isWhitespace(s.charAt(i))){
               return false;
           }
       }
       
       return true;
    }
    
    /**
     * 将byte[]转化为16进制
     * @return 返回16进制
     */
    public static String bytesToHex(byte[] bytes) {
        char[] digits = {'0','1','2','3','4','5','6','7','8','9',
                'A','B','C','D','E','F'};

        if (bytes == null) {
            return "";
        } else {
            int len = bytes.length;
            if (len <= 0) {
                return "";
            } else {
                // Each byte becomes two hex characters, so the buffer holds len << 1 = 2 * len
                // chars.
                char[] buf = new char[len << 1];
                int i = 0;

                for(int j = 0; i < len; ++i) {
                    // The high nibble is masked after the shift to undo sign extension: byte -1
                    // gives -1 >> 4 = -1, and & 15 gives 15, so "FF". Byte 60 gives 3 and 12, so
                    // "3C".
                    buf[j++] = digits[bytes[i] >> 4 & 15];
                    buf[j++] = digits[bytes[i] & 15];
                }

                return new String(buf);
            }
        }
    }


    /**
     * Compares the contents of two files to determine if they are equal or not.
     *
     * This method checks to see if the two files are different lengths
     * or if they point to the same file, before resorting to byte-by-byte
     * comparison of the contents.
     *
     * @param file1 the first file
     * @param file2 the second file
     * @return {@code true} if the content of the files are equal or they both don't
     * exist, {@code false} otherwise
     * @throws IOException in case of an I/O error
     */
    public static boolean filesEqual(final File file1, final File file2) throws IOException {
        // If exactly one file exists they differ; if neither exists the next branch returns true.
        if (file1.exists() != file2.exists()) {
            return false;
        } else if (!file1.exists()) {
            return true;
        } else if (!file1.isDirectory() && !file2.isDirectory()) {
            // Equal lengths are needed first, so files of different sizes are never opened.
            if (file1.length() != file2.length()) {
                return false;
            } else if (file1.getCanonicalFile().equals(file2.getCanonicalFile())) {
                return true;
            } else {
                InputStream input1 = null;
                InputStream input2 = null;

                boolean equal;
                try {
                    input1 = new FileInputStream(file1);
                    input2 = new FileInputStream(file2);
                    equal = streamsEqual(input1, input2);
                } catch (final Exception e) {
                    e.printStackTrace();
                    // The exception is printed and then rethrown; the finally block still closes
                    // both streams.
                    throw e;
                } finally {
                    com.blankj.utilcode.util.CloseUtils.closeIOQuietly(input1);
                    com.blankj.utilcode.util.CloseUtils.closeIOQuietly(input2);
                }

                return equal;
            }
        } else {
            // Reached when either file is a directory.
            throw new IOException("Can't compare directories, only files");
        }
    }


    /**
     * Compares the contents of two streams to determine if they are equal or
     * not.
     * 
     * @param input1 the first stream
     * @param input2 the second stream
     * @return {@code true} if the content of the streams are equal or they both
     *         don't exist, {@code false} otherwise
     * @throws IOException if an I/O error occurs
     */
    public static boolean streamsEqual(InputStream input1, InputStream input2)
            throws IOException {
        // The same reference, including two nulls, is equal without reading anything.
        if (input1 == input2) {
            return true;
        }
        // Wrapping buffers the one-byte reads below. The streams are left partly consumed and
        // unclosed; the caller owns them.
        if (!(input1 instanceof BufferedInputStream)) {
            input1 = new BufferedInputStream(input1);
        }
        if (!(input2 instanceof BufferedInputStream)) {
            input2 = new BufferedInputStream(input2);
        }

        int ch = input1.read();
        while (-1 != ch) {
            final int ch2 = input2.read();
            if (ch != ch2) {
                return false;
            }
            ch = input1.read();
        }

        // When input1 ends, input2 must end too, so "ab" against "abc" gives false.
        final int ch2 = input2.read();
        return ch2 == -1;
    }
    
    
    public static int readFully(InputStream input, byte[] buffer, int offset, int length)
            throws IOException {
        // Returns the number of bytes read, which is less than length only if EOF came first.
        if (length < 0) {
            throw new IllegalArgumentException("Length must not be negative: " + length);
        }
        int remaining = length;
        while (remaining > 0) {
            final int location = length - remaining;
            // Data goes into buffer starting at offset. With length 10, a read of 4 then one of 6 fills
            // buffer[offset..offset+9] and returns 10.
            final int count = input.read(buffer, offset + location, remaining);
            if (-1 == count) { // EOF
                break;
            }
            remaining -= count;
        }
        return length - remaining;
    }

    /**
     * Allocated on first use and reused by every skipFully call; its contents are thrown away.
     */
    public static byte[] skipBuffer;

    /**
     * Skips by reading and discarding in chunks of at most SKIP_BUFFER_SIZE bytes: 5000 bytes take
     * reads of 2048, 2048 and 904. It returns the count actually skipped, less than toSkip only at
     * EOF.
     */
    public static long skipFully(InputStream input, long toSkip) throws IOException {
        if (toSkip < 0) {
            throw new IllegalArgumentException("Skip count must be non-negative, actual: " + toSkip);
        }
        if (skipBuffer == null) {
            skipBuffer = new byte[SKIP_BUFFER_SIZE];
        }
        long remain = toSkip;
        while (remain > 0) {
            // The cast to int cannot overflow because the count is capped at SKIP_BUFFER_SIZE.
            long n = input.read(skipBuffer, 0, (int) Math.min(remain, SKIP_BUFFER_SIZE));
            if (n < 0) { // EOF
                break;
            }
            remain -= n;
        }
        return toSkip - remain;
    }
    
    /**
     * Size of the buffer used when skipping bytes.
     */
    private static final int SKIP_BUFFER_SIZE = 2048;


    /**
     * 探测视频类型
     * @param path 文件路径
     */
    public static MediaType detectVideoType(String path) {
        File file = com.blankj.utilcode.util.FileUtils.getFileByPath(path);



        FileInputStream fis = null;
        MediaType type;
        try {

            // Any listed video extension returns TYPE_MP4 without reading the header.
            // saveVideoToRecover only calls this for unlisted extensions, so there the header
            // decides.
            String ext = com.blankj.utilcode.util.FileUtils.getFileExtension(file);

            // 后缀
            if(videoExtensions.contains(ext.toLowerCase())) {
                return MediaType.TYPE_MP4; // mp4
            }

            // 头部
            fis = new FileInputStream(file);
            byte[] head = new byte[10];

            if(fis.read(head) != -1) {
                String headerHex = bytesToHex(head).toUpperCase(); // 16进制，大写
                // The first matching branch wins, in this order. The patterns and tests are the
                // same as in isVideoByHeader, so any header that passes there gets a type other
                // than TYPE_UNKNOWN here.
                if(headerHex.contains("57415645")) type = MediaType.TYPE_WAV; // wav
                else if(headerHex.contains("41564920")) type = MediaType.TYPE_AVI; // avi
                else if(headerHex.contains("2E524D46")) type = MediaType.TYPE_RM; // rm
                else if(headerHex.contains("000001BA")) type = MediaType.TYPE_MPG; // mpg
                else if(headerHex.contains("000001B3")) type = MediaType.TYPE_MPG; // mpg
                else if(headerHex.contains("6D6F6F76")) type = MediaType.TYPE_MOV; // mov
                else if(headerHex.startsWith("3026B2758E")) type = MediaType.TYPE_ASF; // asf
                else if(headerHex.startsWith("00000018667479706D")) type = MediaType.TYPE_MP4; // mp4
                else if(headerHex.startsWith("000000206674")) type = MediaType.TYPE_MP4; // mp4
                else type = MediaType.TYPE_UNKNOWN;
                return type;
            }
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.e(e.getMessage());
        }finally {
            com.blankj.utilcode.util.CloseUtils.closeIOQuietly(fis);
        }
        // Reached on an empty file or after an IOException.
        return MediaType.TYPE_UNKNOWN;
    }


    /**
     * MediaType Enum
     * 视频文件媒体类型
     */
    public enum MediaType {
        /**
         * Each value is the lowercase extension that saveVideoToRecover appends to the copied
         * file's name.
         */
        TYPE_MP4("mp4"),
        TYPE_WAV("wav"),
        TYPE_AVI("avi"),
        TYPE_MPG("mpg"),
        TYPE_MOV("mov"),
        TYPE_ASF("asf"),
        TYPE_RM("rm"),
        TYPE_UNKNOWN("unknown");
        String value = "";
        private MediaType(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }

        /**
         * Builds a new array on each call, in declaration order, so a caller may change it freely.
         */
        public static MediaType[] getAll() {
            return new MediaType[] { TYPE_MP4, TYPE_WAV, TYPE_AVI,
                    TYPE_MPG, TYPE_MOV, TYPE_ASF, TYPE_RM, TYPE_UNKNOWN };
        }
    }

    
    
}
