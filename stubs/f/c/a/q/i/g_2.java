// Stand-in for Glide's SimpleTarget under its obfuscated name: a target whose subclasses override
// a(resource, transition) to take the loaded image.
package f.c.a.q.i;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

public abstract class g_2<Z> implements Target<Z> {
    @Override
    public void onResourceReady(Z resource, Transition<? super Z> transition) {
        a(resource, transition);
    }
}
