/*
 * Routes a target string through a fixed chain of four handlers, linked once in the static block.
 * The order is WebPageJumpHandler, WithdrawJumpHandler, GeneralDialogJumpHandler and then
 * AdActivityJumpHandler, and routing stops at the first handler that accepts.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

class DeepLinkRouter {

    private static AbstractChainHandler chain = new WebPageJumpHandler();

    static {
        AbstractChainHandler h1 = new WithdrawJumpHandler();
        chain.setNext(h1);
        AbstractChainHandler h2 = new GeneralDialogJumpHandler();
        h1.setNext(h2);
        AbstractChainHandler h3 = new AdActivityJumpHandler();
        h2.setNext(h3);
    }

    public static boolean route(Context context, String target) {
        long startTime = System.currentTimeMillis();
        // Returns true only if some link in the chain accepted the target.
        boolean result = chain.handle(context, target);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685521945522L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        return result;
    }
}
