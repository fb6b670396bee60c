package com.cyvotra.product.service.impl;

import com.alibaba.fastjson.JSON;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.exception.LuceneExceptionInfo;
import com.cyvotra.product.dao.ProductDao;
import com.cyvotra.product.domain.Product;
import com.cyvotra.product.domain.ProductLuceneError;
import com.cyvotra.product.domain.dto.ProductLucene;
import com.cyvotra.product.domain.dto.ProductSkuLuceneDTO;
import com.cyvotra.product.service.ProductLuceneErrorService;
import com.cyvotra.product.service.ProductLuceneService;
import com.cyvotra.promote.service.PromoteService;
import com.cyvotra.store.domain.Store;

import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.annotation.PreDestroy;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.TypedQuery;

import org.apache.commons.lang3.StringUtils;
import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.DoubleDocValuesField;
import org.apache.lucene.document.DoublePoint;
import org.apache.lucene.document.Field;
import org.apache.lucene.document.FloatDocValuesField;
import org.apache.lucene.document.IntPoint;
import org.apache.lucene.document.NumericDocValuesField;
import org.apache.lucene.document.StoredField;
import org.apache.lucene.document.StringField;
import org.apache.lucene.document.TextField;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.index.Term;
import org.apache.lucene.queryparser.classic.MultiFieldQueryParser;
import org.apache.lucene.queryparser.classic.ParseException;
import org.apache.lucene.queryparser.classic.QueryParser;
import org.apache.lucene.search.BooleanClause.Occur;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.MatchAllDocsQuery;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.SearcherManager;
import org.apache.lucene.search.Sort;
import org.apache.lucene.search.SortField;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.search.TopDocs;
import org.apache.lucene.store.Directory;
import org.apache.lucene.store.FSDirectory;
import org.apache.lucene.util.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.support.TransactionSynchronizationAdapter;
import org.springframework.transaction.support.TransactionSynchronizationManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * 商品索引服务: the product search index, an embedded Lucene index in the folder of setting
 * product.lucene.indexPath. A product is in the index while it is CHECKED, not deleted, for sale
 * and its store is open; each document keeps its ProductLucene as JSON (field "json").
 * <p>
 * The class has no @Transactional: products are loaded in transactions of its own
 * (REQUIRES_NEW), an index operation asked for inside a caller's transaction runs after that
 * transaction commits (so it reads the committed data, and a rollback leaves the index as it was),
 * and no operation throws into its caller: a failed one is logged and recorded through
 * ProductLuceneErrorService.saveError for ProductLuceneJob to retry. Inside a transaction the
 * write operations therefore return true once they are scheduled.
 */
@Service
public class ProductLuceneServiceImpl implements ProductLuceneService {

	private static final Logger LOGGER = LoggerFactory.getLogger(ProductLuceneServiceImpl.class);

	/** 文档字段 */
	private static final String F_ID = "id";
	/**
	 * The id is indexed three ways: the F_ID string term is the key for updates and deletes,
	 * F_ID_POINT serves id range queries, and F_ID_SORT gives the tie-break sort.
	 */
	private static final String F_ID_POINT = "idPoint";
	private static final String F_ID_SORT = "idSort";
	/**
	 * Only F_ID and F_JSON are stored. The other fields exist for matching or sorting, and
	 * returned products are rebuilt from the JSON.
	 */
	private static final String F_JSON = "json";
	private static final String F_BRAND_ID = "brandId";
	private static final String F_STORE_ID = "storeId";
	private static final String F_STORE_CATEGORY_IDS = "storeCategoryIds";
	private static final String F_CTG_IDS = "ctgIds";
	private static final String F_SELF_SUPPORT = "selfSupport";
	private static final String F_IS_SKU = "isSku";
	private static final String F_PROMOTE_ID = "promoteId";
	private static final String F_ATTR_CODES = "attrCodes";
	/**
	 * Indexed under this one name both as a DoublePoint for the price range filter and as doc
	 * values for price sorting.
	 */
	private static final String F_SALE_PRICE = "salePrice";
	/**
	 * Indexed as a point only, so it can filter but not sort.
	 */
	private static final String F_INVENTORY = "inventory";
	private static final String F_SHELF_TIME = "shelfTime";
	private static final String F_MONTH_SALES = "monthSales";
	private static final String F_MONTH_VIEWS = "monthViews";
	private static final String F_MONTH_COLLECTIONS = "monthCollections";
	private static final String F_MONTH_COMMENT = "monthComment";
	private static final String F_AVG_SCORE = "avgScore";

	/** 全文检索字段及权重 */
	private static final String[] TEXT_FIELDS = { "name", "keyword", "label", "brandName", "ctgName", "storeName",
			"skuAttrName" };
	/**
	 * Weighs name above keyword, and both above the remaining text fields, which get no boost.
	 */
	private static final Map<String, Float> TEXT_BOOSTS = new HashMap<>();
	static {
		TEXT_BOOSTS.put("name", 3f);
		TEXT_BOOSTS.put("keyword", 2f);
	}

	@Value("${product.lucene.indexPath}")
	private String indexPath;

	@Autowired
	private ProductDao productDao;
	@Autowired
	private PromoteService promoteService;
	@Autowired
	private ProductLuceneErrorService luceneErrorService;
	@Autowired
	private PlatformTransactionManager transactionManager;
	@PersistenceContext
	private EntityManager entityManager;

	/**
	 * One analyzer for both the writer and the keyword parser, so queries are tokenised the same
	 * way as the indexed text.
	 */
	private final Analyzer analyzer = new StandardAnalyzer();
	/**
	 * Opened together by open() and cleared together by close(); reached only through the
	 * synchronized writer() and searcherManager().
	 */
	private Directory directory;
	private IndexWriter writer;
	private SearcherManager searcherManager;
	/**
	 * Serialises the read-modify-write of updateIndexLocal, so two concurrent partial updates of
	 * one product cannot overwrite each other's fields.
	 */
	private final Object localUpdateLock = new Object();

	@Override
	public boolean createIndex(Integer productId) {
		return afterCommit(() -> indexOne(productId, ProductLuceneError.OP_CREATE));
	}

	@Override
	public boolean createIndexBatch(Iterable<Product> products) {
		// The ids are taken now, while the caller's transaction is still open; the deferred op
		// needs only them and reloads each product itself.
		List<Integer> ids = new ArrayList<>();
		if (products != null) {
			for (Product product : products) {
				ids.add(product.getId());
			}
		}
		return afterCommit(() -> {
			boolean succ = true;
			for (Integer id : ids) {
				// indexOne runs first so that an earlier failure does not short-circuit the
				// remaining ids; succ ends false if any one failed.
				succ = indexOne(id, ProductLuceneError.OP_CREATE) && succ;
			}
			return succ;
		});
	}

	@Override
	public boolean updateIndexById(Integer productId) {
		return afterCommit(() -> indexOne(productId, ProductLuceneError.OP_UPDATE));
	}

	@Override
	public boolean resetIndex(Integer startId, Integer endId) {
		// With no category or store bounds, every document in the id range is dropped and
		// rewritten from the database; null ids leave that end of the range open.
		return afterCommit(() -> rebuild(startId, endId, null, null, null));
	}

	@Override
	public boolean updateIndexLocal(Integer productId, ProductLucene productLuceneDTO) {
		return afterCommit(() -> {
			if (productId == null || productLuceneDTO == null) {
				return false;
			}
			synchronized (localUpdateLock) {
			try {
				ProductLucene stored = findStored(productId);
				// Not in the index: nothing to update.
				if (stored == null) {
					return true;
				}
				// Copies every readable, non-null property of the DTO except id onto the stored
				// document. ProductCountCacheImpl, for example, sets only monthViews, so just that
				// value changes and the rest stays as last indexed.
				BeanWrapper from = PropertyAccessorFactory.forBeanPropertyAccess(productLuceneDTO);
				BeanWrapper to = PropertyAccessorFactory.forBeanPropertyAccess(stored);
				for (PropertyDescriptor pd : from.getPropertyDescriptors()) {
					String name = pd.getName();
					if (F_ID.equals(name) || !from.isReadableProperty(name) || !to.isWritableProperty(name)) {
						continue;
					}
					Object value = from.getPropertyValue(name);
					if (value != null) {
						to.setPropertyValue(name, value);
					}
				}
				// Rewrites the document from the stored JSON, not the database, so the product is
				// not loaded again.
				writer().updateDocument(idTerm(productId), toDocument(stored));
				commit();
				return true;
			} catch (Exception e) {
				LOGGER.error("product index local update error, id {}: {}", productId, e.getMessage());
				recordError(productId, ProductLuceneError.OP_UPDATE);
				return false;
			}
			}
		});
	}

	@Override
	public boolean delete(Integer productId) {
		return afterCommit(() -> deleteIds(Collections.singletonList(productId)));
	}

	@Override
	public boolean delete(Iterable<Integer> productIds) {
		// Copied before deferring, so the op does not depend on the caller's Iterable after the
		// commit.
		List<Integer> ids = new ArrayList<>();
		if (productIds != null) {
			productIds.forEach(ids::add);
		}
		return afterCommit(() -> deleteIds(ids));
	}

	@Override
	public boolean deleteIndexBatch(Integer startId, Integer endId, Integer categoryL1Id, Integer storeId,
			Integer categoryL3Id) {
		return afterCommit(() -> {
			// Uses the same bounds as rebuild's delete, but nothing is written back.
			Query query = batchQuery(startId, endId, categoryL1Id, storeId, categoryL3Id);
			try {
				writer().deleteDocuments(query);
				commit();
				return true;
			} catch (Exception e) {
				LOGGER.error("product index batch delete error: {}", e.getMessage());
				// Reads the ids still matching from the current searcher, to record one delete
				// error per product for retry.
				for (Integer id : findIds(query)) {
					recordError(id, ProductLuceneError.OP_DELETE);
				}
				return false;
			}
		});
	}

	@Override
	public boolean createIndexBatch(Integer startId, Integer endId, Integer categoryL1Id, Integer storeId,
			Integer categoryL3Id) {
		return afterCommit(() -> rebuild(startId, endId, categoryL1Id, storeId, categoryL3Id));
	}

	@Override
	public Page<ProductLucene> searchPage(String keyword, Integer categoryL1Id, Integer categoryL2Id,
			Integer categoryL3Id, Integer sortCateId, Integer brandId, Double startPrice, Double endPrice,
			Boolean isHaveArrival, Boolean isJXTab, List<String> attrFacetValues, Product.ProductOrder orderType,
			Pageable pageable) throws GlobalException {
		if (pageable == null) {
			// With no paging given, the first page of ProductLucene.DEFAULT_PAGE_SIZE is returned.
			pageable = PageRequest.of(0, ProductLucene.DEFAULT_PAGE_SIZE);
		}
		BooleanQuery.Builder builder = new BooleanQuery.Builder();
		try {
			// The keyword is the only MUST clause and so drives relevance; the later FILTER
			// clauses narrow the matches without changing scores.
			builder.add(keywordQuery(keyword), Occur.MUST);
		} catch (ParseException e) {
			LOGGER.error("product search keyword error: {}", e.getMessage());
			throw new GlobalException(new LuceneExceptionInfo());
		}
		// 分类各级: a category id of any level is in the product's category path
		filter(builder, F_CTG_IDS, categoryL1Id);
		// All three levels may be given at once and each must match; e.g. L1 5 with L3 42 finds
		// products whose category path holds both.
		filter(builder, F_CTG_IDS, categoryL2Id);
		filter(builder, F_CTG_IDS, categoryL3Id);
		// 店铺分类
		filter(builder, F_STORE_CATEGORY_IDS, sortCateId);
		filter(builder, F_BRAND_ID, brandId);
		if (startPrice != null || endPrice != null) {
			// An open bound becomes an infinity, so startPrice 100 alone matches every price from
			// 100 up, inclusive.
			builder.add(DoublePoint.newRangeQuery(F_SALE_PRICE,
					startPrice == null ? Double.NEGATIVE_INFINITY : startPrice,
					endPrice == null ? Double.POSITIVE_INFINITY : endPrice), Occur.FILTER);
		}
		// 有货
		if (Boolean.TRUE.equals(isHaveArrival)) {
			// Requires inventory of at least 1; a null inventory was indexed as 0 and drops out.
			builder.add(IntPoint.newRangeQuery(F_INVENTORY, 1, Integer.MAX_VALUE), Occur.FILTER);
		}
		// 自营
		if (Boolean.TRUE.equals(isJXTab)) {
			filter(builder, F_SELF_SUPPORT, ProductLucene.SELF_SUPPORT);
		}
		if (attrFacetValues != null) {
			for (String value : attrFacetValues) {
				if (StringUtils.isNotBlank(value)) {
					// Each facet value is its own FILTER, so a product must carry every selected
					// code among its SKUs' sale attribute codes.
					builder.add(new TermQuery(new Term(F_ATTR_CODES, value.trim())), Occur.FILTER);
				}
			}
		}
		Query query = builder.build();
		try {
			SearcherManager manager = searcherManager();
			IndexSearcher searcher = manager.acquire();
			try {
				// The full count is taken on its own because the search below collects hits only
				// up to the end of the requested page.
				int total = searcher.count(query);
				List<ProductLucene> content = new ArrayList<>();
				long offset = pageable.getOffset();
				if (offset < total) {
					// Collects just enough top hits to reach the page end; e.g. offset 40, page
					// size 20 and total 50 give n 50 and hits 40 to 49, ten results. An offset at
					// or past total yields an empty page that still reports total.
					int n = (int) Math.min(offset + pageable.getPageSize(), total);
					TopDocs topDocs = searcher.search(query, n, sortOf(orderType), false);
					ScoreDoc[] hits = topDocs.scoreDocs;
					for (int i = (int) offset; i < hits.length; i++) {
						content.add(fromJson(searcher.doc(hits[i].doc).get(F_JSON)));
					}
				}
				return new PageImpl<>(content, pageable, total);
			} finally {
				// Each acquired searcher is released in finally so SearcherManager can close old
				// readers after refreshes.
				manager.release(searcher);
			}
		} catch (IOException e) {
			LOGGER.error("product search error: {}", e.getMessage());
			throw new GlobalException(new LuceneExceptionInfo());
		}
	}

	@Override
	public Long searchCount(String keyword) {
		try {
			SearcherManager manager = searcherManager();
			IndexSearcher searcher = manager.acquire();
			try {
				return (long) searcher.count(keywordQuery(keyword));
			} finally {
				manager.release(searcher);
			}
		} catch (IOException | ParseException e) {
			LOGGER.error("product search count error: {}", e.getMessage());
			// Failures give 0 instead of an exception, unlike searchPage.
			return 0L;
		}
	}

	@PreDestroy
	private synchronized void close() {
		// Closes the searcher manager, writer and folder, continuing past failures; the nulled
		// fields make the next writer() or searcherManager() call reopen.
		IOUtils.closeWhileHandlingException(searcherManager, writer, directory);
		searcherManager = null;
		writer = null;
		directory = null;
	}

	/**
	 * Runs op after the current transaction commits, or at once outside a transaction.
	 */
	private boolean afterCommit(BooleanSupplier op) {
		// Synchronization is active while a Spring-managed transaction runs on this thread.
		if (TransactionSynchronizationManager.isSynchronizationActive()) {
			TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronizationAdapter() {
				@Override
				public void afterCommit() {
					// The op's boolean is dropped here; its failures reach only the log and
					// recordError.
					op.getAsBoolean();
				}
			});
			return true;
		}
		return op.getAsBoolean();
	}

	/**
	 * Writes the product's document, or removes it when the product is not to be in the index.
	 */
	private boolean indexOne(Integer productId, Short op) {
		if (productId == null) {
			return false;
		}
		try {
			ProductLucene doc = loadDoc(productId);
			if (doc == null) {
				// A product that is no longer indexable is removed, and the op is switched so that
				// a failure records a delete for retry, not a create or update.
				op = ProductLuceneError.OP_DELETE;
				writer().deleteDocuments(idTerm(productId));
			} else {
				// updateDocument deletes by the id term and then adds, so create and update share
				// this path and a product is not doubled.
				writer().updateDocument(idTerm(productId), toDocument(doc));
			}
			commit();
			return true;
		} catch (Exception e) {
			LOGGER.error("product index op error, id {}: {}", productId, e.getMessage());
			recordError(productId, op);
			return false;
		}
	}

	private boolean deleteIds(List<Integer> productIds) {
		List<Term> terms = new ArrayList<>();
		for (Integer id : productIds) {
			if (id != null) {
				terms.add(idTerm(id));
			}
		}
		if (terms.isEmpty()) {
			// With no non-null id there is nothing to delete, and false is returned without
			// touching the index.
			return false;
		}
		try {
			writer().deleteDocuments(terms.toArray(new Term[0]));
			commit();
			return true;
		} catch (Exception e) {
			LOGGER.error("product index delete error, ids {}: {}", productIds, e.getMessage());
			for (Integer id : productIds) {
				recordError(id, ProductLuceneError.OP_DELETE);
			}
			return false;
		}
	}

	/**
	 * Replaces the documents that match the bounds with those of the matching products in the
	 * database, in one commit.
	 */
	private boolean rebuild(Integer startId, Integer endId, Integer categoryL1Id, Integer storeId,
			Integer categoryL3Id) {
		boolean succ = true;
		List<ProductLucene> docs = new ArrayList<>();
		List<Integer> ids;
		try {
			// Category bounds are not part of the database query; loaded documents are checked
			// against them below.
			ids = candidateIds(startId, endId, storeId);
		} catch (Exception e) {
			LOGGER.error("product index rebuild error: {}", e.getMessage());
			return false;
		}
		// A product that fails to load is recorded and left out, while the others still go into
		// the rebuild.
		for (Integer id : ids) {
			try {
				ProductLucene doc = loadDoc(id);
				// Keeps only products within the category bounds that batchQuery's delete also
				// uses.
				if (doc != null && inCategory(doc, categoryL1Id) && inCategory(doc, categoryL3Id)) {
					docs.add(doc);
				}
			} catch (Exception e) {
				LOGGER.error("product index op error, id {}: {}", id, e.getMessage());
				recordError(id, ProductLuceneError.OP_CREATE);
				succ = false;
			}
		}
		try {
			IndexWriter w = writer();
			// The delete and all adds share one commit, so the refreshed searcher shows the whole
			// replacement together.
			w.deleteDocuments(batchQuery(startId, endId, categoryL1Id, storeId, categoryL3Id));
			for (ProductLucene doc : docs) {
				w.updateDocument(idTerm(doc.getId()), toDocument(doc));
			}
			commit();
		} catch (Exception e) {
			LOGGER.error("product index rebuild error: {}", e.getMessage());
			for (ProductLucene doc : docs) {
				// A failed write records a create error for each product that was to be written.
				recordError(doc.getId(), ProductLuceneError.OP_CREATE);
			}
			succ = false;
		}
		return succ;
	}

	private boolean inCategory(ProductLucene doc, Integer categoryId) {
		// A null category means no bound; a document without ctgIds fails any given category.
		return categoryId == null || (doc.getCtgIds() != null && doc.getCtgIds().contains(categoryId));
	}

	/**
	 * Ids of the checked, not deleted products within the bounds, in their own read transaction.
	 */
	private List<Integer> candidateIds(Integer startId, Integer endId, Integer storeId) {
		return newTransaction(true).execute(status -> {
			StringBuilder jpql = new StringBuilder(
					"select bean.id from Product bean where bean.hasDeleted = false and bean.status = :status");
			if (storeId != null) {
				jpql.append(" and bean.storeId = :storeId");
			}
			if (startId != null) {
				jpql.append(" and bean.id >= :startId");
			}
			if (endId != null) {
				jpql.append(" and bean.id <= :endId");
			}
			jpql.append(" order by bean.id");
			TypedQuery<Integer> query = entityManager.createQuery(jpql.toString(), Integer.class);
			query.setParameter("status", Product.PRODUCT_STATUS_CHECKED);
			if (storeId != null) {
				query.setParameter("storeId", storeId);
			}
			if (startId != null) {
				query.setParameter("startId", startId);
			}
			if (endId != null) {
				query.setParameter("endId", endId);
			}
			return query.getResultList();
		});
	}

	/**
	 * The product's document, or null when the product is not to be in the index; loaded in a
	 * read transaction of its own.
	 */
	private ProductLucene loadDoc(Integer productId) {
		return newTransaction(true).execute(status -> {
			Product product = productDao.findById(productId).orElse(null);
			if (!indexable(product)) {
				return null;
			}
			try {
				return ProductLucene.createLuceneDoc(product, promoteService.getSinglePromote(productId));
			} catch (GlobalException e) {
				// TransactionCallback cannot throw checked exceptions. The runtime wrapper rolls
				// back the read transaction and reaches the caller's catch, which records the
				// error.
				throw new IllegalStateException(e.getMessage(), e);
			}
		});
	}

	/**
	 * 可检索: checked, not deleted, for sale, and its store open.
	 */
	private boolean indexable(Product product) {
		if (product == null || Boolean.TRUE.equals(product.getHasDeleted())
				|| !Product.PRODUCT_STATUS_CHECKED.equals(product.getStatus())
				|| !Boolean.TRUE.equals(product.getSellGoodsSale())) {
			return false;
		}
		Store store = product.getStore();
		return store != null && Store.STORE_STATUS_ON.equals(store.getStatus());
	}

	private void recordError(Integer productId, Short op) {
		if (productId == null) {
			return;
		}
		try {
			// Saved in a writable transaction of its own; a failure to save the record is only
			// logged.
			newTransaction(false).execute(status -> {
				luceneErrorService.saveError(productId, op);
				return null;
			});
		} catch (Exception e) {
			LOGGER.error("product index error not recorded, id {}: {}", productId, e.getMessage());
		}
	}

	private TransactionTemplate newTransaction(boolean readOnly) {
		TransactionTemplate template = new TransactionTemplate(transactionManager);
		// REQUIRES_NEW suspends any transaction of the calling thread and starts a fresh one,
		// committed when the callback returns.
		template.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRES_NEW);
		template.setReadOnly(readOnly);
		return template;
	}

	private Term idTerm(Integer productId) {
		// Ids are indexed as decimal strings, so product 42 has the term "42".
		return new Term(F_ID, String.valueOf(productId));
	}

	private ProductLucene findStored(Integer productId) throws IOException {
		SearcherManager manager = searcherManager();
		IndexSearcher searcher = manager.acquire();
		try {
			// The id term is the update key, so one hit is enough.
			TopDocs topDocs = searcher.search(new TermQuery(idTerm(productId)), 1);
			if (topDocs.scoreDocs.length == 0) {
				return null;
			}
			return fromJson(searcher.doc(topDocs.scoreDocs[0].doc).get(F_JSON));
		} finally {
			manager.release(searcher);
		}
	}

	private List<Integer> findIds(Query query) {
		List<Integer> ids = new ArrayList<>();
		try {
			SearcherManager manager = searcherManager();
			IndexSearcher searcher = manager.acquire();
			try {
				int total = searcher.count(query);
				// The search is skipped when nothing matches; otherwise it asks for exactly total
				// hits, so all of them are read.
				if (total > 0) {
					for (ScoreDoc hit : searcher.search(query, total).scoreDocs) {
						ids.add(Integer.valueOf(searcher.doc(hit.doc).get(F_ID)));
					}
				}
			} finally {
				manager.release(searcher);
			}
		} catch (Exception e) {
			LOGGER.error("product index read error: {}", e.getMessage());
		}
		return ids;
	}

	private Query batchQuery(Integer startId, Integer endId, Integer categoryL1Id, Integer storeId,
			Integer categoryL3Id) {
		BooleanQuery.Builder builder = new BooleanQuery.Builder();
		// The MUST clause lets the query match every document when no bound is given, since FILTER
		// clauses alone do not score.
		builder.add(new MatchAllDocsQuery(), Occur.MUST);
		if (startId != null || endId != null) {
			// A missing end of the id range opens to the int limit; e.g. startId 100 alone covers
			// ids 100 and up.
			builder.add(IntPoint.newRangeQuery(F_ID_POINT, startId == null ? Integer.MIN_VALUE : startId,
					endId == null ? Integer.MAX_VALUE : endId), Occur.FILTER);
		}
		filter(builder, F_CTG_IDS, categoryL1Id);
		filter(builder, F_STORE_ID, storeId);
		filter(builder, F_CTG_IDS, categoryL3Id);
		return builder.build();
	}

	private void filter(BooleanQuery.Builder builder, String field, Integer value) {
		if (value != null) {
			builder.add(new TermQuery(new Term(field, String.valueOf(value))), Occur.FILTER);
		}
	}

	/**
	 * Every word of the keyword in one of the text fields (a run of CJK characters as a phrase);
	 * all documents for a blank keyword.
	 */
	private Query keywordQuery(String keyword) throws ParseException {
		if (StringUtils.isBlank(keyword)) {
			return new MatchAllDocsQuery();
		}
		MultiFieldQueryParser parser = new MultiFieldQueryParser(TEXT_FIELDS, analyzer, TEXT_BOOSTS);
		parser.setDefaultOperator(QueryParser.Operator.AND);
		parser.setSplitOnWhitespace(true);
		parser.setAutoGeneratePhraseQueries(true);
		// Escaping makes characters such as + - : ( ) searchable text instead of query syntax.
		// Lower-casing keeps a typed AND, OR or NOT from acting as an operator.
		return parser.parse(QueryParser.escape(keyword.trim().toLowerCase()));
	}

	/**
	 * def: relevance; popularity: month views, then score; sales: month sales; priceAsc/priceDesc:
	 * sale price; shelfDay: newest shelved first. Ties go to the newer id.
	 */
	private Sort sortOf(Product.ProductOrder orderType) {
		// Higher ids first, so products with equal sort keys keep a fixed order between pages.
		SortField tie = new SortField(F_ID_SORT, SortField.Type.LONG, true);
		if (orderType == null) {
			orderType = Product.ProductOrder.def;
		}
		switch (orderType) {
		case popularity:
			return new Sort(new SortField(F_MONTH_VIEWS, SortField.Type.LONG, true),
					new SortField(F_AVG_SCORE, SortField.Type.FLOAT, true), tie);
		case sales:
			return new Sort(new SortField(F_MONTH_SALES, SortField.Type.LONG, true), tie);
		case priceAsc:
			return new Sort(new SortField(F_SALE_PRICE, SortField.Type.DOUBLE, false), tie);
		case priceDesc:
			return new Sort(new SortField(F_SALE_PRICE, SortField.Type.DOUBLE, true), tie);
		case shelfDay:
			return new Sort(new SortField(F_SHELF_TIME, SortField.Type.LONG, true), tie);
		default:
			// Relevance is used for def and for any order not listed above.
			return new Sort(SortField.FIELD_SCORE, tie);
		}
	}

	private Document toDocument(ProductLucene p) {
		Document doc = new Document();
		doc.add(new StringField(F_ID, String.valueOf(p.getId()), Field.Store.YES));
		doc.add(new IntPoint(F_ID_POINT, p.getId()));
		doc.add(new NumericDocValuesField(F_ID_SORT, p.getId()));
		// The whole DTO as JSON. findStored and searchPage rebuild results from it, so a property
		// added to ProductLucene comes back without a new index field.
		doc.add(new StoredField(F_JSON, JSON.toJSONString(p)));

		text(doc, "name", p.getName());
		text(doc, "keyword", p.getKeyword());
		text(doc, "label", p.getLabel());
		text(doc, "brandName", p.getBrandName());
		text(doc, "ctgName", p.getCtgName());
		text(doc, "storeName", p.getStoreName());
		text(doc, "skuAttrName", p.getSkuAttrName());

		term(doc, F_BRAND_ID, p.getBrandId());
		term(doc, F_STORE_ID, p.getStoreId());
		term(doc, F_STORE_CATEGORY_IDS, p.getStoreCategoryId());
		if (p.getStoreCategoryIds() != null) {
			for (Integer id : p.getStoreCategoryIds()) {
				// storeCategoryId was added just above, so it is skipped in the list rather than
				// added twice.
				if (!id.equals(p.getStoreCategoryId())) {
					term(doc, F_STORE_CATEGORY_IDS, id);
				}
			}
		}
		if (p.getCtgIds() != null) {
			for (Integer id : p.getCtgIds()) {
				term(doc, F_CTG_IDS, id);
			}
		} else {
			// Without a category path only the product's own category is indexed, so only that
			// level can be filtered.
			term(doc, F_CTG_IDS, p.getCtgId());
		}
		term(doc, F_SELF_SUPPORT, p.getSelfSupport());
		term(doc, F_IS_SKU, p.getIsSku());
		term(doc, F_PROMOTE_ID, p.getPromoteId());
		if (p.getSkus() != null) {
			for (ProductSkuLuceneDTO sku : p.getSkus()) {
				if (sku.getSaleAttrCodes() != null) {
					for (String code : sku.getSaleAttrCodes()) {
						term(doc, F_ATTR_CODES, code);
					}
				}
			}
		}

		// A missing price is indexed as 0: it sorts first by ascending price and matches any price
		// range that includes 0.
		double price = p.getSalePrice() == null ? 0d : p.getSalePrice().doubleValue();
		doc.add(new DoublePoint(F_SALE_PRICE, price));
		doc.add(new DoubleDocValuesField(F_SALE_PRICE, price));
		doc.add(new IntPoint(F_INVENTORY, p.getInventory() == null ? 0 : p.getInventory()));
		// Shelf time in epoch milliseconds for the newest-first sort; an unknown shelf time is 0
		// and sorts last.
		doc.add(new NumericDocValuesField(F_SHELF_TIME, p.getShelfTime() == null ? 0L : p.getShelfTime().getTime()));
		number(doc, F_MONTH_SALES, p.getMonthSales());
		number(doc, F_MONTH_VIEWS, p.getMonthViews());
		number(doc, F_MONTH_COLLECTIONS, p.getMonthCollections());
		number(doc, F_MONTH_COMMENT, p.getMonthComment());
		doc.add(new FloatDocValuesField(F_AVG_SCORE, p.getAvgScore() == null ? 0f : p.getAvgScore()));
		return doc;
	}

	private void text(Document doc, String field, String value) {
		if (StringUtils.isNotBlank(value)) {
			doc.add(new TextField(field, value, Field.Store.NO));
		}
	}

	private void term(Document doc, String field, Object value) {
		if (value != null && StringUtils.isNotBlank(value.toString())) {
			doc.add(new StringField(field, value.toString(), Field.Store.NO));
		}
	}

	private void number(Document doc, String field, Integer value) {
		// A missing count becomes 0, which puts such products last in the descending popularity
		// and sales sorts.
		doc.add(new NumericDocValuesField(field, value == null ? 0L : value));
	}

	/**
	 * The stored document, with hasShelfDays counted from shelfTime now (the first day is day 1).
	 */
	private ProductLucene fromJson(String json) {
		ProductLucene doc = JSON.parseObject(json, ProductLucene.class);
		if (doc.getShelfTime() != null) {
			// Whole days since shelving plus one; e.g. shelved 36 hours ago gives 1 + 1 = 2.
			// Computed on read, so it stays current without reindexing.
			doc.setHasShelfDays((System.currentTimeMillis() - doc.getShelfTime().getTime()) / 86400000L + 1L);
		}
		return doc;
	}

	private void commit() throws IOException {
		writer().commit();
		// Refreshing after the commit lets the next acquired searcher see the change; without it
		// findStored and searches would read older data.
		searcherManager().maybeRefreshBlocking();
	}

	private synchronized IndexWriter writer() throws IOException {
		// A writer closed by a failure is replaced on the next call.
		if (writer == null || !writer.isOpen()) {
			open();
		}
		return writer;
	}

	private synchronized SearcherManager searcherManager() throws IOException {
		// Checks the writer, not the manager, because the two are opened and closed together.
		if (writer == null || !writer.isOpen()) {
			open();
		}
		return searcherManager;
	}

	/**
	 * Opens the index folder on first use (or again after the writer failed).
	 */
	private void open() throws IOException {
		// Releases whatever the earlier open left before opening again; the callers hold the
		// monitor, so only one thread at a time gets here.
		close();
		directory = FSDirectory.open(Paths.get(indexPath));
		IndexWriterConfig config = new IndexWriterConfig(analyzer);
		// Appends to an index already in the folder, or creates one when there is none.
		config.setOpenMode(IndexWriterConfig.OpenMode.CREATE_OR_APPEND);
		writer = new IndexWriter(directory, config);
		// The searchers come from the writer, so a refresh after commit shows its changes; null
		// selects the default searcher factory.
		searcherManager = new SearcherManager(writer, null);
	}
}
