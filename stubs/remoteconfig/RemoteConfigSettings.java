// Stand-in for Firebase Remote Config's settings (the minimum fetch interval, in seconds).
package remoteconfig;

public class RemoteConfigSettings {
    public final long fetchInterval;

    RemoteConfigSettings(long fetchInterval) {
        this.fetchInterval = fetchInterval;
    }

    public static class RemoteConfigSettingsBuilder {
        private long fetchInterval = 43200;

        public RemoteConfigSettingsBuilder setFetchInterval(long seconds) {
            this.fetchInterval = seconds;
            return this;
        }

        public RemoteConfigSettings build() {
            return new RemoteConfigSettings(fetchInterval);
        }
    }
}
