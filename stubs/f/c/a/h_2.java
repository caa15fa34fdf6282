// Stand-in for Glide's RequestBuilder under its obfuscated name: every request builder is one, so
// results of the option calls can be cast to it. com.bumptech.glide.RequestBuilder does the work.
package f.c.a;

import android.content.Context;

import com.bumptech.glide.RequestBuilder;

public class h_2<R> extends RequestBuilder<R> {
    public h_2(Context context) {
        super(context);
    }
}
