/*
 * The ES11 variant of InitiateAuthenticationResp, with no fields of its own.
 */
package com.cylalix.euicc.rsp.packets.message.response;

public class InitiateAuthenticationES11Resp extends InitiateAuthenticationResp {

}
