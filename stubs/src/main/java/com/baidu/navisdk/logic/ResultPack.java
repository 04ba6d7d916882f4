package com.baidu.navisdk.logic;

/**
 * Stand-in for the vendor navigation SDK's reply wrapper (the SDK is not served by any registry):
 * carries a search reply's data in Message.obj.
 */
public class ResultPack {
    public Object data;
}
