package com.drarezo.imfile.api.logger;

/**
 * Level of a file SDK log line; BODY marks a dump of a whole message.
 */
public enum Level {
    VERBOSE,
    DEBUG,
    INFO,
    WARNING,
    ERROR,
    BODY
}
