/*
 * Carries the headers, numeric HTTP status, service id and optional message of one client call,
 * and maps the numeric status onto DSGClientArgs.STATUS. Only the service id can be changed after
 * construction.
 */
package com.belmetra.sdg.librarynetwork.handlers;

import java.util.Arrays;

public class DSGHttpClientArgs implements DSGClientArgs
{
    private DSGHttpHeader[] mHeaders = null;
    /**
     * Set to -1 by the headers-only constructor and left at 0 by the no-argument one; neither
     * value maps to a STATUS.
     */
    private int mStatusCode;
    private int mClientServiceId;
    private String mMessage;

    public DSGHttpClientArgs()
    {
    }

    public DSGHttpClientArgs(DSGHttpHeader[] headers)
    {
        mHeaders = headers;
        mStatusCode = -1;
    }

    public DSGHttpClientArgs(int status, DSGHttpHeader[] headers)
    {
        mHeaders = headers;
        mStatusCode = status;
    }

    public DSGHttpClientArgs(int status, DSGHttpHeader[] headers, String message)
    {
        mHeaders = headers;
        mStatusCode = status;
        mMessage = message;
    }

    public DSGHttpHeader[] getHeaders()
    {
        return mHeaders;
    }

    public void setClientServiceId(int serviceId)
    {
        mClientServiceId = serviceId;
    }

    public int getClientServiceId()
    {
        return mClientServiceId;
    }

    @Override
    public String toString()
    {
        // mMessage is left out of this text.
        return "DSGHttpClientArgs{" +
                "mHeaders=" + Arrays.toString(mHeaders) +
                ", mStatusCode=" + mStatusCode +
                ", mClientServiceId=" + mClientServiceId +
                '}';
    }

    @Override
    public STATUS getStatus()
    {
        // Only 200, 500 and 401 map to a status; every other code returns null. For example, 403,
        // 404 or -1 all give null, so callers must handle null.
        switch (mStatusCode)
        {
            case 200:
                return STATUS.SUCCESS;
            case 500:
                return STATUS.SERVER_ERROR;
            case 401:
                return STATUS.NOT_AUTHORIZED;
        }
        return null;
    }

    public int getStatusCode()
    {
        return mStatusCode;
    }

    public String getMessage()
    {
        return mMessage;
    }
}
