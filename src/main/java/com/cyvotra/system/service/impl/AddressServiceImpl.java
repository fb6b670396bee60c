/*
 * Resolves a client IP to a Location and caches the result in the ipLocationCache region of
 * CacheProvider. IPs that RequestUtils.ipIsInner reports as inner return null without a lookup. A
 * failed IpUtils lookup is logged and returns null, and nothing is cached in either case. A
 * successful result has its province name normalized against a fixed table before it is cached and
 * returned.
 */
package com.cyvotra.system.service.impl;

import com.cyvotra.common.web.Location;
import com.cyvotra.common.web.cache.CacheProvider;
import com.cyvotra.common.web.util.IpUtils;
import com.cyvotra.common.web.util.RequestUtils;
import com.cyvotra.system.service.AddressService;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 
 * 地址服务接口实现类
 * 
 * 
 */
@Service
public class AddressServiceImpl implements AddressService {
	private static final Logger LOGGER = LoggerFactory.getLogger(AddressServiceImpl.class);
	/**
	 * 行政区资源
	 */
	private static final Map<String, String> adResources = new HashMap<String, String>(34) {
		{
			// Keys are the first two characters of a province name, and values are the form to
			// store. "内蒙" maps to "内蒙古" and "黑龙" maps to "黑龙江", while every other entry maps to
			// itself.
			put("上海","上海");
			put("浙江","浙江");
			put("江西","江西");
			put("新疆","新疆");
			put("福建","福建");
			put("西藏","西藏");
			put("青海","青海");
			put("甘肃","甘肃");
			put("宁夏","宁夏");
			put("四川","四川");
			put("内蒙","内蒙古");
			put("陕西","陕西");
			put("重庆","重庆");
			put("云南","云南");
			put("贵州","贵州");
			put("山西","山西");
			put("黑龙","黑龙江");
			put("吉林","吉林");
			put("辽宁","辽宁");
			put("北京","北京");
			put("天津","天津");
			put("河北","河北");
			put("山东","山东");
			put("河南","河南");
			put("江苏","江苏");
			put("安徽","安徽");
			put("湖北","湖北");
			put("湖南","湖南");
			put("广西","广西");
			put("海南","海南");
			put("澳门","澳门");
			put("香港","香港");
			put("广东","广东");
			put("台湾","台湾");
		}
	};
	
	@Autowired
	private CacheProvider cacheProvider;

	@Override
	public Location getAddressByIP(String ip) {
		// 查看缓存中是否已有地址
		Object locationCache = cacheProvider.getCache("ipLocationCache", ip);
		// A cache hit returns the stored Location, which was normalized before it was cached.
		if (locationCache != null) {
			return (Location) locationCache;
		}

		if (!RequestUtils.ipIsInner(ip)) {
			try {
				Location location = IpUtils.getLocation(ip);
				Location.LocationResult locationResult = location.getLocationResult();
				if (locationResult != null) {
					Location.LocationResult.AdInfo addressInfo = locationResult.getAd_info();
					// The return value is ignored because handlerAddressInfo changes the AdInfo in
					// place, so the cached and returned Location carries the normalized province.
					handlerAddressInfo(addressInfo);
				}
				// 放入缓存中
				cacheProvider.setCache("ipLocationCache", ip, location);
				return location;
			} catch (Exception e) {
				LOGGER.error("定位失败: {}", e.getMessage());
				return null;
			}
		}

		return null;
	}

	/**
	 * 将定位获得的行政区信息处理为与我们定义的行政区信息一致
	 * 
	 * @param addressInfo
	 */
	private Location.LocationResult.AdInfo handlerAddressInfo(Location.LocationResult.AdInfo addressInfo) {
		if (addressInfo == null) {
			return null;
		}

		String beforeHandler = addressInfo.getProvince();
		if (StringUtils.isBlank(beforeHandler)) {
			return addressInfo;
		}

		// Only the first two characters are looked up: "广东省" becomes the key "广东" and is stored as
		// "广东". A prefix that is not in the table leaves the province unchanged.
		beforeHandler = beforeHandler.substring(0, 2);
		String localAds = adResources.get(beforeHandler);

		if (StringUtils.isNotBlank(localAds)) {
			addressInfo.setProvince(localAds);
		}

		return addressInfo;
	}
}
