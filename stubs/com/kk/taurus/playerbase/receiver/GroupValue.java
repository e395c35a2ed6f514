// Stand-in for PlayerBase (com.kk.taurus.playerbase), which is not served.
package com.kk.taurus.playerbase.receiver;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for PlayerBase's group values: flags shared by the receivers of one group.
 */
public class GroupValue {
    private final Map<String, Boolean> mValues = new HashMap<>();

    public void putBoolean(String key, boolean value) {
        mValues.put(key, value);
    }

    public boolean getBoolean(String key) {
        Boolean value = mValues.get(key);
        return value != null && value;
    }
}
