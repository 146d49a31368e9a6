/*
 * Passes a Runnable to an interceptor created lazily from the class configured in AdCoreManager's
 * params, and returns that interceptor's answer. It returns false for a null runnable or when no
 * interceptor can be created.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class RunnableInterceptorHelper {
    /**
     * The interceptor is cached after its first successful creation. Access is not synchronized,
     * so concurrent first calls may each create one.
     */
    private static RunnableInterceptor<Runnable> interceptor;
    public static boolean intercept(Runnable runnable){
        final long start = System.currentTimeMillis();
        try {
            if(runnable != null){
                if(interceptor == null && com.telmeno.core.adcore.core.AdCoreManager.getParams()!=null && com.telmeno.core.adcore.core.AdCoreManager.getParams().getRunnableInterceptorClass() != null){
                    try {
                        // newInstance needs an accessible no-argument constructor. Any failure is
                        // swallowed and leaves interceptor null, so creation is tried again on the
                        // next call.
                        interceptor = (RunnableInterceptor<Runnable>) com.telmeno.core.adcore.core.AdCoreManager.getParams().getRunnableInterceptorClass().newInstance();
                    }catch (Exception e){

                    }
                }
                if(interceptor != null){
                    return interceptor.interceptRun(runnable);
                }
            }
            return false;
        } finally {
            long time = System.currentTimeMillis() - start;
            if (time > 1685521945526L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
