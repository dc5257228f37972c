/*
 * Tells whether a loading indicator should be shown and whether it may be cancelled. The private
 * constructor forces creation through the three static factories.
 */
package com.branoro.events;

public class ShowLoadingDialogEvent {
    private boolean show;
    /**
     * Defaults to true and only showUncancelLoading() sets it false. Events from hideLoading()
     * therefore also report true.
     */
    private boolean cancelable = true;

    private ShowLoadingDialogEvent() {
    }

    public static ShowLoadingDialogEvent showUncancelLoading() {
        ShowLoadingDialogEvent result = new ShowLoadingDialogEvent();
        result.show = true;
        result.cancelable = false;
        return result;
    }

    public static ShowLoadingDialogEvent showLoading() {
        ShowLoadingDialogEvent result = new ShowLoadingDialogEvent();
        result.show = true;
        return result;
    }

    public static ShowLoadingDialogEvent hideLoading() {
        ShowLoadingDialogEvent result = new ShowLoadingDialogEvent();
        result.show = false;
        return result;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public boolean isShow() {
        return show;
    }
}
