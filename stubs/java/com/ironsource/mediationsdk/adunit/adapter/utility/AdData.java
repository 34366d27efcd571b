// Stand-in for ironSource mediation's ad data: the instance's configuration values.
package com.ironsource.mediationsdk.adunit.adapter.utility;

import java.util.Map;

public class AdData {
    private final Map<String, Object> configuration;

    public AdData(Map<String, Object> configuration) {
        this.configuration = configuration;
    }

    public String getString(String key) {
        Object value = configuration.get(key);
        return value instanceof String ? (String) value : null;
    }
}
