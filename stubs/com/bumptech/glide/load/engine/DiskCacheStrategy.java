// Stand-in for Glide's DiskCacheStrategy (ALL). The stand-in keeps no disk cache, so the strategy
// is only passed along.
package com.bumptech.glide.load.engine;

public class DiskCacheStrategy {
    /**
     * Only ALL exists here, while Glide also defines NONE, DATA, RESOURCE and AUTOMATIC.
     */
    public static final DiskCacheStrategy ALL = new DiskCacheStrategy();
}
