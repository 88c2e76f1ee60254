package services.exceptions;

/**
 * Checked exception that price throws when the customer has no PricingMethod row.
 */
public class PricingMethodNotFoundException extends Exception {
}
