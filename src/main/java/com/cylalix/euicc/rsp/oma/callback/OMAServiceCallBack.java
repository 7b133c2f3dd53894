package com.cylalix.euicc.rsp.oma.callback;

/**
 * Handed to SEManager.init by the caller of CardManager.initCard.
 */
public interface OMAServiceCallBack {
}
