/*
 * Callback pair for a user-info lookup: one for success, one for failure.
 */
package unnamed;

import com.telmeno.core.base.common.account.UserInfoBean;

public interface AccountListener {

    void onUserInfo(UserInfoBean data);

    void onFailure(String errMsg);
}
