/*
 * Name/value header pair that can only be obtained through createBasicHeader, because the
 * constructor is private and there are no setters.
 */
package com.belmetra.sdg.librarynetwork.handlers;

public class DSGHttpHeader
{
    private String mName;
    private String mValue;

    private DSGHttpHeader()
    {

    }

    public static DSGHttpHeader createBasicHeader(String name, String value)
    {
        // Neither argument is checked, so a header may hold a null name or value.
        DSGHttpHeader header = new DSGHttpHeader();
        header.mName = name;
        header.mValue = value;
        return header;
    }

    public String getName()
    {
        return mName;
    }

    public String getValue()
    {
        return mValue;
    }
}
