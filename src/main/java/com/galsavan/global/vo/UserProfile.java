/*
 * Builds a serializable user record from a JSON object, copying only a fixed set of string keys
 * into fields. Some JSON keys map to fields with other names. The stored password is decrypted
 * only when read through getDp.
 */
package com.galsavan.global.vo;

import com.galsavan.global.util.TCTUtil;

import java.io.Serializable;
import java.util.Iterator;

import org.json.JSONObject;

public class UserProfile implements Serializable {
	private static final long serialVersionUID = -8691059428574216476L;
	private String company_id;
	private String user_id;
	private String user_name;
	private String dp;
	private String user_role;
	private String email;
	private String mobile_phone;
	private String status;
	private String dwp_change_date;
	private String lang;

	/**
	 * Iterates over the keys present instead of looking up each expected key, so absent keys leave
	 * their fields null and unknown keys are ignored.
	 */
	public UserProfile(JSONObject userInfo) {
		Iterator<String> keys = userInfo.keys();
		while (keys.hasNext()) {
			String keyName = keys.next();
			switch (keyName) {
			case "company_id":
				company_id = userInfo.getString(keyName);
				break;
			case "user_id":
				user_id = userInfo.getString(keyName);
				break;
			case "user_name":
				user_name = userInfo.getString(keyName);
				break;
			// The JSON key "password" fills dp, and "pwd_change_datetime" below fills
			// dwp_change_date.
			case "password":
				dp = userInfo.getString(keyName);
				break;
			case "user_role":
				user_role = userInfo.getString(keyName);
				break;
			case "email":
				email = userInfo.getString(keyName);
				break;
			case "mobile_phone":
				mobile_phone = userInfo.getString(keyName);
				break;
			case "status":
				status = userInfo.getString(keyName);
				break;
			case "pwd_change_datetime":
				dwp_change_date = userInfo.getString(keyName);
				break;
			case "lang":
				lang = userInfo.getString(keyName);
				break;
			}
		}
	}

	public String getCompany_id() {
		return company_id;
	}

	public void setCompany_id(String company_id) {
		this.company_id = company_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getUser_name() {
		if (user_name != null) {
			return user_name;
		} else {
			return user_name;
		}
	}

	/**
	 * Runs TCTUtil.AESDecrypt on the stored value at every call, so dp holds the encrypted form. A
	 * null dp is returned as null without decrypting.
	 */
	public String getDp() {
		if (dp != null) {
			return TCTUtil.AESDecrypt(dp);
		} else {
			return dp;
		}
	}

	public String getUser_role() {
		return user_role;
	}

	public String getEmail() {
		if (email != null) {
			return email;
		} else {
			return email;
		}
	}

	public String getStatus() {
		return status;
	}

	public String getDwp_change_date() {
		return dwp_change_date;
	}

	public String getMobile_phone() {
		return mobile_phone;
	}

	public void setMobile_phone(String mobile_phone) {
		this.mobile_phone = mobile_phone;
	}

	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

}
