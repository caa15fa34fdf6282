// Stand-in for the Tapjoy SDK's TJPlacement. The ad service is not rebuilt and never connects, so a
// content request fails (listener a(p, error), on the main looper) and there is never content.
package app.points;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class p {
    /** TJCorePlacement: q = content available */
    public static class Core {
        public final G g = new G();
        public boolean q;
    }

    public static class G {
        public int value;

        public void a(int value) {
            this.value = value;
        }
    }

    public final Core a = new Core();
    public final String name;
    public final q c;
    public Context context;

    public p(String name, q listener) {
        this.name = name;
        this.c = listener;
    }

    /** getName */
    public String a() {
        return name;
    }

    public void a(Context context) {
        this.context = context;
    }

    /** requestContent */
    public void b() {
        if (c != null) {
            new Handler(Looper.getMainLooper()).post(() -> c.a(this, new m_2("Tapjoy SDK is not connected")));
        }
    }

    /** showContent: there is none to show. */
    public void c() {
    }
}
