/*
 * Hashes hex data: RspDataParser turns it into bytes, MessageDigest digests them under the given
 * algorithm name, and RspDataParser turns the digest back into hex.
 */
package com.cylalix.euicc.rsp.codec;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digests of hex data, returned as upper-case hex.
 */
public class HashUtils {

    public static String digest(String hexData, String algorithm) {
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            return RspDataParser.bytesToHex(md.digest(RspDataParser.hexToBytes(hexData)));
        } catch (NoSuchAlgorithmException e) {
            // An unknown algorithm name becomes an unchecked exception.
            throw new IllegalArgumentException(e);
        }
    }
}
