/*
 * Holds the data part of a login reply as plain string fields with accessors, plus a helper that
 * URL-decodes the ext string as UTF-8 and parses it into a JSONObject.
 */
package com.valrovan.sdk.dto;

import java.net.URLDecoder;

import org.json.JSONObject;

public class LoginResponse extends BaseResponse {
	public Data data;
	
	/**
	 * Data is a non-static inner class, so each instance is tied to an enclosing LoginResponse.
	 */
	public class Data {
		private String union_uid;
		private String login_token;
		private String account;
		private String ext;
		private String channel_uid;
		
		public String getUnion_uid() {
			return union_uid;
		}
		
		public void setUnion_uid(String union_uid) {
			this.union_uid = union_uid;
		}
		
		public String getLogin_token() {
			return login_token;
		}
		
		public void setLogin_token(String login_token) {
			this.login_token = login_token;
		}
		
		public String getAccount() {
			return account;
		}
		
		public void setAccount(String account) {
			this.account = account;
		}
		
		public void setExt(String ext) {
			this.ext = ext;
		}
		
		public String getExt() {
			return ext;
		}
		
		public String getChannel_uid() {
			return channel_uid;
		}
		
		public void setChannel_uid(String channel_uid) {
			this.channel_uid = channel_uid;
		}
		
		// URL-decodes ext and parses it; falls back to an empty object on failure
		public JSONObject getExtAsJson() {
			JSONObject json = null;
			try {
				// A null ext makes URLDecoder.decode throw, so that case also ends in the catch
				// block and yields an empty object rather than null.
				String result = URLDecoder.decode(ext, "UTF-8");
				json = new JSONObject(result);
			} catch (Exception e) {
				System.out.println("ext=" + ext);
				e.printStackTrace();
				json = new JSONObject();
			}
			return json;
		}
	}
}
