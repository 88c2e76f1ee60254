package services.exceptions;

/**
 * Checked exception that carries either a message or the cause of the failure.
 */
public class OrderEntryProcessFailedException extends Exception {
  public OrderEntryProcessFailedException(String message) {
    super(message);
  }

  public OrderEntryProcessFailedException(Throwable cause) {
    super(cause);
  }
}
