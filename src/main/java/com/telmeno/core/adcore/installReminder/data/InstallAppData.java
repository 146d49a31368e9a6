package com.telmeno.core.adcore.installReminder.data;

import java.io.Serializable;

/**
 * An app the install reminder keeps (in InstallAppCache) until it is installed.
 */
public class InstallAppData implements Serializable {
}
