/*
 * Logs in to the remote billing service named by the url property. It sends the configured user
 * name, password, org id and dev key as form fields and returns the parsed BillLoginResponse.
 */
package com.dalvora.util;

import com.dalvora.bill.BillLoginResponse;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

@Component
public class BillDotComUtil {

	/**
	 * doLogin appends Login.json directly, so url must end with a path separator. A url of api/
	 * posts to api/Login.json, while api alone gives apiLogin.json.
	 */
	@Value("${url}")
	private String url;

	@Value("${userName}")
	private String userName;

	@Value("${password}")
	private String password;

	@Value("${orgId}")
	private String orgId;

	@Value("${devKey}")
	private String devKey;

	/**
	 * Log in to bill.com; the session id is in response_data.sessionId
	 * 
	 * @return ResponseEntity<BillLoginResponse>
	 */
	public ResponseEntity<BillLoginResponse> doLogin() {
		// A new RestTemplate is built for each call. With its default error handler, a 4xx or 5xx
		// reply throws an exception instead of returning.
		RestTemplate template = new RestTemplate();
		HttpHeaders header = new HttpHeaders();
		// Posting a MultiValueMap makes RestTemplate send the fields form-encoded. The empty
		// headers leave the content type to the message converter.
		MultiValueMap<String, String> maps = new LinkedMultiValueMap<String, String>();
		maps.add("userName", userName);
		maps.add("password", password);
		maps.add("orgId", orgId);
		maps.add("devKey", devKey);
		HttpEntity<MultiValueMap<String, String>> ent = new HttpEntity<MultiValueMap<String, String>>(maps, header);
		return template.exchange(url + "Login.json", HttpMethod.POST, ent, BillLoginResponse.class);
	}

}
