package services.exceptions;

/**
 * Checked exception with no message, cause or fields of its own.
 */
public class CreateDataException extends Exception {
}
