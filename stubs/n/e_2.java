// Stand-in for Retrofit's CallAdapter (obfuscated n.e_2); e_2.a = CallAdapter.Factory. ApiService
// methods return Call as is, so no adapter is consulted: the type only carries n.y's factory list.
package n;

public interface e_2 {
    abstract class a {
    }
}
