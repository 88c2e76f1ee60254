/*
 * Declares the single lookup of a customer by its numeric id.
 */
package services.ejb;

import services.entities.Customer;

public interface CustomerManager {
  Customer findByPrimaryKey(long customerId);
}
