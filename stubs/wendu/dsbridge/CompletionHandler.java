// Stand-in for DSBridge 2.x (wendu.dsbridge), which no registry serves:
// the answer channel an asynchronous bridge method gets; each call reaches the page's callback.
package wendu.dsbridge;

public interface CompletionHandler {

    void complete(String retValue);

    void complete();

    void setProgressData(String value);
}
