/*
 * Declares three callbacks, each receiving an int index: point detail, point navigate and point
 * selected.
 */
package com.evvavio.views.component;

public interface SelectPointCallback {

    void onPointDetail(final int index);
    void onPointNavigate(final int index);
    void onPointSelected(final int index);

}
