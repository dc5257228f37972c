package com.velsanix.map.fragment;

import androidx.fragment.app.Fragment;

/**
 * Hears the navigation root fragment (DXNavigationViewControler): the page shown on top, and the
 * root's life cycle.
 */
public interface NavigationListener {
    void onFragmentShow(Fragment fragment);

    void onStart();

    void onStop();

    void onResume();

    void onShow();

    void onHide();

    void onDestroy();

    void onBackPressed();
}
