package com.facebook;

/** Stand-in for the Facebook SDK's FacebookException (stubs/java, see README). */
public class FacebookException extends RuntimeException {
	public FacebookException(String message) {
		super(message);
	}
}
