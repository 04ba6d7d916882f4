package com.baidu.navisdk.util.http.center;

/**
 * Stand-in for the vendor navigation SDK's text request parameter (the SDK is not served by any registry).
 */
public class StringHttpParam implements HttpParam {
    private final String name;
    private final String value;

    public StringHttpParam(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        return value;
    }
}
