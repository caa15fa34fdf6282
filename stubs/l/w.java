// Stand-in for OkHttp's MultipartBody under its obfuscated name (l.w); w.c_2 = MultipartBody.Part.
// The real Part is a final class, so c_2 holds one (field part, which n.y's proxy sends);
// c_2.a(name, filename, body) = Part.createFormData.
package l;

import okhttp3.MultipartBody;

public final class w {
    public static final class c_2 {
        public final MultipartBody.Part part;

        private c_2(MultipartBody.Part part) {
            this.part = part;
        }

        public static c_2 a(String name, String filename, z body) {
            return new c_2(MultipartBody.Part.createFormData(name, filename, body));
        }
    }
}
