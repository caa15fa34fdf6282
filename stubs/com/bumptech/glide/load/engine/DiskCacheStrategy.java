// Stand-in for Glide's DiskCacheStrategy: the real-named face of f.c.a.m.i.i_2 (also read as
// DiskCacheStrategy.a).
package com.bumptech.glide.load.engine;

public class DiskCacheStrategy extends f.c.a.m.i.i_2 {
    public static final DiskCacheStrategy ALL = new DiskCacheStrategy();
}
