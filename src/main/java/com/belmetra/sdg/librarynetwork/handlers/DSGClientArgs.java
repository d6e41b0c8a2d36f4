/*
 * Describes a finished client call by service id and a coarse success, server-error or
 * not-authorized status.
 */
package com.belmetra.sdg.librarynetwork.handlers;

public interface DSGClientArgs
{
    enum STATUS
    {
        SUCCESS, SERVER_ERROR, NOT_AUTHORIZED
    }

    ;

    int getClientServiceId();

    STATUS getStatus();

    ;
}
