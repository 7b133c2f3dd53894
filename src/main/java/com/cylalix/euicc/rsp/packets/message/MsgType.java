/*
 * Annotation kept at run time and allowed only on types, holding one required string; request
 * bodies use it for a path.
 */
package com.cylalix.euicc.rsp.packets.message;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface MsgType {
    String value();
}
