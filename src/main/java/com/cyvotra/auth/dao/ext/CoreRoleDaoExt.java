/*
 * Empty extension point for role queries, implemented by CoreRoleDaoImpl.
 */
package com.cyvotra.auth.dao.ext;

public interface CoreRoleDaoExt {
}
