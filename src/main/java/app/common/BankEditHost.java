/*
 * Empty interface: it declares no methods, so implementing it adds no obligations.
 */
package app.common;

public interface BankEditHost  {


}
