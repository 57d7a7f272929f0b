package com.pelrivik.android.base.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * File operations. Copying, moving and deleting hand on to utilcode's FileUtils; objects are
 * kept Java-serialized in files of the app's private files folder.
 */
public class FileUtils {

    public static File getFileByPath(String path) {
        return com.blankj.utilcode.util.FileUtils.getFileByPath(path);
    }

    public static boolean isFileExists(String path) {
        return com.blankj.utilcode.util.FileUtils.isFileExists(path);
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static boolean deleteFile(String path) {
        return com.blankj.utilcode.util.FileUtils.delete(path);
    }

    public static boolean deleteFile(File file) {
        return com.blankj.utilcode.util.FileUtils.delete(file);
    }

    public static boolean deleteDir(File dir) {
        return com.blankj.utilcode.util.FileUtils.delete(dir);
    }

    /**
     * Copies a file or folder, creating the target's parent folders; an existing target is
     * replaced.
     */
    public static boolean copyFile(String srcPath, String destPath) {
        return com.blankj.utilcode.util.FileUtils.copy(srcPath, destPath);
    }

    public static boolean copyFile(File src, File dest) {
        return com.blankj.utilcode.util.FileUtils.copy(src, dest);
    }

    public static boolean moveFile(File src, File dest) {
        return com.blankj.utilcode.util.FileUtils.move(src, dest);
    }

    /**
     * Writes the object to the named file in the app's files folder. Returns false when it
     * cannot be written.
     */
    public static boolean writeObject(Context context, String name, Serializable obj) {
        // An existing file is overwritten. A name with folders in it needs those folders to exist
        // already.
        File file = new File(context.getFilesDir(), name);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(obj);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The object written under the name, or null when there is none or it cannot be read.
     */
    public static Object readObject(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        // A missing file, or a folder, gives null without an exception.
        if (!file.isFile()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // The caller casts the result. A class that changed since writing throws
            // InvalidClassException, an IOException, so null is returned.
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean deleteFile(Context context, String name) {
        // Context.deleteFile takes a plain name only; a name with a path separator throws.
        return context.deleteFile(name);
    }
}
