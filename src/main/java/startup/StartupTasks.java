package startup;

/** Work the home screen starts once; the app registers none yet, so start() has nothing to run. */
public class StartupTasks {
    public static class StartupTasksBuilder {
        public void start() {
        }
    }
}
