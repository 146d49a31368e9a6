package unnamed;

import wendu.dsbridge.CompletionHandler;

/**
 * Posted on EventBus when a page asks for the launch status; the receiver answers through the handler.
 */
public class LaunchStatusEvent {

    public final CompletionHandler completionHandler;

    public LaunchStatusEvent(CompletionHandler completionHandler) {
        this.completionHandler = completionHandler;
    }
}
