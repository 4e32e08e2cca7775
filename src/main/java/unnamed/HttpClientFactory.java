/*
 * Hands out a new Apache DefaultHttpClient on every createHttpClient call, so callers never share
 * a client instance.
 */
package unnamed;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

class HttpClientFactory {
	HttpClientFactory(final HttpClientProvider pHttpClientProvider) {
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public HttpClient createHttpClient() {
		return new DefaultHttpClient();
	}

}
