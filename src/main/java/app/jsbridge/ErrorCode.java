/*
 * Result codes that reach js as the ordinal in a callback's error field.
 */
package app.jsbridge;

/**
 * js reads the ordinal, so the order is fixed.
 */
public enum ErrorCode {
	NONE_ERROR,
	INVALID_PARAMETER,
	RUNTIME_ERROR
}
