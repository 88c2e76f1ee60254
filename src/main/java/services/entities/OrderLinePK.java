/*
 * Composite key for OrderLine: the owning order's id plus a line number. It is Serializable, as
 * JPA requires of composite keys.
 */
package services.entities;

import java.io.Serializable;

import javax.persistence.Embeddable;

@Embeddable
public class OrderLinePK implements Serializable {
  private String orderId;
  private long lineNumber;

  public void setOrderId(String orderId) { this.orderId = orderId; }
  public void setLineNumber(long lineNumber) { this.lineNumber = lineNumber; }
}
