/*
 * Static helpers that check a profile's policy rules against a list of rule-authorisation entries.
 * isRatAllowed and findEndUserConsent pick the same matching entry, one for its allowed operator
 * and the other for its consent value. The remaining methods map rule codes to text or return
 * fixed values.
 */
package com.cylalix.euicc.rsp.codec;

import android.util.Log;

import com.cylalix.euicc.rsp.packets.message.ProfileMetadata;
import com.cylalix.euicc.rsp.packets.message.RATBean;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 工具类
 * 
 */

public class RspUtils {

	/**
	 * 判断profiles是否有ppr
	 * 
	 * @param profile
	 * @return
	 */
	public static boolean hasProfilePolicyRules(ProfileMetadata profile) {
		String ppr = profile.getProfilePolicyRules();
		// An empty string counts the same as null, meaning the profile has no rules.
		if (ppr == null || "".equals(ppr))
			return false;
		return true;
	}

	/**
	 * 循环ppr判断RAT 的ppr是否存在
	 * 
	 * @return
	 */
	public static boolean isRatAllowed(List<RATBean> list, String ownerId,
			String ppr) {
		boolean isId = false;
		String ratProfileOwner = "";
		Iterator<RATBean> its = list.iterator();
		while (its.hasNext()) {
			RATBean bean = its.next();
			String pri = bean.getPprId();
			// An entry with id 0560 matches any of the rule codes 0520, 0560 or 0640. For example,
			// a list holding only {0560, operator A} answers ppr 0520 with operator A.
			if ("0560".equals(pri)) {
				if ("0640".equals(ppr) || "0520".equals(ppr)
						|| "0560".equals(ppr)) {
					ratProfileOwner = bean.getAllowedOperator();
					isId = true;
					break;
				}

			} else {
				if (pri.equals(ppr)) {
					ratProfileOwner = bean.getAllowedOperator();
					isId = true;
					break;
				}
			}
		}
		Log.i("isRATAllowedPPR", "ratProfileOwner:" + ratProfileOwner);
		// 判断ratProfileOwner值是否为EEEEEE
		return isId
				&& (StringUtils.equals("EEEEEE", ratProfileOwner) || StringUtils
						.equals(ownerId, ratProfileOwner));
	}

	public static String findEndUserConsent(List<RATBean> list, String ownerId,
			String ppr) {
		String result = "";
		// The entry is the one isRatAllowed matches: the first whose id equals ppr, where an entry
		// with id 0560 also covers 0520 and 0640. Without one the result stays "".
		for (RATBean bean : list) {
			String pri = bean.getPprId();
			if ("0560".equals(pri) ? "0640".equals(ppr) || "0520".equals(ppr) || "0560".equals(ppr)
					: pri.equals(ppr)) {
				result = bean.getEndUserConsent();
				break;
			}
		}
		return result;
	}

	public static boolean endsWithFlag(String num) {
		// The check is case-sensitive, so a value ending in "ff" gives false.
		if (num.endsWith("01") || num.endsWith("FF")) {
			return true;
		}
		return false;
	}

	/**
	 * 获取ppr类型的注释
	 * 
	 * @param ppr
	 * @return
	 */
	public static String describePprRestriction(String ppr) {
		String context;
		// Switching on a null ppr throws NullPointerException, and an unknown code gives an empty
		// string.
		switch (ppr) {
		case "0520":
			context = "不允许删除";
			break;
		case "0560":
			context = "不允许禁用，不允许删除";
			break;
		case "0640":
			context = "不允许禁用";
			break;
		default:
			context = "";
			break;
		}
		return context;
	}

	public static String getDefaultKey() {
		return "XXXXX-XXXXX-XXXXX-XXXXX";
	}

	public static boolean isSupported(){
		return true;
	}
	
	public static boolean isAccessGranted(){
		return true;
	}
	
}
