/*
 * Settings row view: the one-, two- and three-argument constructors all end in the three-argument
 * one, which inflates the row layout into this frame and keeps its label text view; setItemName
 * writes the caption into that label.
 */
package com.dalvavex.SettingScreen;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalvavex.R;

public class SettingsItemView extends FrameLayout {
    public TextView labelView;

    public SettingsItemView(Context context) {
        this(context, null);
    }

    public SettingsItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * This constructor only calls the superclass, so it does not inflate the row layout or set
     * labelView.
     */
    public SettingsItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public SettingsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.list_item_setting, this);
        labelView = findViewById(R.id.txtItemName);
    }

    public void setItemName(String nameItem) {
        labelView.setText(nameItem);
    }
}
