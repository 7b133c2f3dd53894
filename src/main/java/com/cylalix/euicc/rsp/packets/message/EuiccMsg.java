/*
 * Generic envelope that holds a single body of any type implementing MsgBody. The body can be
 * given at construction or later through the setter.
 */
package com.cylalix.euicc.rsp.packets.message;

public class EuiccMsg<B extends MsgBody> {
    private B body;

    public EuiccMsg() {
    }

    public EuiccMsg(B body) {
        this.body = body;
    }

    public B getBody() {
        return body;
    }

    public void setBody(B body) {
        this.body = body;
    }

    /**
     * Appends each throwable's message and then "::", recursing into its cause, so A caused by B
     * gives "msgA::msgB::"; a null message appends "null".
     */
    private static StringBuilder printStackTrace(Throwable f, StringBuilder builder) {
        synchronized (f) {
            builder.append(f.getMessage());
            builder.append("::");
            Throwable ourCause = f.getCause();
            if (ourCause != null) {
                printStackTrace(ourCause, builder);
            }
            return builder;
        }
    }

}
