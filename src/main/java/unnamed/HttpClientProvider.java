package unnamed;

/**
 * What hands out the HTTP client; HttpClientFactory is built with one.
 */
interface HttpClientProvider {
}
