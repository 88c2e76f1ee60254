/*
 * Declares order operations: building a customer's order from order lines, and setting up and
 * running a timed purge of old orders.
 */
package services.ejb;

import java.util.List;

import javax.ejb.Timer;

import services.entities.Order;
import services.entities.OrderLine;
import services.exceptions.CreateDataException;
import services.exceptions.OrderEntryProcessFailedException;

public interface OrderManager {
  Order createOrder(long customerId, List<OrderLine> orderLines) throws OrderEntryProcessFailedException;

  void createOrderPurgeTimer(boolean runWithTimer) throws CreateDataException;

  void purgeOldOrders(Timer timer);
}
