/*
 * Builds and posts Android notifications and manages the channels they go to, through one lazily
 * created shared instance. sendNotificationWithId and sendNotificationWithTag take a caller-built
 * Notification.Builder and first ensure a channel whose sound, lights and vibration follow flags.
 * showNotification builds the notification itself from push fields, substituting placeholders in
 * the name and content and choosing a sound from a key. For kinds 1 and 2 it switches to a custom
 * RemoteViews layout whose optional image is fetched with Glide before posting, and every post is
 * reported to PushAutoTrackHelper.onNotify. The text-colour helpers at the end inflate the
 * platform's default notification layout to decide whether custom colours suit the current theme.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvetor.business.R;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.utils.DeviceInfoUtils;
import com.syvetor.business.utils.SettingsManager;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.LinkedList;

public class NotificationHelper {

    /**
     * Push kinds: 1 shows the custom layout with the image on the right, 2 with the image on the
     * left, 3 a standard notification without the large app icon. They are constant ints so they
     * can serve as switch labels in showNotification.
     */
    private  final int kindOne = 1;
    private  final int kindTwo = 2;
    private  final int kindThree = 3;

    private final NotificationManager notificationManager;
    /**
     * Sound keys compared with the sound argument in getSoundUri; any other value gives a null
     * sound URI.
     */
    private final String soundIphoneKey = StringDecoder.decode(new byte[]{}, new byte[]{}) ;
    private final String soundGoldKey = StringDecoder.decode(new byte[]{}, new byte[]{}) ;
    /**
     * Tokens replaced in push name and content: the first by the user's nickname, the second by a
     * separate decoded text.
     */
    private final String userNamePlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{}) ;
    private final String fallbackNamePlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{}) ;

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    private volatile static NotificationHelper instance;

    /**
     * Only the context passed on the first call is used, to look up the NotificationManager; later
     * contexts are ignored.
     */
    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper(context);
                }
            }
        }
        return instance;
    }

    private NotificationHelper(Context context) {
        // The manager kept here serves the channel methods and sendNotificationWithTag, while
        // showNotification and showCustomNotification fetch their own manager from the context
        // they are given.
        notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void createChannel(ChannelConfig config) {
        // True for showLight deletes and rebuilds any existing channel with this id, and false for
        // showSound makes it silent, with no lights or vibration.
        ensureChannel(config, true, false);
    }

    /**
     * Posts without a tag, so the notification is identified by its id alone.
     */
    public void sendNotificationWithId(int notificationId, ChannelConfig config, Notification.Builder builder, boolean showLight, boolean showSound) {
        sendNotificationWithTag(null, notificationId, config, builder, showLight, showSound);
    }

    public void sendNotificationWithTag(String tag, int notificationId, ChannelConfig config, Notification.Builder builder, boolean showLight, boolean showSound) {
        // From Android O a notification without a valid channel is not shown, so the channel is
        // ensured and its id set on the builder before build().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ensureChannel(config, showLight, showSound);
            builder.setChannelId(config.id);
        }
        NotificationManager manager = notificationManager;
        Notification notification = builder.build();
        manager.notify(tag, notificationId, notification);
        // Reports the posted notification to the push tracker with the same tag and id.
        PushAutoTrackHelper.onNotify(manager, tag, notificationId, notification);
    }

    public void cancelAll() {
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    /**
     * Does nothing below O or when no NotificationManager was obtained. A missing channel is
     * always created; an existing one is deleted and recreated only when showLight is true, since
     * the platform keeps a channel's sound and vibration once created. showLight decides nothing
     * else here: lights follow showSound in configureChannel.
     */
    public void ensureChannel(ChannelConfig config, boolean showLight, boolean showSound) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager == null) {
                return;
            }
            String channelId = config.id;
            String channelName = config.name;
            // Default importance makes sound but does not peek on screen; createDefaultChannel
            // uses high importance instead.
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            if (notificationManager.getNotificationChannel(channelId) == null) {
                NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
                configureChannel(showSound, channel);
                notificationManager.createNotificationChannel(channel);
            } else {
                if (showLight) {
                    notificationManager.deleteNotificationChannel(channelId);
                    NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
                    configureChannel(showSound, channel);
                    notificationManager.createNotificationChannel(channel);
                }
            }
        }
    }

    /**
     * Silent channels drop their sound by passing a null URI; sounding channels use the system
     * default notification sound. Both get an empty vibration pattern, then lights and vibration
     * are switched on or off together with showSound.
     */
    private void configureChannel(boolean showSound, NotificationChannel channel) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!showSound) {
                channel.setSound(null, null);
                channel.setVibrationPattern(new long[]{});
            } else {
                channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                channel.setVibrationPattern(new long[]{});
            }
            channel.enableLights(showSound);
            channel.enableVibration(showSound);
        }
    }

    /**
     * sound must not be null, because getSoundUri calls equals on it. When both name and
     * customContent are non-empty they replace title and content after placeholder substitution,
     * and kinds 1 and 2 leave through the custom layout path; every other case is posted by the
     * standard builder below, with title and content read as HTML.
     */
    public void showNotification(Context context, ChannelConfig channelConfig, int notificationId, PendingIntent pendingIntent, String title, String content, String name, String customContent, int type, String imgUrl, String sound) {
        Uri soundUri = getSoundUri(context, sound);

        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(customContent)) {
            // The nickname defaults to a decoded text and is overridden by the stored string when
            // that is non-empty.
            String nickname = StringDecoder.decode(new byte[]{}, new byte[]{}) ;
            String userName = SettingsManager.getInstance().getStoredString();
            if (!TextUtils.isEmpty(userName)) {
                nickname = userName;
            }

            String noUserName = StringDecoder.decode(new byte[]{}, new byte[]{}) ;
            IAccountService accountService = (IAccountService)
                    ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}) )
                            .navigation();
            // Replacement covers every occurrence; e.g. with stored string "abc", a name made of
            // the user placeholder followed by "!" becomes "abc!".
            if (name.contains(userNamePlaceholder)) {
                name = name.replace(userNamePlaceholder, nickname);
            }
            if (name.contains(fallbackNamePlaceholder)) {
                name = name.replace(fallbackNamePlaceholder, noUserName);
            }
            if (customContent.contains(userNamePlaceholder)) {
                customContent = customContent.replace(userNamePlaceholder, nickname);
            }
            if (customContent.contains(fallbackNamePlaceholder)) {
                customContent = customContent.replace(fallbackNamePlaceholder, noUserName);
            }
            title = name;
            content = customContent;

            // Kinds 1 and 2 return here, so the standard path below never posts them when name and
            // content were given.
            switch (type) {
                case kindOne:
                case kindTwo:
                    showCustomNotification(context, channelConfig, notificationId, pendingIntent, name, customContent, type, imgUrl, soundUri);
                    return;
                default:
            }
        }

        Notification.Builder builder = createBuilder(context, pendingIntent, soundUri);
        builder.setContentTitle(Html.fromHtml(title));
        builder.setContentText(Html.fromHtml(content));
        // Kind 3 keeps only the small icon; every other kind shows the app icon as the large icon.
        if (type != kindThree) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.business_app_icon);
            builder.setLargeIcon(bitmap);
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Called before build() so the channel id is part of the built notification.
        createDefaultChannel(channelConfig, soundUri, builder, notificationManager);
        Notification notification = builder.build();
        // Assignment replaces every flag build() set. Device type 5 also gets FLAG_ONGOING_EVENT,
        // so there the notification cannot be swiped away but still clears when tapped.
        if (DeviceInfoUtils.getDeviceType() == 5) {
            notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
        } else {
            notification.flags = Notification.FLAG_AUTO_CANCEL;
        }
        notificationManager.notify(notificationId, notification);
        PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
    }

    /**
     * Shows title and content in the notification_custom layout and posts it, with an optional
     * image from imgUrl placed on the side chosen by kind.
     */
    private void showCustomNotification(Context context, ChannelConfig channelConfig,
                                         final int notificationId, PendingIntent pendingIntent,
                                         String title, String content, int type, String imgUrl, Uri soundUri) {
        final RemoteViews notificationView = new RemoteViews(context.getPackageName(), R.layout.notification_custom);
        notificationView.setTextViewText(R.id.tv_title, Html.fromHtml(title));
        notificationView.setTextViewText(R.id.tv_content, Html.fromHtml(content));

        // Kind 1 uses the right image view and kind 2 the left; for any other kind both stay
        // hidden and viewId is 0.
        int viewId;
        if (type == kindOne) {
            viewId = R.id.iv_right;
            notificationView.setViewVisibility(R.id.iv_left, View.GONE);
            notificationView.setViewVisibility(R.id.iv_right, View.VISIBLE);
        } else if (type == kindTwo) {
            viewId = R.id.iv_left;
            notificationView.setViewVisibility(R.id.iv_left, View.VISIBLE);
            notificationView.setViewVisibility(R.id.iv_right, View.GONE);
        } else {
            viewId = 0;
            notificationView.setViewVisibility(R.id.iv_left, View.GONE);
            notificationView.setViewVisibility(R.id.iv_right, View.GONE);
        }

        // findTextColor inflates a platform layout and may throw; a failure is printed and the
        // layout keeps its own colours.
        try {
            if (shouldUseTextColor(context)) {
                notificationView.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.custom_notification_title_color));
                notificationView.setTextColor(R.id.tv_content, context.getResources().getColor(R.color.custom_notification_content_color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        final Notification.Builder builder = createBuilder(context, pendingIntent, soundUri);
        builder.setContent(notificationView);
        final NotificationManager manager = (NotificationManager) context.getSystemService(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        createDefaultChannel(channelConfig, soundUri, builder, manager);

        final Notification notification = builder.build();
        // Unlike the standard path, the custom layout is always ongoing as well as auto-cancel,
        // whatever the device type.
        notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;

        // With an image URL the post waits for Glide; without one, or for other kinds, it is
        // posted at once.
        if (type == kindOne || type == kindTwo) {
            if (!TextUtils.isEmpty(imgUrl)) {
                ThreadHelper.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The application context ties the request to the app's lifetime rather
                        // than to the caller's context.
                        Glide.with(context.getApplicationContext())
                                .asBitmap()
                                .load(imgUrl)
                                .listener(new RequestListener<Bitmap>() {
                                    // On failure the notification is still posted, without an
                                    // image; returning false lets Glide go on with its own failure
                                    // handling.
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                        if (manager != null) {
                                            manager.notify(notificationId, notification);
                                            PushAutoTrackHelper.onNotify(manager, notificationId, notification);
                                        }
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                        // Puts the bitmap into notificationView, the RemoteViews
                                        // given to setContent, before posting; returning true
                                        // tells Glide the result was handled, so it is not passed
                                        // on to the target.
                                        notificationView.setImageViewBitmap(viewId, resource);
                                        if (manager != null) {
                                            manager.notify(notificationId, notification);
                                            PushAutoTrackHelper.onNotify(manager, notificationId, notification);
                                        }
                                        return true;
                                    }
                                })
                                .submit();
                    }
                });
            } else {
                if (manager != null) {
                    manager.notify(notificationId, notification);
                    PushAutoTrackHelper.onNotify(manager, notificationId, notification);
                }
            }
        } else {
            if (manager != null) {
                manager.notify(notificationId, notification);
                PushAutoTrackHelper.onNotify(manager, notificationId, notification);
            }
        }
    }

    /**
     * Settings shared by both posting paths: small icon chosen by ROM type, sound, the current
     * time, auto-cancel on tap and the tap intent. setSound and setPriority act only before O;
     * from O the channel's sound and importance apply.
     */
    private Notification.Builder createBuilder(Context context, PendingIntent pendingIntent, Uri soundUri) {
        // 应用图标
        int icon = DeviceInfoUtils.isSpecialRom() ? R.drawable.business_app_icon_small : R.drawable.business_app_icon_small_white;

        Notification.Builder builder = new Notification.Builder(context)
                // 设置系统通知样式
                .setSmallIcon(icon)
                .setSound(soundUri)
                .setPriority(Notification.PRIORITY_MAX)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // VISIBILITY_PRIVATE shows the notification on a secure lock screen with its content
        // hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }
        return builder;
    }

    /**
     * Creates the channel at high importance on every call; for an id that already exists the
     * platform does not change the channel's sound, so soundUri only matters the first time the
     * channel is created.
     */
    private void createDefaultChannel(ChannelConfig channelConfig, Uri soundUri, Notification.Builder builder, NotificationManager notificationManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = channelConfig.id;
            String channelName = channelConfig.name;
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);

            setChannelSound(soundUri, channel);
            notificationManager.createNotificationChannel(channel);
            builder.setChannelId(channelConfig.id);
        }
    }

    private void setChannelSound(Uri soundUri, NotificationChannel channel) {
        // Without a custom sound the new channel keeps its default sound.
        if (soundUri == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            channel.setSound(soundUri, attributes);
        }
    }

    /**
     * Returns a resource URI for one of two bundled raw sounds when sound equals the matching key,
     * otherwise null; the URI is a decoded prefix, the package name, a decoded separator and the
     * raw resource id.
     */
    private Uri getSoundUri(Context context, String sound) {
        Uri soundUri;
        if (sound.equals(soundIphoneKey)) {
            soundUri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_iphone );
        } else if (sound.equals(soundGoldKey)) {
            soundUri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_gold );
        } else {
            soundUri = null;
        }

        return soundUri;
    }

    // Custom colours are applied only when the system notification text is not close to black.
    private boolean shouldUseTextColor(final Context context) {
        int textColor = findTextColor(context);

        // isColorSimilar counts colours within a distance of 180 from black as dark.
        return !isColorSimilar(Color.BLACK, textColor);
    }

    /**
     * Reads the colour the platform uses for notification text by inflating the layout of an empty
     * default notification: from N the layout id comes from createContentView, before that from
     * the built notification's contentView. The title view's colour is used when present,
     * otherwise the breadth-first search below.
     */
    private int findTextColor(Context context) {
        Notification.Builder builder = new Notification.Builder(context);
        Notification notification = builder.build();
        int layoutId;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            layoutId = builder.createContentView().getLayoutId();
        } else {
            layoutId = notification.contentView.getLayoutId();
        }

        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null, false);
        if (viewGroup.findViewById(android.R.id.title) != null) {
            return ((TextView) viewGroup.findViewById(android.R.id.title)).getCurrentTextColor();
        }

        return findFirstTextColor(viewGroup);
    }

    private boolean isColorSimilar(int color1, int color2) {
        // Alpha is forced to opaque so only red, green and blue count. The distance is Euclidean
        // in RGB: black against white gives about 441.7, not similar; black against grey 0x606060
        // gives 96 times the square root of 3, about 166.3, similar.
        int oColor1 = color1 | 0xff000000;
        int oColor2 = color2 | 0xff000000;
        int diffRed = Color.red(oColor1) - Color.red(oColor2);
        int diffGreen = Color.green(oColor1) - Color.green(oColor2);
        int diffBlue = Color.blue(oColor1) - Color.blue(oColor2);
        double diff = Math.sqrt(diffRed * diffRed + diffGreen * diffGreen + diffBlue * diffBlue);

        return diff < 180.0;
    }

    /**
     * Walks the view tree breadth-first, the list acting as a queue: child groups are appended and
     * text views are checked. Each non-white text colour overwrites the previous one, so the
     * result is the colour of the last such TextView reached, or 0 when there is none.
     */
    private int findFirstTextColor(ViewGroup viewGroup) {
        int color = 0;
        LinkedList<ViewGroup> viewStack = new LinkedList<>();
        viewStack.add(viewGroup);

        while (viewStack.size() > 0) {
            ViewGroup descendantViewGroup = viewStack.getFirst();
            for (int index = 0; index < descendantViewGroup.getChildCount(); ++index) {
                if (descendantViewGroup.getChildAt(index) instanceof ViewGroup) {
                    viewStack.add((ViewGroup) descendantViewGroup.getChildAt(index));
                } else if (descendantViewGroup.getChildAt(index) instanceof TextView) {
                    if (((TextView) descendantViewGroup.getChildAt(index)).getCurrentTextColor() != Color.WHITE) {
                        color = ((TextView) descendantViewGroup.getChildAt(index)).getCurrentTextColor();
                    }
                }
            }
            // Removes the group just scanned, which is the head, so the next queued group becomes
            // first.
            viewStack.remove(descendantViewGroup);
        }
        return color;
    }
}
