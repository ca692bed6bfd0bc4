/*
 * One click handler class serves several buttons on the preview screen, and the action code fixed
 * at construction picks the behaviour. Codes 0 and 1 show an overlay or open an image picker, with
 * the result returned under the activity's cropRequestCode. Every other code marks the clicked
 * button as selected through the activity and reveals one control.
 */
package app.charging.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.telretec.charginganimations.activities.ActivityPreviewNew;
import com.telretec.charginganimations.utils.ColorSeekBar;

import databinding.PreviewBinding;

public final class PreviewClickListener implements View.OnClickListener {

    public final int action;

    public final ActivityPreviewNew activity;

    public PreviewClickListener(ActivityPreviewNew activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        ActivityPreviewNew activity = this.activity;
        switch (action) {
            case 0: {
                ((RelativeLayout) ((PreviewBinding) activity.getBinding().content).overlay).setVisibility(View.VISIBLE);
                return;
            }
            case 1: {
                // GET_CONTENT with an image MIME type lets the user pick an image from any app
                // that provides one.
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("image/*");
                activity.startActivityForResult(intent, activity.cropRequestCode);
                return;
            }
            case 2: {
                // The clicked view must carry a tag, because a null tag throws here. The tag's
                // text is passed on as the icon name.
                String iconName = view.getTag().toString();
                activity.selectButton(view, iconName);
                ((RecyclerView) ((PreviewBinding) activity.getBinding().content).recycler).setVisibility(View.VISIBLE);
                return;
            }
            case 3: {
                String iconName = view.getTag().toString();
                activity.selectButton(view, iconName);
                ((SeekBar) ((PreviewBinding) activity.getBinding().content).content).setVisibility(View.VISIBLE);
                return;
            }
            case 4: {
                String iconName = view.getTag().toString();
                activity.selectButton(view, iconName);
                ((ColorSeekBar) ((PreviewBinding) activity.getBinding().content).colorBar).setVisibility(View.VISIBLE);
                return;
            }
            default: {
                String iconName = view.getTag().toString();
                activity.selectButton(view, iconName);
                ((PreviewBinding) activity.getBinding().content).rootView.setVisibility(View.VISIBLE);
                return;
            }
        }
    }
}
