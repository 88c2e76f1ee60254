/*
 * Declares the pricing operations: a customer's discounted unit price for a product, and a line's
 * extended price.
 */
package services.ejb;

import java.math.BigDecimal;

import services.exceptions.*;

public interface ProductManager {
  BigDecimal price(long customerId, String productId) throws PricingMethodNotFoundException, ProductNotFoundException;

  BigDecimal extendedPrice(BigDecimal price, int quantity);
}
