/*
 * WebChromeClient that forwards a page's file-input requests to a FileChooserCallback supplied by
 * the host. The host must later deliver the chosen files through the ValueCallback it is given.
 */
package com.syvetor.business.web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The pages' chrome client: a page's file chooser is handed to the host.
 */
public class BaseWebChromeClient extends WebChromeClient {

    public interface FileChooserCallback {

        /**
         * Older form: a single file through ValueCallback<Uri>, together with the page's accept
         * type.
         */
        void openFileChooserCallBack(ValueCallback<Uri> uploadFile, String acceptType);

        void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback);
    }

    private final FileChooserCallback fileChooserCallback;

    public BaseWebChromeClient(FileChooserCallback fileChooserCallback) {
        this.fileChooserCallback = fileChooserCallback;
    }

    // Called by web views before Android 5.0
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
        if (fileChooserCallback != null) {
            fileChooserCallback.openFileChooserCallBack(uploadFile, acceptType);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Returning false tells the WebView that no chooser is shown, so the page's file input
        // gets no file.
        if (fileChooserCallback == null) {
            return false;
        }
        fileChooserCallback.showFileChooserCallBack(filePathCallback);
        // Returning true commits the host to calling filePathCallback.onReceiveValue, with null on
        // cancel; otherwise the page cannot open another chooser.
        return true;
    }
}
