/*
 * Loads common.properties from the classpath once, at class initialization, and returns its values
 * by key.
 */
package com.cylalix.euicc.rsp.codec;

import java.io.InputStream;
import java.util.Properties;

/**
 * 读取property配置类
 * 
 */

public class PropertyLoader {
	private static Properties properties;

	static {
		try {
			properties = new Properties();
			InputStream ins = PropertyLoader.class.getClassLoader()
					.getResourceAsStream("common.properties");
			// If the resource is missing, load throws; the catch prints it and every lookup then
			// returns null.
			properties.load(ins);
			ins.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String getConfigValue(String key) {
		return properties.getProperty(key);
	}
}
