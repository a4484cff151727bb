/*
 * Stand-in for SocialAuth for Android's SocialAuthListener: the answer of a provider call.
 */
package org.brickred.socialauth.android;

public interface SocialAuthListener<T> {
	void onExecute(String provider, T t);
	void onError(SocialAuthError error);
}
