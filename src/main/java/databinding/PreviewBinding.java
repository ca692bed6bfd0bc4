/*
 * Wraps an existing panel view rather than inflating one, and resolves nine child views beneath
 * it. Every lookup is scoped to rootView, so an id is only found inside this panel.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.telretec.charginganimations.R;
import com.telretec.charginganimations.utils.ColorSeekBar;

/**
 * Binding of the preview's style panel (layout preview_panel): the text position overlay, the
 * font list, the size bar, the colour bar and the tool buttons.
 */
public final class PreviewBinding {
    public final View rootView;
    public final RelativeLayout overlay;
    public final RecyclerView recycler;
    /**
     * The field named content is the size SeekBar pvSize.
     */
    public final SeekBar content;
    /**
     * The custom ColorSeekBar reports colours only after a caller assigns its listener field.
     */
    public final ColorSeekBar colorBar;
    public final Button fontTool;
    public final Button sizeTool;
    public final Button colorTool;
    public final Button positionTool;
    public final Button done;

    public PreviewBinding(View rootView) {
        this.rootView = rootView;
        this.overlay = rootView.findViewById(R.id.pvOverlay);
        this.recycler = rootView.findViewById(R.id.pvFonts);
        this.content = rootView.findViewById(R.id.pvSize);
        this.colorBar = rootView.findViewById(R.id.pvColors);
        this.fontTool = rootView.findViewById(R.id.pvFontTool);
        this.sizeTool = rootView.findViewById(R.id.pvSizeTool);
        this.colorTool = rootView.findViewById(R.id.pvColorTool);
        this.positionTool = rootView.findViewById(R.id.pvPositionTool);
        this.done = rootView.findViewById(R.id.pvDone);
    }
}
