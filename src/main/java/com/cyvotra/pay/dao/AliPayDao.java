/*
 * Declares no methods, so any implementation has nothing it must provide.
 */
package com.cyvotra.pay.dao;

public interface AliPayDao {

}
