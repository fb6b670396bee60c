/*
 * Declares no methods; implementing it imposes no contract beyond the type itself.
 */
package com.cyvotra.pay.dao;

public interface WechatPayDao {

}
