// Stand-in for UpdatePlugin's pre-download hook (org.lzh.framework.updatepluginlib):
// when check() answers true, execute() runs in the place of the download.
package unnamed;

public abstract class PreUpdateCheck {

    protected abstract boolean check() throws Exception;

    protected abstract void execute() throws Exception;
}
