/*
 * Adapts a Kotlin Function0 to a Runnable, which DialogActionListener uses to pass the preview
 * launch to showInterstitial. Both action branches behave alike: they check that the block is
 * non-null and invoke it, discarding its return value.
 */
package app.charging.callbacks;

import com.telretec.charginganimations.activities.ActivityDownloading;
import com.telretec.charginganimations.activities.ActivityPreviewNew;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class RunnableInvoker implements Runnable {
    public final int action;
    public final Function0 block;

    public RunnableInvoker(Function0 block, int action) {
        this.action = action;
        this.block = block;

    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                int downloadingFlag = ActivityDownloading.DEFAULT_FLAG;
                // A null block throws here rather than being skipped.
                Intrinsics.checkNotNullParameter(this.block, "$tmp0");
                this.block.invoke();
                return;
            default:
                int previewValue = ActivityPreviewNew.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(this.block, "$tmp0");
                this.block.invoke();
                return;
        }
    }
}
