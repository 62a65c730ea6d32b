// Stand-in for the ADP ad network SDK (com.adp.sdk), which is not available here:
// the init options.
package com.adp.sdk.dto;

public class ADPConfig {
    private final boolean debug;

    private ADPConfig(boolean debug) {
        this.debug = debug;
    }

    public boolean isDebug() {
        return debug;
    }

    public static class Builder {
        private boolean debug;

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public ADPConfig build() {
            return new ADPConfig(debug);
        }
    }
}
