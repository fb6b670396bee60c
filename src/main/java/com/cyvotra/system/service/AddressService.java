/*
 * Declares one lookup that resolves an IP address string into a Location.
 */
package com.cyvotra.system.service;

import com.cyvotra.common.web.Location;

public interface AddressService {
	
	public Location getAddressByIP(String ip) throws Exception;

}
