/*
 * Collects toolbar settings through chained setters; apply makes the toolbar the activity's
 * support action bar and applies them, and does nothing when no toolbar was given.
 */
package toolbar;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Sets a Toolbar up as the activity's action bar: title, its colour, and a navigation icon that
 * goes back.
 */
public class ToolbarBuilder {
    private Toolbar toolbar;
    private String title;
    private String titleColor;
    private boolean showBack;
    private int icon;

    public ToolbarBuilder toolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
        return this;
    }

    public ToolbarBuilder title(String title) {
        this.title = title;
        return this;
    }

    /** A colour such as "#FFFFFF". */
    public ToolbarBuilder titleColor(String titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public ToolbarBuilder showBack(boolean showBack) {
        this.showBack = showBack;
        return this;
    }

    /** The navigation icon; a tap on it goes back. */
    public ToolbarBuilder icon(int icon) {
        this.icon = icon;
        return this;
    }

    public void apply(AppCompatActivity activity) {
        if (toolbar == null) {
            return;
        }
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        actionBar.setTitle(title);
        // Shows the up arrow when showBack is true; a non-zero icon set below replaces its
        // picture.
        actionBar.setDisplayHomeAsUpEnabled(showBack);
        if (!TextUtils.isEmpty(titleColor)) {
            // Color.parseColor throws IllegalArgumentException on text it cannot read; an empty or
            // null colour keeps the default.
            toolbar.setTitleTextColor(Color.parseColor(titleColor));
        }
        // icon stays 0 when never set, and 0 skips this step.
        if (icon != 0) {
            toolbar.setNavigationIcon(icon);
        }
        // Either a back arrow or a custom icon makes the navigation button call onBackPressed.
        if (showBack || icon != 0) {
            toolbar.setNavigationOnClickListener(v -> activity.onBackPressed());
        }
    }
}
