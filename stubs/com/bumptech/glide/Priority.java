// Stand-in for Glide's Priority (request priority).
package com.bumptech.glide;

public enum Priority {
    HIGH, NORMAL, LOW
}
