/*
 * Declares a public class with no fields, constructors or methods of its own.
 */
package com.cyvotra.store.domain.vo.back;

public class StoreSettlementOrderVO {
}
