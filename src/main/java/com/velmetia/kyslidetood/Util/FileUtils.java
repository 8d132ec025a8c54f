/*
 * Copies files and whole directory trees, reads a text file into one string, and Base64-encodes a
 * file's bytes. copyDirectory walks a tree by recursing into itself for each subdirectory and
 * calling copyFile for each regular file, stopping at the first failure. Most failures come back
 * as false or null and are logged, not thrown; fileToBase64String instead lets its exceptions
 * reach the caller.
 */
package com.velmetia.kyslidetood.Util;

import android.content.Context;
import android.util.Base64;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileUtils {

    public static boolean copyDirectory(File sourceDir, File dstDir) {
        // The source must be an existing directory; a plain file or a missing path returns false
        // at once.
        if (!sourceDir.isDirectory()) {
            return false;
        }

        if (!dstDir.isDirectory()) {
            if (!dstDir.mkdirs()) {
                return  false;
            }
        }

        // listFiles returns null on an I/O error, which is treated as failure.
        File[] files = sourceDir.listFiles();
        if (files == null) {
            return false;
        }

        // Returns on the first failed entry, so a false result can leave a partly copied tree;
        // entries that are neither file nor directory are skipped.
        for (File file : files) {
            File dstFile = new File(dstDir, file.getName());
            if (file.isFile()) {
                if (!copyFile(file, dstFile)) {
                    return false;
                }
            } else if (file.isDirectory()) {
                if (!copyDirectory(file, dstFile)) {
                    return false;
                }
            }
        }

        return true;
    }

    public static boolean copyFile(File sourceFile, File dstFile) {
        if (!sourceFile.exists()) {
            android.util.Log.e("cppyFile", "file not exist:" + sourceFile.getAbsolutePath());
            return false;
        }
        // Missing parent folders are created; an existing parent directory skips mkdirs.
        if (!dstFile.getParentFile().isDirectory() && !dstFile.getParentFile().mkdirs()) {
            android.util.Log.e("cppyFile", "mkdir failed:" + dstFile.getParent());
            return false;
        }
        BufferedInputStream bi = null;
        BufferedOutputStream bo = null;
        try {
            bi = new BufferedInputStream(new FileInputStream(sourceFile));
            // FileOutputStream truncates an existing destination, so copying onto a file replaces
            // its contents.
            bo = new BufferedOutputStream(new FileOutputStream(dstFile));
            // Copies in 4096-byte chunks: a 10000-byte file is read as 4096, 4096 and 1808 bytes,
            // then read returns -1.
            byte[] buffer = new byte[4096];
            int len = 0;
            while ((len = bi.read(buffer, 0, buffer.length)) != -1) {
                if (len > 0) {
                    bo.write(buffer, 0, len);
                }

            }
            bo.flush();
        } catch (Exception e) {
            android.util.Log.e("copyFile", "exception:", e);
            return false;
        } finally {
            // Each stream is closed in its own try, so a failing close on one still lets the other
            // close.
            if (null != bi) {
                try {
                    bi.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (null != bo) {
                try {
                    bo.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return true;
    }

    /**
     * Returns null for a missing file or a failed read. Lines are joined with no separator, so
     * "a\nb" becomes "ab". Bytes are decoded with the platform default charset.
     */
    public static String getFileString(Context context, File file) {
        if (!file.exists()) {
            return null;
        }
        // Starting from an empty string makes an empty file return "" rather than null.
        String result = "";
        InputStream is = null;
        BufferedReader br = null;
        try {
            is = new FileInputStream(file);
            br = new BufferedReader(new InputStreamReader(is));
            String line = null;
            while ((line = br.readLine()) != null) {
                result = result + line;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                br.close();
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static String fileToBase64String(String path) throws Exception {
        File file = new File(path);
        FileInputStream inputFile = new FileInputStream(file);
        // The buffer is sized from file.length() and filled by a single read call.
        byte[] buffer = new byte[(int) file.length()];
        inputFile.read(buffer);
        inputFile.close();

        // NO_WRAP keeps the output on one line; every 3 input bytes become 4 characters, so a
        // 6-byte file gives 8 characters.
        return Base64.encodeToString(buffer, Base64.NO_WRAP);
    }

    /**
     * Same rules as getFileString: null for a missing file or a failed read, and line breaks dropped.
     */
    public static String readFileToString(File file) {
        if (!file.exists()) {
            return null;
        }
        // As in getFileString, an empty file yields "" and only a missing file or read failure
        // yields null.
        String result = "";
        InputStream is = null;
        BufferedReader br = null;
        try {
            is = new FileInputStream(file);
            br = new BufferedReader(new InputStreamReader(is));
            String line = null;
            while ((line = br.readLine()) != null) {
                result = result + line;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                br.close();
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
