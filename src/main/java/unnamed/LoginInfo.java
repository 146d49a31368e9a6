/*
 * The logged-in user's id and secret key, held as public, unchecked fields.
 */
package unnamed;

/**
 * 登录用户信息
 */
public class LoginInfo {

    public String userId;

    public String secretKey;
}
