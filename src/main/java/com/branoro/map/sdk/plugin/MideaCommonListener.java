package com.branoro.map.sdk.plugin;

import java.util.HashMap;

/**
 * What the common web plug-ins ask of the screen that hosts a module: its title bar, menu and
 * floating button, going back, leaving, and logging out.
 */
public interface MideaCommonListener {

    void logout();

    void showMenu();

    void hideTitle();

    void showTitle();

    void showFloat();

    void hideFloat();

    void umengEvent(HashMap<String, String> umengMap, int eNum);

    void exit();

    /**
     * @param fromNoTitle true when the page is to be shown without the title bar
     */
    void setFrom(boolean fromNoTitle);

    void goBack();
}
