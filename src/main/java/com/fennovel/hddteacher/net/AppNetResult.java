/*
 * Envelope of every server reply, holding a status code, a payload and a message;
 * AppRemoteSubscriber reads it.
 */
package com.fennovel.hddteacher.net;

import com.fennovel.hddteacher.pages.anotation.NotProguard;

@NotProguard
public class AppNetResult<T> {
    public int code;
    public T data;
    public String msg;
}
