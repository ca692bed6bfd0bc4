package base;

/** Holder of the ad result callback type used by AdManager. */
public final class BaseApp {
    private BaseApp() {
    }

    public interface AdResultListener {
        void onResult(boolean success);
    }
}
