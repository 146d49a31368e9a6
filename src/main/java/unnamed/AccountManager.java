/*
 * Lazily creates one shared instance whose getAccountInfo passes through to ServiceRouter's
 * account service.
 */
package unnamed;

import com.syvetor.business.router.account.IAccountService;

/**
 * 账号信息入口，转交给账号服务
 */
public class AccountManager {

    private static volatile AccountManager instance;

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }
        return instance;
    }

    public IAccountService getAccountInfo() {
        // The service is looked up on every call rather than kept, so the caller gets whatever
        // ServiceRouter holds at that moment.
        return ServiceRouter.getInstance().getAccountService();
    }
}
