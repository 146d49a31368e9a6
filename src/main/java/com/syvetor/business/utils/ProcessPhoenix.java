package com.syvetor.business.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public final class ProcessPhoenix extends Activity {
  private static final String KEY_RESTART_INTENT = StringDecoder.decode(new byte[] {}, new byte[] {});

  public static void triggerRebirth(Context context) {
    triggerRebirth(context, getRestartIntent(context));
  }

  public static void triggerRebirth(Context context, Intent intent) {
    Intent restartIntent = new Intent(context, ProcessPhoenix.class);
    restartIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    restartIntent.putExtra(KEY_RESTART_INTENT, intent);
    context.startActivity(restartIntent);
    if (context instanceof Activity) {
      ((Activity)context).finish();
    }
    android.os.Process.killProcess(android.os.Process.myPid());
  }

  // Resolves the first activity of this package that matches the built intent
  private static Intent getRestartIntent(Context context) {
    Intent intent = new Intent(StringDecoder.decode(new byte[] {}, new byte[] {}), null);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.addCategory(StringDecoder.decode(new byte[] {}, new byte[] {}));

    String packageName = context.getPackageName();
    PackageManager pm = context.getPackageManager();

    for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
      ActivityInfo activityInfo = info.activityInfo;
      if (activityInfo.packageName.equals(packageName)) {
        intent.setComponent(new ComponentName(packageName, activityInfo.name));
        return intent;
      }
    }
    throw new IllegalStateException(
        StringDecoder.decode(new byte[] {}, new byte[] {}) + packageName
            + StringDecoder.decode(new byte[] {}, new byte[] {}));
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    startActivity((Intent)getIntent().getParcelableExtra(KEY_RESTART_INTENT));
    finish();
    android.os.Process.killProcess(android.os.Process.myPid());
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    PushAutoTrackHelper.onNewIntent(this, intent);
  }
}
