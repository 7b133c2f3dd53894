/*
 * Performs one JSON POST per call with Apache HttpClient and returns the reply body as text. For
 * https URLs it loads a Bouncy Castle keystore from the classpath and registers it as the trust
 * store for port 443 on that call's fresh client. The client is shut down at the end of each call.
 * Empty successful replies are replaced by a fixed success header so that callers can parse every
 * 200 or 204 alike, while other statuses and caught errors yield an empty string.
 */
package com.cylalix.euicc.rsp.smdp;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.Security;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class HttpTransport {

	String keystoreFileName = "eSIM.bks";
	String keystoreType = "BKS";

	public String post(String url, String data) throws Exception {
		// The body can carry the card's answer with the matching ID and IMEI, so only its size is printed.
		System.out.println(url + ": " + data.length() + " chars");
		String result = "";
		HttpClient httpClient = new DefaultHttpClient();
		try {
			if (StringUtils.startsWith(url, "https")) {
				// The BKS type comes from Bouncy Castle, so the provider must be added before
				// KeyStore.getInstance. Adding it again on later calls has no effect, since
				// addProvider returns -1 for a provider that is already installed.
				Security.addProvider(new BouncyCastleProvider());
				InputStream keyStore = HttpTransport.class.getClassLoader().getResourceAsStream(keystoreFileName);
				KeyStore kt = KeyStore.getInstance(keystoreType);
				// If the resource is not on the classpath, the stream is null and load creates an
				// empty store.
				try (keyStore) {
					kt.load(keyStore, "<keystore-password>".toCharArray());
				}
	
				SSLSocketFactory socketFactory = new SSLSocketFactory(kt);
				socketFactory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
				Scheme sch = new Scheme("https", socketFactory, 443);
				httpClient.getConnectionManager().getSchemeRegistry().register(sch);
			}

			HttpPost httpPost = new HttpPost(url);
			httpPost.addHeader("Host", "smdp.gsma.com");
			httpPost.addHeader("User-Agent", "gsma-rsp-lpad");
			httpPost.addHeader("X-Admin-Protocol", "gsma/rsp/v2.0.0");
			httpPost.addHeader("Content-Type", "application/json");
			StringEntity requestData = new StringEntity(data, "UTF-8");
			httpPost.setEntity(requestData);
			HttpResponse response = httpClient.execute(httpPost);
			int resultCode = response.getStatusLine().getStatusCode();
			System.out.println("response code:"+ resultCode);
			if(resultCode == 200){
				HttpEntity entity = response.getEntity();
				if (entity != null) {
					result = EntityUtils.toString(entity);
				}
				if(StringUtils.isEmpty(result)){
					return "{\"header\" : {\"functionExecutionStatus\" : {\"status\" : \"Executed-Success\"}}}";
				}
			}else if(resultCode == 204){
				return "{\"header\" : {\"functionExecutionStatus\" : {\"status\" : \"Executed-Success\"}}}";
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs even after a caught error and releases this call's connections, because the
			// client is never reused.
			httpClient.getConnectionManager().shutdown();
		}
		return result;
	}

}
