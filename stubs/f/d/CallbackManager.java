// Stand-in for the Facebook SDK's CallbackManager under its obfuscated package; the same type as
// com.facebook.CallbackManager.
package f.d;

public interface CallbackManager extends com.facebook.CallbackManager {
}
