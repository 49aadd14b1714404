/*
 * Load-more permission comes from whichever action was set last, and isCustomListEnabled is false
 * until one is set.
 */
package com.garnorio.ccpay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that asks its action whether it may load more.
 */
public class CustomListView extends ListView {

    public interface CustomListViewAction {
        boolean canLoadMoreCustom();
    }

    private CustomListViewAction action;

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCustomListViewAction(CustomListViewAction action) {
        this.action = action;
    }

    public boolean isCustomListEnabled() {
        // Asks the action on each call, so the answer follows the action's current state.
        return action != null && action.canLoadMoreCustom();
    }
}
