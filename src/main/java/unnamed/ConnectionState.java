/*
 * Connection states: none, listening, connecting, connected, and connected and ready.
 */
package unnamed;

public enum ConnectionState {
	NONE, LISTEN, CONNECTING, CONNECTED, CONNECTED_READY
}
