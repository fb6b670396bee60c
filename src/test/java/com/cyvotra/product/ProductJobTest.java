/*
 * Integration tests that drive the product module through its Spring services, covering
 * publishing, status changes, search, storefront reads, categories, brands, attributes and
 * statistics, with each check comparing service results against values the test wrote itself.
 * Every test builds a fresh Fixture, and its random suffix u goes into names, keywords and page
 * text, so searches and lookups by name only match that test's rows. The search index is written
 * some time after a commit, so index checks go through awaitIndexed and waitFor, which poll the
 * condition for up to 15 s. The Quartz jobs are run directly with a mocked JobExecutionContext,
 * and the product service's order hooks run inside inTransaction.
 */
package com.cyvotra.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import com.cyvotra.BaseTest;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.member.domain.Member;
import com.cyvotra.member.domain.MemberMyTracks;
import com.cyvotra.member.domain.dto.MemberDto;
import com.cyvotra.member.service.MemberFollowProductService;
import com.cyvotra.member.service.MemberMyTracksService;
import com.cyvotra.member.service.MemberService;
import com.cyvotra.order.domain.Order;
import com.cyvotra.order.domain.OrderItem;
import com.cyvotra.product.domain.Brand;
import com.cyvotra.product.domain.Product;
import com.cyvotra.product.domain.Product.ProductOperateEnum;
import com.cyvotra.product.domain.ProductAttr;
import com.cyvotra.product.domain.ProductCategory;
import com.cyvotra.product.domain.ProductCategoryNavi;
import com.cyvotra.product.domain.ProductCombon;
import com.cyvotra.product.domain.ProductConsultation;
import com.cyvotra.product.domain.ProductExt;
import com.cyvotra.product.domain.ProductLuceneError;
import com.cyvotra.product.domain.ProductResource;
import com.cyvotra.product.domain.ProductSkuAttr;
import com.cyvotra.product.domain.ProductStatistic;
import com.cyvotra.product.domain.ProductTag;
import com.cyvotra.product.domain.ProductTemplate;
import com.cyvotra.product.domain.ProductTxt;
import com.cyvotra.product.domain.ProductType;
import com.cyvotra.product.domain.ProductTypeAttr;
import com.cyvotra.product.domain.ProductTypeAttrValue;
import com.cyvotra.product.domain.ProductVirtualCardData;
import com.cyvotra.product.domain.ProductVirtualCardTpl;
import com.cyvotra.product.domain.dto.ChangeStatusDTO;
import com.cyvotra.product.domain.dto.ProductConstants;
import com.cyvotra.product.domain.dto.ProductCoreModel;
import com.cyvotra.product.domain.dto.ProductDTO;
import com.cyvotra.product.domain.dto.ProductLucene;
import com.cyvotra.product.domain.dto.ProductSkuDTO;
import com.cyvotra.product.domain.dto.ProductTypeAttrDto;
import com.cyvotra.product.domain.dto.ProductTypeAttrSimpleDTO;
import com.cyvotra.product.domain.dto.ProductTypeAttrValueDTO;
import com.cyvotra.product.domain.dto.ProductTypeDto;
import com.cyvotra.product.domain.vo.back.ProductBackVO;
import com.cyvotra.product.domain.vo.front.ProductCategoryFrontVO;
import com.cyvotra.product.domain.vo.front.ProductFrontVO;
import com.cyvotra.product.service.BrandService;
import com.cyvotra.product.service.ProductAttrService;
import com.cyvotra.product.service.ProductCategoryNaviService;
import com.cyvotra.product.service.ProductCategoryService;
import com.cyvotra.product.service.ProductCombonService;
import com.cyvotra.product.service.ProductConsultationService;
import com.cyvotra.product.service.ProductCountCache;
import com.cyvotra.product.service.ProductLuceneErrorService;
import com.cyvotra.product.service.ProductLuceneService;
import com.cyvotra.product.service.ProductService;
import com.cyvotra.product.service.ProductSkuAttrService;
import com.cyvotra.product.service.ProductStatisticService;
import com.cyvotra.product.service.ProductTagService;
import com.cyvotra.product.service.ProductTemplateService;
import com.cyvotra.product.service.ProductTypeAttrService;
import com.cyvotra.product.service.ProductTypeAttrValueService;
import com.cyvotra.product.service.ProductTypeService;
import com.cyvotra.product.service.ProductVirtualCardDataService;
import com.cyvotra.product.service.ProductVirtualCardTplService;
import com.cyvotra.resource.domain.ResourcesSpace;
import com.cyvotra.resource.service.ResourcesSpaceDataService;
import com.cyvotra.store.domain.Store;
import com.cyvotra.store.domain.StoreExpressTpl;
import com.cyvotra.store.domain.StoreInfo;
import com.cyvotra.store.domain.StoreLevel;
import com.cyvotra.store.domain.dto.StoreExpressTplDTO;
import com.cyvotra.store.service.StoreExpressTplService;
import com.cyvotra.store.service.StoreLevelService;
import com.cyvotra.store.service.StoreService;
import com.cyvotra.store.service.StoreUserService;
import com.cyvotra.system.dao.GlobalConfigDao;
import com.cyvotra.system.domain.GlobalConfigAttr;
import com.cyvotra.system.domain.IndexLayout;
import com.cyvotra.system.domain.PenelLayout;
import com.cyvotra.system.domain.SysAd;
import com.cyvotra.system.domain.SysAdPosition;
import com.cyvotra.system.domain.dto.IndexLayoutDTO;
import com.cyvotra.system.domain.vo.front.IndexLayoutFrontVO;
import com.cyvotra.system.job.ProductLuceneJob;
import com.cyvotra.system.job.ProductStatisticJob;
import com.cyvotra.system.service.GlobalConfigService;
import com.cyvotra.system.service.IndexLayoutService;
import com.cyvotra.system.service.SysAdPositionService;
import com.cyvotra.system.service.SysAdService;

import org.junit.Test;
import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

/**
 * G1-G9: products, their life cycle and search index, storefront reads, categories, brands, types
 * and attributes, virtual cards, combos, Q&A, tags, templates and statistics, from the program's
 * start. The index updates after commit (product.lucene.afterSecond=1), so index checks poll.
 */
public class ProductJobTest extends BaseTest {

    @Autowired private ProductService productService;
    @Autowired private ProductLuceneService luceneService;
    @Autowired private ProductLuceneErrorService luceneErrorService;
    @Autowired private ProductCategoryService categoryService;
    @Autowired private ProductCategoryNaviService naviService;
    @Autowired private BrandService brandService;
    @Autowired private ProductTypeService typeService;
    @Autowired private ProductTypeAttrService typeAttrService;
    @Autowired private ProductTypeAttrValueService attrValueService;
    @Autowired private ProductAttrService attrService;
    @Autowired private ProductSkuAttrService skuAttrService;
    @Autowired private ProductVirtualCardTplService cardTplService;
    @Autowired private ProductVirtualCardDataService cardDataService;
    @Autowired private ProductCombonService combonService;
    @Autowired private ProductConsultationService consultationService;
    @Autowired private ProductTagService tagService;
    @Autowired private ProductTemplateService templateService;
    @Autowired private ProductStatisticService statisticService;
    /**
     * Per-product view counter; viewAndGet raises the count and returns the new value (G3 reads 1,
     * then 2).
     */
    @Autowired private ProductCountCache countCache;
    @Autowired private StoreService storeService;
    @Autowired private StoreUserService storeUserService;
    @Autowired private StoreLevelService storeLevelService;
    @Autowired private StoreExpressTplService expressTplService;
    @Autowired private MemberService memberService;
    @Autowired private MemberFollowProductService followService;
    @Autowired private MemberMyTracksService tracksService;
    @Autowired private ResourcesSpaceDataService resDataService;
    @Autowired private GlobalConfigService configService;
    @Autowired private IndexLayoutService indexLayoutService;
    @Autowired private SysAdPositionService adPositionService;
    @Autowired private SysAdService adService;
    /**
     * Read directly by Fixture to check the review switch stored under config id 1 before deciding
     * whether to call productCheckOff.
     */
    @Autowired private GlobalConfigDao configDao;
    /**
     * Used only by inTransaction to build a TransactionTemplate around the order hooks.
     */
    @Autowired private PlatformTransactionManager transactionManager;

    /** G1: a store publishes two products (SKUs, attributes, text, images), edits one, reads the back-office detail. */
    @Test
    public void publishEditAndReadBackDetail() throws Exception {
        // false turns the store's own product audit off, so a product published as CHECKED stays
        // CHECKED; G2 passes true and gets CHECKING instead.
        Fixture f = new Fixture(false);
        // The lamp gets the two Color SKUs from Fixture.dto and the desk gets none; the price
        // passed here only sets the core model price.
        Product lamp = f.publish("Lamp " + f.u, new BigDecimal("25.00"), Product.PRODUCT_STATUS_CHECKED, true);
        Product desk = f.publish("Desk " + f.u, new BigDecimal("99.00"), Product.PRODUCT_STATUS_CHECKED, false);
        assertEquals(Product.PRODUCT_STATUS_CHECKED, lamp.getStatus());
        // The desk went straight to CHECKED, and that status is expected to stamp a shelf time.
        assertNotNull(productService.findById(desk.getId()).getShelfTime());

        ProductBackVO back = productService.getInfoBack(lamp.getId());
        assertEquals(2, back.getSkus().size());
        // The product's sale price comes from its SKUs, not the 25.00 passed to publish: Red 19.90
        // and Blue 25.00 give the lowest, 19.90.
        assertEquals(0, new BigDecimal("19.90").compareTo(back.getProduct().getSalePrice()));
        // Inventory is the SKU sum 3 + 7 = 10, not the core model's 5.
        assertEquals(Integer.valueOf(10), back.getProduct().getInventory());
        // Two entries, one per chosen Color value (Red, Blue); after the edit removes Blue this
        // drops to 1.
        assertEquals(2, back.getSkuTypeAttrs().size());
        assertEquals(1, back.getProAttrs().size());
        assertEquals("<p>" + f.u + "</p>", back.getTxt().getPcTxt());
        assertEquals(1, back.getResources().size());
        assertTrue(back.getResources().get(0).getIsCover());

        // edit: new name, one SKU dropped and the other repriced, the material attribute changed
        ProductDTO dto = f.dto("Lamp2 " + f.u, Product.PRODUCT_STATUS_CHECKED, true);
        // Product, text and ext rows share the product id, so all three get the lamp's id.
        dto.getProduct().setId(lamp.getId());
        dto.getProduct().setTempleteId(f.tplId);
        dto.getTxt().setId(lamp.getId());
        dto.getTxt().setPcTxt("<p>edited</p>");
        dto.getExt().setId(lamp.getId());
        // Keeping the cover image's resource id updates that image instead of adding a second one.
        dto.getImageResources().get(0).setId(back.getResources().get(0).getId());
        ProductSkuDTO kept = dto.getSkus().get(0);
        // The Red SKU is found by its sale attribute code rather than list position, since the
        // back detail's SKU order is not relied on.
        kept.setId(back.getSkus().stream().filter(s -> s.getSaleAttrCode().equals(f.red)).findFirst().get().getId());
        kept.setSalesPrice(new BigDecimal("18.00"));
        // Sending only the Red SKU drops Blue from the product.
        dto.setSkus(Collections.singletonList(kept));
        // Index 1 is Blue in the list built by Fixture.dto (Red, Blue), matching the dropped SKU.
        dto.getSkuTypeAttrs().get(0).getAttrValueList().remove(1);
        // Reusing the parameter attribute's id updates Material from Wood to Steel instead of
        // adding a second Material row.
        dto.getProTypeAttrs().get(0).setId(back.getProAttrs().get(0).getId());
        dto.getProTypeAttrs().get(0).setAttrVc(f.steel);
        productService.updateDto(dto);

        back = productService.getInfoBack(lamp.getId());
        assertEquals("Lamp2 " + f.u, back.getProduct().getName());
        assertEquals(1, back.getSkus().size());
        // With Red as the only SKU, the product price follows its new price, 18.00.
        assertEquals(0, new BigDecimal("18.00").compareTo(back.getProduct().getSalePrice()));
        // Inventory is now Red's 3 alone, since Blue's 7 went with its SKU.
        assertEquals(Integer.valueOf(3), back.getProduct().getInventory());
        assertEquals(1, back.getSkuTypeAttrs().size());
        assertEquals(f.steel, back.getProAttrs().get(0).getAttrVc());
        assertEquals("<p>edited</p>", back.getTxt().getPcTxt());
        assertEquals(f.storeId, back.getProduct().getStoreId());
    }

    /** G2: audit, pass, reject, shelve, unshelve, recycle, restore and remove, the index following each step. */
    @Test
    public void lifeCycleMovesTheIndex() throws Exception {
        // true enables the store's audit, so publishing as CHECKED lands the product in CHECKING.
        Fixture f = new Fixture(true);
        Product p = f.publish("Chair " + f.u, new BigDecimal("40.00"), Product.PRODUCT_STATUS_CHECKED, false);
        Integer id = p.getId();
        // rule: the store reviews its products, and a product under review is not searchable
        assertEquals(Product.PRODUCT_STATUS_CHECKING, productService.findById(id).getStatus());
        // A negative index check would pass at once under waitFor, so the test first waits 2.5 s,
        // longer than the 1 s index delay, to let any pending write land.
        Thread.sleep(2500);
        assertFalse(search(f.u).contains(id));
        // Each step applies an operation, asserts the resulting status and waits until the index
        // agrees: only CHECKED products are searchable here.
        step(id, ProductOperateEnum.PASS, null, Product.PRODUCT_STATUS_CHECKED, f.u, true);
        // The reason string travels in the ChangeStatusDTO data and is stored as the refuse
        // reason, as the next line checks.
        step(id, ProductOperateEnum.OFFSHELVE, "old stock", Product.PRODUCT_STATUS_OFFSHELVE, f.u, false);
        assertEquals("old stock", productService.findById(id).getRefuseReason());
        step(id, ProductOperateEnum.UPPERSHELF, null, Product.PRODUCT_STATUS_CHECKED, f.u, true);
        step(id, ProductOperateEnum.RECYLE, null, Product.PRODUCT_STATUS_RECYLE, f.u, false);
        // RESTORE brings a recycled product back to STORAGE, not to its earlier CHECKED status, so
        // it stays out of the index.
        step(id, ProductOperateEnum.RESTORE, null, Product.PRODUCT_STATUS_STORAGE, f.u, false);
        step(id, ProductOperateEnum.TOCHECK, null, Product.PRODUCT_STATUS_CHECKING, f.u, false);
        // REJECT is applied from CHECKING, after TOCHECK has moved the product out of STORAGE.
        step(id, ProductOperateEnum.REJECT, "blurry photos", Product.PRODUCT_STATUS_REJECT, f.u, false);
        assertEquals("blurry photos", productService.findById(id).getRefuseReason());
        step(id, ProductOperateEnum.TOCHECK, null, Product.PRODUCT_STATUS_CHECKING, f.u, false);
        step(id, ProductOperateEnum.PASS, null, Product.PRODUCT_STATUS_CHECKED, f.u, true);

        // removes marks the product deleted rather than erasing the row, since findById still
        // returns it.
        productService.removes(new Integer[] {id});
        assertTrue(productService.findById(id).getHasDeleted());
        awaitIndexed(f.u, id, false);
    }

    /** G3: storefront detail with its view count, lists, search page, report view and recommendations. */
    @Test
    public void storefrontReads() throws Exception {
        // Audit off, so the lamp is shelved at once and the rug stays in storage.
        Fixture f = new Fixture(false);
        Product lamp = f.publish("Lamp " + f.u, new BigDecimal("25.00"), Product.PRODUCT_STATUS_CHECKED, true);
        Product off = f.publish("Rug " + f.u, new BigDecimal("30.00"), Product.PRODUCT_STATUS_STORAGE, false);

        ProductFrontVO front = productService.getInfoFront(lamp.getId());
        // The back-office CHECKED status shows on the storefront as ONSAELF; a STORAGE product
        // shows as OFFSHELVE.
        assertEquals(ProductConstants.PRODUCT_STATUS_ONSAELF, front.getProStatus());
        assertTrue(front.getHasSkuAttr());
        assertEquals(1, front.getSkuAttrs().size());
        assertEquals(2, front.getSkus().size());
        assertEquals(1, front.getImgResources().size());
        // The counter reads 1 on the first call even after getInfoFront, so only viewAndGet raises
        // it.
        assertEquals(1, countCache.viewAndGet(lamp.getId()));
        assertEquals(2, countCache.viewAndGet(lamp.getId()));
        assertEquals(ProductConstants.PRODUCT_STATUS_OFFSHELVE, productService.getInfoFront(off.getId()).getProStatus());
        // The report view still serves a product that is off the shelf.
        assertEquals("Rug " + f.u, productService.proReportInfo(off.getId()).getProduct().getName());

        // a shown home floor lists the lamp under its panel's name, and the lamp keeps its own
        SysAdPosition position = new SysAdPosition();
        position.setPositionCode("floor" + f.u);
        position.setPositionName("floor " + f.u);
        position.setIsEnable(true);
        SysAd ad = new SysAd();
        ad.setTitle("ad " + f.u);
        ad.setAdPositionId(adPositionService.save(position).getId());
        ad.setIsShow(true);
        ad.setLinkUrl("http://example.com");
        IndexLayout layout = new IndexLayout();
        layout.setFloorName("floor " + f.u);
        layout.setThemeColor("#fff");
        layout.setAdId(adService.save(ad).getId());
        layout.setLayoutType(1);
        layout.setIsShow(false);
        layout.setCategoryData("[]");
        layout.setSortNum(1);
        PenelLayout panel = new PenelLayout();
        panel.setTitle("lamps");
        panel.setLayoutType(1);
        // The panel's product JSON carries its own display name, "Best lamp", and the image id of
        // the lamp's first image.
        panel.setProductData("[{\"productId\":" + lamp.getId() + ",\"productName\":\"Best lamp\",\"productImgId\":"
                + front.getImgResources().get(0).getImgResourceId() + "}]");
        IndexLayoutDTO floor = new IndexLayoutDTO();
        floor.setIndexLayout(layout);
        floor.setPenelLayouts(new ArrayList<>(Collections.singletonList(panel)));
        Integer floorId = indexLayoutService.save(floor).getId();
        // Floors are saved with isShow false, so show must be called before pageIndexLayoutFront
        // lists this floor.
        indexLayoutService.show(floorId);
        // A page of 1000 floors is taken so the new floor is on the first page; it is then picked
        // out by id.
        IndexLayoutFrontVO home = indexLayoutService.pageIndexLayoutFront(PageRequest.of(0, 1000)).getContent().stream()
                .filter(vo -> vo.getIndexLayout().getId().equals(floorId)).findFirst().get();
        assertEquals("Best lamp", ((ProductFrontVO) home.getPenelLayoutVOs().iterator().next().getProducts().get(0)).getProduct().getName());
        // The panel's name only changes what the floor shows; the product keeps its own name.
        assertEquals("Lamp " + f.u, productService.findById(lamp.getId()).getName());

        // The list for this store's leaf category holds the lamp only: the rug in storage is left
        // out.
        List<Integer> list = productService.getListFront(f.storeId, f.leaf, 10).stream()
                .map(vo -> vo.getProduct().getId()).collect(Collectors.toList());
        assertEquals(Collections.singletonList(lamp.getId()), list);
        // The lamp's sale price is 19.90 (its cheapest SKU, see G1), inside the 10–20 range; the
        // 25.00 given to publish would fall outside it.
        List<ProductFrontVO> page = productService.getPageFront("Lamp", 10d, 20d, f.storeId, PageRequest.of(0, 10)).getContent();
        assertEquals(1, page.size());
        assertEquals(lamp.getId(), page.get(0).getProduct().getId());

        // a member who looked at the lamp gets it recommended first
        MemberMyTracks track = new MemberMyTracks();
        track.setMemberId(f.memberId);
        track.setProductId(lamp.getId());
        tracksService.saveMyTracks(track);
        // Tracks are the only history this member has, and the lamp comes first; size > 1 shows
        // other products fill the remaining slots.
        List<Product> recommended = productService.recommendList(memberService.findById(f.memberId), 3);
        assertEquals(lamp.getId(), recommended.get(0).getId());
        assertTrue(recommended.size() > 1);
    }

    /**
     * G4: search by keyword, category, brand, price and sort order finds the shelved products; a
     * partial update; a failed index operation is retried by the job; a store's products leave and
     * rejoin the index with the store.
     */
    @Test
    public void searchFindsShelvedProductsAndRetriesFailures() throws Exception {
        Fixture f = new Fixture(false);
        // An approved brand (status 4) so it can be attached to a published product.
        Integer brandId = f.brand("Acme" + f.u, true);
        Product cheap = f.publish("Kettle " + f.u, new BigDecimal("20.00"), Product.PRODUCT_STATUS_CHECKED, false, brandId);
        Product dear = f.publish("Toaster " + f.u, new BigDecimal("50.00"), Product.PRODUCT_STATUS_CHECKED, false);
        // Published to storage, so the mixer must stay out of every search until it is shelved.
        Product stored = f.publish("Mixer " + f.u, new BigDecimal("35.00"), Product.PRODUCT_STATUS_STORAGE, false);
        awaitIndexed(f.u, cheap.getId(), true);
        awaitIndexed(f.u, dear.getId(), true);

        // Price ascending orders 20.00 before 50.00, and descending reverses it.
        assertEquals(Arrays.asList(cheap.getId(), dear.getId()), search(f.u, null, null, null, Product.ProductOrder.priceAsc));
        assertEquals(Arrays.asList(dear.getId(), cheap.getId()), search(f.u, null, null, null, Product.ProductOrder.priceDesc));
        // Filtering on the root category finds products placed in its leaf; shelfDay puts the
        // later-published toaster first.
        assertEquals(Arrays.asList(dear.getId(), cheap.getId()), search(f.u, f.root, null, null, Product.ProductOrder.shelfDay));
        assertEquals(Collections.singletonList(cheap.getId()), search(f.u, null, brandId, null, null));
        // A start price of 30 keeps only the 50.00 toaster; the 35.00 mixer would also match but
        // is not indexed.
        assertEquals(Collections.singletonList(dear.getId()), search(f.u, null, null, 30d, null));
        // The lower-case keyword still finds "Kettle".
        assertEquals(Collections.singletonList(cheap.getId()), search("kettle " + f.u, null, null, null, null));
        assertEquals(Long.valueOf(2), luceneService.searchCount(f.u));
        assertFalse(search(f.u).contains(stored.getId()));
        // a partial update (month views) reorders by popularity
        ProductLucene views = new ProductLucene();
        views.setMonthViews(9);
        // Nine month views put the kettle ahead of the toaster once ordered by popularity.
        productService.updateLocal(cheap.getId(), views);
        waitFor(() -> search(f.u, null, null, null, Product.ProductOrder.popularity).get(0).equals(cheap.getId()));

        // the index folder cannot be written: the update fails and is recorded for the job
        Path dir = Paths.get("target/test-index");
        Path moved = Paths.get("target/test-index-moved");
        // Leaves pending index work time to finish before the folder is replaced, so only the
        // following status change fails.
        Thread.sleep(1500);
        Files.move(dir, moved);
        Files.createFile(dir);
        // Shelving the mixer triggers an index update, which cannot be written and is recorded as
        // an OP_UPDATE error.
        productService.changeStatus(changes(null, stored.getId()), ProductOperateEnum.UPPERSHELF);
        try {
            waitFor(() -> luceneErrorService.existError(stored.getId(), ProductLuceneError.OP_UPDATE));
        } finally {
            Files.delete(dir);
            Files.move(moved, dir);
        }
        assertFalse(search(f.u).contains(stored.getId()));
        // The retry job replays the recorded update against the restored folder, adds the mixer
        // and clears its error.
        new ProductLuceneJob().execute(jobContext());
        assertTrue(search(f.u).contains(stored.getId()));
        assertFalse(luceneErrorService.existError(stored.getId(), ProductLuceneError.OP_UPDATE));

        // the store is closed and opened again: its products leave the index and come back
        Map<String, Object> status = new HashMap<>();
        status.put("id", f.storeId);
        status.put("status", Store.STORE_STATUS_OFF);
        storeService.status(status);
        // Closing the store removes all three of its shelved products from the index.
        waitFor(() -> search(f.u).isEmpty());
        status.put("status", Store.STORE_STATUS_ON);
        storeService.status(status);
        // Reopening brings all three back, the mixer included since it was shelved by the retry.
        waitFor(() -> search(f.u).size() == 3);
    }

    /** G5: category tree with children, id expansion, show/hide, navigation with brands, edit and removal. */
    @Test
    public void categoryTreeAndNavigation() throws Exception {
        Fixture f = new Fixture(false);
        Integer brandId = f.brand("Nav" + f.u, true);
        // findByParentId returns direct children only, so the leaf under child is not listed.
        assertEquals(Collections.singletonList(f.child), ids(categoryService.findByParentId(f.root)));
        // getAllChilds includes the given node itself, in tree order root, child, leaf.
        assertEquals(Arrays.asList(f.root, f.child, f.leaf), ids(categoryService.getAllChilds(f.root, null)));
        assertEquals(Arrays.asList(f.root, f.child, f.leaf), categoryService.findIdsByIds(new Integer[] {f.root}));
        ProductCategory root = categoryService.findById(f.root);
        ProductCategory leaf = categoryService.findById(f.leaf);
        // Categories form a nested set: the leaf's lft/rgt interval lies inside the root's.
        assertTrue(root.getLft() < leaf.getLft() && leaf.getRgt() < root.getRgt());
        // nodeIds holds the path from the top category down to the leaf itself.
        assertEquals(Arrays.asList(f.root, f.child, f.leaf), Arrays.asList(leaf.getNodeIds()));

        ProductCategoryNavi navi = new ProductCategoryNavi();
        // Navigation settings are keyed by the category id they belong to.
        navi.setId(f.root);
        // Sub-categories and brands are given as comma-separated id lists; getInfo turns them into
        // sets.
        navi.setSubCateIds(f.child + "," + f.leaf);
        navi.setBrandIds(String.valueOf(brandId));
        naviService.updateInfo(navi);
        ProductCategoryFrontVO vo = naviService.getInfo(f.root);
        assertEquals(2, vo.getSubCateSet().size());
        assertEquals(brandId, vo.getBrandSet().iterator().next().getId());

        categoryService.hide(f.leaf);
        @SuppressWarnings("unchecked")
        Set<ProductCategoryFrontVO> roots = (Set<ProductCategoryFrontVO>) categoryService.findByParentIdFront(0);
        ProductCategoryFrontVO mine = roots.stream().filter(r -> r.getId().equals(f.root)).findFirst().get();
        assertEquals(1, mine.getBrandSet().size());
        // The root's front listing still has 2 entries after the leaf is hidden.
        assertEquals(2, ((Set<?>) categoryService.findByParentIdFront(f.root)).size());

        // the leaf is renamed (same bond) and the child's subtree removed
        ProductCategory edit = new ProductCategory();
        edit.setId(f.leaf);
        edit.setParentId(f.child);
        edit.setCateName("Leaf " + f.u);
        // A zero bond is set on the renamed leaf, matching what the Fixture category started with
        // (no bond set).
        edit.setBondPrice(BigDecimal.ZERO);
        categoryService.updateInfo(edit);
        assertEquals("Leaf " + f.u, categoryService.findById(f.leaf).getCateName());
        // Deleting the child takes its subtree: the root has no children left and the leaf is
        // marked deleted.
        categoryService.deleteBatch(new Integer[] {f.child});
        assertTrue(categoryService.findByParentId(f.root).isEmpty());
        assertTrue(categoryService.findById(f.leaf).getHasDeleted());
    }

    /** G6 and rule: a brand applied for by a store, approved or rejected; a rejected brand is not listed. */
    @Test
    public void brandsAppliedApprovedAndRejected() throws Exception {
        Fixture f = new Fixture(false);
        // Brands made by Fixture.brand with approved false start at status 1.
        Integer good = f.brand("Good" + f.u, false);
        Integer bad = f.brand("Bad" + f.u, false);
        // commit submits each brand, which moves it to status 2.
        assertTrue(ok(brandService.commit(good)));
        assertTrue(ok(brandService.commit(bad)));
        assertEquals(Short.valueOf((short) 2), brandService.findById(bad).getStatus());
        Map<String, Object> params = new HashMap<>();
        params.put("id", good);
        // brandAdopt approves (status 4); updateNotThrough rejects and stores the remark.
        assertTrue(ok(brandService.brandAdopt(params)));
        params.put("id", bad);
        params.put("remark", "no trademark");
        assertTrue(ok(brandService.updateNotThrough(params)));
        assertEquals(Short.valueOf((short) 4), brandService.findById(good).getStatus());
        assertEquals("no trademark", brandService.findById(bad).getRemark());
        // approving twice is refused
        params.put("id", good);
        // A second approval of an already approved brand answers with a code other than 200.
        assertFalse(ok(brandService.brandAdopt(params)));

        // The store's query lists both brands whatever their outcome.
        assertEquals(2, brandService.pageByStoreQueryDsl(PageRequest.of(0, 10), 2, f.u, null, f.storeId).getTotalElements());
        assertEquals(Collections.singletonList(good),
                brandService.pageByPlatformQueryDsl(PageRequest.of(0, 10), 1, f.u, null).map(Brand::getId).getContent());
        // Both brands are linked to the Fixture type, yet listing by its leaf category shows only
        // the approved one.
        typeService.update(new ProductTypeDto(typeService.findById(f.typeId), new Integer[] {good, bad}));
        assertEquals(Collections.singletonList(good),
                brandService.pageByProductCategory(f.leaf, PageRequest.of(0, 10)).map(Brand::getId).getContent());
    }

    /** G7: types with brands, platform and store attributes and their values, a product's SKU attributes. */
    @Test
    public void typesAttributesAndSkuAttributes() throws Exception {
        Fixture f = new Fixture(false);
        Integer b1 = f.brand("T1" + f.u, true);
        Integer b2 = f.brand("T2" + f.u, true);
        ProductType type = new ProductType();
        type.setName("Type " + f.u);
        type.setCustom(false);
        // Group names given one per line are stored comma-separated, as findGroupNameById returns.
        type.setGroupName("Basic\nMore");
        Integer typeId = typeService.save(new ProductTypeDto(type, new Integer[] {b1, b2})).getId();
        assertEquals(2, brandService.getListFront(typeId).size());
        assertEquals("Basic,More", typeService.findGroupNameById(typeId));

        // a platform attribute with values, then edited: one value kept and renamed, one removed, one added
        ProductTypeAttr size = typeAttrService.findById(f.attr("Size", typeId, true, "S\nM"));
        List<ProductTypeAttrValue> values = new ArrayList<>(size.getAttrValueList());
        assertEquals(2, values.size());
        ProductTypeAttrValue small = values.get(0);
        small.setAttrValue("Small");
        // The update keeps only the values listed (Small, renamed from S), adds "L" from the text,
        // and M is marked deleted.
        typeAttrService.update(new ProductTypeAttrDto(size, "L", Collections.singletonList(small)));
        // Deleted values are still returned by findById, so they are filtered out by hasDeleted.
        List<String> names = typeAttrService.findById(size.getId()).getAttrValueList().stream()
                .filter(v -> !v.getHasDeleted()).map(ProductTypeAttrValue::getAttrValue).sorted().collect(Collectors.toList());
        assertEquals(Arrays.asList("L", "Small"), names);

        // the store adds its own value and its own attributes
        ProductTypeAttrValueDTO own = new ProductTypeAttrValueDTO();
        own.setAttrId(size.getId());
        own.setAttrValue("XS");
        own.setStoreId(f.storeId);
        // A store value gets its own attribute code, which findByCode resolves back to "XS".
        String ownCode = attrValueService.saveInfo(own).getAttrCode();
        assertEquals("XS", attrValueService.findByCode(Collections.singletonList(ownCode)).get(0).getAttrValue());
        ProductTypeAttrSimpleDTO simple = new ProductTypeAttrSimpleDTO();
        simple.setName("Finish");
        simple.setTypeId(typeId);
        simple.setStoreId(f.storeId);
        // A radio attribute given two values by text; the one value in the list is only marked as
        // shown, and both values are saved.
        simple.setValueType(ProductTypeAttr.VALUE_TYPE_RADIO);
        simple.setAttrValues("Matt\nGloss");
        ProductTypeAttrValueDTO shown = new ProductTypeAttrValueDTO();
        shown.setAttrValue("Matt");
        simple.setAttrValueList(new ArrayList<>(Collections.singletonList(shown)));
        assertEquals(2, typeAttrService.saleSave(simple).getAttrValueList().size());
        simple.setAttrValueList(null);
        simple.setName("Note");
        simple.setAttrValues(null);
        // With no values given, the store's parameter attribute is saved as a text attribute.
        assertEquals(ProductTypeAttr.VALUE_TYPE_TEXT, typeAttrService.nSaleSave(simple).getValueType());
        Map<String, Object> byType = typeAttrService.findByParams(f.storeId, typeId);
        // On this type: sale attributes Size and Finish, parameter attribute Note.
        assertEquals(2, ((List<?>) byType.get("saleAttrs")).size());
        assertEquals(1, ((List<?>) byType.get("nsaleAttrs")).size());
        List<ProductTypeAttr> sale = typeAttrService.findByParams(f.storeId, true, typeId);
        // For this store Size has Small, L and its own XS, while M is deleted.
        assertEquals(3, sale.stream().filter(a -> a.getId().equals(size.getId())).findFirst().get().getAttrValueList().size());

        // a product's SKU attributes and parameter attributes
        Product lamp = f.publish("Lamp " + f.u, new BigDecimal("25.00"), Product.PRODUCT_STATUS_STORAGE, true);
        // Looking up both codes returns both SKU attribute rows; one code returns its single row.
        List<ProductSkuAttr> skuAttrs = skuAttrService.findByParam(lamp.getId(), f.red, f.blue);
        assertEquals(2, skuAttrs.size());
        assertEquals(1, skuAttrService.findByParam(lamp.getId(), f.blue).size());
        List<Map<String, Object>> params = attrService.mapByProId(lamp.getId());
        assertEquals(1, params.size());
    }

    /** G8: virtual-card templates and data, combos, a question asked and answered, tags and templates. */
    @Test
    public void cardsCombosQuestionsTagsTemplates() throws Exception {
        Fixture f = new Fixture(false);
        ProductVirtualCardTpl tpl = new ProductVirtualCardTpl();
        tpl.setName("Card " + f.u);
        tpl.setStoreId(f.storeId);
        // The template's total is kept in step with its card data, as the next checks show.
        Integer tplId = cardTplService.save(tpl).getId();
        List<ProductVirtualCardData> cards = new ArrayList<>();
        for (String code : new String[] {"A-" + f.u, "B-" + f.u}) {
            ProductVirtualCardData card = new ProductVirtualCardData();
            card.setCardData(code);
            card.setTplId(tplId);
            card.setStoreId(f.storeId);
            cards.add(card);
        }
        cards = cardDataService.save(cards);
        assertEquals(Integer.valueOf(2), cardTplService.findById(tplId).getTotal());
        assertEquals(2, cardDataService.getCount(f.storeId, tplId, ProductVirtualCardData.CARD_DATA_STATUS_NOT_USED));
        // Deleting one card lowers the total to 1 and leaves card B.
        cardDataService.deleteBatch(new Integer[] {cards.get(0).getId()});
        assertEquals(Integer.valueOf(1), cardTplService.findById(tplId).getTotal());
        assertEquals("B-" + f.u, cardDataService.getList(f.storeId, tplId, null, null).get(0).getCardData());

        // combos: saving one product's combos leaves another product's combos alone
        Product a = f.publish("Pen " + f.u, new BigDecimal("3.00"), Product.PRODUCT_STATUS_CHECKED, false);
        Product b = f.publish("Ink " + f.u, new BigDecimal("2.00"), Product.PRODUCT_STATUS_CHECKED, false);
        // Each call saves one product's combos; saving a's afterwards does not wipe b's combo.
        combonService.saveAll(Collections.singletonList(combo(b.getId(), a.getId())));
        combonService.saveAll(Collections.singletonList(combo(a.getId(), b.getId())));
        assertEquals(1, productService.getInfoFront(a.getId()).getCombons().size());
        assertEquals(a.getId(), productService.getInfoFront(b.getId()).getCombons().get(0).getCombonId());

        // a member asks, the store answers
        ProductConsultation question = new ProductConsultation();
        question.setProductId(a.getId());
        question.setMemberId(f.memberId);
        question.setContent("Refillable?");
        // A new question starts unreplied; answering it with associatedId pointing at it flips it
        // to replied.
        question = consultationService.question(question);
        assertEquals(ProductConsultation.CONSULTATION_STATUS_UN_REPLY, question.getStatus());
        ProductConsultation answer = new ProductConsultation();
        answer.setProductId(a.getId());
        answer.setAssociatedId(question.getId());
        // The answer is signed by the store's own user account.
        answer.setStoreUserId(storeUserService.findSelfUser(f.storeId).getId());
        answer.setContent("Yes");
        consultationService.answer(answer);
        assertEquals(ProductConsultation.CONSULTATION_STATUS_REPLED, consultationService.findById(question.getId()).getStatus());
        ProductConsultation listed = consultationService.getQuestionPage(a.getId(), 3, PageRequest.of(0, 10)).getContent().get(0);
        assertEquals("Yes", listed.getAssocatedAnswer().get(0).getContent());
        assertEquals(Integer.valueOf(1), consultationService.getpConsultationCount(f.memberId));
        assertEquals(Long.valueOf(1), consultationService.getConsultationCount(f.memberId));
        assertEquals(1, consultationService.getPageByMemberMobile(f.memberId, null, PageRequest.of(0, 10)).getTotalElements());

        ProductTag tag = new ProductTag();
        tag.setPtName("New" + f.u);
        // Saved and read back by id to check the tag name.
        assertEquals("New" + f.u, tagService.findById(tagService.save(tag).getId()).getPtName());
        ProductTemplate template = new ProductTemplate();
        template.setName("Top " + f.u);
        template.setContent("<div>top</div>");
        template.setStoreId(f.storeId);
        template = templateService.save(template);
        // Saving a template with a store id links it to that store.
        assertEquals(f.storeId, template.getStore().getId());
        assertEquals("Top " + f.u, templateService.findById(template.getId()).getName());
    }

    /**
     * G9: statistics counters after a sale, a cancel, a comment and a follow, the periodic reset of
     * the sales window, and the index following them.
     */
    @Test
    public void statisticsAfterSaleCommentAndFollow() throws Exception {
        Fixture f = new Fixture(false);
        Product p = f.publish("Mug " + f.u, new BigDecimal("6.00"), Product.PRODUCT_STATUS_CHECKED, false);
        Integer id = p.getId();
        // The mug must be indexed before its statistics can be read back from the index at the
        // end.
        awaitIndexed(f.u, id, true);
        // the order module pays, then cancels, an order of two mugs and the buyer comments
        inTransaction(() -> {
            OrderItem item = new OrderItem();
            item.setProduct(productService.findById(id));
            item.setRealPrice(new BigDecimal("5.50"));
            item.setProductCount(2);
            // Pay then cancel of one two-mug item at 5.50, followed by a score-4 comment.
            productService.afterOrderOp(item, Order.ORDER_OP_PAY);
            productService.afterOrderOp(item, Order.ORDER_OP_CANCEL);
            productService.afterOrderComment(item.getProduct(), 4f);
            return null;
        });
        // The follow counts as a collection in the statistics.
        followService.saveAllMemberFollowProduct(new Integer[] {id}, f.memberId);

        ProductStatistic s = statisticService.findById(id);
        assertEquals(Integer.valueOf(1), s.getTotalSales());
        assertEquals(Integer.valueOf(1), s.getMonthSales());
        // The sales window holds the two mugs at 5.50 even though the order was cancelled.
        assertEquals(Integer.valueOf(2), s.getLastSaleCount());
        assertEquals(0, new BigDecimal("5.50").compareTo(s.getLastRealPrice()));
        assertEquals(Integer.valueOf(1), s.getTotalComment());
        assertEquals(Float.valueOf(4f), s.getAvgScore());
        assertEquals(Integer.valueOf(1), s.getTotalCollections());
        // the periodic job opens a new sales window; the next sale starts its lowest price anew
        new ProductStatisticJob().execute(jobContext());
        waitFor(() -> statisticService.findById(id).getLastSaleCount() == 0);
        inTransaction(() -> {
            OrderItem item = new OrderItem();
            item.setProduct(productService.findById(id));
            // 7.00 is above the earlier 5.50, yet becomes the window price because the window
            // starts over.
            item.setRealPrice(new BigDecimal("7.00"));
            item.setProductCount(1);
            return productService.afterOrderOp(item, Order.ORDER_OP_PAY);
        });
        s = statisticService.findById(id);
        assertEquals(Integer.valueOf(1), s.getLastSaleCount());
        assertEquals(0, new BigDecimal("7.00").compareTo(s.getLastRealPrice()));
        // Total sales go from 1 to 2 with this one-mug sale.
        assertEquals(Integer.valueOf(2), s.getTotalSales());
        // The index receives the statistics later, so its month sales and collections are polled.
        waitFor(() -> {
            // Only the keyword is given, and f.u matches the mug alone, so the first result is the
            // mug.
            ProductLucene doc = luceneService.searchPage(f.u, null, null, null, null, null, null, null, null, null, null,
                    null, null).getContent().get(0);
            return Integer.valueOf(2).equals(doc.getMonthSales()) && Integer.valueOf(1).equals(doc.getMonthCollections());
        });
    }

    // ---------------------------------------------------------------- helpers

    private void step(Integer id, ProductOperateEnum op, String reason, Integer status, String keyword, boolean indexed)
            throws Exception {
        // The reason is sent as the DTO data; operations without one pass null.
        productService.changeStatus(changes(reason, id), op);
        // The operation's name is the assertion message, so a failure names the step.
        assertEquals(op.name(), status, productService.findById(id).getStatus());
        awaitIndexed(keyword, id, indexed);
    }

    /**
     * The jobs read only the merged job data map here, so an empty map is enough.
     */
    private JobExecutionContext jobContext() {
        JobExecutionContext context = mock(JobExecutionContext.class);
        when(context.getMergedJobDataMap()).thenReturn(new JobDataMap());
        return context;
    }

    /**
     * The services answer with code 200 on success; any other code counts as refused.
     */
    private boolean ok(ResponseInfo response) {
        return Integer.valueOf(200).equals(response.getCode());
    }

    private ChangeStatusDTO changes(Object data, Integer... ids) {
        ChangeStatusDTO dto = new ChangeStatusDTO();
        dto.setIds(ids);
        dto.setData(data);
        return dto;
    }

    private ProductCombon combo(Integer productId, Integer otherId) {
        ProductCombon combo = new ProductCombon();
        combo.setProductId(productId);
        combo.setCombineProId(otherId);
        // Every combo made here is of the PARTS kind.
        combo.setCombonType(ProductCombon.PARTS);
        return combo;
    }

    private List<Integer> search(String keyword) throws Exception {
        return search(keyword, null, null, null, null);
    }

    /**
     * searchPage takes thirteen positional arguments; only keyword, first-level category, brand,
     * start price and order are set, and the page holds at most 20 ids.
     */
    private List<Integer> search(String keyword, Integer categoryL1, Integer brandId, Double startPrice,
            Product.ProductOrder order) throws Exception {
        return luceneService.searchPage(keyword, categoryL1, null, null, null, brandId, startPrice, null, null, null,
                null, order, PageRequest.of(0, 20)).getContent().stream().map(ProductLucene::getId)
                .collect(Collectors.toList());
    }

    private void awaitIndexed(String keyword, Integer id, boolean indexed) throws Exception {
        // Works for both outcomes: waits until the product is present when indexed is true and
        // absent when it is false.
        waitFor(() -> search(keyword).contains(id) == indexed);
    }

    private void waitFor(Callable<Boolean> condition) throws Exception {
        // Deadline 15 s from now; after it passes the next false check fails the test.
        long end = System.currentTimeMillis() + 15000;
        // Exceptions from the condition leave the loop and fail the test at once.
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not met within 15 s");
            }
            // Polls every 200 ms until the condition holds.
            Thread.sleep(200);
        }
    }

    private <T> T inTransaction(Callable<T> work) {
        // A checked exception from the work is wrapped in IllegalStateException so the template
        // rolls back and rethrows it.
        return new TransactionTemplate(transactionManager).execute(status -> {
            try {
                return work.call();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private List<Integer> ids(List<ProductCategory> categories) {
        return categories.stream().map(ProductCategory::getId).collect(Collectors.toList());
    }

    /** Turns the platform's review switch off. */
    private void productCheckOff() throws Exception {
        GlobalConfigAttr attr = new GlobalConfigAttr();
        attr.setProductCheck(false);
        configService.updateConfigAttr(attr);
    }

    /**
     * A platform-made store (with its member, level and free freight template), a product type with
     * a sale attribute (Color: Red, Blue) and a parameter attribute (Material: Wood, Steel), and a
     * category tree root > child > leaf of that type.
     */
    private class Fixture {
        /**
         * Base-36 nanoTime gives a short suffix that differs per Fixture, keeping names, usernames
         * and search keywords apart between tests.
         */
        final String u = Long.toString(System.nanoTime(), 36);
        final Integer storeId;
        final Integer memberId;
        final Integer tplId;
        final Integer typeId;
        final Integer root;
        final Integer child;
        final Integer leaf;
        final Integer colorId;
        final Integer materialId;
        final Integer imageId;
        final String red;
        final String blue;
        final String wood;
        final String steel;

        Fixture(boolean audit) throws Exception {
            // Review is switched off unless config row 1 says false already, so a missing row or a
            // null switch also leads to productCheckOff.
            if (!Boolean.FALSE.equals(configDao.findById(1).map(c -> c.getConfigAttr().getProductCheck()).orElse(null))) {
                productCheckOff();
            }
            ProductType type = new ProductType();
            type.setName("Type " + u);
            type.setCustom(false);
            // The type is built before the categories and attributes, which all point at it.
            typeId = typeService.save(new ProductTypeDto(type)).getId();
            root = category(0);
            child = category(root);
            // root has parent 0, giving the chain root > child > leaf.
            leaf = category(child);
            colorId = attr("Color", typeId, true, "Red\nBlue");
            materialId = attr("Material", typeId, false, "Wood\nSteel");
            List<ProductTypeAttrValue> colors = typeAttrService.findById(colorId).getAttrValueList();
            // Red and Blue are taken by list position, which assumes the values come back in the
            // order given, "Red\nBlue".
            red = colors.get(0).getAttrCode();
            blue = colors.get(1).getAttrCode();
            List<ProductTypeAttrValue> materials = typeAttrService.findById(materialId).getAttrValueList();
            wood = materials.get(0).getAttrCode();
            steel = materials.get(1).getAttrCode();

            Member member = new Member();
            member.setUsername("m" + u);
            member.setPassword("secret12");
            member.setEnabled(true);
            memberId = memberService.saveUser(new MemberDto(member)).getId();
            try {
                // Store creation needs a normal store level; the lookup throws
                // IndexOutOfBoundsException when none exists, and one is then made.
                storeLevelService.getStoreLevel(StoreLevel.LEVEL_TYPE_NORMAL);
            } catch (IndexOutOfBoundsException e) {
                StoreLevel level = new StoreLevel();
                level.setLevelName("Normal");
                level.setLevelType(StoreLevel.LEVEL_TYPE_NORMAL);
                level.setExp(0);
                storeLevelService.save(level);
            }
            // One platform image is used for the ID photos below and as every product's image.
            imageId = resDataService.save(ResourcesSpace.ResourcesSpaceOwnerType.platform, null, null, null,
                    u + ".png", 1, "/u/" + u + ".png", "10*10", (short) 1).getId();
            String photo = String.valueOf(imageId);
            Store store = new Store();
            store.setStoreName("Shop " + u);
            store.setStoreUsername("s" + u);
            store.setContactName("Owner");
            // 139 plus the hash of u modulo 10^8 padded to 8 digits, e.g. hash 123 gives
            // "13900000123".
            store.setContactMobile("139" + String.format("%08d", Math.abs(u.hashCode()) % 100000000));
            store.setContactMail(u + "@shop.example");
            store.setStoreType((short) 1);
            store.setSelfShop(false);
            store.setIsProductAuditEnable(audit);
            store.setIsWechatEnable(false);
            store.setMemberId(memberId);
            store.setSaleCateId(root);
            StoreInfo info = new StoreInfo();
            info.setLegalName("Owner");
            info.setLegalIdcard("ID" + u);
            info.setIdcardPositivePhoto(photo);
            info.setIdcardReversePhoto(photo);
            info.setPhoto(photo);
            store.setStoreInfo(info);
            store.setStoreSettlementAccountList(new ArrayList<>());
            // saveStore does not hand back the store, so its id is looked up by the unique name
            // next.
            assertTrue(ok(storeService.saveStore(store)));
            storeId = storeService.findByStorename("Shop " + u).getId();
            StoreExpressTpl tpl = new StoreExpressTpl();
            tpl.setExpressName("Free " + u);
            tpl.setIsFree(true);
            tpl.setTplType(1);
            tpl.setStoreId(storeId);
            StoreExpressTplDTO tplDto = new StoreExpressTplDTO();
            tplDto.setTpl(tpl);
            // Free freight template, used as every product's template id.
            tplId = expressTplService.saveDto(tplDto).getId();
        }

        /**
         * Each category gets the Fixture type and a name from u and the parent id, so siblings of
         * one Fixture are not created here.
         */
        Integer category(Integer parentId) throws Exception {
            ProductCategory c = new ProductCategory();
            c.setCateName("Cat " + u + " " + parentId);
            c.setParentId(parentId);
            c.setProductTypeId(typeId);
            c.setCommissionRate(0.05);
            c.setShow(true);
            c.setVirtual(false);
            return categoryService.save(c).getId();
        }

        Integer attr(String name, Integer type, boolean sale, String values) throws Exception {
            ProductTypeAttr a = new ProductTypeAttr();
            a.setName(name);
            a.setIsSaleAttr(sale);
            a.setAttrType(ProductTypeAttr.PLATFORM);
            a.setValueType(ProductTypeAttr.VALUE_TYPE_RADIO);
            a.setRequired(true);
            a.setCustom(false);
            // Sale attributes sort before parameter attributes.
            a.setSortNum(sale ? 1 : 2);
            a.setTypeId(type);
            // Values are passed as one string with a value per line.
            return typeAttrService.save(new ProductTypeAttrDto(a, values)).getId();
        }

        Integer brand(String name, boolean approved) throws Exception {
            Brand brand = new Brand();
            brand.setName(name);
            brand.setStoreId(storeId);
            // Status 4 is used as approved and 1 as not yet submitted, matching the checks in G6.
            brand.setStatus(approved ? (short) 4 : (short) 1);
            brand.setShow(true);
            brand.setSortNum(1);
            brandService.saveBrand(brand);
            // The new brand's id is found by its name, unique through u, with a one-row page of
            // the store's brands.
            return brandService.pageByStoreQueryDsl(PageRequest.of(0, 1), 2, name, null, storeId).getContent().get(0).getId();
        }

        /**
         * brandId is an optional trailing argument: none leaves the product without a brand.
         */
        Product publish(String name, BigDecimal price, Integer status, boolean skus, Integer... brandId) throws Exception {
            ProductDTO dto = dto(name, status, skus);
            // The given price replaces the core model's default 30.00.
            dto.getCoreModel().setSalePrice(price);
            dto.getProduct().setBrandId(brandId.length > 0 ? brandId[0] : null);
            return productService.saveDto(dto);
        }

        /** A store's form: Color SKUs Red (19.90, 3) and Blue (25.00, 7) when skus, Material Wood, one image. */
        ProductDTO dto(String name, Integer status, boolean skus) {
            Product product = new Product();
            product.setName(name);
            product.setCategoryId(leaf);
            product.setStoreId(storeId);
            product.setTempleteId(tplId);
            product.setStatus(status);
            product.setSellGoodsSale(true);
            ProductCoreModel core = new ProductCoreModel();
            core.setSalePrice(new BigDecimal("30.00"));
            core.setMarketPrice(new BigDecimal("35.00"));
            core.setInventory(5);
            core.setHasSku(skus);
            ProductResource image = new ProductResource();
            image.setImgResourceId(imageId);
            ProductTxt txt = new ProductTxt();
            txt.setPcTxt("<p>" + u + "</p>");
            ProductExt ext = new ProductExt();
            ext.setUnit("pcs");
            ext.setKeyword("home," + u);
            ProductAttr material = new ProductAttr();
            material.setProTypeAttrId(materialId);
            material.setAttrName("Material");
            material.setAttrVc(wood);
            List<ProductTypeAttrSimpleDTO> skuAttrs = new ArrayList<>();
            List<ProductSkuDTO> skuList = new ArrayList<>();
            if (skus) {
                ProductTypeAttrSimpleDTO color = new ProductTypeAttrSimpleDTO();
                color.setId(colorId);
                color.setName("Color");
                color.setTypeId(typeId);
                // The values use the codes read back in the constructor, so the SKUs below can
                // refer to them.
                color.setAttrValueList(new ArrayList<>(Arrays.asList(value(red, "Red"), value(blue, "Blue"))));
                skuAttrs.add(color);
                skuList.add(sku(red, "19.90", 3));
                skuList.add(sku(blue, "25.00", 7));
            }
            ProductDTO dto = new ProductDTO();
            dto.setProduct(product).setTxt(txt).setSkuTypeAttrs(skuAttrs).setSkus(skuList);
            dto.setCoreModel(core);
            dto.setImageResources(new ArrayList<>(Collections.singletonList(image)));
            dto.setExt(ext);
            dto.setProTypeAttrs(new ArrayList<>(Collections.singletonList(material)));
            return dto;
        }

        private ProductTypeAttrValueDTO value(String code, String name) {
            ProductTypeAttrValueDTO v = new ProductTypeAttrValueDTO();
            v.setAttrCode(code);
            v.setAttrValue(name);
            // Every value made here belongs to Color, the only sale attribute used by dto.
            v.setAttrId(colorId);
            return v;
        }

        private ProductSkuDTO sku(String code, String price, int inventory) {
            ProductSkuDTO sku = new ProductSkuDTO();
            sku.setSalesPrice(new BigDecimal(price));
            // Market price equals sale price for each SKU.
            sku.setMarketPrice(new BigDecimal(price));
            sku.setInventory(inventory);
            // Each SKU names one sale attribute code, its Color value.
            sku.setAttrCodes(new ArrayList<>(Collections.singletonList(code)));
            return sku;
        }
    }
}
