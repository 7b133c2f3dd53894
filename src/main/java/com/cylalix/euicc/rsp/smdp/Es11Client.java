/*
 * Sends two JSON requests through HttpTransport: one opens an authentication exchange and one
 * passes the card's signed answer. Gson parses each reply into a response object. Card data
 * arrives as hex, is decoded to bytes and is re-encoded with RspDataParser.encodeBase64 before it
 * goes into the body, while addresses and transaction IDs are sent as given. Each call builds its
 * own transport and Gson, so no state is shared, and any failure is printed and gives a null
 * result.
 */
package com.cylalix.euicc.rsp.smdp;

import com.google.gson.Gson;
import com.cylalix.euicc.rsp.codec.RspDataParser;
import com.cylalix.euicc.rsp.packets.message.response.AuthenticateClientES11Resp;
import com.cylalix.euicc.rsp.packets.message.response.InitiateAuthenticationES11Resp;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.codec.binary.Hex;

/**
 * use json data format
 */
public class Es11Client {

	public InitiateAuthenticationES11Resp initiateAuthentication(String euiccChallenge, String euiccInfo1, String smdsAddress, String url) {
		try {
			System.out.println("base64编码前参数：");
			System.out.println("euiccChallenge：" + euiccChallenge);
			System.out.println("euiccInfo1：" + euiccInfo1);
			System.out.println("smdsAddress：" + smdsAddress);
			
			// Hex.decodeHex needs an even count of hex digits, so "0A1B" becomes the bytes 0x0A
			// 0x1B before re-encoding. An odd length, a non-hex character or a null argument
			// throws, and the catch below returns null.
			euiccChallenge = RspDataParser.encodeBase64(Hex.decodeHex(euiccChallenge.toCharArray()));
			euiccInfo1 = RspDataParser.encodeBase64(Hex.decodeHex(euiccInfo1.toCharArray()));

			HttpTransport httpTransport = new HttpTransport();
			Gson gson = new Gson();
			Map<String, Object> data = new HashMap<String, Object>();
			data.put("euiccChallenge", euiccChallenge);
			data.put("euiccInfo1", euiccInfo1);
			data.put("smdsAddress", smdsAddress);
			String result = httpTransport.post(url, gson.toJson(data));
			System.out.println("initiateAuthentication result: " + result);
			// HttpTransport returns an empty string for statuses other than 200 and 204 and for
			// errors it catches, so that case becomes null here.
			if (result == null || "".equals(result)) {
				return null;
			}
			return gson.fromJson(result, InitiateAuthenticationES11Resp.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public AuthenticateClientES11Resp authenticateClient(String transactionId, String authenticateServerResponse, String url) {
		try {
			System.out.println("base64编码前参数：");
			System.out.println("transactionId：" + transactionId);
			// The card's answer holds ctxParams1 (matching ID and IMEI), so only its size is printed.
			System.out.println("authenticateServerResponse：" + authenticateServerResponse.length() / 2 + " bytes");
			
			authenticateServerResponse = RspDataParser.encodeBase64(Hex.decodeHex(authenticateServerResponse.toCharArray()));

			HttpTransport httpTransport = new HttpTransport();
			Gson gson = new Gson();
			Map<String, Object> data = new HashMap<String, Object>();
			data.put("transactionId", transactionId);
			data.put("authenticateServerResponse", authenticateServerResponse);
			String result = httpTransport.post(url, gson.toJson(data));
			System.out.println("authenticateClient result: " + result);
			if (result == null || "".equals(result)) {
				return null;
			}
			return gson.fromJson(result, AuthenticateClientES11Resp.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
