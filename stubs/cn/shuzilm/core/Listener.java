// Stand-in for the Shuzilm device-ID SDK (cn.shuzilm.core), which no registry serves:
// the callback that receives the queried device ID.
package cn.shuzilm.core;

public interface Listener {

    void handler(String id);
}
