// Stand-in for the Facebook SDK's LoginResult under its obfuscated name (a_4 = accessToken).
package f.d.v0;

import com.facebook.AccessToken;
import com.facebook.login.LoginResult;

public class c0 extends LoginResult {
    public final AccessToken a_4;

    public c0(AccessToken accessToken) {
        super(accessToken);
        a_4 = accessToken;
    }
}
