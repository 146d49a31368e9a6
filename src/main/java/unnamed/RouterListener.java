/*
 * Callback contract for a start signal, string navigation and ApiRequest events.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface RouterListener {
    String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    void onStart();

    void onNavigate(String str);

    void onEvent(ApiRequest apiRequest);
}
