/*
 * Implements a chain of responsibility. handle asks this link's canHandle and, if it declines,
 * passes the same context and target type to the next link. A request therefore walks the list
 * until one link accepts or the tail is reached. setNext and getNext set and read the link, and
 * the chain keeps no other state. Each method records start and end times and prints the elapsed
 * milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

public abstract class AbstractChainHandler implements ChainHandler {
    /**
     * Successor link. Null marks the tail, where an unhandled request yields false.
     */
    protected ChainHandler next;

    @Override
    public boolean handle(Context context, String targetType) {
        long startTime = System.currentTimeMillis();
        long endTime;
        boolean canHandle = canHandle(context, targetType);
        if (canHandle) {
            endTime = System.currentTimeMillis();
            if (endTime - startTime > 1685521945523L)
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            return true;
        } else if (next != null) {
            boolean nextResult = next.handle(context, targetType);
            endTime = System.currentTimeMillis();
            if (endTime - startTime > 1685521945523L)
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            return nextResult;
        } else {
            endTime = System.currentTimeMillis();
            if (endTime - startTime > 1685521945523L)
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            // Tail of the chain with no acceptor: false tells the caller that nothing handled the
            // target.
            return false;
        }
    }

    /**
     * Implementations decide whether to accept and perform any action themselves. Returning true
     * stops the walk at this link.
     */
    public abstract boolean canHandle(Context context, String targetType);

    @Override
    public void setNext(ChainHandler nextHandler) {
        long startTime = System.currentTimeMillis();
        // Replaces any existing successor, so calling it again detaches the old remainder of the
        // chain.
        this.next = nextHandler;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685521945523L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
    }

    @Override
    public ChainHandler getNext(){
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685521945523L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        return next;
    }
}
