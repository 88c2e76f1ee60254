/*
 * JPA entity for a customer row, keyed by customerId, holding the distribution center id and
 * address parts. It has getters only, so its fields are filled only when the persistence provider
 * loads it.
 */
package services.entities;

import javax.persistence.*;

@Entity
public class Customer {
  @Id
  private long customerId;
  private long distributionCenterId;
  private String addressLine1, addressLine2, city, state, zipCode, zipCodePlusFour;

  public long getCustomerId() { return customerId; }
  public long getDistributionCenterId() { return distributionCenterId; }
  public String getAddressLine1() { return addressLine1; }
  public String getAddressLine2() { return addressLine2; }
  public String getCity() { return city; }
  public String getState() { return state; }
  public String getZipCode() { return zipCode; }
  public String getZipCodePlusFour() { return zipCodePlusFour; }
}
