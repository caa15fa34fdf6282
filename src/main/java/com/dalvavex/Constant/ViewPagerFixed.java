/*
 * A ViewPager subclass that adds no behaviour; its constructors pass straight through.
 */
package com.dalvavex.Constant;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The ViewPager of the full-screen image dialogs.
 */
public class ViewPagerFixed extends ViewPager {

    public ViewPagerFixed(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this two-argument form, so the pager can be declared in XML.
     */
    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
