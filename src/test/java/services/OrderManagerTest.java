package services;

import static org.junit.Assert.*;

import java.sql.*;
import java.time.LocalDateTime;
import java.util.*;

import javax.annotation.Resource;
import javax.ejb.embeddable.EJBContainer;
import javax.sql.DataSource;

import org.apache.openejb.core.timer.*;
import org.apache.openejb.loader.SystemInstance;
import org.apache.openejb.spi.ContainerSystem;
import org.junit.*;

/**
 * Integration test of OrderManager against the real MariaDB database. It shares one container,
 * started when the class loads, across all tests. Before each test it injects itself and seeds two
 * customers, two products and one pricing method. Insert ignore, and replace into for fixed order
 * ids, keep reruns from failing on duplicate keys. The helper sql runs any statement and returns
 * the first column of the first row, so counts double as assertions. The timer test reaches into
 * OpenEJB's timer store to inspect the purge timer and fire it directly.
 */
public class OrderManagerTest extends OrderExample {
  /**
   * Started once and never closed here, so every test method uses the same container and database.
   */
  static EJBContainer container = start();
  @Resource
  DataSource dataSource;

  @Before
  public void setUp() throws Exception {
    container.getContext().bind("inject", this);
    // Customer 8 gets no PricingMethod row, so it serves to trigger the pricing-method refusal.
    sql("insert ignore into Customer (customerId, distributionCenterId) values (?, 1), (?, 1)", 7, 8);
    sql("insert ignore into Product (productId, listPrice) values (?, ?), (?, ?)", "T1", 20, "T2", 3.1);
    // Customer 7 gets a 15% discount, so T1 costs 17.00 and T2 costs 2.64.
    sql("insert ignore into PricingMethod (customerId, discountPercent) values (?, ?)", 7, 15);
  }

  long sql(String sql, Object... values) throws Exception {
    try (Connection connection = dataSource.getConnection()) {
      PreparedStatement statement = connection.prepareStatement(sql);
      // JDBC parameters are 1-based, hence i + 1.
      for (int i = 0; i < values.length; i++) statement.setObject(i + 1, values[i]);
      // execute returns false for updates and inserts, so those return 0. A query with no rows
      // also returns 0.
      if (!statement.execute()) return 0;
      ResultSet resultSet = statement.getResultSet();
      return resultSet.next() ? resultSet.getLong(1) : 0;
    }
  }

  @Test
  public void createOrder() throws Exception {
    String orderId = orderManager.createOrder(7, List.of(line("T1:2"), line("T2:3"))).getOrderId();
    // The total is 2 × 17.00 + 3 × 2.64 = 34.00 + 7.92 = 41.92. The check also requires
    // shippingAddressLine2 to be an empty string, not NULL, for a customer seeded without an
    // address.
    assertEquals(1, sql("select count(*) from `Order` where orderId = ? and totalOrderAmount = 41.92 and shippingAddressLine2 = ''", orderId));
    // T1 has quantity 2 and T2 has quantity 3, so both rows match only if the lines are numbered 1
    // and 2 in list order.
    assertEquals(2, sql("select count(*) from OrderLine where orderId = ? and lineNumber = quantity - 1", orderId));
    // The three cases are an unknown customer (-1), an unknown product (X) and a customer without
    // a pricing method (8). Each exception message is matched by substring.
    refused(-1, "T1:1", "Customer Not Found!");
    refused(7, "X:1", "Product");
    refused(8, "T1:1", "PricingMethod");
  }

  void refused(long customerId, String orderLine, String message) {
    // Passes only if createOrder throws and the exception message contains the given text.
    assertTrue(assertThrows(Exception.class, () -> orderManager.createOrder(customerId, List.of(line(orderLine)))).getMessage().contains(message));
  }

  @Test
  public void purgeOldOrders() throws Exception {
    // Calling this twice and then expecting a single stored timer checks that creating the purge
    // timer does not add a duplicate.
    orderManager.createOrderPurgeTimer(true);
    orderManager.createOrderPurgeTimer(true);
    // The cast and lookup depend on OpenEJB internals, to read the timer store that the container
    // keeps for OrderManagerBean.
    EjbTimerServiceImpl timerService = (EjbTimerServiceImpl) SystemInstance.get().getComponent(ContainerSystem.class).getBeanContext("OrderManagerBean").getEjbTimerService();
    Collection<TimerData> timers = timerService.getTimerStore().getTimers("OrderManagerBean");
    IntervalTimerData timer = (IntervalTimerData) timers.iterator().next();
    assertEquals(1, timers.size());
    // 86400000 milliseconds is 24 hours.
    assertEquals(86400000, timer.getIntervalDuration());
    // The two orders are dated one millisecond before and exactly at the start of the current
    // hour, and the test expects exactly one of them to survive the purge.
    Timestamp hour = Timestamp.valueOf(LocalDateTime.now().withMinute(0).withSecond(0).withNano(0));
    sql("replace into `Order` (orderId, customerId, distributionCenterId, orderDate) values (?, 7, 1, ?), (?, 7, 1, ?)", "old", new Timestamp(hour.getTime() - 1), "kept", hour);
    // A line is attached to "old" so that the purge must remove an order that still has order
    // lines.
    sql("insert into OrderLine (orderId, lineNumber, quantity) values (?, 1, 1)", "old");
    // Fires the timeout at once instead of waiting for the interval to pass.
    timerService.ejbTimeout(timer);
    assertEquals(1, sql("select count(*) from `Order` where orderId in (?, ?)", "old", "kept"));
    // Passing false cancels the timer, so the store for OrderManagerBean must then be empty.
    orderManager.createOrderPurgeTimer(false);
    assertTrue(timerService.getTimerStore().getTimers("OrderManagerBean").isEmpty());
  }
}
