package com.telmeno.core.adcore.core;

/**
 * The device's advertising identifiers: OAID and CDID (either may be null when not known).
 */
public class MdidInfo {

    private final String oaid;
    private final String cdid;

    public MdidInfo(String oaid, String cdid) {
        this.oaid = oaid;
        this.cdid = cdid;
    }

    public String getOaid() {
        return oaid;
    }

    public String getCdid() {
        return cdid;
    }
}
