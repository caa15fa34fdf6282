// Stand-in for Matisse's SelectionSpec under its obfuscated name: the settings of one pick. The
// fields the code writes keep their obfuscated names: c = showSingleMediaType, d = theme,
// e = orientation, f = countable, k = capture, l = captureStrategy, n = gridExpectedSize,
// p = imageEngine.
package f.j.a.m.a;

import com.zhihu.matisse.MimeType;

import java.util.Set;

public class e_2 {
    public Set<MimeType> mimeTypes;
    public int maxSelectable = 1;
    public float thumbnailScale = 0.5f;
    public boolean c;
    public int d;
    public int e = -1;
    public boolean f;
    public boolean k;
    public b l;
    public int n;
    public f.j.a.k.a p;
}
