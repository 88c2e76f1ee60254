package services.entities;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.persistence.*;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.OnDelete;
import org.hibernate.annotations.OnDeleteAction;

/**
 * JPA entity for an order header. It is keyed by a generated UUID string and holds a copy of the
 * shipping address, the order date, the total amount and its lines. The customer id column is
 * written from the plain customerId field, while the customer association is read-only. Lines are
 * persisted with the order, but their orderId column is written only through each OrderLinePK, so
 * the caller must set it there.
 */
@Entity
@Table(name = "`Order`")
public class Order {
  /**
   * Hibernate's uuid2 generator assigns the id when the order is persisted, so getOrderId returns
   * null before then.
   */
  @Id
  @GeneratedValue(generator = "uuid")
  @GenericGenerator(name = "uuid", strategy = "uuid2")
  private String orderId;
  /**
   * These columns are written from these fields. The customerId join column below is marked
   * insertable = false and updatable = false, so setCustomer alone never stores a customer id.
   */
  private long customerId, distributionCenterId;
  private String shippingAddressLine1, shippingAddressLine2, shippingCity, shippingState, shippingZipCode, shippingZipCodePlusFour;
  private Date orderDate;
  @ManyToOne
  @JoinColumn(name = "customerId", insertable = false, updatable = false)
  private Customer customer;
  private BigDecimal totalOrderAmount;
  /**
   * CascadeType.ALL persists and removes the lines together with the order.
   */
  @OneToMany(cascade = CascadeType.ALL)
  @JoinColumn(name = "orderId", insertable = false, updatable = false)
  @OnDelete(action = OnDeleteAction.CASCADE)
  private List<OrderLine> orderLines;

  public String getOrderId() { return orderId; }
  public void setCustomerId(long customerId) { this.customerId = customerId; }
  public void setDistributionCenterId(long distributionCenterId) { this.distributionCenterId = distributionCenterId; }
  public void setShippingAddressLine1(String shippingAddressLine1) { this.shippingAddressLine1 = shippingAddressLine1; }
  public void setShippingAddressLine2(String shippingAddressLine2) { this.shippingAddressLine2 = shippingAddressLine2; }
  public void setShippingCity(String shippingCity) { this.shippingCity = shippingCity; }
  public void setShippingState(String shippingState) { this.shippingState = shippingState; }
  public void setShippingZipCode(String shippingZipCode) { this.shippingZipCode = shippingZipCode; }
  public void setShippingZipCodePlusFour(String shippingZipCodePlusFour) { this.shippingZipCodePlusFour = shippingZipCodePlusFour; }
  public void setOrderDate(Date orderDate) { this.orderDate = orderDate; }
  public void setCustomer(Customer customer) { this.customer = customer; }
  public BigDecimal getTotalOrderAmount() { return totalOrderAmount; }
  public void setTotalOrderAmount(BigDecimal totalOrderAmount) { this.totalOrderAmount = totalOrderAmount; }
  public void setOrderLines(List<OrderLine> orderLines) { this.orderLines = orderLines; }
}
