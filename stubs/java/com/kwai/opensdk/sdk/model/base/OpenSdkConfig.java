package com.kwai.opensdk.sdk.model.base;

/**
 * Stand-in for the Kwai SDKs, which are not served (a sign-in and share service): how the share SDK opens the app. Only the task flags are kept; the other settings are ignored.
 */
public class OpenSdkConfig {
    public boolean newTaskFlag;
    public boolean clearTaskFlag;

    public static class Builder {
        private final OpenSdkConfig config = new OpenSdkConfig();

        public Builder setGoToMargetAppNotInstall(boolean value) {
            return this;
        }

        public Builder setGoToMargetAppVersionNotSupport(boolean value) {
            return this;
        }

        public Builder setSetNewTaskFlag(boolean value) {
            config.newTaskFlag = value;
            return this;
        }

        public Builder setSetClearTaskFlag(boolean value) {
            config.clearTaskFlag = value;
            return this;
        }

        public Builder setShowDefaultLoading(boolean value) {
            return this;
        }

        public OpenSdkConfig build() {
            return config;
        }
    }
}
