// Stand-in for the Alibaba mobile analytics (MAN) SDK's MANHitBuilders (not the vendor's code):
// MANCustomHitBuilder turns an event label and its properties into the map MANTracker.send logs.
package com.alibaba.sdk.android.man;

import java.util.HashMap;
import java.util.Map;

public class MANHitBuilders {

    public static class MANCustomHitBuilder {

        private final String label;
        private final Map<String, String> properties = new HashMap<>();

        public MANCustomHitBuilder(String label) {
            this.label = label;
        }

        public MANCustomHitBuilder setProperties(Map<String, String> properties) {
            this.properties.putAll(properties);
            return this;
        }

        // The properties plus the event label under the key "label" (the label wins over a
        // property of that name).
        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<>(properties);
            hit.put("label", label);
            return hit;
        }
    }
}
