/*
 * Keeps one string value in a properties file at FilePaths.downloadDir. The singleton loads that
 * file once when it is built. saveValue writes the value through writeProperty only when
 * ApiSecrets.isEnabled() and a permission check both pass. It then replaces the singleton so that
 * the next getInstance rereads the file.
 */
package com.syvetor.business.net;

import com.blankj.utilcode.util.PermissionUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import unnamed.ApiSecrets;
import unnamed.ErrorLogger;
import unnamed.FilePaths;

public class PropertiesStore {
    private volatile static PropertiesStore instance = null;
    private Properties properties;

    private static final String keyName = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});

    private PropertiesStore() {
        properties = new Properties();
        // Any failure while opening or loading, such as a missing file, is swallowed and leaves
        // properties empty, so getValue returns "".
        try(FileInputStream fis = new FileInputStream(FilePaths.downloadDir)) {
            properties.load(fis);
        } catch (Exception e) {
        }
    }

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

    public String getValue() {
        if (properties != null) {
            return properties.getProperty(keyName, "");
        } else {
            return "";
        }
    }

    /**
     * Does nothing unless both checks pass. The directory and the file are created first because
     * writeProperty reads the file before writing it and fails if the file is absent.
     */
    public void saveValue(String value) {
        if (ApiSecrets.isEnabled()) {
            boolean granted = PermissionUtils.isGranted(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            if (granted) {
                File appRootDir = new File(FilePaths.appRootDir);
                if (!appRootDir.exists()) {
                    appRootDir.mkdirs();
                }

                File downloadDir = new File(FilePaths.downloadDir);
                if (!downloadDir.exists()) {
                    try {
                        downloadDir.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                putValue(keyName, value);

                // The new instance rereads the file, so getValue reflects the value just written;
                // callers still holding the old instance keep seeing the old properties.
                instance = new PropertiesStore();
            }
        }
    }

    private static void putValue(String key, String value) {
        writeProperty(FilePaths.downloadDir, key, value);
    }

    /**
     * Loads every existing property, sets one key and stores the whole set back, so other keys
     * survive. The output stream is opened only after load finishes, because opening it truncates
     * the file. An IOException is logged with the path and key instead of being thrown.
     */
    public static void writeProperty(String filePath, String key, String value) {
        FileInputStream fis = null;
        FileOutputStream fos = null;

        try {
            Properties p = new Properties();
            fis = new FileInputStream(filePath);
            p.load(fis);
            fos = new FileOutputStream(filePath);
            p.setProperty(key,value);
            p.store(fos,com.syvetor.vipgift.d.a(new byte[]{},new byte[]{})+key+com.syvetor.vipgift.d.a(new byte[]{},new byte[]{}));
        } catch (IOException e){
            ErrorLogger.logError(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})+filePath+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})+key+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        } finally {
            try {
                if(fis != null){
                    fis.close();
                }
                if (fos != null){
                    fos.close();
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
