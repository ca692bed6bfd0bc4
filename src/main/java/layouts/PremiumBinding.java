package layouts;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of activity_premium. monthlyPlan / yearlyPlan are firstOption / secondOption; cardView is
 * the price panel (hidden until prices arrive) and pb the spinner shown meanwhile; tvPrice holds the
 * yearly price and tvPriceMonthly the monthly one.
 */
public final class PremiumBinding {
    public final ConstraintLayout root;
    public final ImageView imageView;
    public final LinearLayout firstOption;
    public final LinearLayout monthlyPlan;
    public final Button button;
    public final LinearLayout secondOption;
    public final LinearLayout yearlyPlan;
    public final View cardView;
    public final ProgressBar pb;
    public final TextView tvPrice;
    public final TextView tvPriceMonthly;

    public PremiumBinding(ConstraintLayout root, ImageView imageView, LinearLayout firstOption, Button button,
                          LinearLayout secondOption, View lineView, ProgressBar progressBar, TextView firstText,
                          TextView secondText) {
        this.root = root;
        this.imageView = imageView;
        this.firstOption = firstOption;
        this.monthlyPlan = firstOption;
        this.button = button;
        this.secondOption = secondOption;
        this.yearlyPlan = secondOption;
        this.cardView = lineView;
        this.pb = progressBar;
        this.tvPrice = firstText;
        this.tvPriceMonthly = secondText;
    }
}
