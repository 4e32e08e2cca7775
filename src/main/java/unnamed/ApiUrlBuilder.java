/*
 * Builds an absolute API URL for a relative path. The static environment field picks the target:
 * "development" gives an http URL on port 4004, and any other value gives https on port 443.
 * "/v1/" and the path are then appended.
 */
package unnamed;

public final class ApiUrlBuilder {

	private static String environment = "production";

	public static String buildUrl(String path) {
		String port = "443";
		String host = "api.tapfortap.com";
		boolean isDevelopment = environment.equals("development");
		if (isDevelopment) {
			port = "4004";
			host = "dev.tapfortap.com";
		}
		String scheme;
		if (port.equals("443"))
			scheme = "https";
		else
			scheme = "http";

		return (new StringBuilder())
				.append(scheme).append("://").append(host).append(":").append(port)
				.append("/v1/").append(path).toString();
	}
}
