package com.telmeno.core.base.net;

import com.syvetor.business.net.CommonServerError;

/**
 * Same server error as {@link CommonServerError}, under the name the ad-core callers use.
 */
public class StarbabaServerError extends CommonServerError {
    public StarbabaServerError() {
        super();
    }
}
