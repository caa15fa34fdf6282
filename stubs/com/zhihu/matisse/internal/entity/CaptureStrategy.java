// Stand-in for Matisse's CaptureStrategy: the real-named face of f.j.a.m.a.b.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy extends f.j.a.m.a.b {
    public CaptureStrategy(boolean isPublic, String authority, String directory) {
        super(isPublic, authority, directory);
    }
}
