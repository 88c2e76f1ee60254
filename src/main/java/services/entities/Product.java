package services.entities;

import java.math.BigDecimal;

import javax.persistence.*;

/**
 * JPA entity holding a product's list price, keyed by a string product id.
 */
@Entity
public class Product {
  @Id
  private String productId;
  private BigDecimal listPrice;

  public BigDecimal getListPrice() { return listPrice; }
}
