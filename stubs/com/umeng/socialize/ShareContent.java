// Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves:
// what a share carries.
package com.umeng.socialize;

import com.umeng.socialize.media.BaseMediaObject;

public class ShareContent {

    public BaseMediaObject mMedia;

    public String mText;
}
