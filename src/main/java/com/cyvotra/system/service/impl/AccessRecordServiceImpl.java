/*
 * Records page visits and answers traffic statistics over the stored records. Each recordInfo call
 * classifies the page path and resolves the visitor's region from a Location kept in the HTTP
 * session, or looks it up by IP through AddressService and then stores it there. It builds an
 * AccessRecord and puts it in the accessRecordCache Ehcache under a counter key rather than
 * writing it at once. refreshToDB writes every cached record to the database in one saveAll once
 * more than twenty minutes have passed since the last write, and destroy writes whatever remains
 * at bean shutdown. The statistics methods delegate to AccessRecordDao, five of them over a fixed
 * window computed from the current time.
 */
package com.cyvotra.system.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.util.MyDateUtils;
import com.cyvotra.common.web.Location;
import com.cyvotra.common.web.session.SessionProvider;
import com.cyvotra.common.web.util.RequestUtils;
import com.cyvotra.member.domain.Member;
import com.cyvotra.product.domain.Product;
import com.cyvotra.product.service.ProductService;
import com.cyvotra.statistics.domain.dto.StatisticsAreaDto;
import com.cyvotra.statistics.domain.dto.StatisticsStoreFluxDto;
import com.cyvotra.system.dao.AccessRecordDao;
import com.cyvotra.system.domain.AccessRecord;
import com.cyvotra.system.service.AccessRecordService;
import com.cyvotra.system.service.AddressService;
import com.cyvotra.util.SystemContextUtils;
import com.querydsl.core.Tuple;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import net.sf.ehcache.Ehcache;
import net.sf.ehcache.Element;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 
 * 访问统计 service 实现类
 * 
 * 
 */
@Service
@Transactional(rollbackFor = Exception.class, readOnly = false)
public class AccessRecordServiceImpl extends BaseServiceImpl<AccessRecord, AccessRecordDao, Integer> implements AccessRecordService, DisposableBean {

	private static final Logger LOGGER = LoggerFactory.getLogger(AccessRecordServiceImpl.class);
	/**
	 * 缓存ehCache的元素数量
	 */
	private final AtomicInteger num = new AtomicInteger(0);
	/**
	 * 最佳间隔时间 20分钟
	 */
	private final int interval = 1000 * 60 * 20;
	/**
	 * Time of the last write to the database, in epoch milliseconds. It is volatile so that the
	 * unlocked first check in refreshToDB sees values that other threads set under LOCK. It starts
	 * at construction, so the first write comes more than twenty minutes after startup.
	 */
	private volatile long refreshTime = System.currentTimeMillis();
	/**
	 * 同步锁
	 */
	private static final Object LOCK = new Object();

	@Autowired
	private AddressService addressService;
	@Autowired
	private ProductService productService;
	@Autowired
	private SessionProvider sessionProvider;

	/**
	 * Holds AccessRecords that have not been saved yet, keyed by Integer values from num. A put
	 * under a key that is already present replaces the record stored there.
	 */
	@Resource(name = "accessRecordCache")
	private Ehcache cache;

	/**
	 * 页面信息
	 *
	 * @param pagePath
	 * @param productId
	 * @param memberId
	 * @param memberUsername
	 * @param sessionId
	 * @param accessType
	 * @param storeId
	 * @return
	 * @throws GlobalException
	 */
	@Override
	@Transactional
	public AccessRecord recordInfo(String pagePath, Integer productId, Integer memberId, String memberUsername, String sessionId, Short accessType, Integer storeId)
			throws GlobalException {

		// A blank path is rejected with IllegalArgumentException before any lookup or caching
		// happens.
		if (StringUtils.isBlank(pagePath)) {
			throw new IllegalArgumentException("pagePath is null!");
		}

		AccessRecord accessRecord = null;

		// 查看访问页面是哪一种
		Short pageType = AccessRecord.PAGE_TYPE_OTHER;
		// Matching is exact and case-sensitive, and only the index path carries a slash. Any other
		// path, such as "cart", keeps PAGE_TYPE_OTHER.
		switch (pagePath) {
			case "/":
				pageType = AccessRecord.PAGE_TYPE_INDEX;
				break;
			case "store-index":
				pageType = AccessRecord.PAGE_TYPE_STORE;
				break;
			case "product-detail":
				pageType = AccessRecord.PAGE_TYPE_PRODUCT;
				break;
			case "product-search":
				pageType = AccessRecord.PAGE_TYPE_SEARCH;
				break;
			case "product-category":
				pageType = AccessRecord.PAGE_TYPE_PRODUCT_CATEGORY;
				break;
		}

		// 查找ip地址信息
		String district = null;
		String nation = null;
		String city = null;
		String province = null;
		// Precondition: this must run on a servlet request thread, because the request is taken
		// from RequestContextHolder rather than passed in.
		HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest();
		// The "currentAddress" session attribute caches the resolved Location, so the IP lookup
		// runs once per session for as long as the attribute holds a value.
		Serializable sessionAddress = sessionProvider.getAttribute(request, "currentAddress");
		Location location = null;
		Location.LocationResult.AdInfo adInfo = null;

		// 从session中拿地址信息
		if (sessionAddress == null) {
			// getSession() creates a session if none exists. Storing a null Location leaves the
			// attribute unset, so the next visit in that session looks the IP up again.
			String currentIp = RequestUtils.getRemoteAddr(request);
			// Any lookup exception is logged and swallowed, leaving all four region fields null so
			// that the visit is still recorded.
			try {
				location = addressService.getAddressByIP(currentIp);
				request.getSession().setAttribute("currentAddress", location);
				if (location != null && location.getResult() != null) {
					adInfo = location.getResult().getAd_info();
					city = adInfo.getCity();
					district = adInfo.getDistrict();
					nation = adInfo.getNation();
					province = adInfo.getProvince();
				}
			} catch (Exception e) {
				LOGGER.error("定位失败: {}", e.getMessage());
				e.printStackTrace();
			}
		} else {
			// Anything stored under this key must be a Location, or the cast throws
			// ClassCastException.
			location = (Location) sessionAddress;
			if (location.getResult() != null) {
				adInfo = location.getResult().getAd_info();
				city = adInfo.getCity();
				district = adInfo.getDistrict();
				nation = adInfo.getNation();
				province = adInfo.getProvince();
			}
		}

		// 获取产品信息
		Product product = null;
		// For a product detail page with an id, the store is taken from the product and replaces
		// the storeId argument. The code expects findById to return a product here.
		if (productId != null && Objects.equals("product-detail", pagePath)) {
			product = productService.findById(productId);
			storeId = product.getStoreId();
		}

		accessRecord = new AccessRecord(pagePath, pageType, productId, memberId, memberUsername, accessType, sessionId, nation, province, city, district, storeId);


		// 先放入cache里面
		int key;
		// Keys run 1, 2, 3 and so on from the shared atomic counter. When incrementAndGet reaches
		// Integer.MAX_VALUE, the record is still stored under MAX_VALUE, and the counter is reset
		// to 0 so that the next key is 1.
		if (Integer.compare(Integer.MAX_VALUE, (key = num.incrementAndGet())) <= 0) { // 最大value
			num.set(0);
		}
		// The database write is deferred, so the record returned to the caller has usually not
		// been saved yet; refreshToDB saves it later.
		this.cache.put(new Element(key, accessRecord));

		// 20分钟执行
		this.refreshToDB();

		return accessRecord;
	}

	/**
	 * Fills the member id and username from the member logged in on the current request, or passes
	 * nulls for an anonymous visitor, then delegates to the seven-argument recordInfo.
	 */
	@Override
	@Transactional(rollbackFor = Exception.class, readOnly = false)
	public AccessRecord recordInfo(String pagePath, Integer productId, String sessionId, Short accessType, Integer storeId) throws GlobalException {
		HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest();

		// 获取登录session
		Member member = SystemContextUtils.getMember(request);
		if (member == null) { // 非登录用户
			return recordInfo(pagePath, productId, null, null, sessionId, accessType, storeId);
		}
		return recordInfo(pagePath, productId, member.getId(), member.getUsername(), sessionId, accessType, storeId);
	}

	/**
	 * Builds traffic figures per product for product detail pages between startTime and endTime.
	 * visitorsCount is the number of distinct member ids for each product from countByMemProduct.
	 * browseCount is column 1 of countByProduct and storeId is its column 2, and all three values
	 * are stored as BigDecimal.
	 */
	@Override
	public Map<Integer, Map<String, BigDecimal>> getProductFlowInfo(Date startTime, Date endTime) throws GlobalException {
		/* 先查出一次访问时间段内所有member对应的product(重复记录将会被覆盖)*/
		List<Tuple> visitorsResult = this.dao.countByMemProduct(
				startTime,
				endTime,
				AccessRecord.PAGE_TYPE_PRODUCT,
				false);
		
		/* key: productId, value: 该商品对应的会员数量 */
		Map<Integer, Integer> visitorsInfo = new HashMap<>();
		Map<Integer, Set<Integer>> visitorsGroup = new HashMap<>();
		Integer productId = null;
		Set<Integer> memberIds = null;
		for (Tuple tuple : visitorsResult) {
			//productId
			productId = tuple.get(0, Integer.class);
			// Member ids are grouped per product in a HashSet, so repeated rows for the same
			// member and product count only once.
			if ((memberIds = visitorsGroup.get(productId)) == null) {
				memberIds = new HashSet<>();
				visitorsGroup.put(productId, memberIds);
			}
			memberIds.add(tuple.get(1, Integer.class)); // memberId
		}
		//计算一次访问时间段内product对应的member数量
		for (Map.Entry<Integer, Set<Integer>> it : visitorsGroup.entrySet()) {
			// Example: rows (5,1), (5,2), (5,1), (7,3) give product 5 two visitors and product 7
			// one visitor.
			visitorsInfo.put(it.getKey(), it.getValue().size());
		}
		
		/* 再根据同一字段productId分区求出一次访问时间段内商品的访问次数 */
		List<Tuple> browseResult = this.dao.countByProduct(
				startTime,
				endTime,
				AccessRecord.PAGE_TYPE_PRODUCT,
				false);
		/* key: productId, value: info(browseCount, visitorsCount, storeId) */
		Map<Integer, Map<String, BigDecimal>> result = new HashMap<>();
		Map<String, BigDecimal> accessInfo = null;
		Integer visitorCount = null;
		// Only products present in browseResult get an entry. A product that has no member rows
		// gets visitorsCount zero.
		for (Tuple it : browseResult) {
			accessInfo = new HashMap<>();
			accessInfo.put("browseCount", BigDecimal.valueOf(it.get(1, Long.class)));
			accessInfo.put("visitorsCount", (visitorCount = visitorsInfo.get(productId = it.get(0, Integer.class))) == null ? BigDecimal.ZERO : BigDecimal.valueOf(visitorCount));
			accessInfo.put("storeId", new BigDecimal(it.get(2, Integer.class)));
			result.put(productId, accessInfo);
		}
		
		return result;
	}

	/**
	 * Runs at bean shutdown through DisposableBean. It saves the cached records, clears the cache
	 * and resets refreshTime under LOCK.
	 */
	@Override
	public void destroy() throws Exception {
		this.saveToDB(this.cache);
		this.cache.removeAll();
		// 赋值下次执行时间
		synchronized (LOCK) {
			this.refreshTime = System.currentTimeMillis();
		}
	}

    /**
     * The window runs between the dates MyDateUtils.getSpecficDateEnd gives for offsets of -2 and
     * -1 days from now. The filter arguments pass straight to the DAO.
     */
    @Override
    public Integer statisticsFlux(Boolean isMember, Short pageType, Short accessType) throws GlobalException {
        //前天时间
        final Date startTime = MyDateUtils.getSpecficDateEnd(new Date(), -2);
        //昨天时间
        final Date endTime = MyDateUtils.getSpecficDateEnd(new Date(),-1);
        return dao.statisticsFlux(isMember, pageType, accessType, startTime, endTime);
    }

    /**
     * Counts how often each depth value occurs in the same window, keyed by the int value. For
     * example, [1, 3, 1, 2] gives {1=2, 2=1, 3=1}, and an empty list gives an empty map.
     */
    @Override
    public Map<Integer, Long> statisticsDepth() throws GlobalException {
        //前天时间
        final Date startTime = MyDateUtils.getSpecficDateEnd(new Date(), -2);
        //昨天时间
        final Date endTime = MyDateUtils.getSpecficDateEnd(new Date(),-1);

        List<Long> depthList = dao.statisticsDepth(startTime, endTime);

        Map<Integer, Long> depthMap = depthList.stream().collect(Collectors.groupingBy((s) -> {
            return s.intValue();
        }, Collectors.counting()));

        return depthMap;
    }

    /**
     * isStore chooses the per-store area query over the general one. It is unboxed, so it must not
     * be null.
     */
    @Override
    public List<StatisticsAreaDto> statisticsArea(Boolean isMember, Boolean isStore) throws GlobalException {
        //前天时间
        final Date startTime = MyDateUtils.getSpecficDateEnd(new Date(), -2);
        //昨天时间
        final Date endTime = MyDateUtils.getSpecficDateEnd(new Date(),-1);
        if (isStore) {
            return dao.statisticsAreaStore(isMember, startTime, endTime);
        }
        else{
           return dao.statisticsArea(isMember, startTime, endTime);
        }
    }

    @Override
    public List<StatisticsStoreFluxDto> statisticsStoreUser(Boolean isMember) throws GlobalException {
        //前天时间
        final Date startTime = MyDateUtils.getSpecficDateEnd(new Date(), -2);
        //昨天时间
        final Date endTime = MyDateUtils.getSpecficDateEnd(new Date(),-1);

        return dao.statisticsStoreUser(isMember, startTime, endTime);
    }

    /**
     * Per-store counterpart of statisticsFlux, using the same window and filter arguments.
     */
    @Override
    public List<StatisticsStoreFluxDto> statisticsStoreFlux(Boolean isMember, Short pageType, Short accessType) throws GlobalException {
        //前天时间
        final Date startTime = MyDateUtils.getSpecficDateEnd(new Date(), -2);
        //昨天时间
        final Date endTime = MyDateUtils.getSpecficDateEnd(new Date(),-1);

        return dao.statisticsStoreFlux(isMember, pageType, accessType, startTime, endTime);
    }

	/**
	 * The caller chooses the range here. The no-argument overload below fixes the range to today.
	 */
	@Override
	public Integer getAccessSystemNum(Date beginDate, Date endDate) throws GlobalException {
		return this.dao.getAccessSystemNum(beginDate,endDate,false);
    }

    /**
     * 数据库访问
     *
     * @throws GlobalException
     */
    private void refreshToDB() throws GlobalException {
		// Double-checked timing: the unlocked test skips the lock on most calls, and the repeat
		// under LOCK stops a thread that waited for the lock from writing again after the first
		// thread has moved refreshTime. Example: with refreshTime at 0, a call at 1,200,001 ms
		// writes, and the next write needs a time above 2,400,001. If saveToDB throws, refreshTime
		// is not moved, so the next call tries again.
		long time = System.currentTimeMillis();
		if (time > this.refreshTime + this.interval) {
			synchronized (LOCK) {
				if (time > this.refreshTime + this.interval) {
					this.saveToDB(this.cache);
					// 赋值下次执行时间
					this.refreshTime = time;
				}
			}
		}
	}

	/**
	 * Reads the values for a snapshot of the cache keys and saves them in one saveAll call. It
	 * then removes only those keys, so records added after the snapshot wait for the next write,
	 * and a failed saveAll leaves every record cached. Elements that are gone by the time get runs
	 * come back null and are skipped, and an empty cache returns without touching the database.
	 */
	private void saveToDB(Ehcache cache) throws GlobalException {
		// 从缓存中拿出待持久化对象
		List<Integer> keys = cache.getKeys();
		int keySize = keys.size();
		if (keySize <= 0) {
			return;
		}
		List<AccessRecord> accessRecords = new ArrayList<>(keySize);
		Element element = null;
		for (Integer it : keys) {
			element = cache.get(it);
			if (element != null) {
				accessRecords.add((AccessRecord) element.getObjectValue());
			}
		}
		// 存入数据库
		super.saveAll(accessRecords);
		// 清空已经保存到数据库的cache
		cache.removeAll(keys);
	}

	/**
	 * 获取访问系统次数
	 *
	 * @return
	 */
	@Override
	public Integer getAccessSystemNum() throws GlobalException {
		// Counts for today only, from getSpecficDateStart to getSpecficDateEnd, both with an
		// offset of 0.
		Date beginDate = MyDateUtils.getSpecficDateStart(new Date(), 0);
		Date endDate = MyDateUtils.getSpecficDateEnd(new Date(), 0);
		return this.dao.getAccessSystemNum(beginDate,endDate,false);
    }

	@Override
	public Integer count(Short type, Short pageType, Short accessType, Date beginDate, Date endDate) throws GlobalException{
		return this.dao.count(type, pageType, accessType, beginDate, endDate);
	}
}
