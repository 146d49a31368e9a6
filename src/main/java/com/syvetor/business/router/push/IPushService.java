/*
 * ARouter provider contract for a push SDK. It pairs register and unregister for the Application
 * and for each Activity, and pairs start with stop. It also shows notifications, reports push
 * content, sets an alias, clears state and exposes the token and push info.
 */
package com.syvetor.business.router.push;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IPushService extends IProvider {

    void registerApplication(Application application);

    void start();

    void registerActivity(Activity activity);

    void stop();

    void showNotification(Context context, int i, PendingIntent pendingIntent, String str, String str2, String str3, String str4, int i2, String str5, String str6);

    String getToken();

    void unregisterApplication(Application application);

    void clear();

    void unregisterActivity(Activity activity);

    void setAlias(String str);

    void reportPushContent(String content);

    String getPushInfo();
}
