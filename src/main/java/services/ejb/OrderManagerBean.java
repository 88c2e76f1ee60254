/*
 * Builds and stores customer orders and deletes old ones on a timer. createOrder looks up the
 * customer through the customer manager and copies its address into the order's shipping fields.
 * It then prices each line through the product manager, sums the extended prices into the total
 * and persists the order through the container's entity manager. createOrderPurgeTimer cancels
 * this bean's timers and can start a daily interval timer, whose expiries the container delivers
 * to purgeOldOrders.
 */
package services.ejb;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Resource;
import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.ejb.Timeout;
import javax.ejb.Timer;
import javax.ejb.TimerService;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.jboss.logmanager.Level;
import org.jboss.logmanager.Logger;

import services.entities.Address;
import services.entities.Customer;
import services.entities.Order;
import services.entities.OrderLine;
import services.exceptions.CreateDataException;
import services.exceptions.OrderEntryProcessFailedException;
import services.exceptions.PricingMethodNotFoundException;
import services.exceptions.ProductNotFoundException;

@Stateless
public class OrderManagerBean implements OrderManager {
  private static Logger logger = Logger.getLogger(OrderManagerBean.class.toString());

  @EJB
  private CustomerManager customerManager;

  @EJB
  private ProductManager productManager;

  @Resource
  TimerService timerService;

  @PersistenceContext(unitName = "services")
  protected EntityManager entityManager;

  @Override
  public Order createOrder(long customerId, List<OrderLine> orderLines) throws OrderEntryProcessFailedException {
    // Get the customer based on the customerId
    Customer customer = this.customerManager.findByPrimaryKey(customerId);
    // A missing customer stops the call before anything is built or persisted; the failure is
    // logged with the requested id and rethrown.
    if (customer == null) {
      OrderEntryProcessFailedException orderProcessFailed = new OrderEntryProcessFailedException("Customer Not Found!");
      OrderManagerBean.logger.log(Level.ERROR, "Customer customerId: " + customerId, orderProcessFailed);
      throw orderProcessFailed;
    }

    // The Address2 is optional. If null set to "".
    String addressLine2 = customer.getAddressLine2();
    if (addressLine2 == null) {
      addressLine2 = "";
    }

    // Create shipping address
    Address shippingAddress = new Address();
    shippingAddress.setAddressLine1(customer.getAddressLine1());
    shippingAddress.setAddressLine2(addressLine2);
    shippingAddress.setCity(customer.getCity());
    shippingAddress.setState(customer.getState());
    shippingAddress.setZipCode(customer.getZipCode());
    shippingAddress.setZipCodePlusFour(customer.getZipCodePlusFour());

    // Create an order, set the Customer, set other properties and persist the order
    Order newOrder = new Order();
    newOrder.setCustomerId(customer.getCustomerId());
    newOrder.setDistributionCenterId(customer.getDistributionCenterId());
    newOrder.setShippingAddressLine1(shippingAddress.getAddressLine1());
    newOrder.setShippingAddressLine2(shippingAddress.getAddressLine2());
    newOrder.setShippingCity(shippingAddress.getCity());
    newOrder.setShippingState(shippingAddress.getState());
    newOrder.setShippingZipCode(shippingAddress.getZipCode());
    newOrder.setShippingZipCodePlusFour(shippingAddress.getZipCodePlusFour());
    newOrder.setOrderDate(new Date());
    newOrder.setCustomer(customer);

    BigDecimal totalOrderAmount = BigDecimal.ZERO;
    // Add OrderLines to the order
    long lineNumber = 1;
    for (OrderLine orderLine : orderLines) {
      // Each order line must already carry a primary key object, or this call throws.
      orderLine.getOrderLinePK().setLineNumber(lineNumber);
      // Get, set and calculate the ExtendedPrice
      try {
        orderLine.setPrice(this.productManager.price(customer.getCustomerId(), orderLine.getProductId()));
      } catch (PricingMethodNotFoundException pricingMethodNotFound) {
        OrderEntryProcessFailedException orderProcessFailed = new OrderEntryProcessFailedException(pricingMethodNotFound);
        OrderManagerBean.logger.log(Level.ERROR, "Pricing Method for customerId: " + customer.getCustomerId(), orderProcessFailed);
        throw orderProcessFailed;
      } catch (ProductNotFoundException productNotFound) {
        OrderEntryProcessFailedException orderProcessFailed = new OrderEntryProcessFailedException(productNotFound);
        OrderManagerBean.logger.log(Level.ERROR, "Product not found for productId: " + orderLine.getProductId(), orderProcessFailed);
        throw orderProcessFailed;
      }
      orderLine.setExtendedPrice(this.productManager.extendedPrice(orderLine.getPrice(), orderLine.getQuantity()));
      // Add the extended price to the order amount
      totalOrderAmount = totalOrderAmount.add(orderLine.getExtendedPrice());
      lineNumber++;
    }
    // Set the order total and persist
    newOrder.setTotalOrderAmount(totalOrderAmount);
    // The order id is read only after this persist, and the lines are attached only once their
    // keys carry that id.
    entityManager.persist(newOrder);

    // Set the generated order id on each order line.
    String orderId = newOrder.getOrderId();
    for (OrderLine orderLine : orderLines) {
      orderLine.getOrderLinePK().setOrderId(orderId);
    }

    newOrder.setOrderLines(orderLines);
    // Persist is called again on the same order, now holding its lines.
    entityManager.persist(newOrder);
    return newOrder;
  }

  @Override
  public void createOrderPurgeTimer(boolean runWithTimer) throws CreateDataException {
    // delete any existing timers
    Iterator<Timer> timerIt = timerService.getTimers().iterator();
    // Every timer of this bean is cancelled first, so repeated calls leave at most one purge
    // timer; passing false only stops the purge.
    while (timerIt.hasNext()) {
      Timer timer = timerIt.next();
      timer.cancel();
    }

    // Run the order purge every 24 hours.
    if (runWithTimer) {
      // 1000 × 60 × 60 × 24 = 86,400,000 ms; the first expiry comes after one day and the timer
      // repeats daily with no info object.
      long twentyFourHours = 1000L * 60L * 60L * 24L;
      timerService.createTimer(twentyFourHours, twentyFourHours, null);
    }
  }

  @Override
  @Timeout
  public void purgeOldOrders(Timer timer) {
    OrderManagerBean.logger.log(Level.INFO, "The purge Old Orders timer has expired: " + new Date());
    // The table name is quoted because ORDER is an SQL keyword.
    Query query = this.entityManager.createNativeQuery("delete from `Order` where orderDate < :date");
    Calendar now = Calendar.getInstance();
    // Minutes, seconds and milliseconds are cleared: a run at 14:37:12.345 deletes orders dated
    // before 14:00:00.000 today.
    now.set(Calendar.MINUTE, 0);
    now.set(Calendar.SECOND, 0);
    now.set(Calendar.MILLISECOND, 0);
    query.setParameter("date", new Date(now.getTimeInMillis()));
    // This bulk delete runs in the database directly, so Order entities already loaded in the
    // persistence context are not updated.
    query.executeUpdate();
  }
}
