// Stand-in for the GDT (Tencent) ad SDK: data bound to a template ad view. Not the real SDK.
package com.qq.e.comm.pi;

public interface AdData {
    int getECPM();

    String getECPMLevel();
}
