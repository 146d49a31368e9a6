/*
 * Keeps one lazily created instance that holds a map from position ID to AdSourceIDConfig, filled
 * from AdSourceConfigCache. init or loadConfigs must run before getInstance, which otherwise
 * throws IllegalStateException. reload empties the current map and then loads it again. Lookups
 * tolerate a null map.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.cache.AdSourceConfigCache;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.Map;

public class AdSourceConfigManager {
    /**
     * Stays null until init or loadConfigs runs.
     */
    private static AdSourceConfigManager instance;

    public static final String TAG = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    private Map<String, AdSourceIDConfig> configs = new HashMap<>();

    public static AdSourceConfigManager getInstance() {
        if(instance == null){
            throw new IllegalStateException(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return instance;
    }

    public static void init() {
        loadConfigs(null);
    }

    @Deprecated
    public static void loadConfigs(Context context){
        if(instance == null){
            instance = new AdSourceConfigManager();
        }
        instance.configs = AdSourceConfigCache.getAdSourceIDConfigs();
        AppLog.logDebug(TAG, StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + instance.configs.toString());
    }
    
    public static void reload(){
        if(instance!=null){
            // Callers that kept the map from getConfigs see it emptied here, before init swaps in
            // the new one.
            instance.configs.clear();
        }
        init();
    }

    private AdSourceConfigManager(){

    }

    public Map<String, AdSourceIDConfig> getConfigs() {
        // A fresh empty map is returned in place of null, so writes to it never reach configs.
        if(configs == null){
            return new HashMap<String, AdSourceIDConfig>();
        }
        return configs;
    }

    public AdSourceIDConfig getConfig(String posID){
        if(configs==null){
            return null;
        }

        // An unknown posID gives null, the same result as a missing map.
        if(configs.containsKey(posID)){
            return configs.get(posID);
        }
        return null;
    }
}
