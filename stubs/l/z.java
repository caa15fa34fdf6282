// Stand-in for OkHttp's RequestBody under its obfuscated name (l.z): a real okhttp3.RequestBody;
// a(file, type) / a(type, file) = RequestBody.create for a file.
package l;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public final class z extends RequestBody {
    private final RequestBody body;

    private z(RequestBody body) {
        this.body = body;
    }

    public static z a(File file, v type) {
        return new z(RequestBody.create(file, type == null ? null : type.type));
    }

    public static z a(v type, File file) {
        return a(file, type);
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        body.writeTo(sink);
    }
}
