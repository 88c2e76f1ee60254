/*
 * JPA entity for one order line, keyed by an embedded order id and line number, with a product,
 * quantity, unit price and extended price.
 */
package services.entities;

import java.math.BigDecimal;

import javax.persistence.*;

@Entity
public class OrderLine {
  @EmbeddedId
  private OrderLinePK orderLinePK = new OrderLinePK();
  private String productId;
  private int quantity;
  /**
   * price is the discounted unit price; extendedPrice is that price times the quantity.
   */
  private BigDecimal price, extendedPrice;

  public OrderLinePK getOrderLinePK() { return orderLinePK; }
  public String getProductId() { return productId; }
  public void setProductId(String productId) { this.productId = productId; }
  public int getQuantity() { return quantity; }
  public void setQuantity(int quantity) { this.quantity = quantity; }
  public BigDecimal getPrice() { return price; }
  public void setPrice(BigDecimal price) { this.price = price; }
  public BigDecimal getExtendedPrice() { return extendedPrice; }
  public void setExtendedPrice(BigDecimal extendedPrice) { this.extendedPrice = extendedPrice; }
}
