// Stand-in for net.cachapa.expandablelayout.ExpandableLayout: a FrameLayout shown when expanded and gone
// when collapsed (app:el_expanded, default collapsed); b() = toggle (no animation).
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        boolean expanded = false;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            // Read by bare attribute name only, so a value given through a style is missed, unlike
            // the library.
            if ("el_expanded".equals(attrs.getAttributeName(i))) expanded = attrs.getAttributeBooleanValue(i, false);
        }
        setExpanded(expanded);
    }

    public boolean isExpanded() {
        return getVisibility() == VISIBLE;
    }

    public void setExpanded(boolean expanded) {
        setVisibility(expanded ? VISIBLE : GONE);
    }

    public void expand() {
        setExpanded(true);
    }

    public void collapse() {
        setExpanded(false);
    }

    public void toggle() {
        setExpanded(!isExpanded());
    }

    public void b() {
        toggle();
    }
}
