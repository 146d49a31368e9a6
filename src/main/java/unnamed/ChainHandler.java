package unnamed;

import android.content.Context;

/**
 * One link of a chain of responsibility: handles a target or hands it on to the next link.
 */
public interface ChainHandler {

    boolean handle(Context context, String target);

    void setNext(ChainHandler next);

    ChainHandler getNext();
}
