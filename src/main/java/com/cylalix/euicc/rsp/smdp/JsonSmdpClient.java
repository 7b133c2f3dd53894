/*
 * Offers the same server calls as the hex-converting client, but sends every argument exactly as
 * passed, so callers must supply values already in the encoding the server expects. Each method
 * fills a HashMap with its fields, serializes it with Gson, posts it through a new HttpTransport
 * and parses the reply into its response class. Card output travels as separate signed-data and
 * signature fields rather than as one combined answer. An empty reply, or any exception (which is
 * printed), gives null.
 */
package com.cylalix.euicc.rsp.smdp;

import com.google.gson.Gson;
import com.cylalix.euicc.rsp.packets.message.response.AuthenticateClientResp;
import com.cylalix.euicc.rsp.packets.message.response.CancelSessionResp;
import com.cylalix.euicc.rsp.packets.message.response.ConfirmOrderResp;
import com.cylalix.euicc.rsp.packets.message.response.DownloadOrderResp;
import com.cylalix.euicc.rsp.packets.message.response.GetBoundProfilePackageResp;
import com.cylalix.euicc.rsp.packets.message.response.HandleNotificationResp;
import com.cylalix.euicc.rsp.packets.message.response.InitiateAuthenticationResp;

import java.util.HashMap;
import java.util.Map;

/**
 * use json data format
 */
public class JsonSmdpClient {

	/**
	 * No hex decoding happens here, so a malformed challenge is not caught locally and reaches the
	 * server unchanged.
	 */
	public InitiateAuthenticationResp initiateAuthentication(String euiccChallenge, String euiccInfo1, String smdpAddress, String url) {
		try {
			HttpTransport httpTransport = new HttpTransport();
			Gson gson = new Gson();
			Map<String, Object> data = new HashMap<String, Object>();
			data.put("euiccChallenge", euiccChallenge);
			data.put("euiccInfo1", euiccInfo1);
			data.put("smdpAddress", smdpAddress);
			// Each call builds its own transport, so nothing carries over between requests in this
			// class.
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
	 * Splits the card's authentication answer into the signed data, its signature and both
	 * certificates, each sent as a separate JSON string.
	 */
	public AuthenticateClientResp authenticateClient(String transactionId, String euiccSigned1, String euiccSignature1, String euiccCertificate, String eumCertificate, String url) {
		try {
			HttpTransport httpTransport = new HttpTransport();
			Gson gson = new Gson();
			Map<String, Object> data = new HashMap<String, Object>();
			data.put("transactionId", transactionId);
			data.put("euiccSigned1", euiccSigned1);
			data.put("euiccSignature1", euiccSignature1);
			data.put("euiccCertificate", euiccCertificate);
			data.put("eumCertificate", eumCertificate);
			String result = httpTransport.post(url, gson.toJson(data));
			System.out.println("authenticateClient result: " + result);
			// HttpTransport turns empty 200 and 204 replies into a success header, so this check
			// only fires for other statuses or transport errors.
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
	 * Cancels a session by sending the signed cancel data and its signature together with the
	 * given transactionId.
	 */
	public CancelSessionResp cancelSession(String transactionId, String euiccCancelSessionSigned, String euiccCancelSessionSignature, String url) {
		try {
			HttpTransport httpTransport = new HttpTransport();
			Gson gson = new Gson();
			Map<String, Object> data = new HashMap<String, Object>();
			data.put("transactionId", transactionId);
			data.put("euiccCancelSessionSigned", euiccCancelSessionSigned);
			data.put("euiccCancelSessionSignature", euiccCancelSessionSignature);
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
	 * Requests the bound profile package with the second signed block and its signature, and
	 * parses the reply as GetBoundProfilePackageResp.
	 */
	public GetBoundProfilePackageResp getBoundProfilePackage(String transactionId, String euiccSigned2, String euiccSignature2, String url) {
		try {
			HttpTransport httpTransport = new HttpTransport();
			Gson gson = new Gson();
			Map<String, Object> data = new HashMap<String, Object>();
			data.put("transactionId", transactionId);
			data.put("euiccSigned2", euiccSigned2);
			data.put("euiccSignature2", euiccSignature2);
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
	 * Sends only the installation result and its signature; unlike the calls above, no
	 * transactionId is included.
	 */
	public HandleNotificationResp handleNotification(String profileInstallationResultData, String euiccSignPIR, String url) {
		try {
			HttpTransport httpTransport = new HttpTransport();
			Gson gson = new Gson();
			Map<String, Object> data = new HashMap<String, Object>();
			data.put("profileInstallationResultData", profileInstallationResultData);
			data.put("euiccSignPIR", euiccSignPIR);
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
	 * Matches the order call in the hex-converting client: three plain strings with no conversion
	 * either way.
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
	 * The parameter comfirmationCode goes out under the key confirmationCode, and releaseFlag
	 * becomes a JSON boolean.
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
			// Gson ignores reply fields that ConfirmOrderResp lacks and leaves missing ones unset,
			// while malformed JSON throws and is caught below.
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
