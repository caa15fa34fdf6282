// Stand-in for Matisse's CaptureStrategy under its obfuscated name: where a camera capture would be
// stored (FileProvider authority and directory). Kept only: the stand-in picker offers no camera.
package f.j.a.m.a;

public class b {
    public final boolean isPublic;
    public final String authority;
    public final String directory;

    public b(boolean isPublic, String authority, String directory) {
        this.isPublic = isPublic;
        this.authority = authority;
        this.directory = directory;
    }
}
