/*
 * Unchecked failure from native library loading that carries a numeric errorCode alongside its
 * message.
 */
package unnamed;

public
class DllLoadException extends RuntimeException {
	final public int errorCode;

public
	DllLoadException(String message, int errorCode) {
		super(message);
		this.errorCode = errorCode;
	}
}
