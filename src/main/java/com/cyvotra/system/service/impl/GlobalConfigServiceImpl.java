/*
 * Serves the single platform settings record (row id 1) and the work around it: reading it,
 * merging attribute changes into its key/value attrs map, saving edits together with the entities
 * its stored ids point at, and turning it into the storefront DTO. Attribute writes go through
 * change or updateConfigAttr into config.getAttrs(). save merges and persists the row, and when
 * either store settlement attribute changes it first rebuilds the settlement job's cron schedule
 * through afterSettlingTimeChange. filterConfig reads two caches from cacheProvider, one of
 * visitor locations keyed by remote address and one holding the area list, and may write
 * siteDomain and siteName back through change.
 */
package com.cyvotra.system.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.ImmutableMap;
import com.cyvotra.article.service.ArticleService;
import com.cyvotra.common.base.domain.ISysConfig;
import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.base.service.ISysConfigService;
import com.cyvotra.common.exception.DomainNotFoundExceptionInfo;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.exception.JobExceptionInfo;
import com.cyvotra.common.exception.SystemExceptionEnum;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.common.util.FileUtils;
import com.cyvotra.common.util.Zipper;
import com.cyvotra.common.web.Location;
import com.cyvotra.common.web.cache.CacheProvider;
import com.cyvotra.common.web.util.RequestUtils;
import com.cyvotra.resource.domain.ResourcesSpaceData;
import com.cyvotra.resource.service.ResourcesSpaceDataService;
import com.cyvotra.resource.service.UploadFtpService;
import com.cyvotra.resource.service.UploadOssService;
import com.cyvotra.system.dao.GlobalConfigDao;
import com.cyvotra.system.domain.Area;
import com.cyvotra.system.domain.GlobalConfig;
import com.cyvotra.system.domain.GlobalConfigAttr;
import com.cyvotra.system.domain.SysJob;
import com.cyvotra.system.domain.dto.GlobalConfigDTO;
import com.cyvotra.system.job.factory.JobFactory;
import com.cyvotra.system.service.AddressService;
import com.cyvotra.system.service.AreaService;
import com.cyvotra.system.service.GlobalConfigService;
import com.cyvotra.system.service.SmsService;
import com.cyvotra.system.service.SysJobService;

import java.io.File;
import java.io.Serializable;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Random;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.context.event.ApplicationReadyEvent;
import org.springframework.context.event.EventListener;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Every public method runs in a transaction that rolls back on any exception; get narrows this to
 * read-only.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class GlobalConfigServiceImpl extends BaseServiceImpl<GlobalConfig, GlobalConfigDao, Integer> implements GlobalConfigService, ISysConfigService {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(GlobalConfigServiceImpl.class);
	
	@Autowired
	private SmsService smsService;
	@Autowired
	private AreaService areaService;
	@Autowired
	private SysJobService jobService;
	@Autowired
	private UploadOssService ossService;
	@Autowired
	private UploadFtpService ftpService;
	@Autowired
	private CacheProvider cacheProvider;
	@Autowired
	private ArticleService articleService;
	@Autowired
	private AddressService addressService;
	@Autowired
	private ResourcesSpaceDataService resDataService;
	
	@Override
	@Transactional(rollbackFor = Exception.class, readOnly = true)
	public GlobalConfig get() throws GlobalException {
		// Settings live only in the row with id 1, and a missing row raises GlobalException with
		// DomainNotFoundExceptionInfo instead of returning null, so callers get a non-null config
		// or an exception.
		Optional<GlobalConfig> global = super.dao.findById(1);
		if (!global.isPresent()) {
			throw new GlobalException(new DomainNotFoundExceptionInfo());
		}
		return global.get();
	}

	/**
	 * The settings row shipped bare (data.sql) gets, once the program has started, the defaults
	 * that a saved row has (GlobalConfig.init), where it has no settings yet.
	 */
	@EventListener(ApplicationReadyEvent.class)
	public void initDefaults() throws GlobalException {
		GlobalConfig config = get();
		if (config.getAttrs().isEmpty()) {
			config.init();
		}
	}

	@Override
	public Map<String, Object> getPromoteConfig() throws GlobalException {
		GlobalConfig config = get();
		GlobalConfigAttr configAttr = config.getConfigAttr();
		// Guava's ImmutableMap.of rejects null values, so a missing discount for any of the four
		// terms throws NullPointerException instead of producing a partial map.
		Map<String, Object> result = ImmutableMap.of(
				"serviceDiscountMonth3", configAttr.getServiceDiscountMonth3()
				, "serviceDiscountMonth6", configAttr.getServiceDiscountMonth6()
				, "serviceDiscountMonth12", configAttr.getServiceDiscountMonth12()
				, "serviceDiscountMonth24", configAttr.getServiceDiscountMonth24()
			);
		return result;
	}
	
	/**
	 * Exposes the same row through the ISysConfig view that ISysConfigService needs, and throws
	 * exactly as get does.
	 */
	public ISysConfig findDefault() throws GlobalException {
		return get();
	}

	public void change(String attrName, String attrValue) throws GlobalException {
		// 商户的授权码
		if ("authCode".equals(attrName)) {
			ResponseInfo result = Zipper.notifyS();

			if (result != null && result.getCode().equals(200)) {
				Object data = result.getData();
				// These defaults stand when data is absent or not a JSONObject, and an authState
				// of 0 then skips both updates below.
				Short authState = (short)0;
				Boolean isLimit = false;
				String authExpireDate = "";
				if (data != null && data instanceof JSONObject) {
					JSONObject res = (JSONObject)data;
					authState = res.getShort("authState");
					isLimit = res.getBooleanValue("limit");
					authExpireDate = res.getString("authExpiredDate");
				}
				ISysConfig config = null;
				try {
					// A failed lookup leaves config null, which also skips both updates instead of
					// aborting the change.
					config = findDefault();
				} catch (GlobalException e) {
				}
				// Only a nonzero state that differs from the stored sysState rewrites inBlack,
				// state and authExpiredDate. The recursive change calls use other names, so they
				// take the plain path and never re-enter this branch. Example: stored state 2 and
				// response 5 give inBlack "true", state "5", then the expiry date.
				if (config != null && authState != 0 && !authState.equals(config.getSysState())) {

					// 黑名单
					if (authState.equals((short) 5)) {
						change("inBlack", "true");
					} else {
						change("inBlack", "false");
					}
					change("state", authState.toString());
					change("authExpiredDate", authExpireDate);
				}
				// The limit flag is compared and written separately from the state, so it updates
				// even when the state is unchanged.
				if (config != null && authState != 0 && !isLimit.equals(config.getIsLimit())) {
					change("limit", isLimit.toString());
				}
			}
		}
		// Every call, authCode included, ends by putting the pair into the attrs map of the
		// settings row, overwriting an existing key.
		GlobalConfig config = get();
		Map<String, String> attrMap = config.getAttrs();
		attrMap.put(attrName, attrValue);
		get().getAttrs().putAll(attrMap);
	}

	@Override
	public void updateConfigAttr(GlobalConfigAttr attr) throws GlobalException {
		GlobalConfig config = get();
		// Values from attr override same-named keys while other keys stay, and updateAll then
		// writes the whole row.
		config.getAttrs().putAll(attr.getAttr());
		super.updateAll(config);
	}

	@Override
	public GlobalConfig save(GlobalConfig bean) throws GlobalException {
		GlobalConfig config = null;
		Integer id = null;
		// The merge only happens when the bean carries an id matching a row not marked deleted;
		// otherwise the bean comes back untouched and nothing is written.
		if (null != bean.getId() && (config = ((GlobalConfigDao)dao).findByIdAndHasDeleted(bean.getId(), false)) != null ) {
			Map<String, String> oldAttrs = config.getAttrs();
			Map<String, String> currAttrs = bean.getAttrs();

			// These locals start as attribute names and are then overwritten with the effective
			// values: the incoming value if the key is present, else the stored one.
			String storeSettlementYT = "storeSettlementYT";
			String storeSettlementN = "storeSettlementN";
			// The non-short-circuit | makes both assignments run even when the first comparison
			// already differs, so both locals hold values before the call. Example: stored YT "1"
			// and N "5" with only N "10" incoming keeps YT "1", finds N changed and calls
			// afterSettlingTimeChange(1, 10). A null or non-numeric effective value makes parseInt
			// throw NumberFormatException.
			if (!Objects.equals(oldAttrs.get(storeSettlementYT),
							storeSettlementYT = currAttrs.getOrDefault(storeSettlementYT, oldAttrs.get(storeSettlementYT)))
							|
							!Objects.equals(oldAttrs.get(storeSettlementN),
									storeSettlementN = currAttrs.getOrDefault(storeSettlementN, oldAttrs.get(storeSettlementN)))) {
				afterSettlingTimeChange(Integer.parseInt(storeSettlementYT),
						Integer.parseInt(storeSettlementN));
			}

			// Incoming attributes overwrite stored ones key by key, and keys absent from the bean
			// keep their stored values, so a partial attrs map never erases settings.
			for (Map.Entry<String, String> entry : currAttrs.entrySet()) {
				oldAttrs.put(entry.getKey(), entry.getValue());
			}
			bean.setAttrs(oldAttrs);
			bean.init();

			bean = super.updateAll(bean);

			// After saving, each referenced id is resolved to its entity so the returned bean
			// carries the linked FTP and OSS settings, display area, agreement articles and image
			// resources; a null id leaves that link null.
			id = bean.getUploadFtpId();
			bean.setUploadFtp((id == null) ? null : ftpService.findById(id));

			id = bean.getUploadOssId();
			bean.setUploadOss((id == null) ? null : ossService.findById(id));

			id = bean.getDisplayAreaId();
			bean.setDisplayArea((id == null) ? null : areaService.findById(id));

			id = bean.getRegisAgreementArtId();
			bean.setRegisAgreementArt((id == null) ? null : articleService.findById(id));

			id = bean.getEnterAgreementArtId();
			bean.setEnterAgreementArt((id == null) ? null : articleService.findById(id));

			id = bean.getMallImgId();
			bean.setMallImgResource((id == null) ? null : resDataService.findById(id));

			id = bean.getOperIdentityImgId();
			bean.setOperIdentityImgResource((id == null) ? null : resDataService.findById(id));

			id = bean.getLoginPlatformImgId();
			bean.setLoginPlatformImgResource((id == null) ? null : resDataService.findById(id));

			id = bean.getPlatformImgId();
			bean.setPlatformImgResource((id == null) ? null : resDataService.findById(id));

			id = bean.getLoginStoreImgId();
			bean.setLoginStoreImgResource((id == null) ? null : resDataService.findById(id));

			id = bean.getStoreImgId();
			bean.setStoreImgResource((id == null) ? null : resDataService.findById(id));

			id = bean.getWechatPublicNumberImgId();
			bean.setWechatPublicNumberImgResource((id == null) ? null : resDataService.findById(id));

			id = bean.getWechatSmallImgId();
			bean.setWechatSmallImgResource((id == null) ? null : resDataService.findById(id));
			return bean;
		}
		return bean;
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public GlobalConfigDTO filterConfig(HttpServletRequest request, GlobalConfig config) throws GlobalException {
		// Builds the view from the config passed in, not from get(), so the caller decides which
		// data is shown.
		GlobalConfigDTO configDto = new GlobalConfigDTO();
		configDto.setMallName(config.getConfigAttr().getMallName());
		configDto.setTitle(config.getConfigAttr().getTitle());
		configDto.setDescription(config.getConfigAttr().getDescription());
		configDto.setKeywords(config.getConfigAttr().getKeywords());
		configDto.setCustomerServiceMobile(config.getConfigAttr().getServerPhone());
		configDto.setCustomerServiceEmail(config.getConfigAttr().getServerEmail());
		// The configured display area is the fallback location. Without one, code and name start
		// as empty strings, while city and district stay null unless a location is found.
		String areaCode = config.getDisplayArea()==null?"":config.getDisplayArea().getAreaCode();
		String areaName = config.getDisplayArea()==null?"":config.getDisplayArea().getAreaName();
		String areaCity = null;
		String areaDistrict = null;
		String ip = RequestUtils.getRemoteAddr(request);
		Location location = null;
		Location.LocationResult.AdInfo adInfo = null;
		// Locations are cached per remote address under ipLocationCache, and a hit skips the
		// address lookup entirely.
		Serializable sessionAddress = this.cacheProvider.getCache("ipLocationCache", ip);
		if (sessionAddress == null) {
			String currentIp = RequestUtils.getRemoteAddr(request);
			try {
				// Only a location with a result is cached and used. A null result or any
				// exception, which is logged, leaves the display-area fallback in place, and the
				// next request from that address tries the lookup again.
				location = addressService.getAddressByIP(currentIp);
				if (location != null && location.getResult() != null) {
					this.cacheProvider.setCache("ipLocationCache", ip, location);
					adInfo = location.getResult().getAd_info();
					// 从自定义的省级节点获取code
					areaCode = location.getProvinceCode(adInfo.getAdcode());
					areaName = adInfo.getProvince();
					areaCity = adInfo.getCity();
					areaDistrict = adInfo.getDistrict();
				}
			} catch(Exception e) {
				LOGGER.error("定位失败: " + e.getMessage());
			}
		} else {
			location = (Location) sessionAddress;
			if (location.getResult() != null) {
				adInfo = location.getResult().getAd_info();
				// 从自定义的省级节点获取code
				areaCode = location.getProvinceCode(adInfo.getAdcode());
				areaName = adInfo.getProvince();
				areaCity = adInfo.getCity();
				areaDistrict = adInfo.getDistrict();
			}
		}

		configDto.setAreaCode(areaCode);
		configDto.setAreaName(areaName);
		configDto.setAreaCity(areaCity);
		configDto.setAreaDistrict(areaDistrict);
		// 从缓存获取省级节点列表
		Serializable cacheAreas = this.cacheProvider.getCache("smsCache", "areaList");
		ArrayList<Area> areas = null;
		if (cacheAreas == null) {
			areas = (ArrayList<Area>)areaService.findByDictCode();
			this.cacheProvider.setCache("smsCache", "areaList", areas);
		} else {
			areas = (ArrayList<Area>) cacheAreas;
		}
		configDto.setArea(areas);
		// PHKeywords becomes a comma-split array, and a blank value gives an empty array rather
		// than null.
		configDto
				.setSearchKeyWords(StringUtils.isNotBlank(config.getConfigAttr().getPHKeywords())
						? config.getConfigAttr().getPHKeywords().split(",") : new String[0]);
		String hotWords = "";
		// One hot word is picked at random per call. Example: "phone,tv,laptop" yields one of the
		// three with equal chance. Inner empty tokens survive the split, so "a,,b" can yield "",
		// and a blank value leaves "".
		if (StringUtils.isNotBlank(config.getConfigAttr().getHotsKeywords())) {
			String[] hotWordArray = config.getConfigAttr().getHotsKeywords().split(",");
			Random random = new SecureRandom();
			hotWords = hotWordArray[random.nextInt(hotWordArray.length)];
		}
		configDto.setHotWords(hotWords);

		configDto.setTplPcSolution(config.getConfigAttr().getPcSolution());
		configDto.setTplMobileSolution(config.getConfigAttr().getMobileSolution());
		configDto.setTplPadSolution(config.getConfigAttr().getTabletSolution());
		// A missing image resource or agreement article becomes an empty string, while the QR code
		// URLs below are simply left unset.
		configDto.setMallLogo(config.getMallImgResource()!=null ? config.getMallImgResource().getUrl() : "");
		configDto.setMallLoginAndRegLogo(config.getOperIdentityImgResource()!=null ? config.getOperIdentityImgResource().getUrl() : "");
		configDto
				.setUserRegisterAgreement(config.getRegisAgreementArt() != null
						? (config.getRegisAgreementArt().getContent()) : "");
		configDto
				.setStoreRegisterAgreement(config.getEnterAgreementArt() != null
						? (config.getEnterAgreementArt().getContent()) : "");
		// SMS is reported off when its default config cannot be loaded.
		try {
			configDto.setIsOpenSMS(smsService.findDefault().getIsEnable());
		} catch (GlobalException e) {
			configDto.setIsOpenSMS(false);
		}
		configDto.setUserScoreMinAmount(config.getConfigAttr().getMinScoreForUseMoney());
		configDto.setUserRhMinAmount(config.getConfigAttr().getMinRpkRestrict());
		configDto.setCopyright(config.getConfigAttr().getIcpRecordNumber());

		// 会员成长值及订单相关配置
		GlobalConfigAttr configAttr = config.getConfigAttr();
		configDto.setMemberRegistGrowth(configAttr.getMemberRegistGrowth());
		configDto.setFirstLoginPerdayGiftExp(configAttr.getFirstLoginPerdayGiftExp());
		configDto.setShoppedGiftExtRatio(configAttr.getShoppedGiftExtRatio());
		configDto.setSingleOrderMaxGiftExp(configAttr.getSingleOrderMaxGiftExp());
		configDto.setOrderCommentGiftExp(configAttr.getOrderCommentGiftExp());
		configDto.setOrderAutoReceiveTime(configAttr.getOrderAutoReceiveTime());
		configDto.setOrderReturGoodsMaxTime(configAttr.getOrderReturGoodsMaxTime());
		configDto.setOrderCloseHour(configAttr.getOrderCloseHour());
		configDto.setOrderExtendReceiveTime(configAttr.getOrderExtendReceiveTime());
		configDto.setOrderRefundSellerCheckDay(configAttr.getOrderRefundSellerCheckDay());
		configDto.setOrderRefundMemberShipDay(configAttr.getOrderRefundMemberShipDay());
		configDto.setOrderRefundSellerReceiveDay(configAttr.getOrderRefundSellerReceiveDay());
		configDto.setOrderRefundSellerShipDay(configAttr.getOrderRefundSellerShipDay());
		configDto.setOrderRefundMemberReceiveDay(configAttr.getOrderRefundMemberReceiveDay());

		ResourcesSpaceData resources = config.getWechatPublicNumberImgResource();
		if (resources != null) {
			configDto.setWechatQRcodeUrl(resources.getUrl());
		}

		resources = config.getWechatSmallImgResource();
		if (resources != null) {
			configDto.setMiniprogramQRcodeUrl(resources.getUrl());
		}

		/**
		 * 数据库未存储域名时，以当前域名为站点域名
		 */
		String dbSiteDomain = config.getSiteDomain();
		String dbSiteName = config.getSiteName();
		// When the stored site name or domain is blank, a stored domain is kept, or else the
		// request's server name fills it. The mall name becomes the site name if the stored one is
		// blank or differs. Both go through change into the settings attrs. When both stored
		// fields are non-blank, the whole block is skipped.
		if (StringUtils.isBlank(dbSiteName) || StringUtils.isBlank(dbSiteDomain)) {
			this.change("siteDomain", StringUtils.defaultIfBlank(dbSiteDomain, request.getServerName()));

			if (StringUtils.isBlank(dbSiteName) || (!dbSiteName.equals(configAttr.getMallName()))) {
				this.change("siteName", configAttr.getMallName());
			}
		}
		return configDto;
	}

	@Override
	public List<String> folderList(String relativePath) throws GlobalException {
		// The path is passed with the template base to FileUtils.isValidFilename and normalised,
		// then resolved under the servlet context's real path, which needs a current request bound
		// to the thread.
		FileUtils.isValidFilename("/WEB-INF/t/gou", relativePath);
		relativePath = FileUtils.normalizeFilename(relativePath);
		List<String> resultList = new ArrayList<>();
		File file;
		try {
			String path = ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest().getSession().getServletContext().getRealPath(relativePath);
			file = new File(path);
			File[] files = file.listFiles();
			
			for (File it : files) {
				if (it.isDirectory()) {
					// Only direct subdirectories are returned, each as its absolute path with the
					// resolved base removed. Example: base /srv/app/t and child /srv/app/t/red
					// give "/red".
					resultList.add(it.getAbsolutePath().replace(path, ""));
				}
			}
		} catch (Exception e) {
			LOGGER.error("获取文件路径失败: {}", e.getMessage());
			e.printStackTrace();
		}
		return resultList;
	}
	
	/**
	 * 商家结算时间发生变化后,更新任务时间
	 * [秒（0~59）] [分钟（0~59）] [小时（0~23）]
	 * [一个月中的某天（1~31）] [月（1~12）] [周的某天] [年]
	 */
	@Override
	public void afterSettlingTimeChange(Integer settlementYT, Integer settlementN) throws GlobalException {
		//生成结算时间的表达式
		StringBuilder builder = null;
		// Fires at 05:00:00 on day 1 of month settlementN; for example, N=3 gives "0 0 5 1 3 ? *".
		if (Objects.equals(settlementYT, GlobalConfigAttr.STORE_SETTLEMENT_YM_TIME_Y)) {//按Y结算
			builder = new StringBuilder();
			builder.append("0").append(" ")
				.append("0").append(" ")
				.append(5).append(" ")
				.append(1).append(" ")
				.append(settlementN).append(" ")
				.append("?").append(" ")
				.append("*");
		} else if (Objects.equals(settlementYT, GlobalConfigAttr.STORE_SETTLEMENT_YM_TIME_M)) {//按M结算
			// Fires at 05:00:00 on day settlementN of every month, with 0 mapped to L for the last
			// day. Example: N=15 gives "0 0 5 15 * ? *", and N=0 gives "0 0 5 L * ? *".
			builder = new StringBuilder();
			builder.append("0").append(" ")
				.append("0").append(" ")
				.append(5).append(" ")
				.append(settlementN==0 ? "L" : settlementN).append(" ")
				.append("*").append(" ")
				.append("?").append(" ")
				.append("*");
		} else {
			// Any other type, null included, is rejected before the job is touched.
			LOGGER.error("store settlement time '{}' is mismatching!", settlementYT);
			throw new GlobalException(
					new JobExceptionInfo(String.format("店铺结算时间非法: %s", settlementYT), SystemExceptionEnum.ILLEGAL_PARAM.getCode()));
		}
		//更新结算任务
		SysJob job = JobFactory.createStoreSettlementJob(1,builder.toString());
		try {
			// 是否存在定时任务
			if (!jobService.checkJobExist(job)) {
				jobService.addJob(job);
				job = this.jobService.save(job);
				return;
			}
			jobService.jobReschedule(job);
			SysJob oldJob = this.jobService.findByName("StoreSettlementReceiveJob_1");
			job.setId(oldJob.getId());
			job = this.jobService.update(job);
		} catch (Exception e) {
			// Any scheduling or persistence failure is logged and rethrown as GlobalException, so
			// the enclosing transaction rolls back.
			LOGGER.error("保存商家结算任务失败.任务信息: {}. 原因: {}", job, e);
			throw new GlobalException(
					new JobExceptionInfo("保存商家结算任务失败", e));
		}
	}
}
