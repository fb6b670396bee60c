/*
 * Saves, updates and deletes ads, resolving what each ad links to. saveSysAd and updateSysAd
 * branch the same way on link type: product, store, article, product category, and otherwise URL.
 * Each branch loads the matching entity and sets it on the ad, and then the picture resource is
 * loaded by picture id. saveSysAd persists the ad and then links it into its position's ad list in
 * both directions; updateSysAd only updates. Both delete variants remove through the base service
 * and then empty the ad list of each deleted ad's position.
 */
package com.cyvotra.system.service.impl;

import com.cyvotra.article.domain.Article;
import com.cyvotra.article.service.ArticleService;
import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.product.domain.Product;
import com.cyvotra.product.domain.ProductCategory;
import com.cyvotra.product.service.ProductCategoryService;
import com.cyvotra.product.service.ProductService;
import com.cyvotra.resource.domain.ResourcesSpaceData;
import com.cyvotra.resource.service.ResourcesSpaceDataService;
import com.cyvotra.store.domain.Store;
import com.cyvotra.store.service.StoreService;
import com.cyvotra.system.dao.SysAdDao;
import com.cyvotra.system.domain.SysAd;
import com.cyvotra.system.domain.SysAdPosition;
import com.cyvotra.system.service.SysAdPositionService;
import com.cyvotra.system.service.SysAdService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class SysAdServiceImpl extends BaseServiceImpl<SysAd, SysAdDao, Integer> implements SysAdService {
	/**
	 * Each injected service below is used to load the entity an ad links to, its picture, or its
	 * position.
	 */
	@Autowired
	private ProductService productService;
	@Autowired
	private ArticleService articleService;
	@Autowired
	private StoreService storeService;
	@Autowired
	ProductCategoryService productCategoryService;
	@Autowired
	private SysAdPositionService sysAdPositionService;
	@Autowired
	private ResourcesSpaceDataService resourcesSpaceDataService;

	@Override
	public ResponseInfo saveSysAd(SysAd ad) throws GlobalException {
		String linkType = "";
		if (SysAd.LINK_TYPE_PRODUCT.equals(ad.getLinkType())) {// 商品
			// Store, category and their ids come from the loaded product. They overwrite whatever
			// the incoming ad carried, and a missing product makes product.getStore() throw.
			Product product = productService.findById(ad.getProductId());
			ad.setProduct(product);
			ad.setStore(product.getStore());
			ad.setProductCategory(product.getCategory());
			ad.setStoreId(product.getStoreId());
			ad.setProductCateId(product.getCategoryId());
			linkType = SysAd.LINK_TYPE_PRODUCT;
			ad.setLinkType(linkType);
		} else if (SysAd.LINK_TYPE_STORE.equals(ad.getLinkType())) {// 商家
			Store store = storeService.findById(ad.getStoreId());
			linkType = SysAd.LINK_TYPE_STORE;
			ad.setLinkType(linkType);
			ad.setStore(store);
		} else if (SysAd.LINK_TYPE_ARTICLE.equals(ad.getLinkType())) {// 文章
			Article article = articleService.findById(ad.getArticleId());
			// Only the article's category id is copied; the article itself is attached as well.
			ad.setArticleCateId(article.getCateId());
			linkType = SysAd.LINK_TYPE_ARTICLE;
			ad.setLinkType(linkType);
			ad.setArticle(article);
		}else if (SysAd.LINK_TYPE_PRODUCTCATE.equals(ad.getLinkType())) {// 商品分类
			ProductCategory productCategory = productCategoryService.findById(ad.getProductCateId());
			linkType = SysAd.LINK_TYPE_PRODUCTCATE;
			ad.setProductCategory(productCategory);
			ad.setLinkType(linkType);
		} else {// 链接
			// Any other value, null included, is rewritten as the URL link type.
			linkType = SysAd.LINK_TYPE_URL;
			ad.setLinkType(linkType);
		}
		// The picture is looked up for every link type, not only for some branches.
		ResourcesSpaceData re = resourcesSpaceDataService.findById(ad.getPictureId());
		ad.setResourcesSpaceData(re);
		// The ad is reassigned to the instance returned by save, so the position link below uses
		// the persisted ad.
		ad = super.save(ad);
		SysAdPosition sys = sysAdPositionService.findById(ad.getAdPositionId());
		// Adding the ad to the position's list and setting the position on the ad keeps both sides
		// of the association consistent within this transaction.
		sys.getSysAds().add(ad);
		ad.setSysAdPosition(sys);
		return new ResponseInfo();
	}

	@Override
	public ResponseInfo updateSysAd(SysAd ad) throws GlobalException {
		String linkType = "";
		if (SysAd.LINK_TYPE_PRODUCT.equals(ad.getLinkType())) {// 商品
			Product product = productService.findById(ad.getProductId());
			ad.setProduct(product);
			ad.setStore(product.getStore());
			ad.setProductCategory(product.getCategory());
			ad.setStoreId(product.getStoreId());
			ad.setProductCateId(product.getCategoryId());
			linkType = SysAd.LINK_TYPE_PRODUCT;
			ad.setLinkType(linkType);
		} else if (SysAd.LINK_TYPE_STORE.equals(ad.getLinkType())) {// 商家
			Store store = storeService.findById(ad.getStoreId());
			ad.setStore(store);
			linkType = SysAd.LINK_TYPE_STORE;
			ad.setLinkType(linkType);
		} else if (SysAd.LINK_TYPE_ARTICLE.equals(ad.getLinkType())) {// 文章
			Article article = articleService.findById(ad.getArticleId());
			ad.setArticleCateId(article.getCateId());
			linkType = SysAd.LINK_TYPE_ARTICLE;
			ad.setLinkType(linkType);
			ad.setArticle(article);
		} else if (SysAd.LINK_TYPE_PRODUCTCATE.equals(ad.getLinkType())) {// 商品分类
			ProductCategory productCategory = productCategoryService.findById(ad.getProductCateId());
			linkType = SysAd.LINK_TYPE_PRODUCTCATE;
			ad.setProductCategory(productCategory);
			ad.setLinkType(linkType);
		} else {// 链接
			linkType = SysAd.LINK_TYPE_URL;
			ad.setLinkType(linkType);
		}
		ResourcesSpaceData re = resourcesSpaceDataService.findById(ad.getPictureId());
		ad.setResourcesSpaceData(re);
		// Unlike saveSysAd, this path leaves the position's ad collection untouched.
		return new ResponseInfo(super.update(ad));
	}

	@Override
	public SysAd delete(Integer id) throws GlobalException {
		SysAd ad = super.delete(id);
		// Empties the entire ad list of the deleted ad's position, not just this one entry.
		ad.getSysAdPosition().getSysAds().clear();
		return ad;
	}

	@Override
	public List<SysAd> delete(Integer[] ids) throws GlobalException {
		List<SysAd> ads = super.delete(ids);
		// A position shared by several deleted ads has its list cleared once per ad.
		for (SysAd ad : ads) {
			ad.getSysAdPosition().getSysAds().clear();
		}
		return ads;
	}
}
