/* Stand-in for Google Play Services' GoogleApiClient (Play Games sign-in). No sign-in service is rebuilt here:
 * connect() always succeeds at once. */
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient {
	private boolean connected;

	public void connect() {
		// Instant here; the real connect() is asynchronous.
		connected = true;
	}

	public boolean isConnected() {
		return connected;
	}

	public void disconnect() {
		connected = false;
	}

	public static class Builder {
		public Builder(Context context) {
		}

		public GoogleApiClient build() {
			return new GoogleApiClient();
		}
	}
}
