/*
 * List view with sticky headers whose expand and collapse overrides are empty and do not call
 * super. Calls to either one, with any id, therefore leave every section as it is.
 */
package com.drarezo.contacts.widget;

import android.content.Context;
import android.util.AttributeSet;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;

public class ExpandableStickyListView extends ExpandableStickyListHeadersListView {

    public ExpandableStickyListView(Context context) {
        super(context);
    }

    public ExpandableStickyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableStickyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void expand(long id) {
    }

    @Override
    public void collapse(long id) {
    }
}
