package com.drarezo.imfile.api.request;

/**
 * Which module a file belongs to; each has its own bucket on the V5 file server (FileSDK.init).
 */
public enum From {
    IM,
    IMM,
    MPM,
    MAM,
    MUC,
    CONTACT
}
