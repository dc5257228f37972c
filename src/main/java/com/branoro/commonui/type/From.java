package com.branoro.commonui.type;

/**
 * Where a screen (mostly the module web page) was opened from; it decides the title bar and how
 * links and the back key behave.
 */
public enum From {
    MAIN,
    IM,
    IMM,
    CONTACT,
    MAM,
    MPM,
    MUC,
    WEB,
    WEB_NO_TITLE,
    WEB_WALLET,
    /** A module opened from the developer page (ModuleWebActivity loads its debug address). */
    DEBUG
}
