/*
 * Keeps key/value pairs in a single Properties file at FilePaths.exportDir behind one lazily
 * created instance. Every read and write first checks ApiSecrets.isEnabled() and a runtime
 * permission named by a decoded string. If either check fails, writes are dropped and reads return
 * the caller's default. putProperty makes sure the directories and the file exist, then
 * storeToFile loads the whole file, sets one key and rewrites it. The public methods are
 * synchronized, so these load-modify-store cycles do not interleave within the process.
 */
package com.syvetor.business.utils;

import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import unnamed.ApiSecrets;
import unnamed.FilePaths;

public class PropertiesStore {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private volatile static PropertiesStore instance;
    private PropertiesStore() {

    }
    /**
     * The outer check skips locking once the instance exists. The inner check stops two threads
     * that both passed the outer check from creating two instances.
     */
    public static PropertiesStore getInstance() {
        if (instance == null) {
            synchronized (PropertiesStore.class) {
                if (instance == null) {
                    instance = new PropertiesStore();
                }
            }
        }
        return instance;
    }

    private void storeToFile(String filePath, String key, String value) {
        if (!ApiSecrets.isEnabled()) {
            return;
        }
        boolean isGranted = PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!isGranted) {
            return;
        }
        Properties properties = new Properties();
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            // Loading must finish before the FileOutputStream is opened, because opening it
            // truncates the file. The reverse order would load an empty set and drop every other
            // key.
            inputStream = new FileInputStream(filePath);
            properties.load(inputStream);
            outputStream = new FileOutputStream(filePath);
            properties.setProperty(key, value);
            // The header comment written to the file is the key wrapped in decoded text.
            // Properties.store also writes a timestamp line.
            properties.store(outputStream,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized void putProperty(String key, String value){
        if (!ApiSecrets.isEnabled()) {
            return;
        }
        boolean isGranted = PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!isGranted) {
            return;
        }

        // Each directory is made with mkdir, which creates one level only. The file at exportDir
        // is created empty when missing, so the load in storeToFile has something to read. A
        // failed create is only printed.
        File baseDir = new File(FilePaths.baseDir);
        if (!baseDir.exists()) {
            baseDir.mkdir();
        }

        File appRootDir = new File(FilePaths.appRootDir);
        if (!appRootDir.exists()) {
            appRootDir.mkdir();
        }

        File file = new File(FilePaths.exportDir);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        storeToFile(FilePaths.exportDir,key,value);
    }

    /**
     * Returns defaultValue when the store is disabled, the permission is missing, the file is
     * absent or unreadable (any exception), or the key is not present. The file is reread on every
     * call, with no cache.
     */
    public synchronized String getProperty(String key,String defaultValue){
        if (!ApiSecrets.isEnabled()) {
            return defaultValue;
        }
        boolean isGranted = PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!isGranted) {
            return defaultValue;
        }
        Properties properties = new Properties();
        try (FileInputStream fis = new FileInputStream(FilePaths.exportDir)) {
            properties.load(fis);
            return properties.getProperty(key,defaultValue);
        }catch (Exception e){
            return defaultValue;
        }
    }
}
