/*
 * TableLayout subclass that adds nothing except keeping the Context given to its constructors;
 * rows lay out exactly as in TableLayout.
 */
package com.taotao.core.views.tableview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TableLayout;

public class TableView extends TableLayout {

    private Context context;

    public TableView(Context context) {
        super(context);
        init(context);
    }

    public TableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
    }

}
