// Stand-in for the Facebook SDK's LoginManager under its obfuscated package; behaves as
// com.facebook.login.LoginManager.
package f.d.v0;

public class LoginManager extends com.facebook.login.LoginManager {
    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }
}
