package services.exceptions;

/**
 * Checked exception that price throws when no Product row has the given id.
 */
public class ProductNotFoundException extends Exception {
}
