/* Stand-in for PlayerGameEvent (Google Play Games Services v2): only the members the game calls.  */
package com.google.android.gms.games.playergameevent;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PlayerGameEvent {
    private final String name;
    private final Map<String, Object> properties;

    private PlayerGameEvent(String name, Map<String, Object> properties) {
        this.name = name;
        this.properties = Collections.unmodifiableMap(properties);
    }

    public String getName() {
        return name;
    }

    /** The properties by key, each with the type it was added with. */
    public Map<String, Object> getProperties() {
        return properties;
    }

    public static final class Builder {
        private final String name;
        private final Map<String, Object> properties = new LinkedHashMap<>();

        public Builder(String name) {
            if (name == null || name.isEmpty()) {
                throw new IllegalArgumentException("An event needs a name");
            }
            this.name = name;
        }

        public Builder addProperty(String key, String value) {
            return put(key, value);
        }

        public Builder addProperty(String key, long value) {
            return put(key, value);
        }

        public Builder addProperty(String key, double value) {
            return put(key, value);
        }

        public Builder addProperty(String key, boolean value) {
            return put(key, value);
        }

        private Builder put(String key, Object value) {
            if (key == null || key.isEmpty()) {
                throw new IllegalArgumentException("A property of " + name + " needs a key");
            }
            properties.put(key, value);
            return this;
        }

        public PlayerGameEvent build() {
            return new PlayerGameEvent(name, new LinkedHashMap<>(properties));
        }
    }
}
