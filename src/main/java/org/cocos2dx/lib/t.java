/*
 * A mutable pair of strings carried by purchase handler messages.
 */
package org.cocos2dx.lib;

/**
 * Pay info: a is the status JSON, b the tools alias.
 */
public class t {
	public String a;
	public String b;

	public t(String a, String b) {
		this.a = a;
		this.b = b;
	}
}
