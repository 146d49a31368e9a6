/*
 * Collects process-wide constants from three sources: StringDecoder.decode results, values read
 * from ServiceRouter's app callback, and AppConstants or platform values. None is a compile-time
 * constant, so every initializer runs once when the class is first touched, for instance through
 * ChannelHelper's default id or through FilePaths. The app callback must therefore be ready by
 * then, and later changes in it are not seen. If any initializer throws, class initialization
 * fails and later uses of the class throw NoClassDefFoundError for the rest of the process.
 */
package unnamed;

import android.os.Build;

import com.syvetor.vipgift.AppConstants;
import com.syvetor.vipgift.StringDecoder;

public class ConfigKeys {

    /**
     * Reading any one of these decoded fields also runs every callback getter below, because the
     * class initializes as a whole.
     */
    public static final String configQ = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String configR = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String configS = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String configT = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String configU = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String configV = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String configW = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String configAUpper = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String configSUpper = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * configIntA and configIntO are the only int values here; each getter runs exactly once, in
     * declaration order, during class initialization.
     */
    public static final int configIntA = ServiceRouter.getInstance().getAppCallback().getConfigIntA();

    public static final String configB = ServiceRouter.getInstance().getAppCallback().getConfigB();

    public static final String configC = ServiceRouter.getInstance().getAppCallback().getConfigC();

    public static final String configD = ServiceRouter.getInstance().getAppCallback().getConfigD();

    public static final String configE = ServiceRouter.getInstance().getAppCallback().getConfigE();

    public static final String configF = ServiceRouter.getInstance().getAppCallback().getConfigF();

    public static final String configG = ServiceRouter.getInstance().getAppCallback().getConfigG();

    public static final String configH = ServiceRouter.getInstance().getAppCallback().getConfigH();

    public static final String configI = ServiceRouter.getInstance().getAppCallback().getConfigI();

    public static final String configJ = ServiceRouter.getInstance().getAppCallback().getConfigJ();

    public static final String configK = ServiceRouter.getInstance().getAppCallback().getConfigK();

    public static final String configL = ServiceRouter.getInstance().getAppCallback().getConfigL();

    public static final String configM = ServiceRouter.getInstance().getAppCallback().getConfigM();

    public static final String configN = ServiceRouter.getInstance().getAppCallback().getConfigN();

    public static final String configO = ServiceRouter.getInstance().getAppCallback().getConfigO();

    public static final String configP = ServiceRouter.getInstance().getAppCallback().getConfigP();

    public static final String configX = ServiceRouter.getInstance().getAppCallback().getConfigX();

    public static final String configY = ServiceRouter.getInstance().getAppCallback().getConfigY();

    public static final String configZ = ServiceRouter.getInstance().getAppCallback().getConfigZ();

    public static final String configBUpper = ServiceRouter.getInstance().getAppCallback().getConfigBUpper();

    public static final String configCUpper = ServiceRouter.getInstance().getAppCallback().getConfigCUpper();

    public static final String configDUpper = ServiceRouter.getInstance().getAppCallback().getConfigDUpper();

    public static final String configEUpper = ServiceRouter.getInstance().getAppCallback().getConfigEUpper();

    public static final String configFUpper = ServiceRouter.getInstance().getAppCallback().getConfigFUpper();

    public static final String configGUpper = ServiceRouter.getInstance().getAppCallback().getConfigGUpper();

    public static final String configHUpper = ServiceRouter.getInstance().getAppCallback().getConfigHUpper();

    public static final String configIUpper = ServiceRouter.getInstance().getAppCallback().getConfigIUpper();

    public static final String configJUpper = ServiceRouter.getInstance().getAppCallback().getConfigJUpper();

    public static final String configKUpper = ServiceRouter.getInstance().getAppCallback().getConfigKUpper();

    public static final String configLUpper = ServiceRouter.getInstance().getAppCallback().getConfigLUpper();

    public static final String configMUpper = ServiceRouter.getInstance().getAppCallback().getConfigMUpper();

    /**
     * Comes from getFileNamePrefix rather than a getter named like the field; FilePaths joins it
     * directly to the last segment of downloadDir and exportDir with no separator.
     */
    public static final String configNUpper = ServiceRouter.getInstance().getAppCallback().getFileNamePrefix();

    /**
     * Comes from getDefaultChannelId; ChannelHelper uses it as DEFAULT_CHANNEL_ID, the fallback
     * for non-numeric channels and for a saved id of -1.
     */
    public static final int configIntO = ServiceRouter.getInstance().getAppCallback().getDefaultChannelId();

    public static final String configP2 = ServiceRouter.getInstance().getAppCallback().getConfigP2();

    public static final String configQ2 = ServiceRouter.getInstance().getAppCallback().getConfigQ2();

    public static final String configR2 = ServiceRouter.getInstance().getAppCallback().getConfigR2();

    public static final String configT2 = ServiceRouter.getInstance().getAppCallback().getConfigT2();

    public static final String configU2 = ServiceRouter.getInstance().getAppCallback().getConfigU2();

    public static final String configV2 = ServiceRouter.getInstance().getAppCallback().getConfigV2();

    public static final String configW2 = ServiceRouter.getInstance().getAppCallback().getConfigW2();

    public static final String configX2 = ServiceRouter.getInstance().getAppCallback().getConfigX2();

    public static final String configY2 = ServiceRouter.getInstance().getAppCallback().getConfigY2();

    public static final String configZ2 = ServiceRouter.getInstance().getAppCallback().getConfigZ2();

    public static final String configAa = ServiceRouter.getInstance().getAppCallback().getConfigAa();

    public static final String configAb = ServiceRouter.getInstance().getAppCallback().getConfigAb();

    public static final String configAc = ServiceRouter.getInstance().getAppCallback().getConfigAc();

    public static final String configAd = ServiceRouter.getInstance().getAppCallback().getConfigAd();

    public static final String configAe = ServiceRouter.getInstance().getAppCallback().getConfigAe();

    public static final String configAf = ServiceRouter.getInstance().getAppCallback().getConfigAf();

    public static final String configAg = ServiceRouter.getInstance().getAppCallback().getConfigAg();

    public static final String configAh = ServiceRouter.getInstance().getAppCallback().getConfigAh();

    public static final String configAi = ServiceRouter.getInstance().getAppCallback().getConfigAi();

    // Values callers read by name: the app's own build values, the device ROM name and the app label.

    public static final String PRODUCT_ID = AppConstants.productId;

    /**
     * The version name built into AppConstants, not one looked up from PackageManager at run time.
     */
    public static final String APP_VERSION = AppConstants.versionName;

    /**
     * Separate from ChannelHelper.getChannel, which neither reads nor writes this field.
     */
    public static final String CHANNEL = AppConstants.channelId;

    public static final String DEFAULT_BASE_URL = AppConstants.baseUrl;

    /**
     * Taken from a different AppConstants field than DEFAULT_BASE_URL, so the two can differ.
     */
    public static final String DEFAULT_DOMAIN = AppConstants.apiBaseUrl;

    // The release environment is the one on the default base url (RequestParams.getDefaultCode)
    public static final String RELEASE_ENV_CODE = DEFAULT_BASE_URL;

    public static final String wxAppId = AppConstants.wechatKey;

    /**
     * The device brand the platform reports, read once at class load.
     */
    public static final String romName = Build.BRAND;

    /**
     * loadLabel returns a CharSequence that may be styled, and String.valueOf keeps only its text;
     * when no label is set, loadLabel falls back to the package name.
     */
    public static final String PRODUCT_NAME = String.valueOf(ServiceRouter.getInstance().getAppCallback().getApplication().getApplicationInfo()
            .loadLabel(ServiceRouter.getInstance().getAppCallback().getApplication().getPackageManager()));

    // No source for these in the app's values: empty
    public static final String CLIENT_CODE = "";

    public static final String defaultMiniProgramUserName = "";

    public static final String notchPatchTag = "";

    public static final String skipAdChannel = "";

}
