/*
 * Load listener that connects data loading to the indoor map controller. A failed load discards
 * pending commands and reports an init error, and a successful load shows the requested page.
 */
package com.velsanix.map.interfaces;

class DataLoadCallbackAdapter implements MapDataLoader.DataLoadListener {

    @Override
    public void onDataLoadStateChanged(int stateType)
    {

    }

    @Override
    public void onDataLoadedFailed()
    {
        this.fragment.discardCommands();
        // Code 110 with a fixed message reports the failed load to the controller.
        this.fragment.onMapInitFailed(110, "\u6570\u636e\u4e0b\u8f7d\u5931\u8d25");
    }

    @Override
    public void onDataLoadedProgressUpdate(int currentProgress)
    {
    }

    @Override
    public void onDataLoadedSucceed()
    {
        // The page is shown only while the map fragment is attached, but the batch is ended either
        // way.
        if (
                this.fragment.mapFragment.isAdded())
        {
            this.fragment.showFragment(this.pageName, this.params);
        }
        this.fragment.endBatch();
    }

    final IndoorMapController fragment;
    final String pageName;
    final BridgeCommand params;

    DataLoadCallbackAdapter(IndoorMapController fragment, String pageName, BridgeCommand params) {
        this.fragment = fragment;
        this.pageName = pageName;
        this.params = params;
    }
}
