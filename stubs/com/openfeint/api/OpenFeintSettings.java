/*
 * Stand-in for the OpenFeint SDK's OpenFeintSettings: keeps the values it is given.
 */
package com.openfeint.api;

public class OpenFeintSettings {

	public final String name;
	public final String key;
	public final String secret;
	public final String id;

	public OpenFeintSettings(String pName, String pKey, String pSecret, String pId) {
		this.name = pName;
		this.key = pKey;
		this.secret = pSecret;
		this.id = pId;
	}
}
