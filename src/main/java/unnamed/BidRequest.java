/*
 * Holds the data of a bid request, written to JSON with fastjson. Each @JSONField name sets the
 * wire key, whatever the Java field is called, so renaming a field changes nothing on the wire but
 * editing a name string does. The root object holds the impression list, app, device and extension
 * blocks as nested static classes. A caller fills this tree of public fields and hands the root to
 * the serializer. Only Device.os gets a value at construction, from StringDecoder; every other
 * field starts at its Java default.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 描述:
 * 出价请求类
 */

public class BidRequest {
    /**
     * 竞价请求 ID
     */
    @JSONField(name = "id")

    public String id;

    /**
     * 曝光信息，广告的版位信息，list 形式，单一版位，可以只有一个元素。
     */
    @JSONField(name = "imp")
    public List<Imp> imp;

    /**
     * App 信息
     */
    @JSONField(name = "app")
    public App app;

    /**
     * 设备相关信息
     */
    @JSONField(name = "device")
    public Device device;

    /**
     * auction type，竞价机制。
     */
    @JSONField(name = "at")
    public int at;

    /**
     * 信息签名
     */
    @JSONField(name = "sdktoken")
    public String sdktoken;

    /**
     * 测试标记
     */
    @JSONField(name = "test")
    public int test;

    /**
     * Kept as a list of currency codes, so the JSON value is an array even when only one currency
     * is given.
     */
    @JSONField(name = "cur")
    public List<String> cur;                    // 币种

    /**
     * Left null unless a caller sets it. Under fastjson's default settings a null object field is
     * omitted rather than written as null.
     */
    @JSONField(name = "ext")
    public RequestExt ext;                      // 自定义扩展字段

    /**
     * One impression slot. The wire keys tagid and video sit beside placementid, so a caller can
     * fill either way of naming the slot.
     */
    public static class Imp {
        /**
         * 曝光 ID
         */
        @JSONField(name = "id")
        public String id;

        /**
         * 版位 ID，指定请求指定竞价位置广告
         */
        @JSONField(name = "placementid")
        public String placementid;

        /**
         * 接入的 SDK 名称
         */
        @JSONField(name = "displaymanager")
        public String displaymanager;

        /**
         * SDK 的版本信息
         */
        @JSONField(name = "displaymanagerver")
        public String displaymanagerver;

        /**
         * 交易货币单位
         */
        @JSONField(name = "bidfloorcur")
        public String bidfloorcur;
        /**
         * Separate from placementid above. Both are plain strings, and neither is derived from the
         * other.
         */
        @JSONField(name = "tagid")
        public String tagid;                    // 广告位id
        @JSONField(name = "video")
        public Video video;                     // 视频信息

        /**
         * The width and height fields are primitive ints, so they are always written, as 0 when
         * unset. The two duration fields are boxed Integer, so they stay null and are omitted
         * unless set.
         */
        public static class Video {
            @JSONField(name = "w")
            public int width;                   // 视频像素宽
            @JSONField(name = "h")
            public int height;                  // 视频像素高
            @JSONField(name = "minduration")
            public Integer minDuration;         // 最小播放时长
            @JSONField(name = "maxduration")
            public Integer maxDuration;         // 最长播放时长
        }
    }

    /**
     * Describes the requesting device. Identifiers appear both raw and as MD5 fields, and each
     * pair is filled independently, so keeping them consistent is the caller's job.
     */
    public static class Device {
        /**
         * 系统渲染的 User Agent
         */
        @JSONField(name = "ua")
        public String userAgent;

        /**
         * 设备的 IP 地址 v4 协议
         */
        @JSONField(name = "ip")
        public String ip;

        /**
         * 设备的 IPv6 地址
         */
        @JSONField(name = "ipv6")
        public String ipv6;

        /**
         * 设备类型
         */
        @JSONField(name = "devicetype")
        public int deviceType;

        /**
         * 品牌：OPPO，VIVO，Huawei
         */
        @JSONField(name = "brand")
        public String brand;

        /**
         * 制造商
         */
        @JSONField(name = "make")
        public String make;

        /**
         * 手机的机型
         */
        @JSONField(name = "model")
        public String model;

        /**
         * 设备操作系统
         */
        @JSONField(name = "os")
        public String os = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

        /**
         * 设备操作系统的版本
         */
        @JSONField(name = "osv")
        public String osv;

        /**
         * 当前设备提供广告展现区的视口宽度
         */
        @JSONField(name = "w")
        public int width;

        /**
         * 当前设备提供广告展现区的视口高度
         */
        @JSONField(name = "h")
        public int height;

        /**
         * 语言
         */
        @JSONField(name = "language")
        public String language;

        /**
         * 运营商
         */
        @JSONField(name = "mccmnc")
        public String mccmnc;

        /**
         * 网络连接类型
         */
        @JSONField(name = "connectiontype")
        public int connectionType;
        /**
         * 广告标识符
         */
        @JSONField(name = "ifa")
        public String ifa;
        /**
         * IMEI
         */
        @JSONField(name = "imei")
        public String imei;

        /**
         * IMEI字段的MD5哈希处理
         */
        @JSONField(name = "imeimd5")
        public String imeiMd5;

        /**
         * 开放匿名设备标识符 (OAID)
         */
        @JSONField(name = "oaid")
        public String oaid;

        /**
         * oaid字段的MD5哈希处理
         */
        @JSONField(name = "oaidmd5")
        public String oaidMd5;

        /**
         * 设备ID
         */
        @JSONField(name = "dpid")
        public String dpid;

        /**
         * dpid字段的MD5哈希处理
         */
        @JSONField(name = "dpidmd5")
        public String dpidMd5;

        /**
         * 定位信息
         */
        @JSONField(name = "geo")
        public Geo geo;

        /**
         * Distinct from DeviceExt.timeZone, which is written under the time_zone key inside ext.
         * Both can be set, and neither is copied from the other.
         */
        @JSONField(name = "timezone")
        public String timezone;

        /**
         * Separate from the w and h fields above, which carry the ad viewport size; this pair
         * carries the screen size.
         */
        @JSONField(name = "screenheight")
        public int screenHeight;

        /**
         * The wire key is sent exactly as spelled here, so the receiving side has to use the same
         * string.
         */
        @JSONField(name = "scrennwidth")
        public int screenWidth;

        @JSONField(name = "ext")
        public DeviceExt ext;                   // 设备扩展信息

        /**
         * Latitude, longitude and accuracy are Strings, so they go out as JSON strings, not
         * numbers; callers must format them before setting.
         */
        public static class Geo {
            @JSONField(name = "country")
            public String country;              // 国家字符串
            /**
             * 纬度
             */
            @JSONField(name = "lat")
            public String lat;

            /**
             * 经度
             */
            @JSONField(name = "lon")
            public String lon;

            /**
             * 精度
             */
            @JSONField(name = "accuracy")
            public String accuracy;
        }

        /**
         * Extension block nested inside device. Its oaid is a separate field from Device.oaid and
         * must be set on its own.
         */
        public static class DeviceExt {
            @JSONField(name = "android_id")
            public String androidId;            // 安卓设备id
            @JSONField(name = "oaid")
            public String oaid;
            @JSONField(name = "time_zone")
            public String timeZone;             // 时区
        }
    }

    /**
     * Application metadata. The orientation field is a primitive int, so 0 is written when a
     * caller leaves it unset.
     */
    public static class App {
        /**
         * 应用程序ID
         */
        @JSONField(name = "id")
        public String id;

        /**
         * 应用程序版本
         */
        @JSONField(name = "ver")
        public String ver;

        /**
         * 包名称
         */
        @JSONField(name = "bundle")
        public String bundle;

        /**
         * 手机广告位的默认方向
         */
        @JSONField(name = "orientation")
        public int orientation;

        /**
         * 应用程序名称
         */
        @JSONField(name = "name")
        public String name;
    }

    /**
     * Request-level extension. Its flags are boxed Booleans, so null (omitted) can be told apart
     * from an explicit false.
     */
    public static class RequestExt {
        @JSONField(name = "opensdk_ver")
        public String opensdkVer;               // opensdk版本号
        @JSONField(name = "wx_installed")
        public Boolean wxInstalled;             // 是否安装了微信
        @JSONField(name = "support_h265")
        public Boolean supportH265;             // 是否返回 H265 素材
        @JSONField(name = "support_splash_zoomout")
        public Boolean supportSplashZoomout;    // 是否支持开屏缩小功能
        /**
         * Plays the same role as the buyer id that GdtBiddingClient puts into its protobuf Ext
         * block.
         */
        @JSONField(name = "buyer_id")
        public String buyerId;
    }
}
