/*
 * Carries the download-side message flow to a server as JSON POSTs through HttpTransport and maps
 * each JSON reply onto its response class with Gson. The authentication, cancel, bound profile
 * package and notification calls take card output as hex, decode it to bytes and re-encode it with
 * RspDataParser.encodeBase64 before sending. The two order calls send their fields unchanged and
 * print none of them. transactionId is passed through as given, and nothing here stores it, so the
 * caller must supply it on each call that takes it. Every method returns null on an empty reply or
 * on any exception.
 */
package com.cylalix.euicc.rsp.smdp;

import com.google.gson.Gson;
import com.cylalix.euicc.rsp.codec.RspDataParser;
import com.cylalix.euicc.rsp.packets.message.response.AuthenticateClientResp;
import com.cylalix.euicc.rsp.packets.message.response.CancelSessionResp;
import com.cylalix.euicc.rsp.packets.message.response.ConfirmOrderResp;
import com.cylalix.euicc.rsp.packets.message.response.DownloadOrderResp;
import com.cylalix.euicc.rsp.packets.message.response.GetBoundProfilePackageResp;
import com.cylalix.euicc.rsp.packets.message.response.HandleNotificationResp;
import com.cylalix.euicc.rsp.packets.message.response.InitiateAuthenticationResp;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.codec.binary.Hex;

/**
 * use json data format
 */
public class Es9PlusClient {

	/**
	 * Same shape as the ES11 call, but the key is smdpAddress instead of smdsAddress, and the
	 * address is sent as text, not hex-decoded.
	 */
	public InitiateAuthenticationResp initiateAuthentication(String euiccChallenge, String euiccInfo1, String smdpAddress, String url) {
		try {
			System.out.println("base64编码前参数：");
			System.out.println("euiccChallenge：" + euiccChallenge);
			System.out.println("euiccInfo1：" + euiccInfo1);
			System.out.println("smdpAddress：" + smdpAddress);
			
			// Both the challenge and the info must be hex strings, and a decode failure skips the
			// POST entirely, so the method returns null.
			euiccChallenge = RspDataParser.encodeBase64(Hex.decodeHex(euiccChallenge.toCharArray()));
			euiccInfo1 = RspDataParser.encodeBase64(Hex.decodeHex(euiccInfo1.toCharArray()));

			HttpTransport httpTransport = new HttpTransport();
			Gson gson = new Gson();
			Map<String, Object> data = new HashMap<String, Object>();
			data.put("euiccChallenge", euiccChallenge);
			data.put("euiccInfo1", euiccInfo1);
			data.put("smdpAddress", smdpAddress);
			// Key order in the JSON follows HashMap iteration, not the order in which the puts
			// appear.
			String result = httpTransport.post(url, gson.toJson(data));
			System.out.println("initiateAuthentication result: " + result);
			if (result == null || "".equals(result)) {
				return null;
			}
			return gson.fromJson(result, InitiateAuthenticationResp.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Sends the card's hex answer as Base64 along with transactionId. For example, a 300-character
	 * hex string is printed as 150 bytes and becomes 150 bytes of payload before Base64.
	 */
	public AuthenticateClientResp authenticateClient(String transactionId, String authenticateServerResponse, String url) {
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
			return gson.fromJson(result, AuthenticateClientResp.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * cancelSessionResponse is hex card output, re-encoded like the others, but unlike the
	 * authentication answer it is printed in full before conversion.
	 */
	public CancelSessionResp cancelSession(String transactionId, String cancelSessionResponse, String url) {
		try {
			System.out.println("base64编码前参数：");
			System.out.println("transactionId：" + transactionId);
			System.out.println("cancelSessionResponse：" + cancelSessionResponse);
			
			cancelSessionResponse = RspDataParser.encodeBase64(Hex.decodeHex(cancelSessionResponse.toCharArray()));

			HttpTransport httpTransport = new HttpTransport();
			Gson gson = new Gson();
			Map<String, Object> data = new HashMap<String, Object>();
			data.put("transactionId", transactionId);
			data.put("cancelSessionResponse", cancelSessionResponse);
			String result = httpTransport.post(url, gson.toJson(data));
			System.out.println("cancelSession result: " + result);
			if (result == null || "".equals(result)) {
				return null;
			}
			return gson.fromJson(result, CancelSessionResp.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Sends the card's prepare-download answer, re-encoded from hex, and parses the reply as
	 * GetBoundProfilePackageResp.
	 */
	public GetBoundProfilePackageResp getBoundProfilePackage(String transactionId, String prepareDownloadResponse, String url) {
		try {
			System.out.println("base64编码前参数：");
			System.out.println("transactionId：" + transactionId);
			System.out.println("prepareDownloadResponse：" + prepareDownloadResponse);
			
			prepareDownloadResponse = RspDataParser.encodeBase64(Hex.decodeHex(prepareDownloadResponse.toCharArray()));

			HttpTransport httpTransport = new HttpTransport();
			Gson gson = new Gson();
			Map<String, Object> data = new HashMap<String, Object>();
			data.put("transactionId", transactionId);
			data.put("prepareDownloadResponse", prepareDownloadResponse);
			String result = httpTransport.post(url, gson.toJson(data));
			System.out.println("getBoundProfilePackage result: " + result);
			if (result == null || "".equals(result)) {
				return null;
			}
			return gson.fromJson(result, GetBoundProfilePackageResp.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Takes no transactionId: the only field is the hex notification, re-encoded before sending.
	 */
	public HandleNotificationResp handleNotification(String pendingNotification, String url) {
		try {
			System.out.println("base64编码前参数：");
			System.out.println("pendingNotification：" + pendingNotification);
			
			pendingNotification = RspDataParser.encodeBase64(Hex.decodeHex(pendingNotification.toCharArray()));

			HttpTransport httpTransport = new HttpTransport();
			Gson gson = new Gson();
			Map<String, Object> data = new HashMap<String, Object>();
			data.put("pendingNotification", pendingNotification);
			String result = httpTransport.post(url, gson.toJson(data));
			System.out.println("handleNotification result: " + result);
			if (result == null || "".equals(result)) {
				return null;
			}
			return gson.fromJson(result, HandleNotificationResp.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Sends eid, profileType and msisdn as plain JSON strings with no hex step, so any format
	 * check is left to the server.
	 */
	public DownloadOrderResp downloadOrder(String eid, String profileType, String msisdn, String url) {
		try {
			HttpTransport httpTransport = new HttpTransport();
			Gson gson = new Gson();
			Map<String, Object> data = new HashMap<String, Object>();
			data.put("eid", eid);
			data.put("profileType", profileType);
			data.put("msisdn", msisdn);
			String result = httpTransport.post(url, gson.toJson(data));
			System.out.println("downloadOrder result: " + result);
			if (result == null || "".equals(result)) {
				return null;
			}
			return gson.fromJson(result, DownloadOrderResp.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	

	/**
	 * The Java parameter comfirmationCode is written under the JSON key confirmationCode, and Gson
	 * serializes releaseFlag as a JSON boolean, not a string.
	 */
	public ConfirmOrderResp confirmOrder(String iccid, String eid, String matchingId, String comfirmationCode, String smdsAddress, boolean releaseFlag, String url) {
		try {
			HttpTransport httpTransport = new HttpTransport();
			Gson gson = new Gson();
			Map<String, Object> data = new HashMap<String, Object>();
			data.put("iccid", iccid);
			data.put("eid", eid);
			data.put("matchingId", matchingId);
			data.put("confirmationCode", comfirmationCode);
			data.put("smdsAddress", smdsAddress);
			data.put("releaseFlag", releaseFlag);
			String result = httpTransport.post(url, gson.toJson(data));
			System.out.println("confirmOrder result: " + result);
			// A 204 reply or an empty 200 arrives here as a success JSON built by HttpTransport,
			// so null means a failed status or a transport error.
			if (result == null || "".equals(result)) {
				return null;
			}
			return gson.fromJson(result, ConfirmOrderResp.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
