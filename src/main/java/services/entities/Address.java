/*
 * Plain mutable holder for a six-part postal address, with one getter and setter per field. It
 * carries no persistence annotations, and its field names match those of Customer.
 */
package services.entities;

public class Address {
  /**
   * zipCodePlusFour is kept apart from zipCode, so callers hold the two pieces separately rather
   * than as one joined string.
   */
  private String addressLine1, addressLine2, city, state, zipCode, zipCodePlusFour;

  public String getAddressLine1() { return addressLine1; }
  public void setAddressLine1(String addressLine1) { this.addressLine1 = addressLine1; }
  public String getAddressLine2() { return addressLine2; }
  public void setAddressLine2(String addressLine2) { this.addressLine2 = addressLine2; }
  public String getCity() { return city; }
  public void setCity(String city) { this.city = city; }
  public String getState() { return state; }
  public void setState(String state) { this.state = state; }
  public String getZipCode() { return zipCode; }
  public void setZipCode(String zipCode) { this.zipCode = zipCode; }
  public String getZipCodePlusFour() { return zipCodePlusFour; }
  public void setZipCodePlusFour(String zipCodePlusFour) { this.zipCodePlusFour = zipCodePlusFour; }
}
