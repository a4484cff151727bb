/*
 * Stand-in for SocialAuth for Android's SocialAuthAdapter (not served by any registry). A sign-in
 * service is not rebuilt here: authorize always reports through onError that the provider can't
 * be reached, and no profile or provider is ever held.
 */
package org.brickred.socialauth.android;

import android.content.Context;

import org.brickred.socialauth.AuthProvider;
import org.brickred.socialauth.Profile;

public class SocialAuthAdapter {

	public enum Provider {
		FACEBOOK, LINKEDIN
	}

	private final DialogListener listener;

	public SocialAuthAdapter(DialogListener listener) {
		this.listener = listener;
	}

	public void authorize(Context context, Provider provider) {
		listener.onError(new SocialAuthError("Connexion impossible au fournisseur " + provider, null));
	}

	public Profile getUserProfile() {
		return null;
	}

	public AuthProvider getCurrentProvider() {
		return null;
	}
}
