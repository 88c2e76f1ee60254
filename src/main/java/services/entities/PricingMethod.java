package services.entities;

import java.math.BigDecimal;

import javax.persistence.*;

/**
 * JPA entity holding one discount percentage per customer, keyed by customer id.
 */
@Entity
public class PricingMethod {
  @Id
  private long customerId;
  private BigDecimal discountPercent;

  public BigDecimal getDiscountPercent() { return discountPercent; }
}
