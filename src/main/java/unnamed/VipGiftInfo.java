/*
 * Plain bean of public String fields, each null until set, with no logic.
 */
package unnamed;

/**
 * 授权接口返回的用户及会员信息
 */
public class VipGiftInfo {

    public String token;
    public String userId;
    public String vipEndTime;
    public String vipLevel;
    public String extra;
    public String cacheValue;
    public String prefValue;
}
