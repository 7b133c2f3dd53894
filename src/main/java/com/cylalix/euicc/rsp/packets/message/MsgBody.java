/*
 * Marker interface with no methods; it bounds the body type EuiccMsg accepts.
 */
package com.cylalix.euicc.rsp.packets.message;

public interface MsgBody {
}
