/*
 * ARouter provider marker for the app service; it declares no methods of its own.
 */
package com.syvetor.business.router.app;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IAppService extends IProvider {
}
