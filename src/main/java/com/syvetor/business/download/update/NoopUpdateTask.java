/*
 * A pre-update check whose check always returns false and whose execute does nothing.
 */
package com.syvetor.business.download.update;

import unnamed.PreUpdateCheck;

public class NoopUpdateTask extends PreUpdateCheck {

    @Override
    protected boolean check() throws Exception {
        return false;
    }

    @Override
    protected void execute() throws Exception {
        // do nothing
    }
}
