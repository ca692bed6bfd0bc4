package targets;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/** Glide target that hands the loaded resource to a one-argument onResourceReady. */
public abstract class LoadTarget<T> extends CustomTarget<T> {
    public abstract void onResourceReady(Object resource);

    @Override
    public final void onResourceReady(T resource, Transition<? super T> transition) {
        onResourceReady((Object) resource);
    }
}
