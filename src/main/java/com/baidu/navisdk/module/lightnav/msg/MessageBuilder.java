/*
 * Describes one message as a type, a source, a target, optional extra arguments and a sticky flag;
 * the setters return this so calls can be chained, and the full constructor sets every field at
 * once.
 */
package com.baidu.navisdk.module.lightnav.msg;

import java.util.Arrays;

public class MessageBuilder {

    public int msgType;
    public Object[] args;//额外参数
    public String from;//发送来源
    public String target;

    public boolean sticky;

    public MessageBuilder() {
    }

    public MessageBuilder setSticky(boolean sticky) {
        this.sticky = sticky;
        return this;
    }

    @Override
    public String toString() {
        // Shows type, arguments and source only; target and sticky are left out of the text.
        return "LightNaviMsgTX{" +
                "msgType=" + msgType +
                ", args=" + Arrays.toString(args) +
                ", from='" + from +
                '}';
    }

    public MessageBuilder(String from, String target, int msgType, boolean sticky, Object... args) {
        this.args = args;
        this.from = from;
        this.msgType = msgType;
        this.target = target;
        this.sticky = sticky;
    }

    public MessageBuilder setMsgType(int msgType) {
        this.msgType = msgType;
        return this;
    }

    public MessageBuilder setFrom(String from) {
        this.from = from;
        return this;
    }

}
