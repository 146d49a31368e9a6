/*
 * Plain data holder for a request: seven named string fields and eleven ordinal value slots, all
 * public and mutable, with no logic or checks, so any field a caller does not set stays null.
 */
package unnamed;

/**
 * 请求参数 / 微信授权结果
 */
public class ApiRequest {

    public String id;
    public String type;
    public String name;
    public String code;
    public String extra;
    public String source;
    public String channel;

    public String firstValue;
    public String secondValue;
    public String thirdValue;
    public String fourthValue;
    public String fifthValue;
    public String sixthValue;
    public String seventhValue;
    public String eighthValue;
    public String ninthValue;
    public String tenthValue;
    public String eleventhValue;
}
