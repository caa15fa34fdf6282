// Stand-in for ExoPlayer's BasePlayer; a = ListenerHolder, one registered event listener.
package f.f.a.c;

public class o {
    public static class a {
        public final k0.b a;

        public a(k0.b listener) {
            this.a = listener;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof a && ((a) other).a.equals(this.a);
        }

        @Override
        public int hashCode() {
            return a.hashCode();
        }
    }
}
