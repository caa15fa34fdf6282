// Stand-in for Retrofit's CallAdapter (the obfuscated n.e_2 of the shrunk app); CallAdapter.Factory.
// ApiService methods return Call as is, so no adapter is consulted: the type only carries n.y's
// factory list.
package retrofit2;

/**
 * Empty, where Retrofit's declares responseType and adapt, and its factory a get method.
 */
public interface CallAdapter {
    abstract class Factory {
    }
}
