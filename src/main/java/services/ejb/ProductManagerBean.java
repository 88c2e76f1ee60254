/*
 * Stateless bean that prices products from two entities loaded through the "services" persistence
 * unit. price looks up the product's list price, then the customer's discount percentage, and
 * throws a checked exception when either row is missing. extendedPrice multiplies an already
 * computed unit price by a quantity.
 */
package services.ejb;

import java.math.*;

import javax.ejb.Stateless;
import javax.persistence.*;

import services.entities.*;
import services.exceptions.*;

@Stateless
public class ProductManagerBean implements ProductManager {
  @PersistenceContext(unitName = "services")
  protected EntityManager entityManager;

  @Override
  public BigDecimal price(long customerId, String productId) throws PricingMethodNotFoundException, ProductNotFoundException {
    // The product is checked before the pricing method, so an unknown product is reported even for
    // a customer with no pricing method.
    Product product = entityManager.find(Product.class, productId);
    if (product == null) {
      throw new ProductNotFoundException();
    }
    PricingMethod pricingMethod = entityManager.find(PricingMethod.class, customerId);
    if (pricingMethod == null) {
      throw new PricingMethodNotFoundException();
    }
    BigDecimal percentPaid = new BigDecimal(100).subtract(pricingMethod.getDiscountPercent());
    // For example, a list price of 3.1 with a discount of 15 gives 3.1 × 85 = 263.5, which moves
    // to 2.635 and rounds HALF_UP to 2.64.
    return product.getListPrice().multiply(percentPaid).movePointLeft(2).setScale(2, RoundingMode.HALF_UP);
  }

  @Override
  public BigDecimal extendedPrice(BigDecimal price, int quantity) {
    // No rounding is done here, so the result keeps the scale of price: 2.64 × 3 = 7.92.
    return price.multiply(new BigDecimal(quantity));
  }
}
