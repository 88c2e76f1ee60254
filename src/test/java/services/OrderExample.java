/*
 * Command-line driver that starts an embedded EJB container backed by a local MariaDB database. It
 * injects an OrderManager into a new instance, builds order lines from the arguments, and creates
 * one order. It then prints the generated order id and total. The static helpers are reused by the
 * test subclass.
 */
package services;

import java.util.*;

import javax.ejb.EJB;
import javax.ejb.embeddable.EJBContainer;

import services.ejb.OrderManager;
import services.entities.*;

public class OrderExample {
  @EJB
  OrderManager orderManager;

  static EJBContainer start() {
    return EJBContainer.createEJBContainer(Map.of("tomee.jpa.cdi", "false", "servicesDb", "new://Resource?type=DataSource",
        "servicesDb.JdbcDriver", "org.mariadb.jdbc.Driver", "servicesDb.UserName", "root",
        "servicesDb.JdbcUrl", "jdbc:mariadb://localhost/services?createDatabaseIfNotExist=true"));
  }

  static OrderLine line(String productIdAndQuantity) {
    // The input is "productId:quantity", so "T1:2" gives product T1 with quantity 2. Input without
    // a colon throws ArrayIndexOutOfBoundsException, and a non-numeric quantity throws
    // NumberFormatException.
    String[] parts = productIdAndQuantity.split(":");
    OrderLine orderLine = new OrderLine();
    orderLine.setProductId(parts[0]);
    orderLine.setQuantity(Integer.parseInt(parts[1]));
    return orderLine;
  }

  public static void main(String[] args) throws Exception {
    try (EJBContainer container = start()) {
      OrderExample example = new OrderExample();
      // Binding the object under "inject" makes the embedded container fill its @EJB field;
      // without this, orderManager stays null.
      container.getContext().bind("inject", example);
      List<OrderLine> orderLines = new ArrayList<>();
      // args[0] is the customer id, so the lines start at index 1.
      for (int i = 1; i < args.length; i++) orderLines.add(line(args[i]));
      Order order = example.orderManager.createOrder(Long.parseLong(args[0]), orderLines);
      System.out.println("Order " + order.getOrderId() + " total " + order.getTotalOrderAmount());
    }
  }
}
