// Stand-in for cwac-provider's StreamProvider, which no registry here serves: a random prefix
// for each authority, the same on every call in the process.
package com.commonsware.cwac.provider;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class StreamProvider {
    private static final Map<String, String> PREFIXES = new HashMap<>();

    public static synchronized String getUriPrefix(String authority) {
        String prefix = PREFIXES.get(authority);
        if (prefix == null) {
            prefix = UUID.randomUUID().toString();
            PREFIXES.put(authority, prefix);
        }
        return prefix;
    }
}
