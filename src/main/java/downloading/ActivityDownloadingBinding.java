package downloading;

import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The download screen's views read by its timer and starter: Apply button, spinner, bar and percent text. */
public class ActivityDownloadingBinding {
    public final Button actionButton;
    public final ProgressBar loadingBar;
    public final ProgressBar progressBar;
    public final TextView percentText;

    public ActivityDownloadingBinding(Button actionButton, ProgressBar loadingBar, ProgressBar progressBar,
                                      TextView percentText) {
        this.actionButton = actionButton;
        this.loadingBar = loadingBar;
        this.progressBar = progressBar;
        this.percentText = percentText;
    }
}
