package com.drarezo.favorites

/**
 * A favorite picture could not be fetched (within 5 s) to forward it.
 */
class ImageDownloadError : RuntimeException("favorite image download failed")
