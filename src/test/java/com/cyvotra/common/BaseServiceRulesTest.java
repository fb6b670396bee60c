/*
 * Exercises the generic service layer against real article and category rows, each test building
 * its own data through the category and article helpers. Every name and title is tagged with sfx,
 * and several queries filter by LIKE on it so rows from other tests or runs in a shared database
 * stay out of the assertions. The params helper turns alternating keys and values into the
 * request-style map that getList and getPage take, where a key such as GTE_sortNum_Integer names
 * operator, property path and value type. The ids helpers sort ids so comparisons ignore result
 * order.
 */
package com.cyvotra.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import com.cyvotra.BaseTest;
import com.cyvotra.article.domain.Article;
import com.cyvotra.article.domain.ArticleCategory;
import com.cyvotra.article.service.ArticleCategoryService;
import com.cyvotra.article.service.ArticleService;
import com.cyvotra.common.exception.GlobalException;

import org.apache.commons.lang3.time.DateFormatUtils;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;

/**
 * The base rules of BaseServiceImpl and SearchFilter, through real entities (articles and their
 * category tree): soft and physical delete, update merging, filter operators, nested-set order and
 * paging.
 */
public class BaseServiceRulesTest extends BaseTest {

    @Autowired
    private ArticleCategoryService categoryService;

    @Autowired
    private ArticleService articleService;

    /**
     * JUnit 4 makes a new instance for each test method, so each test gets its own eight hex
     * characters (the first group of a random UUID) to tag its rows.
     */
    private final String sfx = UUID.randomUUID().toString().substring(0, 8);

    /** delete marks the row deleted (kept, left out of lists); physicalDelete removes the row. */
    @Test
    public void softAndPhysicalDelete() throws Exception {
        ArticleCategory cate = category("c", 0, null);
        Article a = article("a", cate, 1);
        Article b = article("b", cate, 2);
        // delete only marks the row: get still finds it below, with hasDeleted true.
        articleService.delete(a.getId());
        assertTrue(articleService.get(a.getId()).getHasDeleted());
        // The list filters by this test's suffix and drops the marked row, leaving b alone;
        // findAllById and findAll below skip it the same way.
        assertEquals(Arrays.asList(b.getId()), ids(articleService.getList(params("LIKE_title_String", sfx), null, false)));
        assertEquals(Arrays.asList(b.getId()), ids(articleService.findAllById(Arrays.asList(a.getId(), b.getId()))));
        assertTrue(articleService.findAll().stream().noneMatch(x -> x.getId().equals(a.getId())));
        // physicalDelete removes b for good, so get returns null, while the marked a is still
        // readable.
        articleService.physicalDelete(b.getId());
        assertNull(articleService.get(b.getId()));
        assertNotNull(articleService.get(a.getId()));
    }

    /** update writes only the bean's non-null fields onto the row; updateAll writes them all but the audit columns. */
    @Test
    public void updateMergesNonNullFields() throws Exception {
        Article row = article("a", category("c", 0, null), 1);
        // The patch carries only id and title; every other field is null, so update must leave
        // content, category and the deleted flag as stored.
        Article patch = new Article();
        patch.setId(row.getId());
        patch.setTitle("patched" + sfx);
        articleService.update(patch);
        Article merged = articleService.get(row.getId());
        assertEquals("patched" + sfx, merged.getTitle());
        assertEquals(row.getContent(), merged.getContent());
        assertEquals(row.getCateId(), merged.getCateId());
        assertEquals(Boolean.FALSE, merged.getHasDeleted());
        patch.setTitle("all" + sfx);
        // updateAll writes the patch's null content over the row, yet createTime and hasDeleted
        // keep their stored values.
        articleService.updateAll(patch);
        Article replaced = articleService.get(row.getId());
        assertNull(replaced.getContent());
        assertNotNull(replaced.getCreateTime());
        assertEquals(Boolean.FALSE, replaced.getHasDeleted());
    }

    /** SearchFilter: EQ, LIKE, GTE and LTE with type suffixes, a nested path, blank values ignored. */
    @Test
    public void searchFilterOperators() throws Exception {
        ArticleCategory c1 = category("one", 0, null);
        ArticleCategory c2 = category("two", 0, null);
        Article a1 = article("a", c1, 1);
        Article a2 = article("b", c1, 2);
        Article a3 = article("c", c1, 3);
        Article a4 = article("d", c2, 4);
        // Values arrive as text, as in a request; the _Integer suffix converts them, and find adds
        // the title filter.
        assertEquals(ids(a1, a2, a3), find("EQ_cateId_Integer", c1.getId().toString()));
        // Both bounds are inclusive, so sortNum 2..3 gives a2 and a3; the key without a type
        // suffix works as well.
        assertEquals(ids(a2, a3), find("GTE_sortNum_Integer", "2", "LTE_sortNum", "3"));
        assertEquals(ids(a4), find("EQ_category.name", "two" + sfx));
        // createTime on or after yesterday's date (now minus 86400000 ms, formatted yyyy-MM-dd)
        // takes all four fresh rows; EQ_author with a blank value adds no condition.
        assertEquals(ids(a1, a2, a3, a4), find("GTE_createTime_Date", DateFormatUtils.format(System.currentTimeMillis() - 86400000L, "yyyy-MM-dd"), "EQ_author", " "));
        assertEquals(ids(), find("LTE_createTime_Timestamp", "2000-01-01 00:00:00"));
    }

    /** After each write the nested set is renumbered: siblings by sort number, a subtree is the lft..rgt range. */
    @Test
    public void nestedSetTreeOrder() throws Exception {
        // c is saved after b but with sort 1 against b's 2, so c must come first among root's
        // children.
        ArticleCategory root = category("root", 0, 1);
        ArticleCategory b = category("b", root.getId(), 2);
        ArticleCategory c = category("c", root.getId(), 1);
        ArticleCategory d = category("d", b.getId(), 1);
        // Reloaded because each save renumbers lft and rgt of rows already saved.
        root = categoryService.get(root.getId());
        b = categoryService.get(b.getId());
        c = categoryService.get(c.getId());
        d = categoryService.get(d.getId());
        // The bounds in preorder: root, c, c, b, d, d, b, root; sorted they must be unchanged.
        List<Integer> bounds = Arrays.asList(root.getLft(), c.getLft(), c.getRgt(), b.getLft(), d.getLft(), d.getRgt(), b.getRgt(), root.getRgt());
        assertEquals(bounds.stream().sorted().collect(Collectors.toList()), bounds);
        // Four nodes give eight consecutive bounds, so root spans lft..lft+7, for example 1..8.
        assertEquals(root.getLft() + 7, (int) root.getRgt());
        // A subtree is every row with lft >= its lft and rgt <= its rgt; for b that is b and d.
        Map<String, String[]> subtree = params("GTE_lft_Integer", b.getLft().toString(), "LTE_rgt_Integer", b.getRgt().toString());
        assertEquals(Arrays.asList(b.getId(), d.getId()), categoryService.getList(subtree, null, false).stream()
                .map(ArticleCategory::getId).sorted().collect(Collectors.toList()));
        d.setParentId(c.getId());
        categoryService.updateInfo(d);
        c = categoryService.get(c.getId());
        d = categoryService.get(d.getId());
        assertTrue(c.getLft() < d.getLft() && d.getRgt() < c.getRgt());
    }

    /** getPage pages and sorts the matching rows and counts them all. */
    @Test
    public void paging() throws Exception {
        ArticleCategory cate = category("c", 0, null);
        for (int i = 1; i <= 5; i++) {
            article("p" + i, cate, i);
        }
        // Page index 1 is the second (zero-based) page of size 2 by sortNum descending: 5,4 | 3,2
        // | 1.
        Page<Article> page = articleService.getPage(params("LIKE_title_String", sfx), PageRequest.of(1, 2, Sort.by(Sort.Direction.DESC, "sortNum")), false);
        // The total counts every match, not the page: 5 rows give ceil(5/2) = 3 pages.
        assertEquals(5, page.getTotalElements());
        assertEquals(3, page.getTotalPages());
        assertEquals(Arrays.asList(3, 2), page.getContent().stream().map(Article::getSortNum).collect(Collectors.toList()));
    }

    private List<Integer> find(String... keyValues) {
        Map<String, String[]> params = params(keyValues);
        params.put("LIKE_title_String", new String[] {sfx});
        return ids(articleService.getList(params, null, false));
    }

    /**
     * Keys and values alternate, each value wrapped in a one-element array as in a servlet
     * parameter map; an odd count throws ArrayIndexOutOfBoundsException.
     */
    private static Map<String, String[]> params(String... keyValues) {
        Map<String, String[]> params = new HashMap<String, String[]>();
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put(keyValues[i], new String[] {keyValues[i + 1]});
        }
        return params;
    }

    private ArticleCategory category(String name, Integer parentId, Integer sortNum) throws GlobalException {
        ArticleCategory cate = new ArticleCategory();
        cate.setName(name + sfx);
        cate.setParentId(parentId);
        cate.setSortNum(sortNum);
        cate.setShow(true);
        return categoryService.save(cate);
    }

    private Article article(String title, ArticleCategory cate, int sortNum) throws GlobalException {
        Article article = new Article();
        article.setTitle(title + sfx);
        article.setContent("text of " + title);
        article.setCateId(cate.getId());
        article.setShow(true);
        article.setSortNum(sortNum);
        return articleService.save(article);
    }

    private static List<Integer> ids(Article... articles) {
        return Arrays.stream(articles).map(Article::getId).sorted().collect(Collectors.toList());
    }

    private static List<Integer> ids(List<Article> articles) {
        return ids(articles.toArray(new Article[0]));
    }
}
