package com.syvetor.business.fileprovider;

import androidx.core.content.FileProvider;

/**
 * The app's own file provider (content:// uris for files it shares with other apps);
 * {@code getUriForFile} is FileProvider's.
 */
public class VipGiftFileProvider extends FileProvider {
}
