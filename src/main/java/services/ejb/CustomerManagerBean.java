/*
 * Stateless session bean that answers customer lookups by loading the Customer entity through the
 * "services" persistence unit's injected EntityManager.
 */
package services.ejb;

import javax.ejb.Stateless;
import javax.persistence.*;

import services.entities.Customer;

@Stateless
public class CustomerManagerBean implements CustomerManager {
  @PersistenceContext(unitName = "services")
  protected EntityManager entityManager;

  @Override
  public Customer findByPrimaryKey(long customerId) {
    // EntityManager.find returns null when no row has this id, so callers must check for null.
    return entityManager.find(Customer.class, customerId);
  }
}
