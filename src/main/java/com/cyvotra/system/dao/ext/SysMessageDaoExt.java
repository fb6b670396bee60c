/*
 * Declares no methods, so it adds no queries to any type implementing it.
 */
package com.cyvotra.system.dao.ext;

public interface SysMessageDaoExt {


}
