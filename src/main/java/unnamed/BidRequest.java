package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public class BidRequest {
    @JSONField(name = "id")
    public String id;                           // 请求id

    @JSONField(name = "imp")
    public List<Imp> imp;                       // 广告请求

    @JSONField(name = "app")
    public App app;                             // app信息

    @JSONField(name = "device")
    public Device device;                       // 设备信息

    @JSONField(name = "cur")
    public List<String> cur;                    // 币种

    @JSONField(name = "ext")
    public RequestExt ext;                      // 自定义扩展字段

    public static class Imp {
        @JSONField(name = "id")
        public String id;                       // 广告请求id
        @JSONField(name = "bidfloorcur")
        public String bidfloorcur;              // 保底价币种
        @JSONField(name = "tagid")
        public String tagid;                    // 广告位id
        @JSONField(name = "video")
        public Video video;                     // 视频信息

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

    public static class App {
        @JSONField(name = "id")
        public String id;                       // app id
        @JSONField(name = "bundle")
        public String bundle;                   // app包名
        @JSONField(name = "name")
        public String name;                     // app名
    }

    public static class Device {
        @JSONField(name = "ip")
        public String ip;                       // IPV4
        @JSONField(name = "ipv6")
        public String ipv6;                     // IPV6
        @JSONField(name = "language")
        public String language;
        @JSONField(name = "ifa")
        public String ifa;                      // 设备标识
        @JSONField(name = "ua")
        public String ua;                       // UA
        @JSONField(name = "geo")
        public Geo geo;                         // 地区信息
        @JSONField(name = "connectiontype")
        public int connectionType;                // 0：未知，1：有线网，2：wifi，4：2g，5：3g，6：4g
        @JSONField(name = "devicetype")
        public String deviceType;
        @JSONField(name = "make")
        public String make;                     // 手机厂商
        @JSONField(name = "model")
        public String model;                    // 手机型号
        @JSONField(name = "os")
        public String os = StringDecoder.decode(new byte[]{}, new byte[]{});                  // 操作系统
        @JSONField(name = "osv")
        public String osv;                      // 操作系统版本
        @JSONField(name = "w")
        public int width;                       // 屏幕像素宽
        @JSONField(name = "h")
        public int height;                      // 屏幕像素高
        @JSONField(name = "ext")
        public DeviceExt ext;                   // 设备扩展信息

        public static class Geo {
            @JSONField(name = "country")
            public String country;              // 国家字符串
            @JSONField(name = "lat")
            public String lat;                  // 纬度
            @JSONField(name = "long")
            public String lon;                   // 经度
        }

        public static class DeviceExt {
            @JSONField(name = "android_id")
            public String androidId;            // 安卓设备id
            @JSONField(name = "oaid")
            public String oaid;
            @JSONField(name = "time_zone")
            public String timeZone;             // 时区
        }
    }

    public static class RequestExt {
        @JSONField(name = "opensdk_ver")
        public String opensdkVer;               // opensdk版本号
        @JSONField(name = "wx_installed")
        public Boolean wxInstalled;             // 是否安装了微信
        @JSONField(name = "support_h265")
        public Boolean supportH265;             // 是否返回 H265 素材
        @JSONField(name = "support_splash_zoomout")
        public Boolean supportSplashZoomout;    // 是否支持开屏缩小功能
        @JSONField(name = "buyer_id")
        public String buyerId;
    }
}
